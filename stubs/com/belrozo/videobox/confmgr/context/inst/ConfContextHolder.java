// Stand-in for the conference engine's accessor of its conference instances (ConfContextHolder). It holds one
// ConfInstance per instance type (1 is the default meeting, made at start and "not in a meeting") and the type of
// the instance the user is in now; every accessor answers from them.
package com.belrozo.videobox.confmgr.context.inst;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.HashMap;
import java.util.Map;

public class ConfContextHolder {
    public static final int DEFAULT_TYPE = 1;
    private static final ConfContextHolder INSTANCE = new ConfContextHolder();

    public final Map<Integer, ConfInstance> instances = new HashMap<>();
    public int currentType = DEFAULT_TYPE;

    public static ConfContextHolder getInstance() {
        return INSTANCE;
    }

    /** The instance of the given type; a type not met before gets a new, empty one. */
    public ConfInstance getConfInstance(int type) {
        ConfInstance inst = instances.get(type);
        if (inst == null) {
            inst = new ConfInstance(type);
            instances.put(type, inst);
        }
        return inst;
    }

    public ConfInstance getConfInstance() { return getConfInstance(DEFAULT_TYPE); }
    public IConfInst getConfInst(int type) { return getConfInstance(type); }
    public IConfInst getConfInstByType(int type) { return getConfInstance(type); }
    public IConfInst getConfInstanceByType(int type) { return getConfInstance(type); }
    public IDefaultConfInst getConfInst() { return getConfInstance(); }
    public IDefaultConfInst getDefaultConfInst() { return getConfInstance(); }
    public IDefaultConfInst getDefaultConfInstance() { return getConfInstance(); }
    public IDefaultConfInst getDefaultUserInst() { return getConfInstance(); }
    public IConfInst getMainConfInst() { return getConfInstance(); }
    public IConfInst getCurrentConfInst() { return getConfInstance(currentType); }
    public IConfInst getCurrentConfInstance() { return getConfInstance(currentType); }
    public ConfInstance getConfApp() { return getConfInstance(); }
    public ConfInstance getConfMgr() { return getConfInstance(); }
    public ConfInstance getConfCmdHandler() { return getConfInstance(); }
    public IDefaultConfStatus getConfStatus() { return getConfInstance(); }
    public IDefaultConfStatus getDefaultConfStatus() { return getConfInstance(); }
    public IDefaultConfContext getConfContext() { return getConfInstance(); }
    public IDefaultConfContext getDefaultConfContext() { return getConfInstance(); }
    public CmmUserList getUserList() { return getConfInstance().userList; }
    public CmmUserList getUserList(int type) { return getConfInstance(type).userList; }
    public CmmUserList getDefaultUserList() { return getConfInstance().userList; }
    public CmmUserList getDefaultClientUserList() { return getConfInstance().userList; }
    public ShareSessionMgr getDefaultShareObj() { return getConfInstance().shareObj; }
    public ShareSessionMgr getShareSessionMgr() { return getConfInstance(currentType).shareObj; }
    public AudioSessionMgr getAudioSessionMgr() { return getConfInstance().audioObj; }
    public AnnotationSession getAnnotationSession(int type) { return getConfInstance(type).annotationSession; }
    public boolean isViewOnly() { return getConfInstance().isViewOnlyMeeting(); }
}
