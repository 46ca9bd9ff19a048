/*
 * Holds one caption message as a fixed triple of id, text and time value. toString quotes the id
 * and text so empty or space-padded values stay visible.
 */
package com.belrozo.videobox.conference.model.data;

public class CcMessage {

    private final String mMsgId;

    private final String mContent;

    private final long   mTime;

    public CcMessage(String msgId, String content, long time) {
        mMsgId = msgId;
        mContent = content;
        mTime = time;
    }

    public String getContent() {
        return mContent;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getTime() {
        return mTime;
    }

    @Override
    public String toString() {
        return "ZmCcMessage{" +
                "mMsgID='" + mMsgId + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mTime=" + mTime +
                '}';
    }
}
