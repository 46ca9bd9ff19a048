package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.viewmodel.audio.AccessibilityConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.AskToLeaveModel;
import com.belrozo.videobox.conference.viewmodel.audio.BOConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfPollModel;
import com.belrozo.videobox.conference.viewmodel.audio.ImmersiveModel;
import com.belrozo.videobox.conference.viewmodel.audio.JoinConfirmModel;
import com.belrozo.videobox.conference.viewmodel.audio.KubiConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.QAConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ThirdCallConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.WaitRoomConfModel;

/**
 * The view model of the in-meeting activity, holding the conference sub-models. JoinConfirmModel
 * consumes every conference status change left to it, so it comes after the models that handle
 * particular ones.
 */
public class ZmConfMainViewModel extends ZmBaseConfViewModel {

    public ZmConfMainViewModel() {
        addModel(new QAConfModel(this));
        addModel(new ConfPollModel(this));
        addModel(new KubiConfModel(this));
        addModel(new ThirdCallConfModel(this));
        addModel(new WaitRoomConfModel(this));
        addModel(new ImmersiveModel(this));
        addModel(new AccessibilityConfModel(this));
        addModel(new JoinConfirmModel(this));
        addModel(new AskToLeaveModel(this));
        addModel(new BOConfModel(this));
    }

    @Override
    protected String getTag() {
        return "ZmConfMainViewModel";
    }
}
