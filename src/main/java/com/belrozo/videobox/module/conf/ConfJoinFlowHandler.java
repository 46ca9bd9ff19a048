package com.belrozo.videobox.module.conf;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.util.PreferenceUtil;

/**
 * Ends the join flow: once the meeting asks for no confirmation from the user, it joins with the known name.
 */
public class ConfJoinFlowHandler {
    private static final ConfJoinFlowHandler INSTANCE = new ConfJoinFlowHandler();

    public static ConfJoinFlowHandler getInstance() {
        return INSTANCE;
    }

    /**
     * True when the meeting was joined now or before.
     */
    public boolean checkJoinFlow() {
        ConfContextHolder holder = ConfContextHolder.getInstance();
        if (holder.getDefaultConfInst().isConfConnected()) {
            return true;
        }
        IDefaultConfContext context = holder.getDefaultConfContext();
        if (context.needUserConfirmToJoinOrStartMeeting()) {
            return false;
        }
        String name = context.getMyScreenName();
        if (name == null || name.isEmpty()) {
            name = PreferenceUtil.readStringValue("screen_name", "");
        }
        return holder.getConfStatus().onUserConfirmToJoin(true, name);
    }
}
