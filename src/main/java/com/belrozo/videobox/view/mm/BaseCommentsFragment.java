package com.belrozo.videobox.view.mm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.MMThreadsBaseFragment;
import com.belrozo.videobox.fragment.RouteDialogBase;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Screen behind CommentsDialog, also opened by the thread routes: the comments of a thread, given
 * by its chat and threadId.
 */
public class BaseCommentsFragment extends RouteDialogBase {
    /**
     * The thread routes' keys for the anchor message's comments; null without a chat or message.
     */
    @Nullable
    public static Bundle createArguments(@Nullable MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo) {
        Bundle args = MMThreadsBaseFragment.createArguments(anchorInfo);
        if (args == null || ZmStringUtils.isEmptyOrNull(anchorInfo.msgGuid)) {
            return null;
        }
        args.putString("threadId", anchorInfo.msgGuid);
        return args;
    }
}
