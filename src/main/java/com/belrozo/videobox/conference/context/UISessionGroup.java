package com.belrozo.videobox.conference.context;

import com.belrozo.videobox.conference.model.session.ConfSessionCallbacks;
import com.belrozo.videobox.conference.model.session.ConfSessionHost;

/**
 * A session that the host attaches as a whole group; it is tagged by its class name.
 */
public class UISessionGroup extends BaseUISession {

    public UISessionGroup(ConfSessionHost sessionHost, ConfSessionCallbacks sessionCallbacks) {
        super(sessionHost, sessionCallbacks);
    }

    @Override
    protected String getTag() {
        return getClass().getSimpleName();
    }
}
