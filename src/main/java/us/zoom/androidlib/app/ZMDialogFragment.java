package us.zoom.androidlib.app;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventTaskManager;

/**
 * Base dialog fragment of the video part. A subclass with {@link Subscribe} methods is registered
 * with the default EventBus from onCreate to onDestroy.
 */
public class ZMDialogFragment extends DialogFragment implements IUIElement {

    @Nullable
    private EventTaskManager mEventTaskManager;

    /**
     * True when no fragment with this tag is in the manager yet, so one dialog per tag is shown.
     */
    public static boolean shouldShow(@NonNull FragmentManager fragmentManager, String tag, @Nullable Bundle args) {
        return fragmentManager.findFragmentByTag(tag) == null;
    }

    static FragmentManager getFragmentManagerByType(Fragment fragment, int type) {
        if (!fragment.isAdded()) {
            return null;
        }
        if (type == 1) {
            return fragment.getParentFragmentManager();
        }
        return type == 2 ? fragment.getChildFragmentManager() : null;
    }

    /**
     * 1: the manager this fragment was added to (where the tablet routes listen); 2: its own child
     * manager. Null when not added or for any other type.
     */
    public FragmentManager getFragmentManagerByType(int type) {
        return getFragmentManagerByType(this, type);
    }

    /**
     * Closes this fragment, shown as a dialog or not. It does not go through dismiss(), which
     * subclasses route here.
     */
    public void finishFragment(boolean animated) {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Receives the result that a fragment shown by this one hands back; nothing by default. Not
     * from OnFragmentResultListener, which subclasses implement themselves to call its default.
     */
    public void onFragmentResult(@Nullable Bundle result) {
    }

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        if (mEventTaskManager == null) {
            mEventTaskManager = new EventTaskManager(this, this);
        }
        return mEventTaskManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEventTaskManager != null) {
            mEventTaskManager.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscriber() {
        for (Class<?> c = getClass(); c != ZMDialogFragment.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
