// Stand-in for the conference engine's JNI interface of the default (main) conference instance (IDefaultConfInst).
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.InviteRoomDeviceInfo;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import java.util.List;

public interface IDefaultConfInst extends IConfInst {
    /** The conference status code: 0 idle, 15 in the meeting (13 and 15 count as connected). */
    int getConfStatus();
    boolean isConfConnected();
    boolean isViewOnlyClientOnMMR();
    boolean isImmerseModeOn();
    boolean isInDebriefSession();
    List<CmmUser> getClientOnHoldUserList();
    int[] getUnreadChatMessageIndexes();
    RecordMgr getRecordMgr();
    InterpretationMgr getInterpretationObj();
    ZoomQAComponent getQAComponent();
    boolean inviteRoomSystemByCallout(InviteRoomDeviceInfo info);
    void notifyConfLeaveReason(String reason, boolean sendToServer);
}
