/*
 * Runs the join-confirmation step before entering a meeting. handleUICommand routes each incoming
 * UI command by type to its own live data slot that the screen observes. startJoinConfirmFlow
 * reads the conference context and, working through a fixed priority order, either switches to the
 * conference view or raises at most one prompt event. submitNameAndPassword sends the user's
 * answer back to the conference status. Two flags tie these together: joinStarted, set by
 * startJoinConfirmFlow, decides whether a submitted name may switch the view; nameAskShown stops
 * the name prompt from being raised twice until setNameAskShown clears it.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.confirm.ScreenNameInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.ConfirmMeetingInfoResult;
import com.belrozo.videobox.conference.model.data.ConfirmPasswordValidateResult;
import com.belrozo.videobox.conference.model.data.MeetingStatusResult;
import com.belrozo.videobox.conference.model.data.MyGuestRoleResult;
import com.belrozo.videobox.conference.model.data.VerifyMeetingInfoResult;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmBasicInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.module.conf.ConfJoinFlowHandler;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * 加会确认流程的viewmodel
 */
public class JoinConfirmModel extends ConfBaseModel {

    public final static int ACTION_NONE = 0;
    public final static int ACTION_PENDING = 1;

    /**
     * 加会确认流程是否已经开始
     */
    private boolean joinStarted = false;

    /**
     * 名字输入ui是否已经显示
     */
    private boolean nameAskShown = false;

    /**
     * The view model is handed to the base class, which keeps it as viewModel; the join flow later
     * uses it to look up AskToLeaveModel.
     */
    public JoinConfirmModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        // This tag prefixes every log line written by this model.
        return "ZmJoinConfirmModel";
    }

    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T t) {
        // The base model gets the command first, and a command it consumes goes no further here.
        // Each branch below returns true once its command type matches, even when the payload has
        // an unexpected type and no event is raised.
        if (super.handleUICommand(cmd, t)) {
            return true;
        }
        ZMLog.i(getTag(), "handleUICommand, type=%s", cmd.toString());
        // The branch is chosen only by the command's type; the payload t is cast only after an
        // instanceof check in the branches that use it.
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (t instanceof ConfStatusChangedData) {
                return handleConfStatusChanged((ConfStatusChangedData) t);
            }
        } else if (type == ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO) {
            // The value true here is only a trigger; the verify command carries no payload of its
            // own.
            ZmMutableLiveData uiCmdJoinConfirmEvent = getUICmdLiveData(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO);
            if (null == uiCmdJoinConfirmEvent) {
                ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_VERIFY_MEETING_INFO");
                // A missing live data slot is reported through ZmExceptionDumpUtils, and if that
                // call returns, the command is treated as not handled.
                return false;
            }
            uiCmdJoinConfirmEvent.setValue(true);
            return true;
        } else if (type == ZmConfUICmdType.JB_CONFIRM_MULTI_VANITY_URLS) {
            ZmMutableLiveData uiCmdJoinConfirmEvent = getUICmdLiveData(ZmConfUICmdType.JB_CONFIRM_MULTI_VANITY_URLS);
            if (null == uiCmdJoinConfirmEvent) {
                ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_MULTI_VANITY_URLS");
                return false;
            }
            uiCmdJoinConfirmEvent.setValue(true);
            return true;
        } else if (type == ZmConfUICmdType.JB_CONFIRM_UNRELIABLE_VANITY_URL) {
            // This branch ignores t and takes its payload from the conference context instead;
            // with no context, the command is left unhandled.
            IDefaultConfContext context = ConfContextHolder.getInstance().getConfContext();
            if (context == null) {
                return false;
            }
            CustomizeInfo customizeInfo = context.getJoinMeetingConfirmInfo();
            ZmMutableLiveData uiCmdJoinConfirmEvent = getUICmdLiveData(ZmConfUICmdType.JB_CONFIRM_UNRELIABLE_VANITY_URL);
            if (null == uiCmdJoinConfirmEvent) {
                ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_MULTI_VANITY_URLS");
                return false;
            }
            // The confirm info is forwarded exactly as the context returns it, without any null or
            // empty check.
            uiCmdJoinConfirmEvent.setValue(customizeInfo);
            return true;
        } else if (type == ZmConfUICmdType.JB_CONFIRM_MEETING_INFO) {
            // A payload of any other type is still consumed (true is returned below), but nothing
            // is posted.
            if (t instanceof ConfirmMeetingInfoResult) {
                ConfirmMeetingInfoResult result = (ConfirmMeetingInfoResult) t;
                ZMLog.i(getTag(), "onJoinConfConfirmMeetingInfo, result=%s", result.toString());
                ZmMutableLiveData uiCmdJoinConfirmEvent = getUICmdLiveData(ZmConfUICmdType.JB_CONFIRM_MEETING_INFO);
                if (null == uiCmdJoinConfirmEvent) {
                    ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_MEETING_INFO");
                    return false;
                }
                uiCmdJoinConfirmEvent.setValue(result);
            }
            return true;
        }  else if (type == ZmConfUICmdType.JB_CONFIRM_PASSWORD_VALIDATE_RESULT) {
            if (t instanceof ConfirmPasswordValidateResult) {
                ConfirmPasswordValidateResult result = (ConfirmPasswordValidateResult) t;
                ZMLog.i(getTag(), "onJoinConfConfirmPasswordValidateResult, result=%s", result.toString());
                ZmMutableLiveData uiCmdJoinConfirmEvent = getUICmdLiveData(ZmConfUICmdType.JB_CONFIRM_PASSWORD_VALIDATE_RESULT);
                if (null == uiCmdJoinConfirmEvent) {
                    ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_PASSWORD_VALIDATE_RESULT");
                    return false;
                }
                uiCmdJoinConfirmEvent.setValue(result);
            }

            return true;
        } else if (type == ZmConfUICmdType.JB_CONFIRM_MEETING_STATUS) {
            if (t instanceof MeetingStatusResult) {
                MeetingStatusResult result = (MeetingStatusResult) t;
                ZMLog.i(getTag(), "onJoinConfConfirmMeetingStatus, result=%s", result.toString());
                // Only a successful status result raises the event; a failed one is logged and
                // consumed without notifying the screen.
                if (result.isSuccess()) {
                    ZmMutableLiveData uiCmdJoinConfirmEvent = getUICmdLiveData(ZmConfUICmdType.JB_CONFIRM_MEETING_STATUS);
                    if (null == uiCmdJoinConfirmEvent) {
                        ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_MEETING_STATUS");
                        return false;
                    }
                    uiCmdJoinConfirmEvent.setValue(true);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.JB_REQUEST_REAL_NAME_AUTH_SMS) {
            // The Integer payload is forwarded unchanged to observers of the SMS request slot.
            if (t instanceof Integer) {
                ZmMutableLiveData uiCmdJoinConfirmEvent = getUICmdLiveData(ZmConfUICmdType.JB_REQUEST_REAL_NAME_AUTH_SMS);
                if (null == uiCmdJoinConfirmEvent) {
                    ZmExceptionDumpUtils.throwNullPointException("JB_REQUEST_REAL_NAME_AUTH_SMS");
                    return false;
                }
                uiCmdJoinConfirmEvent.setValue((Integer) t);
            }
            return true;
        } else if (type == ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO_RESULT) {
            if (t instanceof VerifyMeetingInfoResult) {
                ZmMutableLiveData uiCmdJoinConfirmEvent = getUICmdLiveData(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO_RESULT);
                if (null == uiCmdJoinConfirmEvent) {
                    ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_VERIFY_MEETING_INFO_RESULT");
                    return false;
                }
                uiCmdJoinConfirmEvent.setValue((VerifyMeetingInfoResult) t);
            }
            return true;
        } else if (type == ZmConfUICmdType.JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT) {

            // Unlike the other branches, a missing slot here is skipped silently, and the value
            // goes out through postValue rather than setValue.
            if (t instanceof MyGuestRoleResult) {
                ZmMutableLiveData uiCmdConfirmMyguestRoleResult = getUICmdLiveData(
                        ZmConfUICmdType.JB_CONFIRM_VERIFY_MY_GUEST_ROLE_RESULT);

                if (null != uiCmdConfirmMyguestRoleResult) {
                    uiCmdConfirmMyguestRoleResult.postValue((MyGuestRoleResult) t);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.JB_WEBINAR_NEED_REGISTER) {
            // The Boolean payload is passed on as is, so observers receive both true and false.
            if (t instanceof Boolean) {
                ZmMutableLiveData uiCmdWebRegister = getUICmdLiveData(
                        ZmConfUICmdType.JB_WEBINAR_NEED_REGISTER);

                if (null != uiCmdWebRegister) {
                    uiCmdWebRegister.setValue((Boolean) t);
                }
            }

            return true;
        } else if (type == ZmConfUICmdType.JUMP_TO_EXTERNAL_URL) {
            // The external URL string is forwarded unchanged; a missing slot is skipped without a
            // report.
            if (t instanceof String) {
                ZmMutableLiveData jumpData = getUICmdLiveData(
                        ZmConfUICmdType.JUMP_TO_EXTERNAL_URL);

                if (null != jumpData) {
                    jumpData.setValue((String) t);
                }
            }
            return true;
        }
        // Unknown command types return false so the caller can offer them to other models.
        return false;
    }

    /**
     * 开始加会确认流程
     */
    public void startJoinConfirmFlow() {
        // The flag is set before the context check, so the flow counts as started even when it
        // stops at once for lack of a context.
        joinStarted = true;
        //加会确认逻辑
        IDefaultConfContext confContext = ConfContextHolder.getInstance().getConfContext();
        // Without a context the method returns before ConfJoinFlowHandler.checkJoinFlow runs.
        if (confContext == null) {
            ZMLog.i(getTag(), "handleJoinConfConfirmMeetingStatus, fail to get conf Context!");
            return;
        }

        //是否需要用户确认才能加会
        if (!confContext.needUserConfirmToJoinOrStartMeeting()) {
            //直接加会
            if (!ConfDrivingState.getInstance().isDrivingMode()) {
                // No confirmation is needed, so the screen is switched straight to the conference
                // view. In driving mode the current view is kept. With no view model, nothing
                // changes.
                if (viewModel != null) {
                    AskToLeaveModel askToLeaveModel =
                            (AskToLeaveModel) viewModel.getModel(AskToLeaveModel.class.getName());

                    if (askToLeaveModel != null) {
                        askToLeaveModel.setViewMode(ZmConfViewMode.CONF_VIEW);
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("confirmNamePassword");
                    }
                }
            }
        } else {
            //需要用户确认
            if (confContext.needPromptJoinMeetingDisclaimer()) {
                //显示免责声明
                CustomizeInfo customizeInfo = confContext.getJoinMeetingDisclaimer();
                // Checks go in priority order: the join disclaimer wins over the on-join
                // disclaimer, the webinar disclaimer and login. A disclaimer that is null or empty
                // raises the error dialog event instead.
                if (customizeInfo == null || customizeInfo.isEmpty()) {
                    //部分免责声明对象有可能为NULL,展示一个错误
                    ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_NET_ERROR_DIALOG);
                    if (liveData != null) {
                        liveData.setValue(2);
                    }
                } else {
                    //设置免责声明类型
                    customizeInfo.setType(2);

                    //抛出事件展示免责声明
                    ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_PRIVACY_DISCLAIMER);
                    if (liveData != null) {
                        liveData.setValue(customizeInfo);
                    }
                }

            } else if (confContext.needPromptOnZoomJoinDisclaimer()) {
                //显示加会免责声明弹窗
                ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_ON_ZOOM_JOIN_DISCLAIMER);
                // This prompt is reached only when no join disclaimer is needed.
                if (liveData != null) {
                    liveData.setValue(true);
                }
            } else if (confContext.needPromptJoinWebinarDisclaimer()) {
                //网络研讨会免责声明
                ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_JOIN_WEBINAR_DISCLAIMER);
                // The webinar disclaimer is reached only when neither earlier disclaimer applies.
                if (liveData != null) {
                    liveData.setValue(true);
                }
            } else if (confContext.needPromptLoginWhenJoin()) {
                //加会前登录
                ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_LOGIN_WHEN_JOIN);
                // Login before joining is the last of the disclaimer-level checks; only after it
                // fails does the flow move on to the screen name and privacy confirmations.
                if (liveData != null) {
                    liveData.setValue(true);
                }
            } else {
                //其它确认项
                String myName = confContext.getMyScreenName();
                // All four values are read up front. Only the name and GDPR checks use them, and
                // the later branches query the context directly.
                boolean confrimGDPR = confContext.needConfirmGDPR();
                String zoomTos = confContext.getToSUrl();
                String zoomPrivacy = confContext.getPrivacyUrl();

                // An empty screen name takes priority over every privacy prompt below, so GDPR and
                // the others wait until a name has been given.
                if (ZmStringUtils.isEmptyOrNull(myName)) {
                    //已经显示过
                    if (nameAskShown) {
                        // If the name prompt is already up, the method leaves here, which also
                        // skips ConfJoinFlowHandler.checkJoinFlow for this call.
                        return;
                    }
                    nameAskShown = true;

                    //显示名字密码输入
                    String lastName = PreferenceUtil.readStringValue(
                            "screen_name", "");

                    ScreenNameInfo nameInfo = new ScreenNameInfo();
                    nameInfo.setScreenName(lastName);
                    // This prompt asks only for a name; the password field is not required.
                    nameInfo.setPasswordRequired(false);

                    ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_NAME_PASSWORD);
                    if (liveData != null) {
                        liveData.setValue(nameInfo);
                    }
                } else if (confrimGDPR && !ZmStringUtils.isEmptyOrNull(zoomTos)
                        && !ZmStringUtils.isEmptyOrNull(zoomPrivacy)) {
                    //显示GDPR
                    ZmBasicInfo zmBasicInfo = new ZmBasicInfo(0, 2,
                            zoomTos, zoomPrivacy);

                    // GDPR is shown only when the context asks for it and both the terms and
                    // privacy URLs are non-empty; if either URL is empty, the flow falls through
                    // to the China privacy check.
                    ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_GDPR_CONFIRM_DIALOG);
                    if (liveData != null) {
                        liveData.setValue(zmBasicInfo);
                    }
                } else if (confContext.needPromptChinaMeetingPrivacy()) {
                    //显示中国隐私协议
                    ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_CDPR_CONFIRM_DIALOG);
                    if (liveData != null) {
                        liveData.setValue(true);
                    }
                } else if (confContext.needPromptGuestParticipantLoginWhenJoin()) {
                    //显示外部参与者登录
                    ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN);
                    if (liveData != null) {
                        liveData.setValue(true);
                    }
                } else if (confContext.needPromptUnmuteAudioPrivacyWhenJoinMeeting()) {
                    //显示麦隐私协议
                    MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
                    ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING);
                    if (liveData != null) {
                        // Observers receive a null host name when the context has no meeting item.
                        liveData.setValue(meetingItem == null ? null : meetingItem.getMeetingHostName());
                    }
                } else if (confContext.needConfirmVideoPrivacyWhenJoinMeeting()) {
                    //显示开视频隐私协议
                    if (ZMCameraMgr.getNumberOfCameras() <= 0) {
                        // With no camera on the device, video privacy is confirmed automatically
                        // and no preview dialog is shown.
                        ConfContextHolder.getInstance().getConfStatus().onUserConfirmVideoPrivacy(true);
                    } else {

                        // With at least one camera, the user must confirm through the preview
                        // dialog.
                        ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_PREVIEW_VIDEO_DIALOG);
                        if (liveData != null) {
                            liveData.setValue(true);
                        }

                    }
                }

            }
        }

        //状态流程处理完毕
        ConfJoinFlowHandler.getInstance().checkJoinFlow();
    }

    /**
     * 判断加会流程是不是已经开始
     */
    public boolean isJoinStarted() {
        // Nothing shown here resets this flag, so once startJoinConfirmFlow has run it stays true
        // for the life of this model.
        return joinStarted;
    }

    public void startPreview() {
        // This only raises the START_PREVIEW event; what the preview does is up to the screen that
        // observes it.
        ZmSingleLiveDataEvent liveData = getJoinConfirmEvent(ZmJoinConfirmMLiveDataType.START_PREVIEW);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * 提交名字和密码
     */
    public void submitNameAndPassword(String password, String screenName) {
        // A non-empty password takes the password path: the name is stored and both are passed to
        // onUserInputPassword, and the view is not switched here.
        if (!ZmStringUtils.isEmptyOrNull(password)) {
            //密码输入
            if (!ZmStringUtils.isEmptyOrNull(screenName)) {
                // Only a non-empty name is saved, so a blank entry does not overwrite the name
                // used to pre-fill the next prompt.
                PreferenceUtil.saveStringValue(
                        "screen_name", screenName);
            }

            ConfContextHolder.getInstance().getConfStatus().onUserInputPassword(password,
                    screenName, false);
        } else {
            //没输入密码
            if (!ZmStringUtils.isEmptyOrNull(screenName)) {
                PreferenceUtil.saveStringValue(
                        "screen_name", screenName);
            }

            // The join is confirmed with the name as entered, which may be empty or null here.
            ConfContextHolder.getInstance().getConfStatus().onUserConfirmToJoin(true, screenName);

            // The view switches to the conference screen only if startJoinConfirmFlow has already
            // run and driving mode is off. A submit before the flow started leaves the view
            // unchanged.
            if (isJoinStarted() && !ConfDrivingState.getInstance().isDrivingMode()) {
                if (viewModel == null) {
                    return;
                }

                AskToLeaveModel askToLeaveModel =
                        (AskToLeaveModel) viewModel.getModel(AskToLeaveModel.class.getName());

                if (askToLeaveModel != null) {
                    askToLeaveModel.setViewMode(ZmConfViewMode.CONF_VIEW);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("confirmNamePassword");
                }
            }
        }
    }

    /**
     * Setting this back to false lets the next startJoinConfirmFlow raise the name prompt again.
     */
    public void setNameAskShown(boolean nameAskShown) {
        this.nameAskShown = nameAskShown;
    }

    /**
     * Status-change data is only logged, but returning true marks the command as consumed.
     */
    private boolean handleConfStatusChanged(ConfStatusChangedData data) {
        ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", data.toString());
        return true;
    }
}
