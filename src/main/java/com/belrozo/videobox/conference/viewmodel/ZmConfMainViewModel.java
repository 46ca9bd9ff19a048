/*
 * Fixes the order of the sub-models by registering them all in the constructor, and that order
 * decides which model gets the first chance at each command, user callback and chat message.
 * Lifecycle calls and view-mode changes also reach the models in this order, but every model is
 * told. Moving a line changes which model consumes a shared event, so reorder with care. getTag
 * supplies this view model's tag string.
 */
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
import com.belrozo.videobox.conference.viewmodel.model.scene.AttendeeScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.DriverModeScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.GalleryScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.MainScene;

/**
 * The view model of the in-meeting activity, holding the conference sub-models. JoinConfirmModel
 * consumes every conference status change left to it, so it comes after the models that handle
 * particular ones.
 */
public class ZmConfMainViewModel extends ZmBaseConfViewModel {

    public ZmConfMainViewModel() {
        // Each model is given this view model as its owner. AskToLeaveModel, for example, uses it
        // to pass view-mode changes back to all listeners.
        addModel(new QAConfModel(this));
        addModel(new ConfPollModel(this));
        addModel(new KubiConfModel(this));
        addModel(new ThirdCallConfModel(this));
        addModel(new WaitRoomConfModel(this));
        addModel(new ImmersiveModel(this));
        addModel(new AccessibilityConfModel(this));
        // The scene models are registered above the video, audio and share models, so they are
        // offered each dispatched call before those models.
        addModel(new ZmSceneConfModel(this));
        addModel(new AttendeeScene(this));
        addModel(new GalleryScene(this));
        addModel(new MainScene(this));
        addModel(new DriverModeScene(this));
        addModel(new TopTitleConfModel(this));
        addModel(new VideoConfModel(this));
        addModel(new AudioConfModel(this));
        addModel(new CameraControlModel(this));
        addModel(new ShareConfModel(this));
        addModel(new CommonConfModel(this));
        addModel(new UserConfModel(this));
        addModel(new ChatConfModel(this));
        addModel(new AppSignalConfModel(this));
        addModel(new ConfHandleIntentModel(this));
        addModel(new LiveTranscriptConfModel(this));
        addModel(new PresentConfModel(this));
        addModel(new StatusUIModel(this));
        // The leave-tip model comes before JoinConfirmModel, so it is asked about each dispatched
        // call first.
        addModel(new LeaveTipViewModel(this));
        // Any model that must see a call before this one has to be registered above this line,
        // because dispatch stops at the first model that returns true.
        addModel(new JoinConfirmModel(this));
        addModel(new AskToLeaveModel(this));
        // As the last entry, this model receives a dispatched call only when every earlier model
        // has returned false.
        addModel(new BOConfModel(this));
    }

    @Override
    protected String getTag() {
        return "ZmConfMainViewModel";
    }
}
