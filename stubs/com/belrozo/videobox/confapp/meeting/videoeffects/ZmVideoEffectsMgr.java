// Stand-in for the conference engine's video effects manager (ZmVideoEffectsMgr): which renders got the effects.
package com.belrozo.videobox.confapp.meeting.videoeffects;

import java.util.ArrayList;
import java.util.List;

public class ZmVideoEffectsMgr {
    private static final ZmVideoEffectsMgr INSTANCE = new ZmVideoEffectsMgr();

    public int reloads;
    public final List<Long> appliedRenders = new ArrayList<>();

    public static ZmVideoEffectsMgr getInstance() { return INSTANCE; }
    public void reloadAllData() { reloads++; }
    public void checkApplyVEOnRender(long renderId) { appliedRenders.add(renderId); }
}
