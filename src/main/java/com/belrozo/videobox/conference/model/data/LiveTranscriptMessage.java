/*
 * Wraps a ConfAppProtos.CCMessage together with an integer type. Both are fixed at construction.
 */
package com.belrozo.videobox.conference.model.data;

import com.belrozo.videobox.confapp.ConfAppProtos;

public class LiveTranscriptMessage {

    private final ConfAppProtos.CCMessage mCCMessage;

    private final int mType;

    public LiveTranscriptMessage(int type, ConfAppProtos.CCMessage ccMessage) {
        this.mType = type;
        this.mCCMessage = ccMessage;
    }

    public ConfAppProtos.CCMessage getCCMessage() {
        return mCCMessage;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        // A null message prints as an empty string here, not as the text "null".
        return "ZmLiveTranscriptMessage{" +
                "mCCMessage=" + (mCCMessage == null ? "" : mCCMessage.toString()) +
                ", mType=" + mType +
                '}';
    }
}
