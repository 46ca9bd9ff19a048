/*
 * Conference model for the waiting room. It forwards two conference status commands to event live
 * data keyed by command, and posts video download progress. It also builds chat state from the
 * conference context and sorts splash data into the three STATUS values.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ChatStateData;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;

public class WaitRoomConfModel extends ConfBaseModel {

  /**
   * Values returned by `getSplashState`.
   */
  public static final int STATUS_NONE = 0;
  public static final int STATUS_READY = 1;
  public static final int STATUS_DOWNLOADING = 2;

  public WaitRoomConfModel(ZmBaseConfViewModel viewModel) {
    super(viewModel);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> boolean handleUICommand(@NonNull ConfUICmd<T> cmd, @Nullable T data) {
    if (super.handleUICommand(cmd, data)) {
      return true;
    }
    ZmConfUICmdType type = cmd.getCmdInfo().getType();
    ZMLog.d(getTag(), "handleUICommand type=%s", type.name());
    // Only status-changed commands can return true; progress updates are posted but still return
    // false.
    if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
      if (data instanceof ConfStatusChangedData) {
        return onConfStatusChanged((ConfStatusChangedData) data);
      }
    } else if (type == ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS) {
      if (data instanceof Integer) {
        ZmMutableLiveData<Integer> liveData = getUICmdLiveData(ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS);
        if (liveData != null) {
          liveData.postValue((Integer) data);
        }
      }
    }
    return false;
  }

  @NonNull
  public ChatStateData buildChatState() {
    // `setChatOff` is called only when the conference reports chat off; the unread count is always
    // set.
    ChatStateData chatStateData = new ChatStateData();
    IDefaultConfContext conf = ConfContextHolder.getInstance().getDefaultConfContext();
    if (conf != null) {
      if (conf.isChatOff()) {
        chatStateData.setChatOff(true);
      }
    }
    chatStateData.setUnreadCount(ConfContextHolder.getInstance().getConfMgr().getUnreadCount());
    return chatStateData;
  }

  private boolean onConfStatusChanged(ConfStatusChangedData data) {
    ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", data.toString());
    switch (data.getCmd()) {
      // Both commands post true to the event live data keyed by the same command number, and they
      // return true even when that live data is missing.
      case 148:
      case 149:
        ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(data.getCmd());
        if (eventLiveData != null) {
          eventLiveData.postValue(true);
        }
        return true;
    }
    return false;
  }

  /**
   * Checks in order: null data or layout 0 gives NONE, and any nonzero download status gives
   * DOWNLOADING. After that, a non-empty logo path or description gives READY, otherwise NONE. For
   * example, layout 1, download status 0, logo "" and description "x" give READY.
   */
  public int getSplashState(ConfAppProtos.CmmWaitingRoomSplashData waitingRoomSplashData) {
    if (waitingRoomSplashData == null) {
      return STATUS_NONE;
    }
    if (waitingRoomSplashData.getLayout() == 0) {
      return STATUS_NONE;
    }
    if (waitingRoomSplashData.getVideoDownloadStatus() != 0) {
      return STATUS_DOWNLOADING;
    }
    if (!ZmStringUtils.isEmptyOrNull(waitingRoomSplashData.getLogoPath()) ||
        !ZmStringUtils.isEmptyOrNull(waitingRoomSplashData.getDescription())) {
      return STATUS_READY;
    } else {
      return STATUS_NONE;
    }
  }

  public String getMeetingTopic(MeetingInfoProtos.MeetingInfoProto meetingInfo) {
    // `meetingInfo` must be non-null; the result is just its topic as a string.
    StringBuilder topic = new StringBuilder();
    topic.append(meetingInfo.getTopic());
    return topic.toString();
  }

  @Override
  protected String getTag() {
    return "ZmWaitRoomConfModel";
  }
}
