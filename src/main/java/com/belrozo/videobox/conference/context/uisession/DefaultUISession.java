/*
 * Provides a session group with no behaviour of its own: it only passes the host and callbacks to
 * the parent group constructor.
 */
package com.belrozo.videobox.conference.context.uisession;

import com.belrozo.videobox.conference.context.UISessionGroup;
import com.belrozo.videobox.conference.model.session.ConfSessionCallbacks;
import com.belrozo.videobox.conference.model.session.ConfSessionHost;

public class DefaultUISession extends UISessionGroup {
    public DefaultUISession(ConfSessionHost sessionHost, ConfSessionCallbacks sessionCallbacks) {
        super(sessionHost, sessionCallbacks);
    }
}
