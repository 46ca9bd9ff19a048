package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.view.TipFragmentUtil;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The focus-mode tip about who sees a share (shown by ShareUtils through TipFragmentUtil).
 */
public class ShareFocusTipDialog {
    private static final String TAG = TipMessageType.TIP_SHARE_FOCUS_MODE_SHARE_SEEN_BY_ALL.name();

    public static boolean isFocusModeTipShowing(@Nullable ZMActivity activity) {
        return activity != null && activity.getSupportFragmentManager().findFragmentByTag(TAG) != null;
    }

    public static void dismissFocusModeTip() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            TipFragmentUtil.dismiss(activity.getSupportFragmentManager(), TAG);
        }
    }
}
