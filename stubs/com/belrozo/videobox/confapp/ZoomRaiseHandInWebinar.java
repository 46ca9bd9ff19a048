// Stand-in for the conference engine's webinar raise-hand object (ZoomRaiseHandInWebinar): the attendees with a raised hand.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;

import java.util.ArrayList;
import java.util.List;

public class ZoomRaiseHandInWebinar {
    private final ConfInstance inst;

    public ZoomRaiseHandInWebinar(ConfInstance inst) {
        this.inst = inst;
    }

    /** Null when no attendee has raised a hand. */
    public List<ZoomQABuddy> getRaisedHandAttendees() {
        List<ZoomQABuddy> list = new ArrayList<>();
        for (ZoomQABuddy buddy : inst.qaComponent.attendees) {
            if (buddy.raisedHand) {
                list.add(buddy);
            }
        }
        return list.isEmpty() ? null : list;
    }

    public int getRaisedHandCount() {
        List<ZoomQABuddy> list = getRaisedHandAttendees();
        return list == null ? 0 : list.size();
    }
}
