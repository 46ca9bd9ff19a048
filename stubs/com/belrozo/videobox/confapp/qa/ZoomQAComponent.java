// Stand-in for the conference engine's webinar Q&A component (ZoomQAComponent): my webinar role and the attendees.
package com.belrozo.videobox.confapp.qa;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;

import java.util.ArrayList;
import java.util.List;

public class ZoomQAComponent {
    private final ConfInstance inst;
    /** Webinar attendees (who are not in the meeting's user list). */
    public final List<ZoomQABuddy> attendees = new ArrayList<>();
    public boolean webinar, panelist;

    public ZoomQAComponent(ConfInstance inst) {
        this.inst = inst;
    }

    public boolean isWebinarHost() {
        CmmUser me = inst.getMyself();
        return webinar && me != null && me.isHost();
    }

    public boolean isWebinarPanelist() { return webinar && panelist; }

    public boolean isWebinarAttendee() {
        return webinar && !panelist && !isWebinarHost();
    }
}
