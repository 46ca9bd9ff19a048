// Stand-in for the PT (main app) engine object (PTApp): the messenger and its search, files and third-party
// storage, transfer meetings, sign-in and phone call state.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.List;

public class PTApp {
    private static final PTApp INSTANCE = new PTApp();

    public final ZoomMessenger zoomMessenger = new ZoomMessenger();
    public final MeetingInfoProtos.arrTransferMeeting transferMeeting = new MeetingInfoProtos.arrTransferMeeting();
    public final SearchMgr searchMgr = new SearchMgr();
    public final ZoomFileContentMgr zoomFileContentMgr = new ZoomFileContentMgr();
    public final EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = new EmbeddedFileIntegrationMgr();
    public boolean activeCall, fileTransferDisabled, webSignedOn;
    /** Meetings asked to start, by number; transfers asked for, as {token, handler} (answered by app event 22 or meeting event 37). */
    public final List<Long> startedMeetings = new ArrayList<>();
    public final List<String[]> transferRequests = new ArrayList<>();

    public static PTApp getInstance() { return INSTANCE; }
    public ZoomMessenger getZoomMessenger() { return zoomMessenger; }
    public MeetingInfoProtos.arrTransferMeeting getTransferMeeting() { return transferMeeting; }
    public boolean hasActiveCall() { return activeCall; }
    public SearchMgr getSearchMgr() { return searchMgr; }
    public ZoomFileContentMgr getZoomFileContentMgr() { return zoomFileContentMgr; }
    public EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() { return embeddedFileIntegrationMgr; }
    public boolean isFileTransferDisabled() { return fileTransferDisabled; }
    public boolean isWebSignedOn() { return webSignedOn; }
    public void startMeeting(long meetingNumber, boolean onPairedRoom) { startedMeetings.add(meetingNumber); }
    public void transferMeeting(String token, String handler) { transferRequests.add(new String[] {token, handler}); }
}
