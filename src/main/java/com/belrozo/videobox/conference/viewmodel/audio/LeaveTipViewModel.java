/*
 * Holds the leave tip's state from setLeaveInfo and setAssignHostShowing until onTipDismiss or
 * reset clears it. performLeaveAction logs that state, then publishes a dismiss on
 * LEAVE_TIP_DISMISS and a leave request on PT_ASK_TO_LEAVE, in that order. It does not clear the
 * state itself; that still waits for onTipDismiss.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.view.panel.LeaveBtnAction;
import com.belrozo.videobox.view.panel.LeaveMeetingPanel;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;

/**
 * State of the leave-meeting tip: the panel it shows, its title and whether the assign-host view
 * is showing.
 */
public class LeaveTipViewModel extends ConfBaseModel {

    /**
     * Null until setLeaveInfo is called and again after reset, so getLeavePanel can return null.
     */
    private LeaveMeetingPanel<?> leavePanel;

    /**
     * Within this class, the title is read only by the log line in performLeaveAction.
     */
    private String panelTitle;

    private boolean assignHostShowing;

    public LeaveTipViewModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    public void setLeaveInfo(LeaveMeetingPanel<?> panel, String title) {
        leavePanel = panel;
        panelTitle = title;
    }

    public LeaveMeetingPanel<?> getLeavePanel() {
        return leavePanel;
    }

    public void setAssignHostShowing(boolean showing) {
        assignHostShowing = showing;
    }

    public void onTipDismiss() {
        // Dismissing forgets the panel, title and flag, so a reopened tip needs setLeaveInfo
        // again.
        reset();
    }

    public void reset() {
        leavePanel = null;
        panelTitle = null;
        assignHostShowing = false;
    }

    /**
     * Closes the tip and asks the conference UI to leave, as the leave button of the panel does.
     */
    public void performLeaveAction(LeaveBtnAction action) {
        ZMLog.i(getTag(), "performLeaveAction action=%s title=%s assignHostShowing=%b", action, panelTitle, assignHostShowing);
        // The dismiss value is published before the leave request, and either step is skipped if
        // its live data is missing.
        ZmMutableLiveData<Boolean> dismiss = getLeaveLiveData(LeaveLiveDataType.LEAVE_TIP_DISMISS);
        if (dismiss != null) {
            dismiss.setValue(true);
        }
        ZmMutableLiveData<ConfViewState> leave = getLeaveLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE);
        if (leave != null) {
            ConfViewState state = new ConfViewState();
            // Only needLeave is set; unlike AskToLeaveModel, no reason is attached.
            state.setNeedLeave(true);
            leave.setValue(state);
        }
    }

    @Override
    protected String getTag() {
        return "ZmLeaveTipViewModel";
    }
}
