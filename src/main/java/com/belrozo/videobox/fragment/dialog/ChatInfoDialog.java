/*
 * Shows chat details for a group or for a single contact inside a dialog window. There are two
 * static openers. The group opener stores isGroup true with a groupId, and the contact opener
 * stores false with a buddyId and the serialized contact. Both check and show under one tag. Once
 * shown, every close goes through finishFragment(true), including a close triggered by a finished
 * conference status event. Results from the base fragment are tagged with a close action and
 * forwarded to the tablet thread route key.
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
import com.belrozo.videobox.event.ConfStatusEvent;
import com.belrozo.videobox.fragment.BaseChatInfoFragment;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ChatInfoDialog extends BaseChatInfoFragment {
    public static void openGroupChat(
            @NonNull FragmentManager fragmentManager,
            @NonNull String groupId,
            int requestCode,
            @NonNull String targetClassName) {
        // Returns without showing anything when shouldShow rejects "MMChatInfoFragment".
        // openBuddyChat checks the same tag, so a group dialog and a contact dialog are gated
        // together.
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMChatInfoFragment", null)) {
            ZMDialogFragment fragment = new ChatInfoDialog();
            Bundle args = new Bundle();
            args.putBoolean("isGroup", true);
            args.putString("groupId", groupId);
            args.putInt("route_request_code", requestCode);
            args.putString("route_target_classname", targetClassName);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMChatInfoFragment");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Every dialog in this package builds its window through DialogSizeUtil with the same
        // factor, 0.7f.
        return
                DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void dismiss() {
        // Replaces the default DialogFragment dismissal, so the event handler below and any
        // base-class call to dismiss take the same finishFragment(true) path.
        finishFragment(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

    /**
     * EventBus delivers this on the main thread, so dismiss runs where fragment transactions are
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfStatusEvent event) {
        // Events that arrive after the fragment has left its activity are ignored, so dismiss is
        // never called on a detached fragment.
        if (!isAdded()) {
            return;
        }
        if (event.isFinished()) {
            dismiss();
        }
    }

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // When getFragmentManagerByType(1) returns null, the result is dropped without being
        // forwarded.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm != null) {
            // The bundle is changed in place. Any existing route_action value is replaced before
            // the bundle is posted.
            bundle.putString(
                    "route_action",
                    "fragment_route_close_from_dialog"
            );
            // FragmentManager hands the bundle to a listener registered for this key, or keeps it
            // until one registers.
            fm.setFragmentResult(
                    "TABLET_MM_THREAD_FRAGMENT_ROUTE",
                    bundle);
        }
    }

    public static void openBuddyChat(@NonNull FragmentManager fragmentManager,
                                     @NonNull IMAddrBookItem contact,
                                     @NonNull String buddyId,
                                     int requestCode,
                                     @NonNull String targetClassName) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMChatInfoFragment", null)) {
            ZMDialogFragment fragment = new ChatInfoDialog();
            Bundle args = new Bundle();
            args.putBoolean("isGroup", false);
            args.putString("buddyId", buddyId);
            // The contact is stored with putSerializable, so it travels with the arguments when
            // the fragment is recreated.
            args.putSerializable("contact", contact);
            args.putInt("route_request_code", requestCode);
            args.putString("route_target_classname", targetClassName);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMChatInfoFragment");
        }
    }
}
