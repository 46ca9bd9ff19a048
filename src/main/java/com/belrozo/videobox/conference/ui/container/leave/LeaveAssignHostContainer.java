package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

import us.zoom.androidlib.utils.ZmKeyboardUtils;

/**
 * The leave tip's part where the host picks the next host before leaving: a filter and the other users whose
 * names contain it. It starts hidden.
 */
public class LeaveAssignHostContainer {
    @Nullable
    private LinearLayout containerView;
    @Nullable
    private EditText inputView;
    @Nullable
    private TextView userListView;

    public void init(@NonNull View contentView) {
        containerView = new LinearLayout(contentView.getContext());
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setVisibility(View.GONE);
        inputView = new EditText(contentView.getContext());
        userListView = new TextView(contentView.getContext());
        containerView.addView(inputView);
        containerView.addView(userListView);
        ((ViewGroup) contentView).addView(containerView);
    }

    @Nullable
    public EditText getInputView() {
        return inputView;
    }

    public int getVisibility() {
        return containerView == null ? View.GONE : containerView.getVisibility();
    }

    public void setVisibility(int visibility) {
        if (containerView != null) {
            containerView.setVisibility(visibility);
        }
    }

    /** Starts over with an empty filter. */
    public void refresh() {
        if (inputView != null) {
            inputView.setText("");
        }
        updateList();
    }

    public void updateList() {
        if (inputView == null || userListView == null) {
            return;
        }
        String filter = inputView.getText().toString().trim().toLowerCase();
        StringBuilder names = new StringBuilder();
        for (CmmUser user : ConfContextHolder.getInstance().getDefaultUserList().users) {
            String name = user.getScreenName() == null ? "" : user.getScreenName();
            if (!ConfContextHolder.getInstance().getConfInstance().isMyself(user.getNodeId())
                    && name.toLowerCase().contains(filter)) {
                names.append(name).append('\n');
            }
        }
        userListView.setText(names);
    }

    public void pause() {
        if (inputView != null) {
            ZmKeyboardUtils.closeSoftKeyboard(inputView.getContext(), inputView);
        }
    }
}
