/*
 * Defines a UI session of the video-effects type. It reports Video_Effects as its session type and
 * a fixed log tag, and adds no event or command handling beyond the base session.
 */
package com.belrozo.videobox.conference.context.uisession;

import com.belrozo.videobox.conference.context.BaseUISession;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.session.ConfSessionCallbacks;
import com.belrozo.videobox.conference.model.session.ConfSessionHost;

/**
 * Session:用于处理视频特效事件
 */
public class VideoEffectsSession extends BaseUISession {

    private static final String SESSION_TAG = "ZmVideoEffectsSession";

    public VideoEffectsSession(ConfSessionHost sessionHost, ConfSessionCallbacks sessionCallbacks) {
        super(sessionHost, sessionCallbacks);
    }

    @Override
    protected ZmUISessionType getUISessionType() {
        return ZmUISessionType.Video_Effects;
    }

    @Override
    protected String getTag() {
        return SESSION_TAG;
    }

}
