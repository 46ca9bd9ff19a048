/*
 * Turns conference UI commands and interpretation callbacks into live-data updates for live
 * transcription, closed captions and interpretation. handleUICommand first lets the base model try
 * the command, then sends each caption command to onRealtimeClosedCaptionMessage. That method
 * records the last shown caption text and publishes a ZmCcMessageUIInfo. Transcription requests
 * pile up in a list and raise a dialog event. An interpretation listener is registered in
 * onCreated and removed in onCleared, and every callback it gets ends in refreshInterpretation.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.InterpretationSinkUI;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.model.data.CcMessage;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.LiveTranscriptMessage;
import com.belrozo.videobox.conference.model.data.TimedFlagState;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmCcMessageUIInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class LiveTranscriptConfModel extends ConfBaseModel {

    /**
     * Transcription requests in arrival order; entries are only ever added here, so the list grows
     * for the life of the model unless a caller changes it through the getter.
     */
    private List<TimedFlagState> liveTranscriptionRequests = new ArrayList<>();


    /**
     * Only updated when a caption is actually to be shown, so it keeps the last visible caption
     * rather than the last received one.
     */
    private String lastCaptionText;

    public LiveTranscriptConfModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Commands the base model accepts are not seen here. Each caption or request branch returns
     * true even when the payload type does not match, so such commands stop here silently. The
     * transcription-status branch never claims its command and falls through to false.
     */
    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T t) {
        if (super.handleUICommand(cmd, t)) {
            return true;
        }
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        ZMLog.d(getTag(), "handleUICommand type=%s", type.name());
        if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (t instanceof ConfStatusChangedData) {
                return handleConfStatusChanged((ConfStatusChangedData) t);
            }
        } else if (type == ZmConfUICmdType.LIVE_TRANSCRIPTION_REQUEST) {
            // The request is stored before the dialog event fires, so the dialog can read it from
            // getLiveTranscriptionRequests when it opens.
            if (t instanceof TimedFlagState) {
                ZMLog.i(getTag(), "sinkLiveTranscriptionRequestDialog, ZmLiveTranscriptionRequestEvent=%s",
                        t.toString());
                liveTranscriptionRequests.add((TimedFlagState) t);
                ZmSingleLiveDataEvent<Boolean> event = getDialogEvent(
                        ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG);
                if (event != null) {
                    event.postValue(true);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.CC_LIVE_TRANSCRIPTION_MESSAGE_RECEIVED) {
            if (t instanceof LiveTranscriptMessage) {
                handleCcMessage((LiveTranscriptMessage) t);
            }
            return true;
        } else if (type == ZmConfUICmdType.CC_MULTIPLE_LANGUAGE_MESSAGE_RECEIVED) {
            if (t instanceof LiveTranscriptMessage) {
                handleCcMultipleLanguageMessage((LiveTranscriptMessage) t);
            }
            return true;
        } else if (type == ZmConfUICmdType.CC_REALTIME_MESSAGE_RECEIVED) {
            if (t instanceof String) {
                // Realtime text and CcMessage content are flagged as CC (true); live-transcript
                // payloads go through the handle methods with false instead.
                onRealtimeClosedCaptionMessage(ZmConfUICmdType.CC_REALTIME_MESSAGE_RECEIVED, (String) t, true);
            }
            return true;
        } else if (type == ZmConfUICmdType.CC_MESSAGE_RECEIVED) {
            if (t instanceof CcMessage) {
                onRealtimeClosedCaptionMessage(ZmConfUICmdType.CC_MESSAGE_RECEIVED, ((CcMessage) t).getContent(), true);
            }
            return true;
        } else if (type == ZmConfUICmdType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_STATUS_UPDATED) {
            ZMLog.d(getTag(), "handleUICommand: CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_STATUS_UPDATED");
            if (t instanceof Integer) {
                // Only the value 1 raises event 161; any other integer, or a non-Integer payload,
                // does nothing.
                if (((Integer) t) == 1) {
                    ZmMutableLiveData<Boolean> data = getEventLiveData(161);
                    if (data != null) {
                        data.setValue(true);
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected String getTag() {
        return "ZmLiveTranscriptConfModel";
    }

    @Override
    public void onCreated() {
        super.onCreated();
        InterpretationSinkUI.getInstance().addListener(interpretationListener);
    }

    /**
     * Returns the internal list itself, not a copy, so any change a caller makes also changes the
     * model's queue.
     */
    public List<TimedFlagState> getLiveTranscriptionRequests() {
        return liveTranscriptionRequests;
    }

    public void setLastCaptionText(String lastCaptionText) {
        this.lastCaptionText = lastCaptionText;
    }

    public String getLastCaptionText() {
        return lastCaptionText;
    }

    /**
     * Every callback ends by posting REFRESH_INTERPRETATION, so observers re-read interpretation
     * state whatever the change was.
     */
    private InterpretationSinkUI.IInterpretationSinkUIListener interpretationListener =
            new InterpretationSinkUI.IInterpretationSinkUIListener() {
                @Override
                public void OnInterpretationStart() {
                    ZMLog.i(getTag(), "OnInterpretationStart");
                    // On start the started flag goes true before the refresh. On stop the refresh
                    // comes first and the flag goes false afterwards.
                    ZmMutableLiveData<Boolean> data = getConfLiveData(ZmConfLiveDataType.ON_INTERPRETATION_STARTED);
                    if (data != null) {
                        data.setValue(true);
                    }
                    refreshInterpretation();
                }

                @Override
                public void OnInterpretationStop() {
                    ZMLog.i(getTag(), "OnInterpretationStop");
                    refreshInterpretation();
                    ZmMutableLiveData<Boolean> data = getConfLiveData(ZmConfLiveDataType.ON_INTERPRETATION_STARTED);
                    if (data != null) {
                        data.setValue(false);
                    }
                }

                @Override
                public void OnInterpreterInfoChanged(long l, int i) {
                    ZMLog.i(getTag(), "OnInterpreterInfoChanged");
                    refreshInterpretation();
                }

                @Override
                public void OnInterpreterListChanged() {
                    ZMLog.i(getTag(), "OnInterpreterListChanged");
                    refreshInterpretation();
                }

                @Override
                public void OnParticipantActiveLanChanged(long l) {
                    ZMLog.i(getTag(), "OnParticipantActiveLanChanged");
                    refreshInterpretation();
                }

                @Override
                public void OnParticipantActiveLanInvalid() {
                    ZMLog.i(getTag(), "OnParticipantActiveLanInvalid");
                    // The participant's active language is reset to -1 before the refresh, so the
                    // refresh sees the reset value. Without an interpretation manager only the
                    // refresh happens.
                    InterpretationMgr interpretationMgr = ConfContextHolder.getInstance().getDefaultConfInst().getInterpretationObj();
                    if (interpretationMgr != null) {
                        interpretationMgr.setParticipantActiveLan(-1);
                    }
                    refreshInterpretation();
                }
            };

    /**
     * Uses postValue, unlike most updates in this class, which use setValue.
     */
    public void refreshInterpretation() {
        ZmMutableLiveData<Boolean> data = getConfLiveData(ZmConfLiveDataType.REFRESH_INTERPRETATION);
        if (data != null) {
            data.postValue(true);
        }
    }

    @Override
    public void onCleared() {
        InterpretationSinkUI.getInstance().removeListener(interpretationListener);
        super.onCleared();
    }

    /**
     * Accepts message types 1, 2 and 3, where handleCcMessage accepts only 1 and 2. Any other
     * type, or a message without a CCMessage, is dropped.
     */
    public void handleCcMultipleLanguageMessage(LiveTranscriptMessage live) {
        if (live.getType() == 1 ||
                live.getType() == 2 ||
                live.getType() == 3) {
            ConfAppProtos.CCMessage ccMessage = live.getCCMessage();
            if (ccMessage != null) {
                onRealtimeClosedCaptionMessage(ZmConfUICmdType.CC_LIVE_TRANSCRIPTION_MESSAGE_RECEIVED, ccMessage.getContent(), false);
            }
        }
    }

    public void handleCcMessage(LiveTranscriptMessage live) {
        if (live.getType() == 1
                || live.getType() == 2) {
            ConfAppProtos.CCMessage ccMessage = live.getCCMessage();
            if (ccMessage != null) {
                onRealtimeClosedCaptionMessage(ZmConfUICmdType.CC_LIVE_TRANSCRIPTION_MESSAGE_RECEIVED, ccMessage.getContent(), false);
            }
        }
    }

    /**
     * Works out visibility once and stores it in the UI info. That same flag decides whether
     * lastCaptionText changes, so observers and the stored text agree. The info is published even
     * when hidden.
     */
    public void onRealtimeClosedCaptionMessage(ZmConfUICmdType type, String text, boolean isCc) {
        ZmCcMessageUIInfo ccMessageUIInfo = new ZmCcMessageUIInfo(text, isCc,
                type, isNeedShowClosedCaption());
        ZMLog.i(getTag(), "onRealtimeClosedCaptionMessageReceived, ccMessageUIInfo=%s", ccMessageUIInfo.toString());
        if (ccMessageUIInfo.isNeedShowClosedCaption()) {
            setLastCaptionText(text);
        }
        ZmMutableLiveData<ZmCcMessageUIInfo> data = getConfLiveData(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED);
        if (data != null) {
            data.setValue(ccMessageUIInfo);
        }
    }


    /**
     * True only when all of these hold: the preference is on (it counts as on when never set), a
     * view model and scene model exist, captions are on and the scene does not hide them. Any
     * failed check gives false.
     */
    private boolean isNeedShowClosedCaption() {
        if (!PreferenceUtil.readBooleanValue("closed_caption_enabled", true)) {
            return false;
        }
        ZmBaseConfViewModel confViewModel = viewModel;
        if (confViewModel == null) {
            return false;
        }
        ZmSceneConfModel sceneConfModel = (ZmSceneConfModel) confViewModel.getConfModel(ZmSceneConfModel.class.getName());
        if (sceneConfModel == null) {
            // A missing scene model is reported through the exception-dump helper, then treated as
            // "do not show".
            ZmExceptionDumpUtils.throwNullPointException("isNeedShowClosedCaption");
            return false;
        }
        return !(!CameraStateUtil.isClosedCaptionOn()
                || sceneConfModel.getSceneState().isCaptionHidden()
        );
    }

    /**
     * Only command 161 is handled, by setting event 161; every other command returns false so
     * other models can handle it.
     */
    private boolean handleConfStatusChanged(ConfStatusChangedData result) {
        ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", result.toString());
        int event = result.getCmd();
        switch (event) {
            case 161:
                ZmMutableLiveData<Boolean> data = getEventLiveData(161);
                if (data != null) {
                    data.setValue(true);
                }
                return true;
            default:
                return false;
        }
    }
}
