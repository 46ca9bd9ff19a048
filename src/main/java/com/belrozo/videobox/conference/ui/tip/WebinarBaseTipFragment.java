/*
 * Shows a webinar practice-session card as a tip, with a start button that asks for confirmation
 * before sending a start command to the main conference instance. onCreateTip inflates the card,
 * sizes it and anchors it to the view named by the "anchorId" argument. onResume then sets the
 * message for the current mode and shows the start area only to a host or co-host. A click on the
 * start button opens a confirmation dialog, and its positive button swaps the button for a
 * progress bar. Subclasses supply only the log tag.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.ZMTextButton;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

public abstract class WebinarBaseTipFragment extends ZMTipFragment implements View.OnClickListener {
    public static final String ARG_ANCHOR_ID = "anchorId";
    protected View startArea;
    protected ZMTextButton startButton;
    protected TextView tipsView;
    protected ZMAlertDialog alertDialog;
    protected ProgressBar progressBar;
    /**
     * Non-null only when onCreateTip got a saved instance state, meaning the fragment was
     * recreated; onResume then dismisses the tip instead of showing it again.
     */
    @Nullable
    protected SparseArray<Parcelable> tipState = null;
    
    protected abstract String getLogTag();

    /**
     * Closes an open confirmation dialog before the tip itself and drops the reference, so a later
     * click builds a fresh dialog.
     */
    public void dismiss() {
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
            this.alertDialog = null;
        }
        super.dismiss();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        ZMLog.i(this.getLogTag(), "onAttach");
    }

    /**
     * Builds the confirmation dialog on the first click and reuses it on later clicks; with no
     * activity the click does nothing.
     */
    public void onClick(View v) {
        ZMActivity activity = (ZMActivity)this.getActivity();
        if (activity != null) {
            if (this.alertDialog == null) {
                this.alertDialog = (new ZMAlertDialog.Builder(activity)).setTitle(R.string.zm_webinar_practice_mode_dlg_title_244724).setMessage(R.string.zm_webinar_practice_mode_dlg_txt_244724).setPositiveButton(R.string.zm_btn_start, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The views are swapped and the command sent only when both views exist;
                        // the dialog is dismissed either way.
                        if (WebinarBaseTipFragment.this.startButton != null && WebinarBaseTipFragment.this.progressBar != null) {
                            WebinarBaseTipFragment.this.startButton.setVisibility(View.GONE);
                            WebinarBaseTipFragment.this.progressBar.setVisibility(View.VISIBLE);
                            ConfContextHolder.getInstance().getMainConfInst().handleConfCmd(119);
                        }

                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
            }

            this.alertDialog.show();
        }
    }

    @Nullable
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params are set by hand below.
        View contentView = inflater.inflate(R.layout.zm_cardview_webinar_practice_session, (ViewGroup)null);
        this.startArea = contentView.findViewById(R.id.zmStartArea);
        this.startButton = (ZMTextButton)contentView.findViewById(R.id.zmBtnStartWebinar);
        this.progressBar = (ProgressBar)contentView.findViewById(R.id.progressBarBroadcasting);
        this.tipsView = (TextView)contentView.findViewById(R.id.zmStartWebinarTips);
        ZMActivity activity = (ZMActivity)this.getActivity();
        if (savedInstanceState != null) {
            this.tipState = savedInstanceState.getSparseParcelableArray("tipState");
        }

        int content_gap = this.getResources().getDimensionPixelSize(R.dimen.zm_margin_medium);
        // Width is the shorter screen side minus a margin on each side, so the card fits in either
        // orientation: 1080x2340 with a 16px gap gives 1080 - 32 = 1048.
        FrameLayout.LayoutParams llpTip = new FrameLayout.LayoutParams(Math.min(ZmUIUtils.getDisplayWidth(context), ZmUIUtils.getDisplayHeight(context)) - content_gap * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        llpTip.leftMargin = content_gap;
        llpTip.rightMargin = content_gap;
        llpTip.gravity = Gravity.CENTER_HORIZONTAL;
        contentView.setLayoutParams(llpTip);
        ZMTip tip = new ZMTip(context);
        // Transparent, so only the inflated card is visible, with no tip frame, border or shadow.
        tip.setBackgroundColor(Color.TRANSPARENT);
        tip.setBorderColor(Color.TRANSPARENT);
        tip.addView(contentView);
        tip.setShadowColor(Color.TRANSPARENT);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Ids of 0 or less, including the missing-key default of 0, are not looked up; if the
            // view isn't found, the tip is left unanchored.
            int anchorId = bundle.getInt("anchorId", 0);
            if (anchorId > 0 && activity != null) {
                View anchor = activity.findViewById(anchorId);
                if (anchor != null) {
                    tip.setAnchor(anchor, 1);
                }
            }
        }

        tip.setEnterAnimation(R.anim.zm_drop_down_in);
        // Clicks go to this fragment's onClick, which opens the confirmation dialog.
        if (this.startButton != null) {
            this.startButton.setOnClickListener(this);
        }

        return tip;
    }

    public void onDestroyView() {
        ZMLog.i(this.getLogTag(), "onDestroyView");
        super.onDestroyView();
    }

    public void onDetach() {
        super.onDetach();
    }

    /**
     * A recreated tip is closed here. Otherwise the text reflects whether the user is in GR mode,
     * and the start area is shown only when the current user is a host or co-host; a null user
     * hides it.
     */
    public void onResume() {
        super.onResume();
        if (this.tipState != null) {
            this.dismiss();
        } else {
            if (this.tipsView != null && GRMgr.getInstance().isInGR()) {
                this.tipsView.setText(R.string.zm_gr_practice_mode_backstage);
            } else if (this.tipsView != null) {
                this.tipsView.setText(R.string.zm_gr_practice_mode_webinar);
            }

            if (this.startArea != null) {
                CmmUser me = ConfContextHolder.getInstance().getConfInst(1).getMyself();
                if (me != null && (me.isHost() || me.isCoHost())) {
                    this.startArea.setVisibility(View.VISIBLE);
                } else {
                    this.startArea.setVisibility(View.GONE);
                }
            }

        }
    }

    public void onStop() {
        super.onStop();
    }
}
