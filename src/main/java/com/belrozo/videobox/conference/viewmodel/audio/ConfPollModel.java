/*
 * Bridges PollingUI callbacks into this model's live data. A single anonymous listener is added in
 * onCreated after the base setup and removed in onCleared before the base teardown, so it
 * publishes only between those two calls. Status changes, and action results with action id 3,
 * become ZmTextInfo values on the polling-status live data. A failure result for action id 0
 * raises a dialog event carrying the response. The image, document and result-update callbacks do
 * nothing.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.ConfPollingMgr;
import com.belrozo.videobox.PollingItem;
import com.belrozo.videobox.confapp.poll.PollingUI;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmTextInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.share.util.CameraStateUtil;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.utils.ZmStringUtils;

public class ConfPollModel extends ConfBaseModel {

    /**
     * Kept in a field so the same instance passed to addListener can be handed to removeListener.
     */
    private PollingUI.IPollingUIListener pollingListener = new PollingUI.IPollingUIListener() {
        @Override
        public void onPollingImageDownloaded(String pollingId, String fileId, String savePath) {
        }

        @Override
        public void onPollingStatusChanged(int result, String pollingId) {
            if (ZmStringUtils.isEmptyOrNull(pollingId)) {
                return;
            }
            if (CameraStateUtil.isInWaitingRoom()) {
                return;
            }
            ZmMutableLiveData<ZmTextInfo> confLiveData = getConfLiveData(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED);
            if (confLiveData != null) {
                // Whether anything observes is read before publishing and sent as the started
                // flag; only in that case is CameraStateUtil told that the poll was displayed.
                boolean started = confLiveData.hasActiveObservers();

                PollingItem pollingInfo = ConfPollingMgr.getInstance().getPollingById(pollingId);
                // Polls unknown to ConfPollingMgr are dropped; a polling type of 3 sets the
                // webinar flag.
                if (pollingInfo == null) {
                    return;
                }
                boolean isWebinar = pollingInfo.getPollingType() == 3;

                confLiveData.setValue(new ZmTextInfo(pollingId, result, started, isWebinar));
                if (started) {
                    CameraStateUtil.onPollingDisplayed();
                }
            }
        }

        @Override
        public void onPollingActionResult(int actionid, String pollingId, int response) {
            // A nonzero response for action 0 opens the failure dialog with that response code.
            if (actionid == 0 && response != 0) {//retrieve document failed
                ZmSingleLiveDataEvent<Integer> confLiveData = getDialogEvent(ZmConfDialogLiveDataType.SHOW_POLLING_RETRIEVE_DOC_FAILED);
                if (confLiveData != null) {
                    confLiveData.setValue(response);
                }
            }
            // For action 3 the status is republished from the stored poll state with started
            // forced true, whether or not anyone observes and without the waiting-room check.
            if (actionid == 3) {
                if (ZmStringUtils.isEmptyOrNull(pollingId)) {
                    return;
                }
                PollingItem pollingInfo = ConfPollingMgr.getInstance().getPollingById(pollingId);
                if (pollingInfo == null) {
                    return;
                }
                boolean isWebinar = pollingInfo.getPollingType() == 3;
                ZmMutableLiveData<ZmTextInfo> confLiveData = getConfLiveData(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED);
                if (confLiveData != null) {
                    confLiveData.setValue(new ZmTextInfo(pollingId, pollingInfo.getPollingState(), true, isWebinar));
                }

            }
        }

        @Override
        public void onPollingDocReceived() {

        }

        @Override
        public void onPollingResultUpdated(String pollingId) {

        }
    };

    public ConfPollModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        PollingUI.getInstance().addListener(pollingListener);
    }

    @Override
    public void onCleared() {
        // Paired with the addListener call in onCreated, so the listener is no longer registered
        // once the model is cleared.
        PollingUI.getInstance().removeListener(pollingListener);
        super.onCleared();
    }

    @Override
    protected String getTag() {
        return "ZmConfPollModel";
    }
}
