/*
 * Answers two device-capability questions from the SDK level and package-manager system features;
 * each returns false instead of failing when the context or activity is missing.
 */
package com.belrozo.videobox.config;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * What this device and build support.
 */
public class AppConfig {
    /**
     * A device with a hinge sensor folds.
     */
    public static boolean isFoldable() {
        // The hinge-angle feature constant exists only from API 30, so the SDK check comes first
        // and short-circuits on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && VideoBoxApplication.getGlobalContext() != null
                && VideoBoxApplication.getGlobalContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    public static boolean isPipSupported(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }
}
