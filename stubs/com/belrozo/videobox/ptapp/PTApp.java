// Stand-in for the PT (main app) engine object (PTApp): the messenger and its search, files and third-party
// storage, transfer meetings, sign-in and phone call state.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import com.belrozo.videobox.event.ConfStatusEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
    /** My account's settings, as the settings dialogs show and set them. */
    public String accountPassword = "";
    public long pmiNumber;
    /** 1 available, 2 away, 3 do not disturb. */
    public int presenceStatus = 1;
    public boolean callControlEnabled, sipEnabled, dndEnabled;
    /** Whether my phone's address book is matched with the messenger's contacts. */
    public boolean addrBookMatched;
    public final List<String> callOutNumbers = new ArrayList<>();
    public String callOutNumber, countryCode;
    /** The countries one may dial from: dial code to country name. */
    public final Map<String, String> supportCountryCodes = new LinkedHashMap<>();
    public final Set<String> notifyKeywords = new LinkedHashSet<>();
    /** Groups whose notifications follow their own setting, by id, and that setting (0 all, 1 mentions, 2 none). */
    public final Map<String, Integer> groupNotifySettings = new LinkedHashMap<>();
    /** 1 the default yellow, up to 6 the darkest. */
    public int emojiSkinTone = 1;
    public final List<String> feedback = new ArrayList<>();
    /** Room systems called (H.323/SIP numbers), in order. */
    public final List<String> roomCalls = new ArrayList<>();

    public static PTApp getInstance() { return INSTANCE; }
    public ZoomMessenger getZoomMessenger() { return zoomMessenger; }
    public MeetingInfoProtos.arrTransferMeeting getTransferMeeting() { return transferMeeting; }
    public boolean hasActiveCall() { return activeCall; }
    public SearchMgr getSearchMgr() { return searchMgr; }
    public ZoomFileContentMgr getZoomFileContentMgr() { return zoomFileContentMgr; }
    public EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() { return embeddedFileIntegrationMgr; }
    public boolean isFileTransferDisabled() { return fileTransferDisabled; }
    public boolean isWebSignedOn() { return webSignedOn; }
    /** Starts the meeting: its screens are told a conference runs. */
    public void startMeeting(long meetingNumber, boolean onPairedRoom) {
        startedMeetings.add(meetingNumber);
        EventBus.getDefault().post(new ConfStatusEvent(true, false));
    }

    /** Ends the running meeting: its screens are told the conference finished. */
    public void stopMeeting() {
        EventBus.getDefault().post(new ConfStatusEvent(false, true));
    }

    /** Calls a room system by its H.323/SIP number: false for an empty one. */
    public boolean callRoomDevice(String number) {
        return number != null && !number.trim().isEmpty() && roomCalls.add(number.trim());
    }
    public void transferMeeting(String token, String handler) { transferRequests.add(new String[] {token, handler}); }
}
