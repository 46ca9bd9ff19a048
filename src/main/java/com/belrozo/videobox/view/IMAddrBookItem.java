package com.belrozo.videobox.view;

import java.io.Serializable;

/**
 * A contact of the address book, passed to the contact and chat screens as "contact".
 */
public class IMAddrBookItem implements Serializable {
    private final String jid;
    private final String screenName;

    public IMAddrBookItem(String jid, String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }
}
