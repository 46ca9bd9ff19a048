/*
 * Holds one chat message: sender and receiver ids with their display names, the text, the time,
 * and whether it is the user's own. All fields except the self flag are final, and none has a
 * setter. The sender's avatar path is not stored; it is looked up in the conference user list on
 * each call.
 */
package com.belrozo.videobox.conference.model.data;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

import us.zoom.androidlib.utils.ZmStringUtils;

public class ChatMessage {

    private final String mContent;

    private final String mMsgId;

    private boolean      mIsSelf;

    private final long   mReceiver;

    private final String mReceiverDisplayName;

    private final long   mSender;

    private final String mSenderDisplayName;

    private final long   mTime;

    public ChatMessage(boolean isSelf, String msgID, long sender, String senderDisplayName, long receiver,
                          String receiverDisplayName, String content, long time) {
        mIsSelf = isSelf;
        mMsgId = msgID;
        mSender = sender;
        mSenderDisplayName = senderDisplayName;
        mReceiver = receiver;
        mReceiverDisplayName = receiverDisplayName;
        mContent = content;
        mTime = time;
    }

    public String getSenderAvatarPath() {
        // Returns an empty string when the sender is not in the user list. Otherwise it returns
        // the user's small picture path passed through safeString.
        CmmUser user =
                ConfContextHolder.getInstance().getUserList().getUserById(mSender);
        if (user != null) {
            return ZmStringUtils.safeString(user.getSmallPicPath());
        }
        return "";
    }

    public String getContent() {
        return mContent;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getReceiverId() {
        return mReceiver;
    }

    public String getReceiverName() {
        return mReceiverDisplayName;
    }

    public long getSenderId() {
        return mSender;
    }

    public String getSenderName() {
        return mSenderDisplayName;
    }

    public String getShortContent() {
        // Content is passed through safeString first, then cut to its first 128 characters with
        // "..." appended. A 200-character message becomes 131 characters, while one of exactly 128
        // is returned unchanged.
        String shortContent = ZmStringUtils.safeString(mContent);
        if (shortContent.length() > 128) {
            shortContent = shortContent.substring(0, 128) + "...";
        }

        return shortContent;
    }

    public long getTime() {
        return mTime;
    }

    public boolean isSelf() {
        return mIsSelf;
    }

    @Override
    public String toString() {
        return "ZmChatMessage{" +
                "mMsgID='" + mMsgId + '\'' +
                ", mSender=" + mSender +
                ", mSenderDisplayName='" + mSenderDisplayName + '\'' +
                ", mReceiver=" + mReceiver +
                ", mReceiverDisplayName='" + mReceiverDisplayName + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mTime=" + mTime +
                '}';
    }
}
