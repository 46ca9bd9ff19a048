/*
 * Receives IConfDoIntent callbacks and turns each conference intent wrapper into one of two
 * outcomes. Some become dialog or share events on the base model's single-shot live data. Others
 * become calls into a sibling model, AskToLeaveModel or TopTitleConfModel, fetched by class name
 * from the owning view model. When the view model, a sibling model or a required event is missing,
 * the gap is reported through ZmExceptionDumpUtils and the callback returns without acting. The
 * handled flag is kept for callers through setHandled and isHandled.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import android.net.Uri;
import android.text.TextUtils;

import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.premeeting.IConfDoIntent;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMAskToLeaveIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMJoinByUrlConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMNewIncomingCallConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMReturnToConfShareIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmNameStateInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ConfHandleIntentModel extends ConfBaseModel implements IConfDoIntent {

    /**
     * No callback in this class reads or writes it; only setHandled and isHandled touch it.
     */
    private boolean handled = false;

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public ConfHandleIntentModel(ZmBaseConfViewModel model) {
        super(model);
    }

    @Override
    public void alertSwitchCall(ZMConfIntentWrapper zmConfIntentWrapper) {
        // Only the new-incoming-call and switch-call wrappers are acted on; any other wrapper
        // passes through with no effect.
        if (zmConfIntentWrapper instanceof ZMNewIncomingCallConfIntentWrapper) {
            ZMLog.d(getTag(), "alertSwitchCall ZMNewIncomingCallConfIntentWrapper");
            PTAppProtos.InvitationItem invitationItem = ((ZMNewIncomingCallConfIntentWrapper) zmConfIntentWrapper).getMinvitationItem();
            if (invitationItem == null) {
                return;
            }
            long confNumber = invitationItem.getMeetingNumber();
            IDefaultConfContext defaultConfContext = com.belrozo.videobox.confmgr.core.inst.ConfInstMgr.getInstance().getDefaultConfContext();
            // An invite to the conference number already in progress is ignored unless it carries
            // a PBX call id. Example: current number 123 and invite 123 with an empty PBX id
            // returns here; the same invite with a PBX id goes on to the dialog.
            if (defaultConfContext != null && defaultConfContext.getConfNumber() == confNumber && TextUtils.isEmpty(invitationItem.getPbxCallId())) {
                return;
            }
            // This branch checks the view model before the event lookup, while the switch-call
            // branch goes straight to getDialogEvent.
            if (this.viewModel == null) {
                ZmExceptionDumpUtils.throwNullPointException("alertSwitchCall");
                return;
            }
            ZmSingleLiveDataEvent<PTAppProtos.InvitationItem> confLiveData = getDialogEvent(ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG);
            if (confLiveData == null) {
                ZmExceptionDumpUtils.throwNullPointException("alertSwitchCall");
                return;
            }
            confLiveData.setValue(invitationItem);
        } else if (zmConfIntentWrapper instanceof ZMSwitchCallConfIntentWrapper) {
            // The whole wrapper, not a field of it, is handed to the switch-call dialog.
            ZMSwitchCallConfIntentWrapper zmSwitchCallConfIntentWrapper = (ZMSwitchCallConfIntentWrapper) zmConfIntentWrapper;
            ZmSingleLiveDataEvent<ZMSwitchCallConfIntentWrapper> confLiveData = getDialogEvent(ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG);
            if (confLiveData == null) {
                ZmExceptionDumpUtils.throwNullPointException("alertSwitchCall");
                return;
            }
            confLiveData.setValue(zmSwitchCallConfIntentWrapper);
        }
    }

    @Override
    public void askToLeave(ZMAskToLeaveIntentWrapper zmAskToLeaveIntentWrapper) {
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("askToLeave");
            return;
        }
        // Sibling models are looked up by fully qualified class name; the reason from the wrapper
        // is forwarded unchanged.
        AskToLeaveModel askToLeaveModel = (AskToLeaveModel) viewModel.getConfModel(AskToLeaveModel.class.getName());
        if (askToLeaveModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("askToLeave");
            return;
        }
        askToLeaveModel.onAskToLeave(zmAskToLeaveIntentWrapper.getmReason());
    }

    @Override
    public void joinByUrl(ZMJoinByUrlConfIntentWrapper zmJoinByUrlConfIntentWrapper) {
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("joinByUrl");
            return;
        }
        // The URL action string is parsed and handed to TopTitleConfModel.onUriReceived; the null
        // check only stops the call from going ahead.
        Uri uri = Uri.parse(zmJoinByUrlConfIntentWrapper.getmUrlAction());
        if (uri == null) {
            return;
        }
        TopTitleConfModel topTitleConfModel = (TopTitleConfModel) viewModel.getConfModel(TopTitleConfModel.class.getName());
        if (topTitleConfModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("joinByUrl");
            return;
        }
        topTitleConfModel.onUriReceived(uri);
    }

    @Override
    public void returnToPlist() {
        if (this.viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("returnToPlist");
            return;
        }
        TopTitleConfModel topTitleConfModel = (TopTitleConfModel) viewModel.getConfModel(TopTitleConfModel.class.getName());
        if (topTitleConfModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("returnToPlist");
            return;
        }
        // Showing the participant list is delegated to the title model.
        topTitleConfModel.showParticipantList();
    }

    @Override
    public void returnToShareLocalFile() {
        if (this.viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("returnToShareLocalFile");
            return;
        }
        // Without a pending file from ConfDataHelper there is nothing to share, and no pending
        // info is cleared.
        Uri uri = ConfDataHelper.getInstance().getShareFileFromPT();
        if (uri == null) {
            return;
        }
        // While direct share or screen sharing is running, the pending share info is cleared
        // instead of shared; view-only meetings get the same treatment below.
        if (CameraStateUtil.isDirectShare() || com.belrozo.videobox.share.ShareMgr.getInstance().isSharingScreen()) {
            ZMLog.e(getTag(), "onPTAskShareFile: direct share or share screen");
            ConfDataHelper.getInstance().clearShareInfoFromPT();
        } else {
            if (com.belrozo.videobox.confmgr.core.inst.ConfInstMgr.getInstance().getConfInst().isViewOnlyMeeting()) {
                ZMLog.e(getTag(), "onPTAskShareFile: isViewOnlyMeeting");
                ConfDataHelper.getInstance().clearShareInfoFromPT();
                return;
            }
            ZMLog.i(getTag(), "onPTAskShareFile: file:" + uri);
            // The file's path, not the full URI, is sent with a true state flag. If this event is
            // missing the request is dropped without a report, and on this path the pending info
            // is not cleared.
            ZmSingleLiveDataEvent<ZmNameStateInfo> confLiveData = getShareEvent(ZmShareLiveDataType.SHARE_BYPATHEXTENSION);
            if (confLiveData != null) {
                confLiveData.setValue(new ZmNameStateInfo(uri.getPath(), true));
            }
        }
    }

    @Override
    public void startShareWebview(ZMReturnToConfShareIntentWrapper zmReturnToConfShareIntentWrapper) {
        // Only the URL from the wrapper reaches the presenter web view share event.
        ZmSingleLiveDataEvent<String> confLiveData = getShareEvent(ZmShareLiveDataType.PRESENTER_START_SHARE_WEBVIEW);
        if (confLiveData == null) {
            ZmExceptionDumpUtils.throwNullPointException("startShareWebview");
            return;
        }
        confLiveData.setValue(zmReturnToConfShareIntentWrapper.getmUrl());
    }

    public boolean isHandled() {
        return handled;
    }

    @Override
    protected String getTag() {
        return "ZmConfHandleIntentModel";
    }
}
