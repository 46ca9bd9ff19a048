// Stand-in for the PT (main app) engine object (PTApp): the messenger, transfer meetings and phone call state.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class PTApp {
    private static final PTApp INSTANCE = new PTApp();

    public final ZoomMessenger zoomMessenger = new ZoomMessenger();
    public final MeetingInfoProtos.arrTransferMeeting transferMeeting = new MeetingInfoProtos.arrTransferMeeting();
    public boolean activeCall;

    public static PTApp getInstance() { return INSTANCE; }
    public ZoomMessenger getZoomMessenger() { return zoomMessenger; }
    public MeetingInfoProtos.arrTransferMeeting getTransferMeeting() { return transferMeeting; }
    public boolean hasActiveCall() { return activeCall; }
}
