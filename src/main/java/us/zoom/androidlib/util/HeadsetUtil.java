package us.zoom.androidlib.util;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Headset state, read from the audio outputs seen by the front activity.
 */
public class HeadsetUtil {
    private static final HeadsetUtil sInstance = new HeadsetUtil();

    public static HeadsetUtil getInstance() {
        return sInstance;
    }

    /** True when a Bluetooth headset and a wired headset are both connected. */
    public boolean isBTAndWiredHeadsetsOn() {
        Context context = ZMActivity.getFrontActivity();
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean bt = false;
        boolean wired = false;
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            bt |= type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
            wired |= type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES;
        }
        return bt && wired;
    }
}
