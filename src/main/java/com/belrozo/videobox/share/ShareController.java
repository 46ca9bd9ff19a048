package com.belrozo.videobox.share;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;

/**
 * My own share as the share model runs it: what I share and whether I present it. The share session takes it as
 * its capture object.
 */
public class ShareController {
    private int shareType;
    private boolean active;
    private boolean presenting;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPresenter() {
        return presenting;
    }

    public void setPresenting(boolean presenting) {
        this.presenting = presenting;
    }

    public boolean isAnnotating() {
        return ShareMgr.getInstance().isAnnotating();
    }

    /**
     * I am in the meeting, not presenting yet, and sharing is not locked for me.
     */
    public boolean isShareable() {
        ConfInstance conf = ConfContextHolder.getInstance().getConfInstance();
        CmmUser me = conf.getMyself();
        return me != null && conf.isConfConnected() && !presenting && (!conf.isShareLocked() || me.isHostCoHost());
    }

    public void stopSharing() {
        presenting = false;
        active = false;
    }

    public void reset() {
        shareType = 0;
        active = false;
        presenting = false;
    }
}
