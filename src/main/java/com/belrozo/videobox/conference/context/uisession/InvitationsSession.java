/*
 * Shows a confirmation tip after an invitation screen returns successfully. onActivityResult picks
 * out request code 3001 with RESULT_OK and reads the invitation count from the result intent. The
 * tip text is a plural string built from that count. When a spoken-feedback accessibility service
 * is on, the tip is posted to the handler one second later. onActivityDestroy drops any such
 * pending post before the parent tears down.
 */
package com.belrozo.videobox.conference.context.uisession;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.belrozo.videobox.conference.context.UISessionGroup;
import com.belrozo.videobox.conference.model.session.ConfSessionCallbacks;
import com.belrozo.videobox.conference.model.session.ConfSessionHost;
import com.belrozo.videobox.view.TipFragmentUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.videomeetings.R;

/**
 * Session: 用来处理邀请成功后的结果
 */
public class InvitationsSession extends UISessionGroup {

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the session, and the delayed tip runs there.
     */
    private Handler mainHandler = new Handler();

    public InvitationsSession(ConfSessionHost sessionHost, ConfSessionCallbacks sessionCallbacks) {
        super(sessionHost, sessionCallbacks);
    }

    @Override
    public void onActivityDestroy(ZMActivity activity) {
        mainHandler.removeCallbacksAndMessages(null);

        super.onActivityDestroy(activity);
    }

    @Override
    public boolean onActivityResult(ZMActivity activity, int requestCode, int resultCode, Intent data) {
        if (mActivity == null) {
            return false;
        }

        // Any other result, including a cancelled 3001, falls through to the parent group.
        if (resultCode == Activity.RESULT_OK && requestCode == 3001) {
            handleInvitationResult(data);
            return true;
        }

        return super.onActivityResult(activity, requestCode, resultCode, data);
    }

    private void handleInvitationResult(Intent data) {
        if (mActivity == null || data == null) {
            return;
        }
        // A missing extra yields 0, which still selects a plural form for zero.
        final int invitationsCount = data.getIntExtra("invitations_count", 0);
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(mActivity)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInvitationsSentTip(invitationsCount);
                }
            }, 1000L);
        } else {
            showInvitationsSentTip(invitationsCount);
        }
    }

    private void showInvitationsSentTip(int invitationsCount) {
        if (mActivity == null) {
            return;
        }
        String tips = mActivity.getResources().getQuantityString(R.plurals.zm_msg_invitations_sent,
                invitationsCount, invitationsCount);
        TipFragmentUtil.show(mActivity.getSupportFragmentManager(),
                "tip_invitations_sent", null, tips, R.drawable.zm_ic_tick, 0, 0, 3000L);
    }
}
