// Stand-in for the messenger's contact object (ZoomBuddy).
package com.belrozo.videobox.ptapp.mm;

public class ZoomBuddy {
    public final String jid;
    public String screenName;

    public ZoomBuddy(String jid, String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    public String getJid() { return jid; }
    public String getScreenName() { return screenName; }
}
