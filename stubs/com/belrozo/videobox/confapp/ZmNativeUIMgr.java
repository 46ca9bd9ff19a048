// Stand-in for the conference engine's native UI helper (ZmNativeUIMgr): the order of users in gallery and spotlight.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;

import java.util.ArrayList;
import java.util.HashSet;

public class ZmNativeUIMgr {
    private static final ZmNativeUIMgr INSTANCE = new ZmNativeUIMgr();

    /** Node ids of the spotlighted users, in order. */
    public final ArrayList<Long> spotlightedUsers = new ArrayList<>();

    public static ZmNativeUIMgr getInstance() { return INSTANCE; }

    public ArrayList<Long> getOrderedUsersForSpolightedView() { return new ArrayList<>(spotlightedUsers); }

    /** The users of the instance in list order, without those on hold, without me unless showMyself, limited to inScene when given. */
    public ArrayList<Long> getOrderedUsersForGalleryView(int confInstType, boolean showMyself, boolean galleryVideoDisabled,
                                                         HashSet<Long> inScene) {
        ConfInstance inst = ConfContextHolder.getInstance().getConfInstance(confInstType);
        ArrayList<Long> ids = new ArrayList<>();
        for (CmmUser user : inst.userList.users) {
            long id = user.getNodeId();
            if (!user.onHold && (showMyself || !inst.isMyself(id)) && (inScene == null || inScene.contains(id))) {
                ids.add(id);
            }
        }
        return ids;
    }
}
