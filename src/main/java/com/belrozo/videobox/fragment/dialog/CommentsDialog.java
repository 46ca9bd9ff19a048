/*
 * Shows the comment thread of a message inside a dialog window. The opener builds its arguments
 * from the message anchor through the base class. It adds the optional unread info and the request
 * code, then shows the fragment under a fixed tag. Closing goes through finishFragment(true), and
 * result handling is left to the base class.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.MMCommentActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.mm.BaseCommentsFragment;
import com.belrozo.videobox.view.mm.MMContentMessageItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CommentsDialog extends BaseCommentsFragment {
    /**
     * fragmentManager carries no non-null annotation, unlike most openers here, and is passed
     * straight to shouldShow and showNow.
     */
    public static void openComments(FragmentManager fragmentManager,
                                    @NonNull MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo,
                                    @Nullable MMCommentActivity.ThreadUnreadInfo threadUnreadInfo,
                                    int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMCommentsFragment", null)) {
            ZMDialogFragment fragment = new CommentsDialog();
            // createArguments can return null for an anchor. The method then returns without
            // showing anything, and the fragment created above goes unused.
            Bundle bundle = BaseCommentsFragment.createArguments(anchorInfo);
            if (bundle == null) {
                return;
            }
            // Thread unread info is added only when given, so the key is absent rather than null
            // otherwise.
            if (threadUnreadInfo != null) {
                bundle.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
            }
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "MMCommentsFragment");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return
                DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void dismiss() {
        // Routes dismissal through finishFragment(true) instead of the default DialogFragment
        // path.
        finishFragment(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Resources res = VideoBoxApplication.getNonNullInstance().getResources();
        // The bottom padding comes from zm_padding_small_size, and all other sides are cleared to
        // zero.
        view.setPadding(0, 0, 0,
                res.getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

}
