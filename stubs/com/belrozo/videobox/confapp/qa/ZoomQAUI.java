// Stand-in for the conference engine's Q&A callback sink (ZoomQAUI): the listeners it tells.
package com.belrozo.videobox.confapp.qa;

import java.util.ArrayList;
import java.util.List;

public class ZoomQAUI {
    private static final ZoomQAUI INSTANCE = new ZoomQAUI();

    public final List<IZoomQAUIListener> listeners = new ArrayList<>();

    public static ZoomQAUI getInstance() { return INSTANCE; }
    public void addListener(IZoomQAUIListener listener) { listeners.add(listener); }
    public void removeListener(IZoomQAUIListener listener) { listeners.remove(listener); }

    public interface IZoomQAUIListener {
        void onRefreshQAUI();
        void onReceiveQuestion(String quesId);
        void onReceiveAnswer(String quesId);
        void onQuestionMarkedAsAnswered(String quesId);
        void onUserAdded(String nodeId);
        void onUserRemoved(String nodeId);
        void onWebinarAttendeeRaisedHand(long nodeId);
        void onWebinarAttendeeLowerHand(long nodeId);
        void onAttendeeAudioUnencryptedStatusChanged(long nodeId, boolean isAttendeeAudioUnencrypted);
    }

    public static class SimpleZoomQAUIListener implements IZoomQAUIListener {
        public void onRefreshQAUI() { }
        public void onReceiveQuestion(String quesId) { }
        public void onReceiveAnswer(String quesId) { }
        public void onQuestionMarkedAsAnswered(String quesId) { }
        public void onUserAdded(String nodeId) { }
        public void onUserRemoved(String nodeId) { }
        public void onWebinarAttendeeRaisedHand(long nodeId) { }
        public void onWebinarAttendeeLowerHand(long nodeId) { }
        public void onAttendeeAudioUnencryptedStatusChanged(long nodeId, boolean isAttendeeAudioUnencrypted) { }
    }
}
