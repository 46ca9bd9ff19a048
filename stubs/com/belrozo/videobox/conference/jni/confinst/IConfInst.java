// Stand-in for the conference engine's JNI interface of one conference instance (IConfInst); ConfInstance answers it.
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;

public interface IConfInst {
    int getConfinstType();
    CmmUser getMyself();
    CmmUser getUserById(long userId);
    CmmUserList getUserList();
    int getClientWithoutOnHoldUserCount(boolean includeMyself);
    int getVideoUserCount();
    boolean noOneIsSendingVideo();
    VideoSessionMgr getVideoObj();
    ShareSessionMgr getShareObj();
    boolean isViewOnlyMeeting();
    boolean handleConfCmd(int cmd);
}
