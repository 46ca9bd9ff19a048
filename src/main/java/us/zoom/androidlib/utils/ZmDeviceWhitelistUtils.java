package us.zoom.androidlib.utils;

public class ZmDeviceWhitelistUtils {

    /**
     * Whether this device model is on the list of phones with a pop-up (motorised) front camera.
     * No such list ships with this build, so no device is on it.
     */
    public static boolean isInPopUpCameraWhiteList() {
        return false;
    }
}
