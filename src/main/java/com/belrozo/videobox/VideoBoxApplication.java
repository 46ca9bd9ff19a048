package com.belrozo.videobox;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.util.ConfEventManager;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application of the video part: the one instance that resources and settings are read through.
 * The conference runs in this process; it is ready once its main board is initialised.
 */
public class VideoBoxApplication extends Application {

    @Nullable
    private static VideoBoxApplication sInstance;

    private final List<IConfProcessListener> confProcessListeners = new ArrayList<>();

    /** Told when the conference process starts and stops. */
    public interface IConfProcessListener {
        void onConfProcessStarted();

        void onConfProcessStopped();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        PreferenceUtil.initialize(this);
    }

    /** Null before the application is created. */
    @Nullable
    public static VideoBoxApplication getInstance() {
        return sInstance;
    }

    @NonNull
    public static VideoBoxApplication getNonNullInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("VideoBoxApplication is not created");
        }
        return sInstance;
    }

    /** Null before the application is created. */
    @Nullable
    public static Context getGlobalContext() {
        return sInstance;
    }

    public boolean isConfProcessReady() {
        Mainboard mainboard = Mainboard.getMainboard();
        return mainboard != null && mainboard.isInitialized();
    }

    public void addConfProcessListener(IConfProcessListener listener) {
        confProcessListeners.add(listener);
    }

    public void removeConfProcessListener(IConfProcessListener listener) {
        confProcessListeners.remove(listener);
    }

    /** Starts the conference in this process: its main board comes up and the listeners are told. */
    public void startConfService() {
        Mainboard.initialize();
        for (IConfProcessListener listener : new ArrayList<>(confProcessListeners)) {
            listener.onConfProcessStarted();
        }
    }

    /** Ends the conference service: what shows the conference is told first, then its meetings are dropped. */
    public void stopConfService() {
        ConfEventManager.getInstance().onBeforeConfCleanedUp();
        ConfContextHolder.getInstance().instances.clear();
        for (IConfProcessListener listener : new ArrayList<>(confProcessListeners)) {
            listener.onConfProcessStopped();
        }
    }
}
