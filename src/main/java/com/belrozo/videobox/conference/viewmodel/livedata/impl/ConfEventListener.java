/*
 * Read-only lookups of single-shot events: five methods take typed keys and getConfEvent takes an
 * int conference command. None of them creates an event; ConfLiveDataCreator does that, so a
 * lookup made before creation gets null.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.impl;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;

/**
 * Looks up single-shot events; null when the event was not created.
 */
public interface ConfEventListener {

    ZmSingleLiveDataEvent getDialogEvent(ZmConfDialogLiveDataType type);

    ZmSingleLiveDataEvent getJoinConfirmEvent(ZmJoinConfirmMLiveDataType type);

    ZmSingleLiveDataEvent getShareEvent(ZmShareLiveDataType type);

    /**
     * Takes the same int command as ConfLiveDataCreator.getOrCreateConfCmdEvent and
     * ConfLiveDataRemover.removeConfCmdEvent.
     */
    ZmSingleLiveDataEvent getConfEvent(int confcmd);

    ZmSingleLiveDataEvent getAnnotationEvent(ZmAnnotationLiveDataType type);

    ZmSingleLiveDataEvent getSceneEvent(ZmSceneLiveDataType type);
}
