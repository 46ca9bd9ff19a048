package com.belrozo.videobox.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

/**
 * The meeting's invitation link.
 */
public class InviteLinkUtil {
    /**
     * Puts the join link of the meeting on the clipboard; false when there is none.
     */
    public static boolean copyInviteLink(Context context) {
        MeetingInfoProtos.MeetingInfoProto meeting = ConfContextHolder.getInstance().getDefaultConfContext().getMeetingItem();
        String link = meeting == null ? null : meeting.getJoinMeetingUrl();
        ClipboardManager clipboard = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (link == null || link.isEmpty() || clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(link, link));
        return true;
    }
}
