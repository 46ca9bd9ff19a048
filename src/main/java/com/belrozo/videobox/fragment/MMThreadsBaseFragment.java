package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.MMContentMessageItem;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Screen behind MMThreadsDialog, also opened by the thread routes: the threads of a chat, given
 * by isGroup and groupId or buddyId.
 */
public class MMThreadsBaseFragment extends RouteDialogBase {
    /**
     * The anchor's chat in the keys the thread routes use; null without an anchor or a chat.
     */
    @Nullable
    public static Bundle createArguments(@Nullable MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo) {
        if (anchorInfo == null || ZmStringUtils.isEmptyOrNull(anchorInfo.sessionId)) {
            return null;
        }
        Bundle args = new Bundle();
        args.putBoolean("isGroup", anchorInfo.isGroup);
        args.putString(anchorInfo.isGroup ? "groupId" : "buddyId", anchorInfo.sessionId);
        return args;
    }
}
