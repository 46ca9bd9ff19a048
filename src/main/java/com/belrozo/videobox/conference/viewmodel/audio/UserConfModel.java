/*
 * Turns user status changes and batches of user join, leave and update events into live-data
 * values for the conference UI. onUserStatusChanged lets the base model try first, then handles
 * two commands itself. onUserEvents copies each batch into a ZmVideoListInfo, posts it, and asks
 * the scene model to refresh its page count. handleOnUserEvent takes such a ZmVideoListInfo and
 * looks up each user in the conference instance to build a ZmViewModeInfo with view mode, screen
 * name and silent-mode flags. It then passes the batch to the breakout-room model and may raise
 * the unencrypted-data prompt. Sibling models are fetched from viewModel by class name.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.bo.BOUtil;
import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ClientOnHoldInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmVideoListInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmViewModeInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.share.util.CameraStateUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * User event
 */
public class UserConfModel extends ConfBaseModel {
    public UserConfModel(ZmBaseConfViewModel viewModelNew) {
        super(viewModelNew);
    }

    @Override
    public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
        // If a base handler consumes the change, this model posts nothing.
        if (super.onUserStatusChanged(instType, cmd, userId, userAction)) {
            return true;
        }
        ZMLog.d(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d", instType,
                cmd,
                userId,
                userAction);
        // Commands 1 and 50 both post true to hide the record status view and consume the call.
        // Any other command returns false, so later handlers still get it.
        if (cmd == 1 || cmd == 50) {
            ZmMutableLiveData<Boolean> mutableLiveData = (ZmMutableLiveData<Boolean>) getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW);
            if (mutableLiveData != null) {
                mutableLiveData.setValue(true);
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean onUserEvents(int conf_inst_type, boolean isLargeGroup, int eventType, @NonNull List<UserEvent> userEvents) {
        ZMLog.d(getTag(), "onUserEvents isLargeGroup=%b eventType=%d userEvents size=%d",
                isLargeGroup,
                eventType,
                userEvents.size());

        // On a join batch (type 0), the sound is stopped only when the driving state counts at
        // least two users. With one user it keeps playing.
        if (eventType == 0) {
            if (ConfDrivingState.getInstance().getUserCount() >= 2) {
                ZmMutableLiveData<Boolean> mutableLiveData = (ZmMutableLiveData<Boolean>) getConfLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
                if (mutableLiveData != null) {
                    mutableLiveData.setValue(true);
                }
            }
        }

        // The posted payload gets its own list, so later changes to the caller's list do not
        // change what observers receive.
        ArrayList<UserEvent> userEventsCopy = new ArrayList<>(userEvents);
        ZmMutableLiveData<ZmVideoListInfo> mutableLiveData = (ZmMutableLiveData<ZmVideoListInfo>) getConfLiveData(ZmConfLiveDataType.ON_USER_EVENTS);

        if (mutableLiveData != null) {
            // The on-hold info is built only while the user-events live data has no active
            // observer. Otherwise this block is skipped and only the video list is posted.
            if (!mutableLiveData.hasActiveObservers()) {

                ZmMutableLiveData<ClientOnHoldInfo> onHoldInfoLiveData = (ZmMutableLiveData<ClientOnHoldInfo>) getConfLiveData(ZmConfLiveDataType.ON_USER_EVENTS_AX);
                if (onHoldInfoLiveData != null) {
                    // The on-hold list is read only for join batches while the waiting room is
                    // enabled.
                    if (eventType == 0 && CameraStateUtil.isWaitingRoomEnabled()) {
                        List<CmmUser> clientOnHoldUserList = ConfContextHolder.getInstance().getDefaultConfInst().getClientOnHoldUserList();
                        int clientOnHoldUserCount = clientOnHoldUserList.size();
                        ClientOnHoldInfo clientOnHoldInfo = new ClientOnHoldInfo();
                        // One on-hold user sends that user's screen name. Two or more send only
                        // the count, for example 3. An empty list posts nothing.
                        if (clientOnHoldUserCount == 1) {
                            clientOnHoldInfo.setScreenName(clientOnHoldUserList.get(0).getScreenName());
                            onHoldInfoLiveData.setValue(clientOnHoldInfo);
                        } else if (clientOnHoldUserCount > 1) {
                            clientOnHoldInfo.setUserCount(clientOnHoldUserCount);
                            onHoldInfoLiveData.setValue(clientOnHoldInfo);
                        }
                    }
                }

            }
            // Posted whether or not observers are active, as long as the live data exists.
            mutableLiveData.setValue(new ZmVideoListInfo(conf_inst_type, isLargeGroup, eventType, userEventsCopy));
        }

        // The page count is refreshed even when the user-events live data is null. The method
        // always returns true, so every batch is consumed here.
        if (viewModel != null) {
            ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
            if (sceneModel != null) {
                sceneModel.refreshPageContentCount();
            }
        }
        return true;
    }

    /**
     * Switches on the event type (0 join, 1 left, 2 update). Any other event type skips the switch
     * but still reaches the breakout-room and prompt steps.
     */
    public void handleOnUserEvent(ZmVideoListInfo videoListInfo) {
        ZMLog.d(getTag(), "handleOnUserEvent userEventsInfo.getEventType() " + videoListInfo.getEventType());

        // A null context leaves both the prompt flag and, further down, the E2EE check false.
        IDefaultConfContext defaultConfContext = ConfContextHolder.getInstance().getDefaultConfContext();
        boolean isUnencryptedPromptEnabled = defaultConfContext != null && defaultConfContext.isUnencryptedDataPromptEnabled();
        boolean isShowUnencryptedPrompt = false;
        boolean isTurnSlienceOn = false;
        List<UserEvent> items = videoListInfo.getItems();
        ZmViewModeInfo viewModeInfo = new ZmViewModeInfo(videoListInfo.getInstType(), videoListInfo.getEventType());
        ZmMutableLiveData<ZmViewModeInfo> mutableLiveData = (ZmMutableLiveData<ZmViewModeInfo>) getConfLiveData(ZmConfLiveDataType.ON_USER_UI_EVENTS);
        // Without this live data the method returns before the breakout-room and prompt steps.
        if (mutableLiveData == null) {
            return;
        }
        CmmUser viewOnlyUser = null;
        switch (videoListInfo.getEventType()) {
            case 0: //JOIN
                if (!items.isEmpty()) {
                    viewModeInfo.setUserJoined(true);
                    IConfInst inst = ConfContextHolder.getInstance().getConfInst(videoListInfo.getInstType());
                    for (UserEvent userEvent : items) {
                        CmmUser user = inst.getUserById(userEvent.getUserId());
                        if (user == null) {
                            // a user that is not found triggers the prompt whenever it is enabled
                            isShowUnencryptedPrompt = isUnencryptedPromptEnabled;
                            continue;
                        }
                        //需要显示未加密提醒
                        if (!isShowUnencryptedPrompt && isUnencryptedPromptEnabled && user.isUnencrypted()) {
                            isShowUnencryptedPrompt = true;
                        }

                        // Only a type-0 event for a user who is not a failover user and cannot
                        // talk counts. If several match, the last one in the batch is kept.
                        if (userEvent.getType() == 0 && !user.isFailoverUser()
                                && !user.isViewOnlyUserCanTalk()) {
                            viewOnlyUser = user;
                        }
                        if (user.inSilentMode()) {
                            isTurnSlienceOn = true;
                        }
                    }

                    // The name is set only when join and leave names are to be shown and the name
                    // is not empty or null.
                    if (viewOnlyUser != null && CameraStateUtil.isShowJoinLeaveName()) {
                        String name = viewOnlyUser.getScreenName();
                        if (!ZmStringUtils.isEmptyOrNull(name)) {
                            viewModeInfo.setScreenName(name);
                        }
                    }

                    // Silent-mode users raise the flag only while the waiting room is enabled.
                    if (isTurnSlienceOn && CameraStateUtil.isWaitingRoomEnabled()) {
                        viewModeInfo.setHasSilentModeUser(true);
                    }
                }

                // The view mode is set even for an empty batch. Silent mode takes priority over
                // present-to-room, and the conference view is the fallback.
                if (CameraStateUtil.isInSilentMode()) {
                    viewModeInfo.setViewMode(ZmConfViewMode.SILENT_VIEW);
                } else if (CameraStateUtil.isPresentToRoom()) {
                    viewModeInfo.setViewMode(ZmConfViewMode.PRESENT_ROOM_LAYER);
                } else {
                    viewModeInfo.setViewMode(ZmConfViewMode.CONF_VIEW);
                }

                CmmUser me = ConfContextHolder.getInstance().getDefaultUserList().getMyself();
                boolean isE2EE = defaultConfContext != null && defaultConfContext.isE2EEncMeeting();
                // The E2EE prompt needs an E2EE meeting, a known self user and an auth status
                // equal to 3.
                if (isE2EE && me != null && me.getUserAuthStatus() == 3) {
                    viewModeInfo.setShowE2EPrompt(true);
                }

                // Posted once per join batch, after every field is filled in.
                mutableLiveData.setValue(viewModeInfo);

                // Driving mode is checked only when the client count, excluding on-hold users, is
                // exactly 2. If the scene model is missing, the null-pointer dump helper is called
                // instead.
                if (ConfContextHolder.getInstance().getDefaultClientUserList().getClientWithoutOnHoldUserCount(true) == 2) {
                    if (viewModel != null) {
                        ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
                        if (sceneModel != null) {
                            sceneModel.checkStartDrivingMode();
                        } else {
                            ZmExceptionDumpUtils.throwNullPointException("handleOnUserEvent");
                        }
                    }
                }
                break;
            case 1: //LEFT
                CmmUserList userList = ConfContextHolder.getInstance().getConfInst(
                        videoListInfo.getInstType()).getUserList();
                // A null user list returns at once, which skips the breakout-room and prompt
                // steps.
                if (userList == null) {
                    return;
                }
                for (UserEvent userEvent : items) {
                    // Departed users are looked up with getLeftUserById. Unlike join and update, a
                    // user that is not found here does not raise the prompt.
                    CmmUser leftUser = userList.getLeftUserById(userEvent.getUserId());
                    //需要显示未加密提醒
                    if (!isShowUnencryptedPrompt && isUnencryptedPromptEnabled && leftUser != null && leftUser.isUnencrypted()) {
                        isShowUnencryptedPrompt = true;
                    }
                    // Failover users are skipped before the view-only and silent checks, but after
                    // the encryption check.
                    if (leftUser == null || leftUser.isFailoverUser()) {
                        continue;
                    }
                    // No event-type test applies here. Any remaining user who cannot talk becomes
                    // the candidate, and the last one wins.
                    if (!leftUser.isViewOnlyUserCanTalk()) {
                        viewOnlyUser = leftUser;
                    }
                    if (leftUser.inSilentMode()) {
                        isTurnSlienceOn = true;
                    }

                }

                // The FECC UI is refreshed for every leave batch, including an empty one.
                if (viewModel != null) {
                    CameraControlModel cameraControlModel =
                            (CameraControlModel) viewModel.getConfModel(CameraControlModel.class.getName());

                    if (cameraControlModel != null) {
                        cameraControlModel.refreshFeccUi();
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("handleOnUserEvent");
                    }
                }

                if (viewOnlyUser != null && CameraStateUtil.isShowJoinLeaveName()) {
                    String name = viewOnlyUser.getScreenName();
                    if (!ZmStringUtils.isEmptyOrNull(name)) {
                        viewModeInfo.setScreenName(name);
                    }
                }
                if (isTurnSlienceOn && CameraStateUtil.isWaitingRoomEnabled()) {
                    viewModeInfo.setHasSilentModeUser(true);
                }

                mutableLiveData.setValue(viewModeInfo);

                break;
            case 2: //UPDATE
                // An empty update batch posts nothing but still reaches the breakout-room and
                // prompt steps.
                if (items.isEmpty()) {
                    break;
                }
                IConfInst ins = ConfContextHolder.getInstance().getConfInst(videoListInfo.getInstType());
                for (UserEvent userEvent : items) {
                    CmmUser user = ins.getUserById(userEvent.getUserId());
                    //需要显示未加密提醒
                    if (user == null) {
                        // The update case sets no screen name and no view mode. Only the
                        // silent-mode flag can change.
                        isShowUnencryptedPrompt = isUnencryptedPromptEnabled;
                        continue;
                    }
                    if (!isShowUnencryptedPrompt && isUnencryptedPromptEnabled && user.isUnencrypted()) {
                        isShowUnencryptedPrompt = true;
                    }
                    if (user.inSilentMode()) {
                        isTurnSlienceOn = true;
                    }
                }
                if (isTurnSlienceOn && CameraStateUtil.isWaitingRoomEnabled()) {
                    viewModeInfo.setHasSilentModeUser(true);
                }
                // Posted for every non-empty update batch, even when no flag was set.
                mutableLiveData.setValue(viewModeInfo);
                break;
        }

        // Inside a breakout-room meeting, every batch is forwarded with its event type, including
        // types the switch does not handle.
        if (BOUtil.isInBOMeeting()) {
            if (viewModel != null) {
                BOConfModel confModel = (BOConfModel) viewModel.getConfModel(BOConfModel.class.getName());
                if (confModel != null) {
                    confModel.handleUserEvents(videoListInfo.getEventType(), items);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("handleOnUserEvent");
                }
            }
        }

        // The prompt is raised at most once per batch, however many users are unencrypted or not
        // found.
        if (isShowUnencryptedPrompt) {
            if (viewModel != null) {
                CommonConfModel commonConfModel =
                        (CommonConfModel) viewModel.getConfModel(CommonConfModel.class.getName());
                if (commonConfModel != null) {
                    commonConfModel.onUnencryptedDataPrompt();
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("handleOnUserEvent");
                }
            }
        }

    }

    @Override
    protected String getTag() {
        // Used as the log tag by every ZMLog call in this model.
        return "ZmUserConfModel";
    }
}
