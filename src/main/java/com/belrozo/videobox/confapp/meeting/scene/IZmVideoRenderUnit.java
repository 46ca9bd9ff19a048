package com.belrozo.videobox.confapp.meeting.scene;

/**
 * A unit that shows a user's video. It takes the video, audio, picture, name, spotlight and camera
 * notifications of IZmRenderUnitMessageConsumer for its user.
 */
public interface IZmVideoRenderUnit extends IZmUserSubscribingRenderUnit {
}
