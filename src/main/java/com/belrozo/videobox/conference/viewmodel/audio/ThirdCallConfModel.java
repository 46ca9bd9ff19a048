package com.belrozo.videobox.conference.viewmodel.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.InviteRoomDeviceInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.InviteRoomSystemResult;
import com.belrozo.videobox.conference.model.data.RoomSystemCallEvent;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.RoomDeviceInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.ptapp.RoomDevice;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;

/**
 * Runs after the base model and handles room-system invites, room-system call status, SIP call
 * state and one conference status command. It keeps the last successful room invite so a later
 * failing call-status event can show its failure dialog.
 */
public class ThirdCallConfModel extends ConfBaseModel {
    /**
     * Stays null until the first successful invite result. Each successful result replaces it, and
     * nothing here ever clears it.
     */
    @Nullable
    private RoomDevice pendingRoomDevice = null;
    /**
     * Holds the type of the last successful invite.
     */
    private int roomResultCode;

    public ThirdCallConfModel(ZmBaseConfViewModel viewModelNew) {
        super(viewModelNew);
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICmd<T> confUICmd, T target) {
        // The base model gets the first chance. When it consumes the command, none of the branches
        // below run.
        if (super.handleUICommand(confUICmd, target)) {
            return true;
        }
        ZmConfUICmdType mType = confUICmd.getCmdInfo().getType();
        ZMLog.d(getTag(), "handleUICommand type=%s", mType.name());
        if (mType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (target instanceof ConfStatusChangedData) {
                return handleConfStatusChanged((ConfStatusChangedData) target);
            }
        } else if (mType == ZmConfUICmdType.ROOM_SYSTEM_CALL_STATUS) {
            if (target instanceof RoomSystemCallEvent) {
                handleRoomSystemCallStatus((RoomSystemCallEvent) target);
            }
            // This command is consumed even when the payload is not a RoomSystemCallEvent.
            return true;
        } else if (mType == ZmConfUICmdType.SIP_CALL_EVENT) {
            ZmMutableLiveData<Boolean> mutableLiveData = (ZmMutableLiveData<Boolean>) getUICmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT);
            if (mutableLiveData != null) {
                // The value comes from PTAppDelegation at handling time. The command's target is
                // ignored.
                mutableLiveData.setValue(PTAppDelegation.getInstance().hasActivePhoneCall());
            }
            return true;
        } else if (mType == ZmConfUICmdType.PT_INVITE_ROOM_SYSTEM_RESULT) {
            if (target instanceof InviteRoomSystemResult) {
                InviteRoomSystemResult inviteRoomSystemResult = (InviteRoomSystemResult) target;
                // Only successful results are called out; every result is then passed on, and a
                // failed one raises the failure dialog.
                if (inviteRoomSystemResult.isResult()) {
                    ConfContextHolder.getInstance().getDefaultConfInst().inviteRoomSystemByCallout(new InviteRoomDeviceInfo
                            (inviteRoomSystemResult.getName(),
                                    inviteRoomSystemResult.getIp(),
                                    inviteRoomSystemResult.getE164num(),
                                    inviteRoomSystemResult.getType(),
                                    inviteRoomSystemResult.getEncryptedType()));
                }
                onInviteRoomSystemResult(inviteRoomSystemResult.isResult(),
                        inviteRoomSystemResult.getName(),
                        inviteRoomSystemResult.getIp(),
                        inviteRoomSystemResult.getE164num(),
                        inviteRoomSystemResult.getType(),
                        inviteRoomSystemResult.getEncryptedType());
            }
            return true;
        }
        return false;
    }

    private boolean handleConfStatusChanged(ConfStatusChangedData confStatusChangeddata) {
        ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", confStatusChangeddata.toString());
        // Only cmd 112 is handled. Its result goes to the event live data under the same number.
        // Other cmds return false, so the caller keeps looking for a handler.
        if (confStatusChangeddata.getCmd() == 112) {
            ZmMutableLiveData<Object> mutableLiveData = (ZmMutableLiveData<Object>) getEventLiveData(112);
            if (mutableLiveData != null) {
                mutableLiveData.setValue(confStatusChangeddata.getValue());
            }
            return true;
        }
        return false;
    }

    private void onInviteRoomSystemResult(boolean result, @Nullable String name, @Nullable String ip, @Nullable String e164num, int type, int encryptedType) {
        ZMLog.i(getTag(), "sinkOnPTInviteRoomSystemResult, result=" + result);
        // A success overwrites any earlier pending device and stores the type. A failure shows the
        // dialog at once, with the type passed on as the dialog's result code.
        if (result) {
            pendingRoomDevice = new RoomDevice(name, ip, e164num, type, encryptedType);
            this.roomResultCode = type;
        } else {
            handleCallRoomFail(new RoomDevice(name, ip, e164num, type, encryptedType), type);
        }
    }

    private void handleRoomSystemCallStatus(@NonNull RoomSystemCallEvent roomSystemCallEvent) {
        // Only event 8 with a result of 100 or more shows the failure dialog. It uses this
        // event's result, and does nothing if no successful invite was recorded.
        if (roomSystemCallEvent.getEvent() == 8) {
            if (roomSystemCallEvent.getResult() >= 100) {
                if (pendingRoomDevice != null) {
                    handleCallRoomFail(pendingRoomDevice, (int) roomSystemCallEvent.getResult());
                }
            }
        }
    }

    private void handleCallRoomFail(RoomDevice roomDevice, int result) {
        ZMLog.i(getTag(), "handleCallRoomFail, name=" + roomDevice.getName() + "; ip=" + roomDevice.getIp() + "; e164num="
                + roomDevice.getE164num() + "; type=" + roomDevice.getDeviceType() + "; encrypted_type" + roomDevice.getEncrypt());
        RoomDeviceInfo roomDeviceInfo = new RoomDeviceInfo(roomDevice, result);
        // The dialog is sent as a single-delivery event. When that live data is absent, the
        // failure is only logged.
        ZmSingleLiveDataEvent<RoomDeviceInfo> singleLiveDataEvent = (ZmSingleLiveDataEvent<RoomDeviceInfo>) getDialogEvent(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL);
        if (singleLiveDataEvent != null) {
            singleLiveDataEvent.setValue(roomDeviceInfo);
        }
    }

    @Override
    protected String getTag() {
        return "ZmThirdCallConfModel";
    }
}
