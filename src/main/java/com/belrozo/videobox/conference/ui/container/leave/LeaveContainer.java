package com.belrozo.videobox.conference.ui.container.leave;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.model.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The part of the leave tip for one kind of leave (the meeting, a breakout room, the backstage): the "Leave
 * meeting" button, and for the host the choice to assign a host before leaving (the tip switches to its
 * assign-host part).
 */
public class LeaveContainer {
    @Nullable
    protected View containerView;

    public void init(@NonNull ViewGroup container) {
        containerView = container;
        ZMActivity activity = activityOf(container.getContext());
        Button leave = new Button(container.getContext());
        leave.setText(R.string.zm_btn_leave_meeting_confirm);
        leave.setOnClickListener(v -> ConfActivityHelper.leaveConference(activity));
        container.addView(leave);
        CmmUser me = ConfContextHolder.getInstance().getConfInstance().getMyself();
        if (me != null && me.isHost() && activity != null) {
            Button assignHost = new Button(container.getContext());
            assignHost.setText(R.string.zm_btn_assign_host_and_leave);
            assignHost.setOnClickListener(v -> new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                    .get(ZmConfMainViewModel.class).getMutableLiveDataProvider()
                    .getLeaveLiveData(LeaveLiveDataType.LEAVE_TIP_SWITCH_TO_ASSIGN_HOST).setValue(true));
            container.addView(assignHost);
        }
    }

    @Nullable
    private static ZMActivity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof ZMActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof ZMActivity ? (ZMActivity) context : null;
    }

    public void setVisibility(int visibility) {
        if (containerView != null) {
            containerView.setVisibility(visibility);
        }
    }

    /** Brings the data shown up to date; the plain leave panels show none that changes. */
    public void refresh() {
    }
}
