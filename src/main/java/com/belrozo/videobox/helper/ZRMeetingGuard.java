package com.belrozo.videobox.helper;

import android.content.Context;
import android.widget.Toast;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.videomeetings.R;

/**
 * Checked before a meeting starts from the home screen: not while a phone call is on.
 */
public class ZRMeetingGuard {

    public interface ZRPairingCallback {
        void onCheckPassed();
    }

    public static void check(Context context, ZRPairingCallback callback) {
        if (PTApp.getInstance().hasActiveCall()) {
            Toast.makeText(context, R.string.zm_msg_end_call_first, Toast.LENGTH_SHORT).show();
            return;
        }
        callback.onCheckPassed();
    }
}
