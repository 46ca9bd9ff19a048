/*
 * Get-or-create access to single-shot events, one method per key family: an int conference command
 * and five typed keys. A call with a key already created returns that event rather than a new one,
 * so repeated calls share one instance; ConfEventListener reads and ConfLiveDataRemover removes by
 * the same key families.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.impl;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;

/**
 * Creates single-shot events, or returns the one already created.
 */
public interface ConfLiveDataCreator {

    ZmSingleLiveDataEvent getOrCreateConfCmdEvent(int confcmd);

    ZmSingleLiveDataEvent getOrCreateSceneEvent(ZmSceneLiveDataType type);

    ZmSingleLiveDataEvent getOrCreateAnnotationEvent(ZmAnnotationLiveDataType type);

    ZmSingleLiveDataEvent getOrCreateDialogEvent(ZmConfDialogLiveDataType type);

    ZmSingleLiveDataEvent getOrCreateJoinConfirmEvent(ZmJoinConfirmMLiveDataType type);

    ZmSingleLiveDataEvent getOrCreateShareEvent(ZmShareLiveDataType type);
}
