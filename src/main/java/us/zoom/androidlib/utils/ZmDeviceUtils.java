package us.zoom.androidlib.utils;

import android.content.Context;

import us.zoom.androidlib.data.DeviceModelRank;

public class ZmDeviceUtils {

    /** A screen whose smallest width is at least 600dp is a tablet. */
    public static boolean isTabletNew(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Ranked by processor count: 8 or more High, 4 or more Medium, else Low. */
    public static DeviceModelRank getDeviceModelRank() {
        int cores = Runtime.getRuntime().availableProcessors();
        return cores >= 8 ? DeviceModelRank.High : cores >= 4 ? DeviceModelRank.Medium : DeviceModelRank.Low;
    }
}
