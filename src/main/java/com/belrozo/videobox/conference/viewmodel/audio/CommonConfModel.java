/*
 * Turns conference events into observable state for the conference UI. User-status commands, batch
 * user-status commands, UI commands and conference status changes each arrive through an
 * overriding handler. Each handler first offers the event to the base model; if the base model
 * does not consume it, the handler maps the command to a live-data slot or dialog event and sets
 * or posts a value. Some commands are forwarded to sibling models fetched from the shared view
 * model by class name: the share, scene, app-signal, common and ask-to-leave models. Other public
 * methods compute UI state on demand from the conference context holder, such as lobby info, host
 * and co-host changes, the raise-hand tip and the payer or free-meeting dialog. A PT UI listener
 * is registered in onCreated and removed in onCleared, so those two calls must stay paired over
 * the model's lifetime.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.broadcast.model.pt.PTCommonEvent;
import com.belrozo.videobox.common.ConfConstants;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMAskToLeaveIntentWrapper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.data.CheckCMRPrivilegeResult;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.HostBindTelEvent;
import com.belrozo.videobox.conference.model.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.intent.BuddyEndedCallParam;
import com.belrozo.videobox.conference.model.intent.BuddyUnavailableParam;
import com.belrozo.videobox.conference.model.intent.ConfLeaveTarget;
import com.belrozo.videobox.conference.model.intent.ZmConfModelData;
import com.belrozo.videobox.conference.ui.dialog.ChangeWebinarRoleDialog;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.features.models.HostChangeState;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmDisplayInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmLobbyUIInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmUserInstTypeInfos;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.delegate.PTUIDelegation;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.share.util.ShareUtils;

import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * All output goes through slots obtained from getConfLiveData, getConfCmdLiveData,
 * getUserCmdLiveData, getUICmdLiveData, getLeaveLiveData and getDialogEvent. Every write below is
 * null-checked, so a missing slot silently drops that update instead of failing.
 */
public class CommonConfModel extends ConfBaseModel {

    /**
     * The view model passed here is read later as this.viewModel to look up sibling models, and
     * several methods return early when it is null.
     */
    public CommonConfModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        return "ZmCommonConfModel";
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Registered after the base class is set up. The listener is an anonymous inner class
        // holding this model, so it keeps receiving PT custom events until onCleared removes it.
        PTUIDelegation.getInstance().addPTUIListener(ptuiListener);
    }

    /**
     * Returns true when the command was consumed, first by the base model and otherwise by the
     * switch below. For most codes the user identity is wrapped in an ActiveViewUser and written
     * to the user-command slot with the same number. Example: cmd 41 with instType 1 and userId 7
     * posts ActiveViewUser(1, 7) to slot 41. Unknown codes return false.
     */
    @Override
    public boolean onUserStatusChanged(final int instType, final int cmd, final long userId,
            final int userAction) {
        // The base model gets the command first; if it handles it, none of the cases here run.
        if (super.onUserStatusChanged(instType, cmd, userId, userAction)) {
            return true;
        }
        ZMLog.d(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d",
                instType, cmd, userId, userAction);
        // Codes 27 and 72 do not use the user identity: 27 only sets REFRESH_TOOLBAR to true, and
        // 72 asks the share model to request a file share.
        switch (cmd) {
            case 1: {
                // Slot 1 uses postValue, while 94, 51 and the 60 group use setValue; keep each
                // code's call as it is when editing, since observers see the two delivered
                // differently.
                ZmMutableLiveData<ActiveViewUser> liveData1 = getUserCmdLiveData(1);
                if (liveData1 != null) {
                    liveData1.postValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 27: {
                ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 72: {
                // Copied into a local so the null check and the lookup use the same reference.
                ZmBaseConfViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The share model is looked up by class name. A missing view model or share
                    // model makes code 72 do nothing, yet the method still returns true.
                    ShareConfModel shareConfModel =
                            (ShareConfModel) viewModel.getConfModel(ShareConfModel.class.getName());
                    if (shareConfModel != null) {
                        shareConfModel.requestShareFile();
                    }
                }
                break;
            }
            case 94: {
                ZmMutableLiveData<ActiveViewUser> liveData94 = getUserCmdLiveData(94);
                if (liveData94 != null) {
                    liveData94.setValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 41: {
                ZmMutableLiveData<ActiveViewUser> liveData41 = getUserCmdLiveData(41);
                if (liveData41 != null) {
                    liveData41.postValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 42: {
                ZmMutableLiveData<ActiveViewUser> liveData42 = getUserCmdLiveData(42);
                if (liveData42 != null) {
                    liveData42.postValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 45: {
                ZmMutableLiveData<ActiveViewUser> liveData45 = getUserCmdLiveData(45);
                if (liveData45 != null) {
                    liveData45.postValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 46: {
                ZmMutableLiveData<ActiveViewUser> liveData46 = getUserCmdLiveData(46);
                if (liveData46 != null) {
                    liveData46.postValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 50: {
                ZmMutableLiveData<ActiveViewUser> liveData50 = getUserCmdLiveData(50);
                if (liveData50 != null) {
                    liveData50.postValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 51: {
                ZmMutableLiveData<ActiveViewUser> liveData51 = getUserCmdLiveData(51);
                if (liveData51 != null) {
                    liveData51.setValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 91: {
                ZmMutableLiveData<ActiveViewUser> liveData91 = getUserCmdLiveData(91);
                if (liveData91 != null) {
                    liveData91.postValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            case 92: {
                ZmMutableLiveData<ActiveViewUser> liveData92 = getUserCmdLiveData(92);
                if (liveData92 != null) {
                    liveData92.postValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            // Codes 60, 61 and 62 all write to slot 60, so observers of that slot cannot tell
            // which of the three arrived.
            case 60:
            case 61:
            case 62: {
                ZmMutableLiveData<ActiveViewUser> liveData60 = getUserCmdLiveData(60);
                if (liveData60 != null) {
                    liveData60.setValue(new ActiveViewUser(instType, userId));
                }
                break;
            }
            // Returning false reports the command as not consumed by this model.
            default:
                return false;
        }

        return true;
    }

    /**
     * Batch form of the user-status handler. Codes 15 and 16 both feed slot 16 with the instance
     * type and the whole list of user ids, and any other code returns false.
     */
    @Override
    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> userIds) {
        if (super.onUsersStatusChanged(instType, isLargeGroup, cmd, userIds)) {
            return true;
        }
        // userIds must be non-null here, since its size is read for the log line before the
        // switch.
        ZMLog.d(getTag(), "onUsersStatusChanged instType=%d isLargeGroup=%b userCmd=%d userIds size=%d", instType, isLargeGroup, cmd, userIds.size());
        switch (cmd) {
            case 15:
            case 16:
                ZmMutableLiveData<ZmUserInstTypeInfos> liveDataReaction = getUserCmdLiveData(16);
                // Written only while the slot has active observers, so no value is stored for a
                // later observer when nobody is watching.
                if (liveDataReaction != null && liveDataReaction.hasActiveObservers()) {
                    liveDataReaction.setValue(new ZmUserInstTypeInfos(instType, userIds));
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onCleared() {
        // Unregistered before the base class clears, the reverse of onCreated, which registers
        // after super.onCreated().
        PTUIDelegation.getInstance().removePTUIListener(ptuiListener);
        super.onCleared();
    }

    /**
     * Clears the same flag that PREPARE_ENTER_PICTURE_IN_PICTURE sets to true in handleUICommand.
     */
    public void resetPictureInPictureState() {
        ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.PREPARE_ENTER_PICTURE_IN_PICTURE);
        if (liveData != null) {
            liveData.setValue(false);
        }
    }

    /**
     * An audio event about the local user raises conf-command slot 181. Every audio event, for the
     * local user or anyone else, then recomputes the raise-hand tip.
     */
    public void onUserAudioEvent(ActiveViewUser userAudio) {
        if (CameraStateUtil.isMyself(userAudio.getConfInstType(), userAudio.getUserId())) {
            ZmMutableLiveData<Boolean> liveData = getConfCmdLiveData(181);
            if (liveData != null) {
                liveData.setValue(true);
            }
        }

        updateRaiseHandTip();
    }

    /**
     * Builds a fresh ZmLobbyUIInfo on every call, and the webinar flag is always set. showLobby
     * becomes true only when lobby support is on, a default status exists and the lobby has
     * started. In a webinar it is turned back off when there is no local user, or when the local
     * user is view-only and cannot talk. Example: webinar, lobby started, local user view-only
     * with talk disabled gives webinar true and showLobby false.
     */
    public ZmLobbyUIInfo buildLobbyState() {
        ZmLobbyUIInfo info = new ZmLobbyUIInfo();
        info.setWebinar(CameraStateUtil.isWebinar());
        if (ConfActivityHelper.isLobbySupported()) {
            IConfInst confInst = ConfContextHolder.getInstance().getDefaultConfInst();
            IDefaultConfStatus statusObj = ConfContextHolder.getInstance().getDefaultConfStatus();
            // Without a status object, the returned info carries only the webinar flag.
            if (statusObj == null) {
                return info;
            }
            if (statusObj.isLobbyStart()) {
                info.setShowLobby(true);
                if (info.isWebinar()) {
                    CmmUser myself = confInst.getMyself();
                    // view-only users who cannot talk do not see the lobby
                    if (myself == null || (myself.isViewOnlyUser() && !myself.isViewOnlyUserCanTalk())) {
                        info.setShowLobby(false);
                    }
                }
            }
        }
        return info;
    }

    /**
     * Reached from conference status code 51. It first triggers the unencrypted-data prompt
     * through the common model found in the view model, then drives conf-command slot 51. The slot
     * is set false when the default status is missing or not live. It is posted true only when the
     * meeting is live, no webinar toast was shown, the context asks for the disclaimer and the
     * disclaimer is not marked skipped.
     */
    private void checkLiveStreamDisclaimer() {
        CommonConfModel commonModel;
        // Without a view model, neither the prompt nor slot 51 is updated.
        if (this.viewModel == null) {
            return;
        }
        commonModel = (CommonConfModel) this.viewModel.getConfModel(CommonConfModel.class.getName());
        if (commonModel != null) {
            commonModel.onUnencryptedDataPrompt();
        }
        // If slot 51 is missing, the live check is skipped, but the unencrypted-data prompt above
        // has already run.
        ZmMutableLiveData<Boolean> liveData = getConfCmdLiveData(51);
        if (liveData == null) {
            return;
        }
        IDefaultConfStatus status = ConfContextHolder.getInstance().getDefaultConfStatus();
        if (status != null && status.isLiveOn()) {
            AppSignalConfModel model =
                    (AppSignalConfModel) this.viewModel.getConfModel(AppSignalConfModel.class.getName());
            // Prompt initial message if the call is become LiveStream
            if ((model != null) && model.showWebinarToast(R.string.zm_alert_remind_livestreamed_title_webinar_267230, ConfConstants.WEBINAR_TOAST_DURATION)) {
                return;
            }
            IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
            // When the context is null or does not need the disclaimer, slot 51 is left unchanged
            // even though the meeting is live.
            if (context != null && context.needPromptLiveStreamDisclaimer()) {
                if (CameraStateUtil.isLiveStreamDisclaimerSkipped()) {
                    return;
                }
                liveData.postValue(true);
            }
        } else {
            // A missing status counts as not live, so the disclaimer flag is cleared.
            liveData.setValue(false);
        }
    }

    /**
     * Publishes a new HostChangeState describing the local user of conference instance 1. Nothing
     * is published while the conference app reports it is not connected.
     */
    public void updateHostChange(ActiveViewUser activeViewUser) {
        if (!ConfContextHolder.getInstance().getConfApp().isConfConnected()) {
            return;
        }
        CmmUser myself = ConfContextHolder.getInstance().getConfInst(1).getMyself();
        boolean isHostSelf = myself != null && myself.isHost();
        boolean isCoHostSelf = myself != null && myself.isCoHost();
        IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
        // A missing context counts as a non-E2EE meeting.
        boolean isE2EEMeeting = false;
        if (context != null) {
            isE2EEMeeting = context.isE2EEncMeeting();
        }
        HostChangeState hostChangeState = new HostChangeState();
        hostChangeState.setCoHost(isCoHostSelf);
        hostChangeState.setHost(isHostSelf);
        // The host tip needs all three conditions: the local user is host, the meeting is not
        // E2EE, and the current instance reports at least two clients from
        // getClientWithoutOnHoldUserCount. Example: host, count 3, not E2EE gives showHostTip
        // true; the same with count 1 leaves it false.
        if (ConfContextHolder.getInstance().getCurrentConfInst().getClientWithoutOnHoldUserCount(true) >= 2 && isHostSelf && !isE2EEMeeting) {
            hostChangeState.setShowHostTip(true);
        }
        ZmMutableLiveData<HostChangeState> liveData = getConfLiveData(ZmConfLiveDataType.HOST_CHANGE);
        if (liveData != null) {
            liveData.setValue(hostChangeState);
        }
    }

    /**
     * Dispatches UI commands by type after the base model declines them. Each recognised type
     * returns true even when its data has the wrong runtime type or its slot is missing, so such a
     * command is consumed rather than passed on. CONF_CMD_STATUS_CHANGED is the exception: it
     * returns onConfStatusChanged's result, and falls through to false when its data is not
     * ConfStatusChangedData.
     */
    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> uiCmd, T data) {
        if (super.handleUICommand(uiCmd, data)) {
            return true;
        }
        ZmConfUICmdType cmdType = uiCmd.getCmdInfo().getType();
        ZMLog.d(getTag(), "handleUICommand type=%s", cmdType.name());
        if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (data instanceof ConfStatusChangedData) {
                return onConfStatusChanged((ConfStatusChangedData)data);
            }
        } else if (cmdType == ZmConfUICmdType.PT_ASK_TO_LEAVE) {
            if (data instanceof Integer) {
                // The Integer payload is unboxed into the leave reason used by onPTAskToLeave.
                onPTAskToLeave((Integer)data);
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.CALL_TIME_OUT) {
            // While leave notices are suppressed, the timeout is consumed without notifying the
            // UI.
            if (CameraStateUtil.isLeaveNoticeSuppressed()) {
                return true;
            }
            IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
            if (context == null) {
                return true;
            }
            ZmMutableLiveData<String> liveData = getUICmdLiveData(ZmConfUICmdType.CALL_TIME_OUT);
            if (liveData != null) {
                // The slot receives the one-on-one buddy screen name read from the default
                // context, not the command's data.
                liveData.setValue(context.get1On1BuddyScreeName());
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.DEVICE_STATUS_CHANGED) {
            if (data instanceof ConfStatusChangedData) {
                ZmMutableLiveData<ConfStatusChangedData> liveData = getUICmdLiveData(ZmConfUICmdType.DEVICE_STATUS_CHANGED);
                if (liveData != null) {
                    liveData.setValue((ConfStatusChangedData)data);
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.CHANGE_WEBINAR_ROLE_RECEIVE) {
            if (data instanceof Boolean) {
                // Any Boolean payload, true or false, dismisses an open ChangeWebinarRoleDialog.
                // Only true is then forwarded, so observers of this slot never receive false from
                // here.
                ChangeWebinarRoleDialog.dismissIfShown();
                if (!((Boolean)data)) {
                    return true;
                }
                ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.CHANGE_WEBINAR_ROLE_RECEIVE);
                if (liveData != null) {
                    liveData.setValue(((Boolean)data));
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.UPGRADE_THIS_FREE_MEETING) {
            if (data instanceof Integer) {
                // A zero payload is dropped; any other integer is forwarded unchanged.
                if (((Integer)data) == 0) {
                    return true;
                }
                ZmMutableLiveData<Integer> liveData = getUICmdLiveData(ZmConfUICmdType.UPGRADE_THIS_FREE_MEETING);
                if (liveData != null) {
                    liveData.setValue(((Integer)data));
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.CHECK_CMR_PRIVILEGE) {
            if (data instanceof CheckCMRPrivilegeResult) {
                CheckCMRPrivilegeResult param = (CheckCMRPrivilegeResult) data;
                // A non-zero return code shows the privilege error dialog and stops. With code 0,
                // cloud recording starts directly when the result allows starting now; otherwise
                // the full-storage dialog is shown. A privilege check is also started from
                // onConfStatusChanged for status code 75 with value 11.
                if (param.getRet() != 0) {
                    ZmSingleLiveDataEvent<Boolean> singleLiveDataEvent = getDialogEvent(ZmConfDialogLiveDataType.SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE);
                    if (singleLiveDataEvent != null) {
                        singleLiveDataEvent.setValue(true);
                    }
                    return true;
                }
                if (param.canStartNow()) {
                    CameraStateUtil.startCloudRecording();
                } else {
                    ZmSingleLiveDataEvent<Boolean> singleLiveDataEvent = getDialogEvent(ZmConfDialogLiveDataType.SHOW_CMR_FULL_STORAGE_DIALOG);
                    if (singleLiveDataEvent != null) {
                        singleLiveDataEvent.setValue(true);
                    }
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.SUSPEND_MEETING_RECEIVED) {
            // Carries no data; true only signals that the suspend arrived.
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.SUSPEND_MEETING_RECEIVED);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.PT_INVITATION_SENT) {
            if (data instanceof String) {
                // Empty or null strings are dropped before reaching the slot.
                if (ZmStringUtils.isEmptyOrNull((String) data)) {
                    return true;
                }
                ZmMutableLiveData<String> liveData = getUICmdLiveData(ZmConfUICmdType.PT_INVITATION_SENT);
                if (liveData != null) {
                    liveData.setValue((String) data);
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.NEW_EMOJI_REACTION_RECEIVED) {
            if (data instanceof ActiveViewUser) {
                // Emoji reactions bypass the live-data slots and go straight to the video emoji
                // controller of the reaction manager.
                ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().dispatchEmojiReactionEvent((ActiveViewUser) data);
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.PT_COMMON_EVENT) {
            if (data instanceof PTCommonEvent) {
                ZmMutableLiveData<PTCommonEvent> liveData = getUICmdLiveData(ZmConfUICmdType.PT_COMMON_EVENT);
                if (liveData != null) {
                    liveData.setValue((PTCommonEvent) data);
                }
            }
            return true;
        }  else if (cmdType == ZmConfUICmdType.HOST_BIND_TEL_NOTIFICATION) {
            if (data instanceof HostBindTelEvent) {
                ZmMutableLiveData<HostBindTelEvent> liveData = getUICmdLiveData(ZmConfUICmdType.HOST_BIND_TEL_NOTIFICATION);
                if (liveData != null) {
                    liveData.setValue((HostBindTelEvent) data);
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.DOWNLOAD_TEMP_VB_STATUS) {
            if (data instanceof Integer) {
                ZmMutableLiveData<Integer> liveData = getUICmdLiveData(ZmConfUICmdType.DOWNLOAD_TEMP_VB_STATUS);
                if (liveData != null) {
                    liveData.setValue((Integer) data);
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.SETTING_STATUS_CHANGED) {
            // SETTING_STATUS_CHANGED carries no data, so true only marks that a change happened.
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.SETTING_STATUS_CHANGED);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT) {
            if (data instanceof Boolean) {
                ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT);
                if (liveData != null) {
                    liveData.setValue((Boolean) data);
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.STOP_CHANGE_WEBINAR_ROLE) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.STOP_CHANGE_WEBINAR_ROLE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.PREPARE_ENTER_PICTURE_IN_PICTURE) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.PREPARE_ENTER_PICTURE_IN_PICTURE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.ON_IDP_VERIFY_RESULT) {
            if (data instanceof Integer) {
                // The IDP verify result goes to the conf live-data slot keyed by
                // ZmConfLiveDataType, not to a UI-command slot like the neighbouring branches.
                ZmMutableLiveData<Integer> liveData = getConfLiveData(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT);
                if (liveData != null) {
                    liveData.setValue((Integer) data);
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR) {
            if (data instanceof Boolean) {
                // The Boolean's value is not read: any Boolean payload switches the scene model to
                // the main scene, given a view model and scene model.
                if (this.viewModel != null) {
                    ZmSceneConfModel sceneConfModel =
                            (ZmSceneConfModel) this.viewModel.getConfModel(ZmSceneConfModel.class.getName());
                    if (sceneConfModel != null) {
                        sceneConfModel.switchToGrMainScene();
                    }
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.ON_ATTENDEE_USER_LIST_CHANGE) {
            if (data instanceof Boolean) {
                // Same pattern as above: any Boolean payload makes the scene model show the
                // attendees-waiting tip.
                if (this.viewModel != null) {
                    ZmSceneConfModel sceneConfModel =
                            (ZmSceneConfModel) this.viewModel.getConfModel(ZmSceneConfModel.class.getName());
                    if (sceneConfModel != null) {
                        sceneConfModel.showAttendeesWaitingTip();
                    }
                }
            }
            return true;
        }

        // Types not listed here, and a status command without ConfStatusChangedData, are reported
        // as unhandled.
        return false;
    }

    /**
     * Publishes the raise-hand tip for the local user of conference instance 1, or null when there
     * is nothing to show. Hosts and co-hosts see all raised hands: one raised hand gives that
     * user's name, more give the count in parentheses, and none gives null. Other users see their
     * own screen name while their hand is raised, and null otherwise.
     */
    public void updateRaiseHandTip() {
        CmmUser myUser = ConfContextHolder.getInstance().getConfInst(1).getMyself();
        if (myUser == null) {
            return;
        }
        ZmSingleLiveDataEvent<String> singleLiveDataEvent =
                getDialogEvent(ZmConfDialogLiveDataType.SHOW_RAISE_HAND_TIP);
        if (myUser.isHostCoHost()) {
            int number = countRaisedHands();
            if (number == 0) {
                if (singleLiveDataEvent != null) {
                    singleLiveDataEvent.setValue(null);
                }
            } else {
                String tipText = getFirstRaisedHandName();
                // Example: number 1 keeps the name from getFirstRaisedHandName, which can be null;
                // number 4 replaces it with "(4)".
                if (number != 1) {
                    tipText = "(" + number + ")";
                }
                if (singleLiveDataEvent != null) {
                    singleLiveDataEvent.setValue(tipText);
                }
            }
        } else {
            boolean raised = myUser.getRaiseHandState();
            if (!raised) {
                if (singleLiveDataEvent != null) {
                    singleLiveDataEvent.setValue(null);
                }
            } else {
                if (singleLiveDataEvent != null) {
                    singleLiveDataEvent.setValue(ZmStringUtils.safeString(myUser.getScreenName()));
                }
            }
        }
    }

    /**
     * Scans the current instance's user list in order and returns the first user with a raised
     * hand. Only when none is found does it fall back to the first entry of the webinar raise-hand
     * attendee list. Returns null when the user list or default status is missing, when no
     * raise-hand API object exists, or when the attendee list is null.
     */
    private String getFirstRaisedHandName() {
        CmmUserList userList = ConfContextHolder.getInstance().getCurrentConfInst().getUserList();
        if (userList == null) {
            return null;
        }
        // The status object is not otherwise used; its absence alone makes the lookup return null.
        IDefaultConfStatus status = ConfContextHolder.getInstance().getDefaultConfStatus();
        if (status == null) {
            return null;
        }
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && user.getRaiseHandState()) {
                return user.getScreenName();
            }
        }

        ZoomRaiseHandInWebinar raiseHandInWebinar = ConfContextHolder.getInstance().getConfApp().getRaiseHandAPIObj();
        if (raiseHandInWebinar == null) {
            return null;
        }
        List<ZoomQABuddy> qaBuddyList = raiseHandInWebinar.getRaisedHandAttendees();
        if (qaBuddyList != null) {
            ZoomQABuddy qaBuddy = qaBuddyList.get(0);
            if (qaBuddy != null) {
                return qaBuddy.getName();
            }
        }
        return null;
    }

    /**
     * Counts raised hands in the current instance's user list. In a webinar whose status allows
     * showing raised hands, it adds the count reported by the raise-hand API object. Example: 2
     * raised hands in the list plus an API count of 5 gives 7; outside a webinar the same list
     * gives 2.
     */
    private int countRaisedHands() {
        int number = 0;
        CmmUserList userList = ConfContextHolder.getInstance().getCurrentConfInst().getUserList();
        // A missing user list returns 0 at once, without consulting the webinar count even in a
        // webinar.
        if (userList == null) {
            return number;
        }
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && user.getRaiseHandState()) {
                number++;
            }
        }

        if (CameraStateUtil.isWebinar()) {
            IDefaultConfStatus status = ConfContextHolder.getInstance().getDefaultConfStatus();
            // A missing status is treated as not showing raised hands, so only the user-list count
            // is returned.
            boolean canShowRaiseHand = status != null && status.isShowRaiseHand();
            if (canShowRaiseHand) {
                ZoomRaiseHandInWebinar raiseHandInWebinar = ConfContextHolder.getInstance().getConfApp().getRaiseHandAPIObj();
                if (raiseHandInWebinar != null) {
                    number += raiseHandInWebinar.getRaisedHandCount();
                }
            }
        }

        return number;
    }

    /**
     * Only toastKind 1 counts as a free meeting. When it is free and the context allows upgrading,
     * the free-meeting alert is sent false. Otherwise the payer reminder is sent isFreeMeeting:
     * toastKind 1 without an upgrade option gives true, and toastKind 2 gives false. A null
     * context takes the payer-reminder path.
     */
    public void showPayerOrFreeMeetingDialog(long toastKind) {
        boolean isFreeMeeting = toastKind == 1;
        IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
        boolean canUpgradeThisFreeMeeting = false;
        if (isFreeMeeting && context != null && context.canUpgradeThisFreeMeeting()) {
            canUpgradeThisFreeMeeting = true;
        }
        if (canUpgradeThisFreeMeeting) {
            ZmSingleLiveDataEvent<Boolean> singleLiveDataEvent =
                    getDialogEvent(ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG);
            if (singleLiveDataEvent != null) {
                singleLiveDataEvent.setValue(false);
            }
        } else {
            ZmSingleLiveDataEvent<Boolean> singleLiveDataEvent =
                    getDialogEvent(ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG);
            if (singleLiveDataEvent != null) {
                singleLiveDataEvent.setValue(isFreeMeeting);
            }
        }
    }

    /**
     * Sets ON_UNENCRYPTED_CHANGE to true only when a default context exists with the prompt
     * enabled; checkLiveStreamDisclaimer calls it through the common model looked up in the view
     * model.
     */
    public void onUnencryptedDataPrompt() {
        IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
        if (context == null || !context.isUnencryptedDataPromptEnabled()) {
            return;
        }
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * Every status change is first copied to PROCESS_SPOKEN_ACCESSIBILITY_FOR_CONF_CMD, including
     * codes the switch does not handle. The code then selects the conf-command slot with the same
     * number. Most slots get true. Codes 2, 78, 114 and 177 pass the raw long value; 28, 80 and 82
     * pass value == 1; 140 passes value == 0, so value 1 on code 140 gives false. Unknown codes
     * return false, which handleUICommand passes to its caller.
     */
    private boolean onConfStatusChanged(ConfStatusChangedData confStatusChangedData) {
        ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", confStatusChangedData.toString());
        ZmMutableLiveData<ConfStatusChangedData> liveData = getConfLiveData(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_CONF_CMD);
        if (liveData != null) {
            liveData.setValue(confStatusChangedData);
        }
        switch (confStatusChangedData.getCmd()) {
            case 1: {
                ZmMutableLiveData<Boolean> liveData1 = getConfCmdLiveData(1);
                if (liveData1 != null) {
                    liveData1.setValue(true);
                }
                break;
            }
            case 2: {
                ZmMutableLiveData<Long> liveData2 = getConfCmdLiveData(2);
                if (liveData2 != null) {
                    liveData2.setValue(confStatusChangedData.getValue());
                }
                break;
            }
            case 8: {
                ZmMutableLiveData<Boolean> liveData8 = getConfCmdLiveData(8);
                if (liveData8 != null) {
                    liveData8.setValue(true);
                }
                break;
            }
            case 9: {
                ZmMutableLiveData<Boolean> liveData9 = getConfCmdLiveData(9);
                if (liveData9 != null) {
                    liveData9.postValue(true);
                }
                break;
            }
            case 177: {
                ZmMutableLiveData<Long> liveData177 = getConfCmdLiveData(177);
                if (liveData177 != null) {
                    liveData177.postValue(confStatusChangedData.getValue());
                }
                break;
            }
            case 178: {
                ZmMutableLiveData<Boolean> liveData178 = getConfCmdLiveData(178);
                if (liveData178 != null) {
                    liveData178.postValue(true);
                }
                break;
            }
            case 217: {
                ZmMutableLiveData<Boolean> liveData217 = getConfCmdLiveData(217);
                if (liveData217 != null) {
                    liveData217.setValue(true);
                }
                break;
            }
            case 218: {
                ZmMutableLiveData<Boolean> liveData218 = getConfCmdLiveData(218);
                ZMLog.i(getTag(), "onConfStatusChanged2, CMD_CONF_DEBRIEF_STATUS_CHANGED=%s");
                if (liveData218 != null) {
                    liveData218.postValue(true);
                }
                break;
            }
            case 25: {
                ZmMutableLiveData<Boolean> liveData25 = getConfCmdLiveData(25);
                if (liveData25 != null) {
                    liveData25.setValue(true);
                }
                break;
            }
            case 28: {
                ZmMutableLiveData<Boolean> liveData28 = getConfCmdLiveData(28);
                if (liveData28 != null) {
                    // Besides setting the flag, the scene model recomputes its visible scenes and
                    // then switches to the main scene; both steps are skipped when the view model
                    // or scene model is missing.
                    liveData28.setValue(confStatusChangedData.getValue() == 1);
                }
                if (this.viewModel != null) {
                    ZmSceneConfModel sceneConfModel =
                            (ZmSceneConfModel) this.viewModel.getConfModel(ZmSceneConfModel.class.getName());
                    if (sceneConfModel != null) {
                        sceneConfModel.updateVisibleScenes();
                        sceneConfModel.switchToGrMainScene();
                    }
                }
                break;
            }
            case 33: {
                ZmMutableLiveData<Boolean> liveData33 = getConfCmdLiveData(33);
                // Written only while observed, like the reaction slot in onUsersStatusChanged.
                if (liveData33 != null && liveData33.hasActiveObservers()) {
                    liveData33.setValue(true);
                }
                break;
            }
            case 39: {
                ZmMutableLiveData<Boolean> mutableLiveData = getConfCmdLiveData(39);
                ZMLog.i(getTag(), "onConfStatusChanged2, CMD_AUTO_SHOW_DEVICE_WIZARD=%s");
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(true);
                }
                break;
            }
            case 49: {
                ZmMutableLiveData<Boolean> liveData49 = getConfCmdLiveData(49);
                if (liveData49 != null) {
                    liveData49.setValue(true);
                }
                break;
            }
            case 51:
                // Code 51 writes nothing directly; checkLiveStreamDisclaimer decides slot 51's
                // value.
                checkLiveStreamDisclaimer();
                break;
            case 56: {
                ZmMutableLiveData<Boolean> liveData56 = getConfCmdLiveData(56);
                if (liveData56 != null) {
                    liveData56.postValue(true);
                }
                break;
            }
            case 86: {
                ZmMutableLiveData<Boolean> liveData86 = getConfCmdLiveData(86);
                if (liveData86 != null) {
                    liveData86.setValue(true);
                }
                break;
            }
            case 103: {
                ZmMutableLiveData<Boolean> liveData103 = getConfCmdLiveData(103);
                if (liveData103 != null) {
                    liveData103.setValue(true);
                }
                break;
            }
            case 110: {
                ZmMutableLiveData<Boolean> liveData110 = getConfCmdLiveData(110);
                if (liveData110 != null) {
                    liveData110.postValue(true);
                }
                break;
            }
            case 114: {
                ZmMutableLiveData<Long> liveData114 = getConfCmdLiveData(114);
                if (liveData114 != null) {
                    liveData114.setValue(confStatusChangedData.getValue());
                }
                break;
            }
            case 140: {
                ZmMutableLiveData<Boolean> liveData140 = getConfCmdLiveData(140);
                if (liveData140 != null) {
                    liveData140.setValue(confStatusChangedData.getValue() == 0);
                }
                break;
            }
            case 151: {
                ZmMutableLiveData<Boolean> liveData151 = getConfCmdLiveData(151);
                if (liveData151 != null) {
                    liveData151.setValue(true);
                }
                break;
            }
            case 166: {
                ZmMutableLiveData<Boolean> liveData166 = getConfCmdLiveData(166);
                if (liveData166 != null) {
                    liveData166.postValue(true);
                }
                break;
            }
            case 174: {
                ZmMutableLiveData<Boolean> liveData174 = getConfCmdLiveData(174);
                if (liveData174 != null) {
                    liveData174.postValue(true);
                }
                break;
            }
            case 182: {
                ZmMutableLiveData<Boolean> liveData182 = getConfCmdLiveData(182);
                if (liveData182 != null) {
                    liveData182.setValue(true);
                }
                break;
            }
            case 199: {
                ZmMutableLiveData<Boolean> liveData199 = getConfCmdLiveData(199);
                if (liveData199 != null) {
                    liveData199.postValue(true);
                }
                break;
            }
            case 214: {
                // Slot 214 receives the current share allowance from ShareUtils, not the status
                // value carried by the event.
                boolean sendEnable = ShareUtils.isShareAllowed();
                ZMLog.i(getTag(), "CMD_CONF_SHARE_EXTERNAL_LIMIT_STATUS_CHANGED %s,sendSharing=%b", confStatusChangedData.toString(), sendEnable);
                ZmMutableLiveData<Boolean> liveData214 = getConfCmdLiveData(214);
                if (liveData214 != null) {
                    liveData214.postValue(sendEnable);
                }
                break;
            }
            case 73: {
                // Codes 73, 74, 79 and 81 drive dialog events instead of conf-command slots; 73
                // forwards the status value to the dialog.
                ZmSingleLiveDataEvent<Long> hostOrCoHostPermanentlyNotJoined = getDialogEvent(ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG);
                if (hostOrCoHostPermanentlyNotJoined != null) {
                    hostOrCoHostPermanentlyNotJoined.setValue(confStatusChangedData.getValue());
                }
                break;
            }
            case 74: {
                ZmSingleLiveDataEvent<Boolean> closeOtherMeeting = getDialogEvent(ZmConfDialogLiveDataType.SHOW_CLOSE_OTHER_MEETING_DIALOG);
                if (closeOtherMeeting != null) {
                    closeOtherMeeting.setValue(true);
                }
                break;
            }
            case 75:
                // Only values 11 and 12 act: 11 asks the conference app to check the CMR
                // privilege, and 12 shows the KMS key dialog. Any other value is consumed with no
                // effect.
                if (confStatusChangedData.getValue() == 11) {
                    ConfContextHolder.getInstance().getConfApp().checkCMRPrivilege();
                } else if (confStatusChangedData.getValue() == 12) {
                    ZmSingleLiveDataEvent<Boolean> liveDataEvent = getDialogEvent(ZmConfDialogLiveDataType.SHOW_CONF_KMS_KEY_NOT_READY_DIALOG);
                    if (liveDataEvent != null) {
                        liveDataEvent.setValue(true);
                    }
                }
                break;
            case 78: {
                ZmMutableLiveData<Long> liveData78 = getConfCmdLiveData(78);
                if (liveData78 != null) {
                    liveData78.setValue(confStatusChangedData.getValue());
                }
                break;
            }
            case 79: {
                // Codes 79 and 81 share SHOW_ALERT_FREE_MEETING_DIALOG and differ only in the
                // Boolean, false for 79 and true for 81. showPayerOrFreeMeetingDialog also sends
                // false to this event.
                ZmSingleLiveDataEvent<Boolean> scheduleMeeting = getDialogEvent(ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG);
                if (scheduleMeeting != null) {
                    scheduleMeeting.setValue(false);
                }
                break;
            }
            case 80: {
                ZmMutableLiveData<Boolean> liveData80 = getConfCmdLiveData(80);
                if (liveData80 != null) {
                    liveData80.setValue(confStatusChangedData.getValue() == 1);
                }
                break;
            }
            case 81: {
                ZmSingleLiveDataEvent<Boolean> schedulePayerMeeting = getDialogEvent(ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG);
                if (schedulePayerMeeting != null) {
                    schedulePayerMeeting.setValue(true);
                }
                break;
            }
            case 82: {
                ZmMutableLiveData<Boolean> liveData82 = getConfCmdLiveData(82);
                if (liveData82 != null) {
                    liveData82.setValue(confStatusChangedData.getValue() == 1);
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * Builds a ConfViewState carrying the reason and publishes it on PT_ASK_TO_LEAVE. Reasons 0
     * and 10 only mark that leaving is needed. Reasons 50 and 51 attach a model naming the
     * one-on-one buddy, as an ended call or an unavailable buddy, unless leave notices are
     * suppressed, in which case nothing is published. Any other reason takes the default branch.
     */
    private void onPTAskToLeave(int reason) {
        ZMLog.i(getTag(), "onPTAskToLeave, reason=%d", reason);
        // Read once up front; when the context is null, reasons 50 and 51 still publish, just
        // without the buddy model.
        IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
        ZmMutableLiveData<ConfViewState> liveData = getLeaveLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE);
        ConfViewState askToLeave = new ConfViewState();
        askToLeave.setReason(reason);
        switch (reason) {
            case 0:
            case 10:
                askToLeave.setNeedLeave(true);
                if (liveData != null) {
                    liveData.setValue(askToLeave);
                }
                break;
            case 51:
                if (CameraStateUtil.isLeaveNoticeSuppressed()) {
                    return;
                } else {
                    if (context != null) {
                        // Both buddy cases use the same 0x10000000 value; only the leave target
                        // and parameter type differ.
                        askToLeave.setModel(new ZmConfModelData(0x10000000, ConfLeaveTarget.BUDDY_UNAVAILABLE,
                                new BuddyUnavailableParam(context.get1On1BuddyScreeName())));
                    }
                }
                askToLeave.setNeedLeave(true);
                if (liveData != null) {
                    liveData.setValue(askToLeave);
                }
                break;
            case 50:
                if (CameraStateUtil.isLeaveNoticeSuppressed()) {
                    return;
                } else {
                    if (context != null) {
                        askToLeave.setModel(new ZmConfModelData(0x10000000, ConfLeaveTarget.BUDDY_ENDED_CALL,
                                new BuddyEndedCallParam(context.get1On1BuddyScreeName())));
                    }
                }
                askToLeave.setNeedLeave(true);
                if (liveData != null) {
                    liveData.setValue(askToLeave);
                }
                break;
            default: {
                ZmMutableLiveData<ConfViewState> leaveLiveData = getLeaveLiveData(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE);
                // The observer check picks the path. With an active LEAVE_WITH_ERROR_CODE
                // observer, the reason is handed to AskToLeaveModel. Without one, the state is
                // published on PT_ASK_TO_LEAVE with needLeave left unset.
                if (leaveLiveData != null && leaveLiveData.hasActiveObservers()) {
                    // A null view model drops the reason without publishing anything.
                    if (this.viewModel == null) {
                        return;
                    }
                    AskToLeaveModel askToLeaveModel =
                            (AskToLeaveModel) this.viewModel.getConfModel(AskToLeaveModel.class.getName());
                    if (askToLeaveModel != null) {
                        askToLeaveModel.onAskToLeave(reason);
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("handleOnPTAskToLeave");
                    }
                } else {
                    // The driving state is reset before the intent wrapper is published, so the
                    // reset is already applied when observers receive the state.
                    ConfDrivingState.getInstance().reset();
                    askToLeave.setIntentWrapper(new ZMAskToLeaveIntentWrapper(reason));
                    if (liveData != null) {
                        liveData.setValue(askToLeave);
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles only custom id 1, writing data1 to PT_CUSTOM_EVENT_CALL_ERROR; every other id is
     * ignored. It reaches the slot through CommonConfModel.this, which is why onCleared must
     * unregister it.
     */
    private PTUI.IPTUIListener ptuiListener = new PTUI.SimplePTUIListener() {
        @Override
        public void onPTAppCustomEvent(int customId, long data1) {
            switch (customId) {
                case 1:
                    ZmMutableLiveData<Long> resultCode = CommonConfModel.this.getConfLiveData(ZmConfLiveDataType.PT_CUSTOM_EVENT_CALL_ERROR);
                    if (resultCode != null) {
                        resultCode.setValue(data1);
                    } else {
                        // When the slot is missing, the event is passed to ZmExceptionDumpUtils
                        // instead of being dropped silently.
                        ZmExceptionDumpUtils.throwNullPointException("PT_CUSTOM_EVENT_CALL_ERROR");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Publishes a new ZmDisplayInfo about the given user, unless the conference is disconnected or
     * co-host changes are ignored. The myself-co-host flag is filled only when the event concerns
     * the local user. The co-host name is filled only for viewers who are not webinar attendees,
     * and only when that user, looked up in the event's conference instance, is currently a
     * co-host. A user who is not a co-host leaves the name unset.
     */
    public void updateCoHostChange(ActiveViewUser activeViewUser) {
        if (!ConfContextHolder.getInstance().getConfApp().isConfConnected()) {
            return;
        }
        if (CameraStateUtil.isCoHostChangeIgnored()) {
            return;
        }
        ZmDisplayInfo displayInfo = new ZmDisplayInfo();
        displayInfo.setMyself(CameraStateUtil.isSameAsMyself(activeViewUser));
        if (displayInfo.isMyself()) {
            displayInfo.setMyselfCoHost(CameraStateUtil.isMyselfCoHost());
        }
        displayInfo.setWebinarAttendee(CameraStateUtil.isWebinarAttendee());
        if (!displayInfo.isWebinarAttendee()) {
            // The user is looked up in the instance named by the event, not instance 1 as in
            // updateHostChange.
            CmmUser user = ConfContextHolder.getInstance().getConfInst(activeViewUser.getConfInstType()).getUserById(activeViewUser.getUserId());
            if (user != null && user.isCoHost()) {
                displayInfo.setCoHostName(user.getScreenName());
            }
        }

        ZmMutableLiveData<ZmDisplayInfo> liveData = getConfLiveData(ZmConfLiveDataType.CO_HOST_CHANGE);
        if (liveData != null) {
            liveData.setValue(displayInfo);
        }
    }
}
