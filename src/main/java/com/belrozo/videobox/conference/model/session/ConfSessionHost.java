package com.belrozo.videobox.conference.model.session;

import com.belrozo.videobox.conference.context.BaseUISession;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.Set;

/**
 * The conference activity side that UI sessions attach to.
 */
public interface ConfSessionHost {

    /**
     * The host delivers these commands to the session through BaseUISession.dispatchConfUICmd.
     */
    void registerUICmds(BaseUISession session, Set<ZmConfUICmdType> cmdTypes);
}
