package us.zoom.androidlib.data.event;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.data.IUIElement;

/**
 * Runs pushed actions on its element at once while the element is resumed, otherwise on its next
 * resume (see {@link #onResume()}).
 */
public class EventTaskManager {
    private final IUIElement mElement;
    private final LifecycleOwner mOwner;
    private final List<EventAction> mPending = new ArrayList<>();

    public EventTaskManager(IUIElement element, LifecycleOwner owner) {
        mElement = element;
        mOwner = owner;
    }

    public void push(EventAction action) {
        if (mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            action.run(mElement);
        } else {
            mPending.add(action);
        }
    }

    public void onResume() {
        List<EventAction> actions = new ArrayList<>(mPending);
        mPending.clear();
        for (EventAction action : actions) {
            action.run(mElement);
        }
    }
}
