package com.belrozo.videobox.conference.ui.container.leave;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.helper.ConfActivityHelper;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.util.ViewActivityUtil;

import us.zoom.androidlib.utils.ZmKeyboardUtils;

/**
 * The leave tip's part where the host picks the next host before leaving: a filter and the other users whose
 * names contain it; picking one makes them host, and I leave. It starts hidden.
 */
public class LeaveAssignHostContainer {
    @Nullable
    private LinearLayout containerView;
    @Nullable
    private EditText inputView;
    @Nullable
    private LinearLayout userListView;

    public void init(@NonNull View contentView) {
        containerView = new LinearLayout(contentView.getContext());
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setVisibility(View.GONE);
        inputView = new EditText(contentView.getContext());
        userListView = new LinearLayout(contentView.getContext());
        userListView.setOrientation(LinearLayout.VERTICAL);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateList();
            }
        });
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
        userListView.removeAllViews();
        for (CmmUser user : ConfContextHolder.getInstance().getDefaultUserList().users) {
            String name = user.getScreenName() == null ? "" : user.getScreenName();
            if (!ConfContextHolder.getInstance().getConfInstance().isMyself(user.getNodeId())
                    && name.toLowerCase().contains(filter)) {
                TextView row = new TextView(userListView.getContext());
                row.setText(name);
                row.setOnClickListener(v -> {
                    ConfContextHolder.getInstance().getConfInstance().makeHost(user.getNodeId());
                    ConfActivityHelper.leaveConference(ViewActivityUtil.getZMActivity(v));
                });
                userListView.addView(row);
            }
        }
    }

    public void pause() {
        if (inputView != null) {
            ZmKeyboardUtils.closeSoftKeyboard(inputView.getContext(), inputView);
        }
    }
}
