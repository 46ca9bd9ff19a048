/*
 * Offers two entry points. onAskToLeave logs the reason and publishes a ConfViewState carrying it
 * on the LEAVE_WITH_ERROR_CODE live data. setViewMode hands a mode to the owning view model, which
 * passes it to every sub-model that listens for view-mode changes.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;

/**
 * Passes a leave request with an error reason to the UI, and a new view mode to the sub-models
 * that listen for it.
 */
public class AskToLeaveModel extends ConfBaseModel {

    public AskToLeaveModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    public void onAskToLeave(int reason) {
        ZMLog.i(getTag(), "onAskToLeave, reason=%d", reason);
        ZmMutableLiveData<ConfViewState> liveData = getLeaveLiveData(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE);
        // Without that live data, the request is only logged.
        if (liveData != null) {
            // A new state object is made for each call, carrying only the reason.
            ConfViewState state = new ConfViewState();
            state.setReason(reason);
            liveData.setValue(state);
        }
    }

    public void setViewMode(ZmConfViewMode mode) {
        ZMLog.i(getTag(), "setViewMode, mode=%s", mode);
        // Without an owning view model, the mode change is only logged.
        if (viewModel != null) {
            viewModel.onViewModeChanged(mode);
        }
    }

    @Override
    protected String getTag() {
        return "ZmAskToLeaveModel";
    }
}
