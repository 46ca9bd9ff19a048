/*
 * Holds top-bar and toolbar state for a meeting screen and turns UI commands and meeting events
 * into LiveData and dialog events that views observe. Meeting parameters come from either a launch
 * Uri or the conference context; pendingParams bridges the two when a Uri arrives before the
 * meeting is connected, and onConfReady completes the handoff. Toolbar and indicator decisions
 * combine local fields with the scene and share models fetched from the shared view model and with
 * global singletons such as ConfContextHolder and ConfDrivingState. Backstage join and leave
 * results flow from handleUICommand through handleBackstageResult into toast tips.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.tip.TipMessage;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.model.ConfSceneState;
import com.belrozo.videobox.conference.model.ZmDialogFragmentType;
import com.belrozo.videobox.conference.model.data.AlertDialogData;
import com.belrozo.videobox.conference.model.data.BeginJoinOrLeaveInfo;
import com.belrozo.videobox.conference.model.data.ControlBarUIInfo;
import com.belrozo.videobox.conference.model.data.MoveGrResultInfo;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmDialogInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.sdk.SdkHelper;
import com.belrozo.videobox.util.DrivingUtil;
import com.belrozo.videobox.util.InviteLinkUtil;

import us.belrozo.mdm.MdmPolicy;
import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ParamsList;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

/**
 * Sibling models are looked up by class name on viewModel, so each lookup can yield null and is
 * checked before use.
 */
public class TopTitleConfModel extends ConfBaseModel {

    /**
     * Created once and mutated in place by parseFromUri, parseFromParamsList and saveParamList;
     * getConfParams hands out this same instance.
     */
    @NonNull
    private final ConfParams confParams = new ConfParams();
    /**
     * Only the half-open flag is written here (in setInHalfOpen); getToolbarHeight reads its top
     * bar height.
     */
    @NonNull
    private final ControlBarUIInfo layoutState = new ControlBarUIInfo();

    /**
     * Set by onUriReceived when the meeting is not yet connected and cleared once the Uri values
     * have been written into the context.
     */
    private boolean pendingParams = false;

    /**
     * Read by shouldShowIndicator and passed on by setInHalfOpen; only setIndicatorHidden changes
     * it.
     */
    private boolean isIndicatorHidden = false;

    private int controlLayoutHeight = 0;

    /**
     * Added to the non-compact toolbar height; setting it also re-signals the raise-hand tip.
     */
    private int toolbarOffset = 0;
    @Nullable
    private CharSequence title;

    public TopTitleConfModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Gives false whenever the view model or the scene model is missing, and is used to tell each
     * toast tip whether the toolbar is up.
     */
    private boolean isToolbarShown() {
        boolean isShow = false;
        if (viewModel != null) {
            ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
            if (sceneModel != null) {
                isShow = sceneModel.getSceneState().isToolbarShown();
            }
        }
        return isShow;
    }

    /**
     * Returns the share model's canShare result, and false when either the view model or the share
     * model is absent.
     */
    private boolean isControlLayoutFolded() {
        if (viewModel == null) {
            return false;
        }
        ShareConfModel shareModel = (ShareConfModel) viewModel.getConfModel(ShareConfModel.class.getName());
        if (shareModel != null) {
            return shareModel.canShare();
        }
        return false;
    }

    /**
     * Uses postValue rather than setValue, so callers need not be on the main thread; a missing
     * channel is a silent no-op.
     */
    private void showToolbarRaiseHandTip() {
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY);
        if (liveData == null) {
            return;
        }
        liveData.postValue(true);
    }

    @Override
    protected String getTag() {
        return "ZmTopTitleConfModel";
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICmd<T> uiCmd, @Nullable T value) {
        // Base handling takes precedence; only commands it rejects reach the four branches below.
        boolean ret = super.handleUICommand(uiCmd, value);
        if (ret) {
            return true;
        }
        @NonNull ZmConfUICmdType type = uiCmd.getCmdInfo().getType();
        ZMLog.d(getTag(), "handleUICommand type=%s", type.name());
        // A recognised type returns true even when value has the wrong runtime type, in which case
        // nothing is dispatched.
        if (type == ZmConfUICmdType.NEW_INCOMING_CALL_CANCELED) {
            if (value instanceof Long) {
                ZmSingleLiveDataEvent<Long> liveData = getDialogEvent(ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG);
                if (liveData != null) {
                    liveData.setValue((Long) value);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT) {
            if (value instanceof MoveGrResultInfo) {
                postBackstageResult((MoveGrResultInfo) value);
            }
            return true;
        } else if (type == ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE) {
            // Delivered only while something actively observes the channel, so a begin event
            // raised with no observer is dropped rather than held for later.
            if (value instanceof BeginJoinOrLeaveInfo) {
                ZmMutableLiveData<BeginJoinOrLeaveInfo> liveData = getUICmdLiveData(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE);
                if (liveData != null && liveData.hasActiveObservers()) {
                    liveData.setValue((BeginJoinOrLeaveInfo) value);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT) {
            if (value instanceof MoveGrResultInfo) {
                ZmMutableLiveData<MoveGrResultInfo> liveData = getUICmdLiveData(ZmConfUICmdType.ON_UI_JOIN_LEAVE_BACKSTAGE_RESULT);
                if (liveData != null) {
                    liveData.postValue((MoveGrResultInfo) value);
                }
                handleBackstageResult((MoveGrResultInfo) value);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCreated() {
        if (!isMainboardReady()) {
            return;
        }
        IDefaultConfInst confinst = ConfContextHolder.getInstance().getDefaultConfInst();
        if (!confinst.isConfConnected()) {
            return;
        }
        IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
        if (context != null) {
            ParamsList paramsList = context.getAppContextParams();
            confParams.parseFromParamsList(paramsList);
            // A parameter that disables driving mode switches it off globally, and the end-message
            // flag is copied into ConfDrivingState on every parse.
            if (confParams.isMbNoDrivingMode()) {
                DrivingUtil.setDrivingModeEnabled(false);
            }
            ConfDrivingState.getInstance().setNoMeetingEndMsg(confParams.isMbNoMeetingEndMsg());
        }
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onCreated");
            return;
        }
        ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
        if (sceneModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onCreated");
            return;
        }
        // When the scene is inactive, the toolbar is forced on in either of two cases: the user's
        // audio type equals 2L, or there is at least one unread chat message.
        if (!sceneModel.getSceneState().isActive()) {
            boolean show = false;
            CmmUser myInfo = ConfContextHolder.getInstance().getCurrentConfInst()
                    .getMyself();
            if (myInfo != null) {
                final ConfAppProtos.CmmAudioStatus audioStatus = myInfo.getAudioStatusObj();
                if (audioStatus != null
                        && 2L == audioStatus.getAudiotype()) {
                    setToolbarShown(true);
                    show = true;
                }
            }
            // The unread-chat check runs only if the audio check did not already show the toolbar;
            // a null or empty index array leaves the toolbar unchanged.
            if (!show) {
                int[] unreadMessages = confinst.getUnreadChatMessageIndexes();
                if (unreadMessages != null
                        && unreadMessages.length > 0) {
                    setToolbarShown(true);
                }
            }
        }
    }

    /**
     * Posts the fold state first, then records it in layoutState so isCompactLayout and
     * getToolbarHeight reflect it; if the model is missing, layoutState is left unchanged.
     */
    public void setInHalfOpen(boolean isInHalfOpen) {
        final ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE);
        if (liveData == null) {
            return;
        }
        ZMLog.d(getTag(), "setInHalfOpen isInHalfOpen=" + isInHalfOpen);
        liveData.postValue(isInHalfOpen);

        layoutState.setInHalfOpenMode(isInHalfOpen);
        // In half-open mode the toolbar is always shown; otherwise it is hidden when the control
        // layout counts as folded, and in the remaining case isIndicatorHidden is passed on as the
        // visibility value.
        if (isInHalfOpen) {
            setToolbarShown(true);
        } else if (isControlLayoutFolded()) {
            setToolbarShown(false);
        } else {
            onToolbarVisibilityChanged(isIndicatorHidden);
        }
    }

    public void setToolbarOffset(int offset) {
        this.toolbarOffset = offset;
        showToolbarRaiseHandTip();
    }

    /**
     * Integer division: with a top bar height of 90 and an offset of 10, compact mode gives 30 and
     * normal mode gives 30 + 90 + 10 = 130.
     */
    public int getToolbarHeight() {
        if (isCompactLayout()) {
            return layoutState.getTopBarHeight() / 3;
        } else {
            return layoutState.getTopBarHeight() / 3 + layoutState.getTopBarHeight() + toolbarOffset;
        }
    }

    @NonNull
    public ConfParams getConfParams() {
        return confParams;
    }

    @NonNull
    public ControlBarUIInfo getLayoutState() {
        return layoutState;
    }

    public int getControlLayoutHeight() {
        return controlLayoutHeight;
    }

    @Nullable
    public CharSequence getTitle() {
        return title;
    }

    public boolean isCompactLayout() {
        return layoutState.isInHalfOpenMode();
    }

    /**
     * Runs an ordered set of vetoes, and the first one that applies returns false; the indicator
     * is shown only when none of them apply.
     */
    public boolean shouldShowIndicator() {
        if (viewModel == null) {
            return false;
        }
        if (isIndicatorHidden) {
            return false;
        }

        ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
        if (sceneModel == null) {
            // A missing scene model is reported through ZmExceptionDumpUtils and the method falls
            // back to false.
            ZmExceptionDumpUtils.throwNullPointException("isNeedShowIndicator sceneConfModel is null");
            return false;
        }
        ConfSceneState sceneState = sceneModel.getSceneState();
        // The tablet-only flag is checked only on devices that ZmDeviceUtils reports as tablets.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            if (sceneState.isTabletIndicatorHidden()) {
                return false;
            }
        }
        boolean isViewOnly = ConfContextHolder.getInstance().getDefaultConfInst().isViewOnlyMeeting();
        // In a view-only meeting, either the allowed flag or the forced flag is enough to keep
        // going.
        if (isViewOnly && !(sceneState.isIndicatorAllowedInViewOnly() || sceneState.isIndicatorForcedInViewOnly())) {
            return false;
        }

        if (!ConfContextHolder.getInstance().getDefaultConfInst().isConfConnected()) {
            return false;
        }
        if (ConfDrivingState.getInstance().isLeavingConf()) {
            return false;
        }

        boolean isInVideoCompanionMode = false;
        IDefaultConfContext confContext = ConfContextHolder.getInstance().getDefaultConfContext();
        if (confContext != null) {
            isInVideoCompanionMode = confContext.isInVideoCompanionMode();
        }
        if (isInVideoCompanionMode) {
            return false;
        }
        if (viewModel == null) {
            return false;
        }
        // The final decision needs the scene to be neither blocked nor suppressed.
        return !sceneState.isIndicatorBlocked() && !sceneState.isIndicatorSuppressed();
    }

    public boolean isIndicatorHidden() {
        return isIndicatorHidden;
    }

    /**
     * Skipped while leaving the meeting or when CameraStateUtil says to skip parameters.
     */
    public void onConfReady() {
        ZMLog.i(getTag(), "onConfReady");
        if (ConfDrivingState.getInstance().isLeavingConf()) {
            return;
        }
        if (CameraStateUtil.shouldSkipConfParams()) {
            return;
        }
        IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
        if (context != null) {
            ParamsList paramsList = context.getAppContextParams();
            // A pending Uri means confParams already holds newer values, so they are written into
            // the context instead of being overwritten by parsing the context.
            if (pendingParams) {
                pendingParams = false;
                confParams.saveParamList(paramsList);
                context.setAppContextParams(paramsList);
            } else {
                confParams.parseFromParamsList(paramsList);
            }
            // Refreshed in both branches, so the end-message flag matches confParams after either
            // path.
            ConfDrivingState.getInstance().setNoMeetingEndMsg(confParams.isMbNoMeetingEndMsg());
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; a missing channel is reported
     * instead of ignored.
     */
    public void showParticipantList() {
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.SHOW_PLIST);
        if (liveData == null) {
            ZmExceptionDumpUtils.throwNullPointException("onClickParticipants");
            return;
        }
        liveData.setValue(true);
    }

    /**
     * Logs the user action before signalling, and the value true is only a trigger to switch.
     */
    public void toggleToolbar() {
        ConfLog.logAction("switchToolbar");
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.SWITCH_TOOLBAR);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * Requests a shown or hidden state, while onToolbarVisibilityChanged reports the state that
     * results.
     */
    public void setToolbarShown(boolean isShown) {
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.SHOW_TOOLBAR);
        if (liveData != null) {
            liveData.setValue(isShown);
        }
    }

    /**
     * The raise-hand tip is signalled only when the toolbar becomes visible.
     */
    public void onToolbarVisibilityChanged(boolean isShown) {
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY);
        if (liveData == null) {
            ZmExceptionDumpUtils.throwNullPointException("onToolbarVisibilityChanged");
            return;
        }
        liveData.setValue(isShown);
        if (isShown) {
            showToolbarRaiseHandTip();
        }
    }

    /**
     * Only stores the flag; observers see no change until shouldShowIndicator or setInHalfOpen
     * reads it.
     */
    public void setIndicatorHidden(boolean isIndicatorHidden) {
        this.isIndicatorHidden = isIndicatorHidden;
    }

    public void dismissTempTips() {
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.DISMISS_TEMP_TIPS);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * Builds at most one toast: view-only users get nothing, a join is dropped when the backstage
     * tip is suppressed, and a leave is dropped for a host or co-host.
     */
    private void showUserJoinOrLeaveBackstageTip(MoveGrResultInfo moveGrResultInfo) {
        ZmSingleLiveDataEvent<TipMessage> liveData = getDialogEvent(ZmConfDialogLiveDataType.SHOW_TOAST_TIP);
        if (liveData == null) {
            return;
        }
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("showUserJoinOrLeaveBackstageTip");
        }

        boolean isViewOnlyUser = false;
        boolean isSelfHost = false;

        ConfContextHolder holder = ConfContextHolder.getInstance();
        // Reads the current user from the conference instance with index 1 rather than from the
        // default instance.
        CmmUser self = holder.getConfInst(1).getMyself();
        if (self != null) {
            isViewOnlyUser = self.isViewOnlyUser();
        }
        if (isViewOnlyUser) {
            return;
        }
        if (self != null) {
            isSelfHost = self.isHostCoHost();
        }

        // The panelist text is the default for leaves; joins switch to the backstage text.
        String userName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_gr_practice_mode_webinar_panelist);
        if (moveGrResultInfo.isJoin()) {
            if (CameraStateUtil.isBackstageTipSuppressed()) {
                return;
            } else {
                userName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_gr_practice_mode_backstage_panelist);
            }
        } else {
            if (isSelfHost) {
                return;
            }
        }

        // 5 * 1000 gives 5000 as the TipMessage number, and isToolbarShown lets the tip account
        // for the toolbar.
        liveData.postValue(new TipMessage(userName, 5 * 1000, isToolbarShown()));
    }

    public void setControlLayoutHeight(int controlLayoutHeight) {
        ZMLog.d(getTag(), "setControlLayoutHeight: height " + controlLayoutHeight);
        this.controlLayoutHeight = controlLayoutHeight;
    }

    /**
     * Values from the Uri are applied at once to driving mode and the end-message flag; they reach
     * the conference context now if connected, or later through onConfReady.
     */
    public void onUriReceived(Uri uri) {
        confParams.parseFromUri(uri);
        if (confParams.isMbNoDrivingMode()) {
            DrivingUtil.setDrivingModeEnabled(false);
        }
        ConfDrivingState.getInstance().setNoMeetingEndMsg(confParams.isMbNoMeetingEndMsg());
        if (ConfContextHolder.getInstance().getDefaultConfInst().isConfConnected()) {
            IDefaultConfContext context = ConfContextHolder.getInstance().getDefaultConfContext();
            if (context != null) {
                ParamsList paramsList = context.getAppContextParams();
                confParams.saveParamList(paramsList);
                context.setAppContextParams(paramsList);
                // Cleared here so that a later onConfReady parses from the context instead of
                // writing these values again.
                pendingParams = false;
            }
        } else {
            // applied later in onConfReady
            pendingParams = true;
        }
    }

    /**
     * Starts from isImmerse; any one of the five blocking conditions forces false, otherwise an
     * SDK or MDM always-show policy forces true. Example: isImmerse false, nothing blocking, SDK
     * always-show on gives true.
     */
    public boolean getToolbarShowStatus(boolean isImmerse) {
        boolean toolbarShowStatus = isImmerse;
        boolean isToolbarShow = false;
        if (viewModel != null) {
            ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
            if (sceneModel != null) {
                isToolbarShow = sceneModel.getSceneState().isToolbarShown();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("getToolBarShowStatus");
            }
        }
        if (confParams.isBottomBarDisabled()
                || !ConfContextHolder.getInstance().getDefaultConfInst().isConfConnected()
                || isToolbarShow
                || CameraStateUtil.isToolbarDisabled()
                || isControlLayoutFolded()) {
            toolbarShowStatus = false;
        } else {
            if (SdkHelper.isToolbarAlwaysShown() || MdmPolicy.isToolbarAlwaysShown()) {
                toolbarShowStatus = true;
            }
        }
        return toolbarShowStatus;
    }

    /**
     * Failed results produce no tip; successful ones always try the join or leave tip, and leaves
     * may add an attendee tip.
     */
    private void handleBackstageResult(MoveGrResultInfo resultInfo) {
        if (!resultInfo.isSuccess()) {
            return;
        }
        showUserJoinOrLeaveBackstageTip(resultInfo);
        if (!resultInfo.isJoin()) {
            if (CameraStateUtil.shouldShowAttendeeTip()) {
                ZmSingleLiveDataEvent<TipMessage> liveData = getDialogEvent(ZmConfDialogLiveDataType.SHOW_TOAST_TIP);
                if (liveData == null) {
                    return;
                }
                // Chooses the all-left text when every attendee has gone, and the host-ended text
                // otherwise.
                String tipText = CameraStateUtil.haveAllAttendeesLeft() ? VideoBoxApplication.getNonNullInstance()
                        .getString(R.string.zm_gr_all_attendees_have_left_267913) : VideoBoxApplication.getNonNullInstance()
                        .getString(R.string.zm_gr_host_end_webinar_for_attendees_267913);
                // Uses setValue, unlike the postValue in showUserJoinOrLeaveBackstageTip, so this
                // path must run on the main thread.
                liveData.setValue(new TipMessage(tipText, 5 * 1000, isToolbarShown()));
            }
        }
    }

    public void hideToolbarDelayed(long delayMilliSecs) {
        hideToolbarDelayed(delayMilliSecs, false);
    }

    /**
     * With skipIfNobody true, the delay is not queued while no observer is active, so a hide
     * request never lingers for a view that attaches later.
     */
    public void hideToolbarDelayed(long delayMilliSecs, boolean skipIfNobody) {
        ZmMutableLiveData<Long> liveData = getConfLiveData(ZmConfLiveDataType.HIDE_TOOLBAR_DELAYED);
        if (liveData == null) {
            return;
        }
        if (skipIfNobody && !liveData.hasActiveObservers()) {
            return;
        }
        liveData.setValue(delayMilliSecs);
    }

    /**
     * Nothing is shown if copying fails; on join a long toast is shown directly, otherwise the
     * dialog channel is asked to show its own tip.
     */
    public void showInviteLinkCopied(boolean isOnJoin) {
        if (!InviteLinkUtil.copyInviteLink(VideoBoxApplication.getNonNullInstance())) {
            return;
        }
        String msg = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922);
        if (isOnJoin) {
            ZMToast.show(VideoBoxApplication.getNonNullInstance(), msg, Toast.LENGTH_LONG);
        } else {
            ZmSingleLiveDataEvent<Boolean> liveData = getDialogEvent(ZmConfDialogLiveDataType.COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP);
            if (liveData != null) {
                liveData.setValue(true);
            }
        }
    }

    public void setTitle(@Nullable CharSequence text) {
        this.title = text;
    }

    /**
     * Wraps the type in a ZmDialogInfo whose second argument is null.
     */
    public void showDialogFragment(ZmDialogFragmentType dialogFragmentType) {
        showDialogFragment(new ZmDialogInfo(dialogFragmentType, null));
    }

    /**
     * dialogInfo must be non-null because the report path calls its toString.
     */
    public void showDialogFragment(ZmDialogInfo dialogInfo) {
        ZmSingleLiveDataEvent<ZmDialogInfo> liveData = getDialogEvent(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT);
        if (liveData == null) {
            ZmExceptionDumpUtils.throwNullPointException("showDialogFragment dialogFragmentTypeInfo=" + dialogInfo.toString());
            return;
        }
        liveData.setValue(dialogInfo);
    }

    /**
     * A null alertDialogData is passed straight through to observers.
     */
    public void showAlertDialog(@Nullable AlertDialogData alertDialogData) {
        ZmSingleLiveDataEvent<AlertDialogData> liveData = getDialogEvent(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG);
        if (liveData == null) {
            ZmExceptionDumpUtils.throwNullPointException("showALertDialog alertDialogData=" + alertDialogData);
            return;
        }
        liveData.setValue(alertDialogData);
    }

    /**
     * Writes to the same channel used by the ON_JOIN_LEAVE_BACKSTAGE_RESULT branch of
     * handleUICommand, and so has to run on the main thread.
     */
    public void postBackstageResult(MoveGrResultInfo resultInfo) {
        ZmMutableLiveData<MoveGrResultInfo> liveData = getUICmdLiveData(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT);
        if (liveData != null) {
            liveData.setValue(resultInfo);
        }
    }
}
