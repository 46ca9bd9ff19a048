package com.belrozo.videobox.conference.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.context.BaseUISession;
import com.belrozo.videobox.conference.context.uisession.DefaultUISession;
import com.belrozo.videobox.conference.context.uisession.InvitationsSession;
import com.belrozo.videobox.conference.context.uisession.VideoEffectsSession;
import com.belrozo.videobox.conference.context.uisession.immersive.ImmersiveSession;
import com.belrozo.videobox.conference.context.uisession.lifecycle.LifecycleSession;
import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.session.ConfSessionCallbacks;
import com.belrozo.videobox.conference.model.session.ConfSessionHost;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.meeting.event.ConfEventDispatcher;
import com.belrozo.videobox.meetingui.MeetingUIHelper;
import com.belrozo.videobox.state.conf.ConfStateHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;

/**
 * Base of the in-meeting activities. It stops at once when the conference is gone (the main board not ready).
 * Its ViewModelStore holds the ZmConfMainViewModel through which the conference sub-models are found; that view
 * model follows the activity's lifecycle and gets the conference's UI commands while the activity lives. It hosts
 * the UI sessions: attaches them, hands them its lifecycle and activity results, and the UI commands each one
 * registered, and the user events. Its picture-in-picture changes reach the events that hold their value while in
 * picture-in-picture.
 */
public class ConfBaseActivity extends ZMActivity implements ConfSessionHost, ConfSessionCallbacks {

    @Nullable
    protected ZmConfMainViewModel confViewModel;
    private final List<BaseUISession> sessions = new ArrayList<>();
    private final Map<ZmConfUICmdType, List<BaseUISession>> sessionCmds = new EnumMap<>(ZmConfUICmdType.class);

    /** Takes the UI commands for the sessions that registered them. */
    private final ZmBaseConfViewModel sessionCmdReceiver = new ZmBaseConfViewModel() {
        @Override
        public <T> boolean handleUICommand(ConfUICmd<T> cmd) {
            boolean handled = false;
            List<BaseUISession> receivers = sessionCmds.get(cmd.getCmdInfo().getType());
            for (BaseUISession session : receivers == null ? new ArrayList<BaseUISession>() : receivers) {
                handled |= session.dispatchConfUICmd(cmd);
            }
            return handled;
        }

        @Override
        public boolean onUserEvents(int instType, boolean isLargeGroup, int event, List<UserEvent> userList) {
            boolean handled = false;
            for (BaseUISession session : sessions) {
                handled |= session.dispatchSessionEvent(event, userList);
            }
            return handled;
        }

        @Override
        protected String getTag() {
            return "ZmConfSessionCmds";
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MeetingUIHelper.checkMainboardReady(this)) {
            return;
        }
        ConfStateHolder.getInstance().setNeedRestoreConfUI(savedInstanceState != null);
        confViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ZmConfMainViewModel.class);
        getLifecycle().addObserver(confViewModel);
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().register(confViewModel);
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().register(sessionCmdReceiver);
        sessions.addAll(Arrays.asList(new DefaultUISession(this, this), new LifecycleSession(this, this),
                new InvitationsSession(this, this), new VideoEffectsSession(this, this), new ImmersiveSession(this, this)));
        for (BaseUISession session : sessions) {
            session.onSessionAttached(this, null);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        for (BaseUISession session : sessions) {
            session.onUIAttached(this);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        ConfStateHolder.getInstance().setInPipMode(isInPictureInPictureMode);
        // the events that hold their value during picture-in-picture deliver it when it ends
        if (confViewModel != null) {
            for (ZmSingleLiveDataEvent event : new ArrayList<>(confViewModel.getSingleEventProvider().getPipCacheEvents())) {
                event.onPictureInPictureModeChanged(isInPictureInPictureMode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseUISession session : sessions) {
            session.onActivityResume(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (BaseUISession session : sessions) {
            if (session.onActivityResult(this, requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (confViewModel != null) {
            ConfEventDispatcher.getInstance().getConfUICmdDispatcher().unregister(confViewModel);
            ConfEventDispatcher.getInstance().getConfUICmdDispatcher().unregister(sessionCmdReceiver);
        }
        for (BaseUISession session : sessions) {
            session.onActivityDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void registerUICmds(BaseUISession session, Set<ZmConfUICmdType> cmdTypes) {
        for (ZmConfUICmdType type : cmdTypes) {
            List<BaseUISession> receivers = sessionCmds.get(type);
            if (receivers == null) {
                receivers = new ArrayList<>();
                sessionCmds.put(type, receivers);
            }
            if (!receivers.contains(session)) {
                receivers.add(session);
            }
        }
    }
}
