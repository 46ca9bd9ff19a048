package com.belrozo.videobox;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.util.PreferenceUtil;

/**
 * The application of the video part: the one instance that resources and settings are read through.
 * The conference runs in this process; it is ready once its main board is initialised.
 */
public class VideoBoxApplication extends Application {

    @Nullable
    private static VideoBoxApplication sInstance;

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

    public static Context getGlobalContext() {
        return getNonNullInstance();
    }

    public boolean isConfProcessReady() {
        Mainboard mainboard = Mainboard.getMainboard();
        return mainboard != null && mainboard.isInitialized();
    }

    /** Ends the conference service: its meetings are dropped. */
    public void stopConfService() {
        ConfContextHolder.getInstance().instances.clear();
    }
}
