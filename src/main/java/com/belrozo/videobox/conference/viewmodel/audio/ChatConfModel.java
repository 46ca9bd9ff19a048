/*
 * Turns conference UI commands and incoming chat messages into values pushed onto live data that
 * the base model provides. handleUICommand lets the base model try each command first and only
 * then handles chat deletion. onChatMessagesReceived requests a toolbar refresh right away, then
 * passes through a chain of gates (waiting room, blocked popups, direct share, status sync, chat
 * off). If any gate applies it ends as handled without publishing messages. Otherwise it keeps the
 * latest messages from other users and publishes them to the main channel when it is observed, or
 * else to the AX channel. isWebinarAttendeeUser reads the conference instance's QA component.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmMessageListInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.util.zmurl.StatusSync;

import java.util.LinkedList;
import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ChatConfModel extends ConfBaseModel {

    public ChatConfModel(ZmBaseConfViewModel model) {
        super(model);
    }

    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> uiCmd, T data) {
        // Commands the base model consumes stop here; the boolean tells the caller whether this
        // model took the command.
        if (super.handleUICommand(uiCmd, data)) {
            return true;
        }

        ZMLog.d(getTag(), "handleUICommand type=%s", uiCmd.toString());


        // A deletion raises two signals, the deletion flag and a toolbar refresh. Each is skipped
        // quietly if its live data is absent, yet the command still counts as handled.
        if (uiCmd.getCmdInfo().getType() == ZmConfUICmdType.CHAT_MESSAGE_DELETED) {
            ZmMutableLiveData<Boolean> confUICmdLiveData = getUICmdLiveData(ZmConfUICmdType.CHAT_MESSAGE_DELETED);
            if (confUICmdLiveData != null) {
                confUICmdLiveData.setValue(true);
            }
            ZmMutableLiveData<Boolean> confLiveData = getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR);
            if (confLiveData != null) {
                confLiveData.setValue(true);
            }
            return true;
        }
        return false;
    }

    /**
     * True only when the conference is connected, CameraStateUtil reports a webinar, and the QA
     * component marks the user as an attendee; a missing QA component yields false.
     */
    public boolean isWebinarAttendeeUser() {
        if (com.belrozo.videobox.confmgr.core.inst.ConfInstMgr.getInstance().getConfInst().isConfConnected() && CameraStateUtil.isWebinar()) {
            ZoomQAComponent qaComponent = com.belrozo.videobox.confmgr.core.inst.ConfInstMgr.getInstance().getConfInst().getQAComponent();
            if (qaComponent != null) {
                return qaComponent.isWebinarAttendee();
            }
        }
        return false;
    }

    @Override
    public boolean onChatMessagesReceived(boolean isLargeGroup, List<ChatMessage> messages) {
        super.onChatMessagesReceived(isLargeGroup, messages);

        ZMLog.d(getTag(), "onChatMessagesReceived isLargeGroup=%b", isLargeGroup);


        // The refresh is sent before any gate below, so it fires even when the message list itself
        // is suppressed.
        ZmMutableLiveData<Boolean> confLiveData0 = getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR);
        if (confLiveData0 != null) {
            confLiveData0.setValue(true);
        }


        // In the waiting room only the unread-changed signal is raised; if that live data is
        // absent the method falls through to the normal checks instead of returning.
        if (CameraStateUtil.isInWaitingRoom()) {
            ZmMutableLiveData<Boolean> confLiveData = getConfLiveData(ZmConfLiveDataType.WAIT_ROOM_UN_READ_MSG_CHANGED);
            if (confLiveData != null) {
                confLiveData.setValue(true);
                return true;
            }
        }
        // A null view model skips the popup check; a missing scene model is reported and is the
        // only path that returns false.
        if (this.viewModel != null) {
        ZmSceneConfModel zmSceneConfModel=
                (ZmSceneConfModel) this.viewModel.getConfModel(ZmSceneConfModel.class.getName());
            if (zmSceneConfModel == null) {
                ZmExceptionDumpUtils.throwNullPointException("onChatMessagesReceived");
                return false;
            }
            if (zmSceneConfModel.getSceneState().isChatPopupBlocked()) {
                return true;
            }
        }


        // Direct share, an ongoing StatusSync, or chat turned off in the default context each end
        // the call as handled without publishing messages.
        if (CameraStateUtil.isDirectShare()) {
            return true;
        }

        IDefaultConfContext context = com.belrozo.videobox.confmgr.core.inst.ConfInstMgr.getInstance().getDefaultConfContext();
        boolean chatOff = context != null && context.isChatOff();
        if (StatusSync.getInstance().isSyncing() || chatOff) {
            return true;
        }


        // Keep at most the latest messages not sent by the local user, in their original order
        int maxMessages = 10;
        // Example: 15 messages, all from others. Walking down from index 14, indices 14 to 5 are
        // added at the front; at index 4 the list already holds 10, so the loop stops, leaving 5
        // to 14 in order. Own messages and nulls are skipped without counting toward the limit.
        LinkedList<ChatMessage> list = new LinkedList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatMessage chatMessage = messages.get(i);
            if (chatMessage != null && !chatMessage.isSelf()) {
                if (list.size() >= maxMessages) {
                    break;
                }
                list.addFirst(chatMessage);
            }
        }
        // When every message was the user's own, nothing is published.
        if (list.isEmpty()) {
            return true;
        }
        ZmMessageListInfo messageListInfo = new ZmMessageListInfo(isLargeGroup, list);
        ZmMutableLiveData<ZmMessageListInfo> confLiveData1 = getConfLiveData(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED);
        // The main channel gets the list only while something actively observes it; otherwise the
        // same info object goes to the AX channel.
        if (confLiveData1 != null && confLiveData1.hasActiveObservers()) {
            confLiveData1.setValue(messageListInfo);
            return true;
        }
        ZmMutableLiveData<ZmMessageListInfo> confLiveData2 = getConfLiveData(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED_AX);
        if (confLiveData2 != null) {
            confLiveData2.setValue(messageListInfo);
        }
        return true;
    }

    @Override
    protected String getTag() {
        return "ZmChatConfModel";
    }
}
