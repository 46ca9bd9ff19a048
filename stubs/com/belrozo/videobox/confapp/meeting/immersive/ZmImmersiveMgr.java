// Stand-in for the conference engine's immersive-view manager (ZmImmersiveMgr).
package com.belrozo.videobox.confapp.meeting.immersive;

import java.util.HashSet;

public class ZmImmersiveMgr {
    private static final ZmImmersiveMgr INSTANCE = new ZmImmersiveMgr();

    /** Node ids of the users placed in the immersive scene. */
    public final HashSet<Long> inSceneUsers = new HashSet<>();
    public boolean inImmersiveShareFragment, lockGalleryView;

    public static ZmImmersiveMgr getInstance() { return INSTANCE; }
    public HashSet<Long> getInSceneUserSet() { return new HashSet<>(inSceneUsers); }
    public boolean isInImmersiveShareFragment() { return inImmersiveShareFragment; }
    public boolean shouldLockImmersiveGalleryView() { return lockGalleryView; }
}
