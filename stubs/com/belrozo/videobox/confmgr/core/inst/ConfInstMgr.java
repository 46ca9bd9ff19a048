// Stand-in for the conference engine's instance manager (ConfInstMgr): answers from ConfContextHolder's default instance.
package com.belrozo.videobox.confmgr.core.inst;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

public class ConfInstMgr {
    private static final ConfInstMgr INSTANCE = new ConfInstMgr();

    public static ConfInstMgr getInstance() { return INSTANCE; }
    public IDefaultConfInst getConfInst() { return ConfContextHolder.getInstance().getDefaultConfInst(); }
    public IDefaultConfContext getDefaultConfContext() { return ConfContextHolder.getInstance().getDefaultConfContext(); }
}
