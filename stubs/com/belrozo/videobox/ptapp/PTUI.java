// Stand-in for the PT app's callback sink (PTUI): the listeners it tells of app, meeting and present-to-room events.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class PTUI {
    private static final PTUI INSTANCE = new PTUI();

    public final List<IPTUIListener> uiListeners = new ArrayList<>();
    public final List<IPTMeetingListener> meetingListeners = new ArrayList<>();
    public final List<IPresentToRoomStatusListener> presentToRoomListeners = new ArrayList<>();

    public static PTUI getInstance() { return INSTANCE; }
    public void addPTUIListener(IPTUIListener listener) { uiListeners.add(listener); }
    public void removePTUIListener(IPTUIListener listener) { uiListeners.remove(listener); }
    public void addPTMeetingListener(IPTMeetingListener listener) { meetingListeners.add(listener); }
    public void removePTMeetingListener(IPTMeetingListener listener) { meetingListeners.remove(listener); }
    public void addPresentToRoomStatusListener(IPresentToRoomStatusListener listener) { presentToRoomListeners.add(listener); }
    public void removePresentToRoomStatusListener(IPresentToRoomStatusListener listener) { presentToRoomListeners.remove(listener); }

    public interface IPTUIListener {
        void onPTAppEvent(int eventType, long lParam);
        void onPTAppCustomEvent(int customId, long data);
    }

    public static class SimplePTUIListener implements IPTUIListener {
        public void onPTAppEvent(int eventType, long lParam) { }
        public void onPTAppCustomEvent(int customId, long data) { }
    }

    public interface IPTMeetingListener {
        void onPTMeetingEvent(int event, long lParam);
    }

    public interface IPresentToRoomStatusListener {
        void presentToRoomStatusUpdate(int status);
    }
}
