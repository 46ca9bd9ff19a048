/*
 * Asks the user to confirm sending an image, using the base image-send fragment inside a dialog
 * window. The opener stores the image URI, the transfer path, the delete-original flag, and the
 * routing target and request code. Closing goes through finishFragment(true). Results are tagged
 * with a close action and posted to the tablet thread route key, the same key the chat info dialog
 * uses.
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

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.BaseImageSendFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ImageSendConfirmDialog extends BaseImageSendFragment {

    /**
     * fragmentManager, imageUri and transPath carry no annotations. The two strings are stored as
     * given, including null.
     */
    public static void openImageSendConfirm(FragmentManager fragmentManager,
                                            String imageUri,
                                            String transPath,
                                            boolean deleteOriginFile,
                                            @NonNull String targetClassName,
                                            int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMImageSendConfirmFragment", null)) {
            ZMDialogFragment fragment = new ImageSendConfirmDialog();
            Bundle args = new Bundle();
            args.putString("imageUri", imageUri);
            args.putString("transPath", transPath);
            // The flag is only stored here. Whether the original file is removed is decided by the
            // base fragment.
            args.putBoolean("deleteOriginFile", deleteOriginFile);
            args.putString("route_target_classname", targetClassName);
            args.putInt("route_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMImageSendConfirmFragment");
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
        // Overrides the default dismissal so that every close goes through finishFragment(true).
        finishFragment(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        // getDimensionPixelSize converts the small padding dimension to whole pixels for the
        // bottom edge.
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(
                R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A missing manager of type 1 means the result is dropped.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm != null) {
            // The incoming bundle gains route_action in place, replacing any earlier value, before
            // it is posted to "TABLET_MM_THREAD_FRAGMENT_ROUTE".
            bundle.putString(
                    "route_action",
                    "fragment_route_close_from_dialog"
            );
            fm.setFragmentResult(
                    "TABLET_MM_THREAD_FRAGMENT_ROUTE",
                    bundle);
        }
    }
}
