// Stand-in for the conference engine's emoji reaction manager (ZmEmojiReactionMgr): the reactions shown on videos.
package com.belrozo.videobox.confapp.meeting.reaction;

import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;

import java.util.ArrayList;
import java.util.List;

public class ZmEmojiReactionMgr {
    private static final ZmEmojiReactionMgr INSTANCE = new ZmEmojiReactionMgr();

    private final VideoEmojiCtrl videoEmojiCtrl = new VideoEmojiCtrl();

    public static ZmEmojiReactionMgr getInstance() { return INSTANCE; }
    public VideoEmojiCtrl getVideoEmojiCtrl() { return videoEmojiCtrl; }

    public static class VideoEmojiCtrl {
        /** Users whose video got a reaction, in order. */
        public final List<ActiveViewUser> reactions = new ArrayList<>();

        public void dispatchEmojiReactionEvent(ActiveViewUser user) { reactions.add(user); }
    }
}
