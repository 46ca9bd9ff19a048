package com.belrozo.videobox.confapp.bo;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

/**
 * Breakout rooms: the breakout meeting is conference instance type 2.
 */
public class BOUtil {
    static final int BO_INST_TYPE = 2;

    public static boolean isInBOMeeting() {
        ConfContextHolder holder = ConfContextHolder.getInstance();
        return holder.currentType == BO_INST_TYPE && holder.getConfInstance(BO_INST_TYPE).isConfConnected();
    }

    /**
     * I may open and close the breakout rooms.
     */
    public static boolean isInBOController() {
        CmmUser me = ConfContextHolder.getInstance().getDefaultConfInst().getMyself();
        return me != null && (me.isHostCoHost() || me.isBOModerator());
    }

    /**
     * 2 while the breakout rooms run.
     */
    public static int getBOControlStatus() {
        return ConfContextHolder.getInstance().getConfInstance().boControlStatus;
    }
}
