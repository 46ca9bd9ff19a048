package com.belrozo.videobox;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.model.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.ui.ConfBaseActivity;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.scene.MainMeetingFragment;
import com.belrozo.videobox.conference.viewmodel.audio.JoinConfirmModel;
import com.belrozo.videobox.conference.viewmodel.audio.TopTitleConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.meetingui.MeetingUIHelper;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.videomeetings.R;

/**
 * The meeting screen: the main meeting fragment under a leave button. Started for a meeting with the screen name
 * and password to join with (and the meeting link as data), it runs the join confirmation, answering the name and
 * password prompt with them; once joined, the meeting is ready and shows the scene the scene model picks. It
 * applies the scene switches the scene model asks for, and leaves when the meeting asks it to.
 */
public class ConfActivity extends ConfBaseActivity {
    public static final String EXTRA_SCREEN_NAME = "screenName";
    public static final String EXTRA_PASSWORD = "password";

    /** Set when the activity finished because the conference was gone. */
    public boolean isFinishByUnInit;
    private boolean confReady;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (confViewModel == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button leaveButton = new Button(this);
        leaveButton.setId(R.id.confLeaveButton);
        leaveButton.setText(R.string.zm_btn_leave_meeting);
        ZmLeaveContainer leaveContainer = new ZmLeaveContainer(this, leaveButton);
        leaveButton.setOnClickListener(v -> MeetingUIHelper.handleLeaveClick(this, leaveContainer));
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.confContentFrame);
        layout.addView(leaveButton);
        layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.confContentFrame, MainMeetingFragment.newInstance()).commitNow();
        }

        ZmSceneConfModel sceneConfModel = confViewModel.getConfModel(ZmSceneConfModel.class.getName());
        confViewModel.getSingleEventProvider().getOrCreateSceneEvent(ZmSceneLiveDataType.SWITCH_SCENCE).newobserve(this,
                info -> sceneConfModel.switchToSceneWithNotify((ZmSceneUIInfo) info, true));
        JoinConfirmModel joinConfirmModel = confViewModel.getConfModel(JoinConfirmModel.class.getName());
        confViewModel.getSingleEventProvider().getOrCreateJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_NAME_PASSWORD).newobserve(this,
                info -> {
                    joinConfirmModel.submitNameAndPassword(getIntent().getStringExtra(EXTRA_PASSWORD),
                            getIntent().getStringExtra(EXTRA_SCREEN_NAME));
                    onConfJoined();
                });
        ZmMutableLiveData<ConfViewState> askToLeave = confViewModel.getMutableLiveDataProvider().getLeaveLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE);
        askToLeave.newobserve(this, state -> {
            if (state.isNeedLeave()) {
                ConfActivityHelper.leaveConference(this);
            }
        });

        Uri link = getIntent().getData();
        TopTitleConfModel topTitleConfModel = confViewModel.getConfModel(TopTitleConfModel.class.getName());
        if (link != null && savedInstanceState == null) {
            topTitleConfModel.onUriReceived(link);
        }
        if (!joinConfirmModel.isJoinStarted()) {
            joinConfirmModel.startJoinConfirmFlow();
        }
        onConfJoined();
    }

    /** Once in the meeting (and not back from a recreation): it is ready, and the scene is the last one or the default. */
    private void onConfJoined() {
        ZmSceneConfModel sceneConfModel = confViewModel.getConfModel(ZmSceneConfModel.class.getName());
        if (confReady || sceneConfModel.getSceneState().isActive()
                || !ConfContextHolder.getInstance().getDefaultConfInst().isConfConnected()) {
            return;
        }
        confReady = true;
        TopTitleConfModel topTitleConfModel = confViewModel.getConfModel(TopTitleConfModel.class.getName());
        topTitleConfModel.onConfReady();
        sceneConfModel.onConfReady();
        sceneConfModel.restoreLastScene();
    }
}
