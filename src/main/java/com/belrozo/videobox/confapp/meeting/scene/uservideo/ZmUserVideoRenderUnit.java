/*
 * Keeps a user's video tile current. Video-status and name events for this unit's user trigger a
 * refresh, and the cover is also required when the user cannot be found.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.IZmVideoRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmUserInstTypeInfos;

/**
 * Shows a user's video; the cover with the name stays while the user sends none.
 */
public class ZmUserVideoRenderUnit extends ZmBaseRenderUnit implements IZmVideoRenderUnit {

    public ZmUserVideoRenderUnit(int unitIndex) {
        super(unitIndex);
    }

    @Override
    protected boolean needCover() {
        CmmUser user = getUser();
        // The null check comes first, so the video status is read only for a user that was found.
        return super.needCover() || user == null || !user.getVideoStatusObj().getIsSending();
    }

    @Override
    public void onVideoStatusChanged() {
        updateUnit();
    }

    @Override
    public void onVideoStatusChanged(@NonNull ZmUserInstTypeInfos changes) {
        // A batch matters only when it names this unit's user in this unit's conference type; any
        // other batch is ignored.
        if (changes.getInstType() == getConfInstType() && changes.getUserIds().contains(mUserId)) {
            updateUnit();
        }
    }

    @Override
    public void onNameChanged(@NonNull ActiveViewUser user) {
        if (isMyUser(user.getConfInstType(), user.getUserId())) {
            updateUnit();
        }
    }
}
