/*
 * Removal of single-shot events by the same six key families the creator uses: an int conference
 * command and five typed keys.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.impl;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;

/**
 * Removes single-shot events; the removed event is returned.
 */
public interface ConfLiveDataRemover {

    /**
     * Unlike the five typed removals, this returns nothing, so a caller needing the removed event
     * must read it through ConfEventListener.getConfEvent before removing it.
     */
    void removeConfCmdEvent(int confcmd);

    ZmSingleLiveDataEvent removeShareEvent(ZmShareLiveDataType type);

    ZmSingleLiveDataEvent removeAnnotationEvent(ZmAnnotationLiveDataType type);

    ZmSingleLiveDataEvent removeSceneEvent(ZmSceneLiveDataType type);

    ZmSingleLiveDataEvent removeJoinConfirmEvent(ZmJoinConfirmMLiveDataType type);

    ZmSingleLiveDataEvent removeDialogEvent(ZmConfDialogLiveDataType type);
}
