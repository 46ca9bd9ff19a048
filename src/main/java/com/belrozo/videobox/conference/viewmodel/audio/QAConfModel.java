/*
 * Connects the Q&A UI listener to conference live-data updates. Question, answer and
 * marked-answered callbacks refresh the Q&A button. Some of them also raise a role-specific event.
 * Hand raise and lower changes are packed into a QaWebinarHandInfo. Attendee changes trigger an
 * unencrypted-status refresh. The listener lives from onCreated to onCleared, and onCreated also
 * turns on the first-time Q&A hint.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.QaWebinarHandInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

public class QAConfModel extends ConfBaseModel {

    public QAConfModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        return "ZmQAConfModel";
    }

    @Override
    public void onCreated() {
        super.onCreated();
        ZoomQAUI.getInstance().addListener(qaUiListener);
        ConfDataHelper.getInstance().setFirstTimeShowQAhint(true);
    }

    @Override
    public void onCleared() {
        ZoomQAUI.getInstance().removeListener(qaUiListener);
        super.onCleared();
    }

    /**
     * Built on the simple listener, so Q&A callbacks not overridden here are left to that base
     * class.
     */
    private ZoomQAUI.IZoomQAUIListener qaUiListener = new ZoomQAUI.SimpleZoomQAUIListener() {

        @Override
        public void onRefreshQAUI() {
            refreshQaButton();
        }
        /**
         * Notify receive a question.
         */
        @Override
        public void onReceiveQuestion(String quesId) {
            // The button refresh comes before the role check, so it still happens when there is no
            // Q&A component.
            refreshQaButton();
            ZoomQAComponent component = ConfContextHolder.getInstance().getDefaultConfInst().getQAComponent();
            if (component == null) {
                return;
            }
            // Only a webinar host or panelist gets the new-question event.
            if (component.isWebinarHost() || component.isWebinarPanelist()) {
                ZmMutableLiveData<Boolean> data = getConfLiveData(ZmConfLiveDataType.QA_ON_RECEIVE_QUESTION);
                if (data != null) {
                    data.setValue(true);
                }
            }
        }

        /**
         * Notify receive answer.
         */
        @Override
        public void onReceiveAnswer(String quesId) {
            refreshQaButton();
            // The answer event fires only in a view-only meeting; other meetings just get the
            // button refresh.
            if (ConfContextHolder.getInstance().getDefaultConfInst().isViewOnlyMeeting()) {
                ZmMutableLiveData<Boolean> data = getConfLiveData(ZmConfLiveDataType.QA_ON_RECEIVE_ANSWER);
                if (data != null) {
                    data.setValue(true);
                }
            }
        }

        /**
         * Notify a question is marked as answered.
         */
        @Override
        public void onQuestionMarkedAsAnswered(String quesId) {
            refreshQaButton();
        }

        /**
         * Notify when a user is removed from the meeting.
         */
        @Override
        public void onUserRemoved(String nodeId) {
            // Without a channel the callback stops before reading the meeting; otherwise the
            // channel always gets a value, true for a view-only meeting and false for any other.
            ZmMutableLiveData<Boolean> data = getConfLiveData(ZmConfLiveDataType.QA_ON_USER_REMOVED);
            if (data == null) {
                return;
            }
            if (ConfContextHolder.getInstance().getDefaultConfInst().isViewOnlyMeeting()) {
                data.setValue(true);
            } else {
                data.setValue(false);
            }
        }

        @Override
        public void onWebinarAttendeeRaisedHand(long nodeId) {
            // Raise and lower share one channel and differ only in the raised-hand flag, so
            // observers must read that flag rather than the event itself.
            QaWebinarHandInfo qaWebinarHandInfo = new QaWebinarHandInfo();
            qaWebinarHandInfo.setViewOnlyMeeting(ConfContextHolder.getInstance().getDefaultConfInst().isViewOnlyMeeting());
            qaWebinarHandInfo.setNodeId(nodeId);
            qaWebinarHandInfo.setRaisedHand(true);
            ZmMutableLiveData<QaWebinarHandInfo> data = getConfLiveData(ZmConfLiveDataType.QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND);
            if (data != null) {
                data.setValue(qaWebinarHandInfo);
            }
        }

        @Override
        public void onWebinarAttendeeLowerHand(long nodeId) {
            QaWebinarHandInfo qaWebinarHandInfo = new QaWebinarHandInfo();
            qaWebinarHandInfo.setViewOnlyMeeting(ConfContextHolder.getInstance().getDefaultConfInst().isViewOnlyMeeting());
            qaWebinarHandInfo.setNodeId(nodeId);
            qaWebinarHandInfo.setRaisedHand(false);
            ZmMutableLiveData<QaWebinarHandInfo> data = getConfLiveData(ZmConfLiveDataType.QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND);
            if (data != null) {
                data.setValue(qaWebinarHandInfo);
            }
        }

        @Override
        public void onAttendeeAudioUnencryptedStatusChanged(long nodeId, boolean isAttendeeAudioUnencrypted) {
            notifyUnencryptedSinkChanged();
        }

        @Override
        public void onUserAdded(String nodeId) {
            notifyUnencryptedSinkChanged();
        }

        // Shared by the unencrypted-audio and user-added callbacks. Unlike the other notifications
        // here it uses postValue rather than setValue.
        private void notifyUnencryptedSinkChanged() {
            ZmMutableLiveData<Boolean> data = getConfLiveData(ZmConfLiveDataType.SINK_UNENCRYPTED_CHANGE);
            if (data != null) {
                data.postValue(true);
            }
        }

        private void refreshQaButton() {
            ZmMutableLiveData<Boolean> data = getConfLiveData(ZmConfLiveDataType.UPDATE_QABUTTON);
            if (data != null) {
                data.setValue(true);
            }
        }

    };
}
