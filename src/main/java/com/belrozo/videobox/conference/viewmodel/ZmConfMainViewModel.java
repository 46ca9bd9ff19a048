package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.viewmodel.audio.AccessibilityConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.AppSignalConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.AskToLeaveModel;
import com.belrozo.videobox.conference.viewmodel.audio.AudioConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.BOConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.CameraControlModel;
import com.belrozo.videobox.conference.viewmodel.audio.ChatConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.CommonConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfHandleIntentModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfPollModel;
import com.belrozo.videobox.conference.viewmodel.audio.ImmersiveModel;
import com.belrozo.videobox.conference.viewmodel.audio.JoinConfirmModel;
import com.belrozo.videobox.conference.viewmodel.audio.KubiConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.LeaveTipViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.LiveTranscriptConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.PresentConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.QAConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ShareConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.StatusUIModel;
import com.belrozo.videobox.conference.viewmodel.audio.ThirdCallConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.TopTitleConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.UserConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.VideoConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.WaitRoomConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;

/**
 * The view model of the in-meeting activity, holding every conference sub-model. CommonConfModel
 * comes first because it sees each conference status change before the models that consume it.
 */
public class ZmConfMainViewModel extends ZmBaseConfViewModel {

    public ZmConfMainViewModel() {
        addModel(new CommonConfModel(this));
        addModel(new ZmSceneConfModel(this));
        addModel(new AudioConfModel(this));
        addModel(new VideoConfModel(this));
        addModel(new CameraControlModel(this));
        addModel(new ShareConfModel(this));
        addModel(new PresentConfModel(this));
        addModel(new TopTitleConfModel(this));
        addModel(new StatusUIModel(this));
        addModel(new ChatConfModel(this));
        addModel(new QAConfModel(this));
        addModel(new ConfPollModel(this));
        addModel(new LiveTranscriptConfModel(this));
        addModel(new KubiConfModel(this));
        addModel(new ThirdCallConfModel(this));
        addModel(new WaitRoomConfModel(this));
        addModel(new UserConfModel(this));
        addModel(new AppSignalConfModel(this));
        addModel(new ImmersiveModel(this));
        addModel(new AccessibilityConfModel(this));
        addModel(new JoinConfirmModel(this));
        addModel(new ConfHandleIntentModel(this));
        addModel(new AskToLeaveModel(this));
        addModel(new BOConfModel(this));
        addModel(new LeaveTipViewModel(this));
    }

    @Override
    protected String getTag() {
        return "ZmConfMainViewModel";
    }
}
