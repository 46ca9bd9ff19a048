/*
 * Reacts to conference status commands and runs the checks behind meeting status UI: the NDI
 * broadcast notice, a full meeting UI refresh and the archive status. handleUICommand handles only
 * status-changed commands, sending each to a UI refresh, an archive refresh request or an event.
 * Archive handling has two steps: requestArchiveStatusRefresh posts an ArchiveRequest, and
 * handleArchiveStatus turns a request into either an error dialog or an ArchiveStatusUi.
 * checkNdiBroadcastStatus keeps a broadcasting-user count between calls so the privacy toast shows
 * only when broadcasting starts.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.meetingui.MeetingUIHelper;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ArchiveErrorInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ArchiveRequest;
import com.belrozo.videobox.conference.viewmodel.features.models.ArchiveStatusUi;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.share.util.CameraStateUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

public class StatusUIModel extends ConfBaseModel {

    /**
     * Broadcasting-user count from the previous check that reached the user list; starts at 0, so
     * the first check that sees broadcasters can show the toast.
     */
    private int lastNdiBroadcastUserCount = 0;

    public StatusUIModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T t) {
        if (super.handleUICommand(cmd, t)) {
            return true;
        }
        ZMLog.d(getTag(), "handleUICommand type=%s", cmd.toString());
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (t instanceof ConfStatusChangedData) {
                return handleConfStatusChanged((ConfStatusChangedData) t);
            }
        }
        return false;
    }

    @Override
    protected String getTag() {
        return "ZmStatusUIModel";
    }


    /**
     * The disclaimer dialog is not tied to the count change, so it is requested on every call
     * while a prompt is needed and broadcasting is on.
     */
    public void checkNdiBroadcastStatus() {
        if (CameraStateUtil.shouldSkipNdiCheck()) {
            return;
        }
        IDefaultConfContext defaultConfContext = ConfContextHolder.getInstance().getDefaultConfContext();
        IDefaultConfStatus defaultConfStatus = ConfContextHolder.getInstance().getDefaultConfStatus();
        if (defaultConfContext == null || defaultConfStatus == null) {
            return;
        }
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("checkNDIBroadCastStatus");
            return;
        }

        if (defaultConfContext.needPromptNDIBroadcastDisclaimer()) {
            if (defaultConfStatus.isNDIBroadcasting()) {
                TopTitleConfModel topTitleConfModel = (TopTitleConfModel) viewModel.getConfModel(TopTitleConfModel.class.getName());
                if (topTitleConfModel != null) {
                    topTitleConfModel.showDialogFragment(ZmDialogFragmentType.NDI_BROADCAST_STATUS_CHANGED);
                }
            }
        }
        // Returning here leaves lastNdiBroadcastUserCount unchanged, so the next successful check
        // compares against an older count.
        CmmUserList cmmUserList = ConfContextHolder.getInstance().getDefaultUserInst().getUserList();
        if (cmmUserList == null) {
            return;
        }
        final int currentCount = cmmUserList.getNDIBroadcastingUserCount();
        // Toast only on a change from zero to at least one. Example: last 0, current 2 shows it;
        // next call with 3 compares to 2 and does not; after a drop to 0, a later 1 shows it
        // again.
        boolean showToast = lastNdiBroadcastUserCount == 0 && currentCount >= 1;
        if (defaultConfStatus.isNDIBroadcasting()
                && showToast) {
            AppSignalConfModel appSignalConfModel = (AppSignalConfModel) viewModel.getConfModel(AppSignalConfModel.class.getName());
            if (appSignalConfModel != null) {
                appSignalConfModel.showWebinarToast(R.string.zm_msg_ndi_join_webinar_privacy_273356, 5000);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("checkNDIBroadCastStatus");
            }
        }
        // Updated even when broadcasting is off or no toast was shown, so the next comparison
        // always uses the latest count seen.
        lastNdiBroadcastUserCount = currentCount;
    }


    public void refreshMeetingUi() {
        MeetingUIHelper.refreshUI(ZMActivity.getFrontActivity(), true, false);
    }


    /**
     * Command 210 refreshes the whole meeting UI. Command 195 asks for an archive refresh with
     * show false and the disclaimer check on. Command 164 posts its event. Anything else returns
     * false.
     */
    private boolean handleConfStatusChanged(ConfStatusChangedData data) {
        ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", data.toString());
        int event = data.getCmd();
        switch (event) {
            case 210:
                refreshMeetingUi();
                return true;
            case 195:
                requestArchiveStatusRefresh(false, true);
                return true;
            case 164:
                ZmMutableLiveData<Boolean> data1 = getEventLiveData(164);
                if (data1 != null) {
                    data1.postValue(true);
                }
                return true;
            default:
                return false;
        }
    }


    /**
     * Only publishes the request; nothing here calls handleArchiveStatus.
     */
    public void requestArchiveStatusRefresh(boolean show, boolean disclaimer) {
        ZmMutableLiveData<ArchiveRequest> data = getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE);
        if (data != null) {
            data.postValue(new ArchiveRequest(show, disclaimer));
        }
    }

    public void handleArchiveStatus(ArchiveRequest request) {
        IDefaultConfContext defaultConfContext = ConfContextHolder.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return;
        }
        IDefaultConfStatus defaultConfStatus = ConfContextHolder.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return;
        }
        // The archive options are read once and passed on unchanged in both the error info and the
        // status UI.
        long p = defaultConfStatus.getMeetingArchiveOptions();
        boolean needArchiveDisclaimer = defaultConfStatus.isMeetingArchiveInProgress();
        // When archiving is not in progress, the error dialog appears only for requests that ask
        // for the disclaimer check; other requests produce nothing.
        if (!needArchiveDisclaimer) {
            if (request.needCheckDisclaimer()) {
                ZmMutableLiveData<ArchiveErrorInfo> data = getDialogLiveData(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG);
                if (data != null) {
                    data.setValue(new ArchiveErrorInfo(request.isShow(), p));
                }
            }
        } else {
            // With the check requested, the context decides whether to prompt; without it the
            // result is the request's own false. Example: needCheckDisclaimer true and the context
            // prompt true gives true; needCheckDisclaimer false gives false.
            boolean needDisclaimer = request.needCheckDisclaimer() ? defaultConfContext.needPromptArchiveDisclaimer() : request.needCheckDisclaimer();
            ArchiveStatusUi archiveStatusUi = new ArchiveStatusUi();
            archiveStatusUi.setArchiveOptions(p);
            archiveStatusUi.setNeedDisclaimer(needDisclaimer);
            // This is always true here, since this branch runs only while archiving is in
            // progress.
            archiveStatusUi.setArchiveInProgress(needArchiveDisclaimer);
            ZmMutableLiveData<ArchiveStatusUi> data = getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE);
            if (data != null) {
                data.setValue(archiveStatusUi);
            }
        }
    }

}
