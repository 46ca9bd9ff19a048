package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.List;

import us.zoom.androidlib.util.ZMLog;

/**
 * Breakout-room sub-model. The breakout-room UI is not part of this app, so user events are only
 * logged.
 */
public class BOConfModel extends ConfBaseModel {

    public BOConfModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    public void handleUserEvents(int eventType, List<UserEvent> userEvents) {
        ZMLog.d(getTag(), "handleUserEvents eventType=%d size=%d", eventType, userEvents.size());
    }

    @Override
    protected String getTag() {
        return "ZmBOConfModel";
    }
}
