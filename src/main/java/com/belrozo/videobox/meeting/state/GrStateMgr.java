package com.belrozo.videobox.meeting.state;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

/**
 * State of the webinar backstage ("green room", conference instance type 4) as the share UI follows it.
 */
public class GrStateMgr {
    private static final int GR_INST_TYPE = 4;
    private static final GrStateMgr INSTANCE = new GrStateMgr();

    private int shareStatus;

    public static GrStateMgr getInstance() {
        return INSTANCE;
    }

    /**
     * The backstage's conference status: 2 while it is connected, 0 otherwise.
     */
    public int getGrState() {
        return ConfContextHolder.getInstance().getConfInstance(GR_INST_TYPE).isConfConnected() ? 2 : 0;
    }

    public boolean isGrHost() {
        CmmUser me = ConfContextHolder.getInstance().getConfInst(GR_INST_TYPE).getMyself();
        return me != null && me.isHostCoHost();
    }

    /**
     * The visible share status last handled by the share model.
     */
    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }
}
