/*
 * Shows the address-book item details screen, either as a dialog or as a child of a
 * ParentDialogHost parent. Both static entries build the same argument bundle.
 * showAddrBookDetailsFrom picks the host from the calling fragment, while showAddrBookDetails
 * always shows through the given manager. Closing and dismissing go through the host when there is
 * one, and otherwise finish the fragment. From onCreate to onDestroy the instance is subscribed on
 * the default EventBus, so an in-conference status closes it, and fragment results are forwarded
 * to the chats route key.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.event.ConfStatusEvent;
import com.belrozo.videobox.fragment.AddrBookItemDetailsFragment;
import com.belrozo.videobox.fragment.tablet.ParentDialogHost;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class AddrBookDetailsDialog extends AddrBookItemDetailsFragment {
    @Override
    protected void closeDetails() {
        // A hosting parent finishes the child through finishChild(true). Without a host, the
        // fragment finishes itself.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ParentDialogHost) {
            ((ParentDialogHost) parentFragment).finishChild(true);
        } else {
            finishFragment(true);
        }
    }

    @Override
    public void onDismissRequested() {
        // Routes dismiss requests through dismiss(), so the same host check applies.
        dismiss();
    }

    public static void showAddrBookDetails(FragmentManager fragmentManager, IMAddrBookItem contact, boolean fromOneToOneChat, boolean needSaveOpenTime, String targetClassName, int requestCode) {
        // Shows through fragmentManager directly, with no ParentDialogHost lookup. isShownAsDialog
        // is always true here. Nothing happens when shouldShow fails for the tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, "AddrBookItemDetailsFragment", null)) {
            ZMDialogFragment fragment = new AddrBookDetailsDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromOneToOneChat", fromOneToOneChat);
            bundle.putBoolean("needSaveOpenTime", needSaveOpenTime);
            bundle.putBoolean("isShownAsDialog", true);
            bundle.putSerializable("contact", contact);
            bundle.putString("route_target_classname", targetClassName);
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "AddrBookItemDetailsFragment");
        }
    }

    @Override
    public void dismiss() {
        // A host uses dismissChild here but finishChild(true) in closeDetails. Without a host,
        // both paths end in finishFragment(true).
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ParentDialogHost) {
            ((ParentDialogHost) parentFragment).dismissChild();
        } else {
            finishFragment(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // EventBus throws when one subscriber is registered twice, so the check guards the call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no ConfStatusEvent reaches a destroyed instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        // A null result is dropped. A non-null bundle is changed in place: route_action is set to
        // fragment_route_close_from_dialog, then the bundle goes to the type 1 manager under
        // tablet_chats_fragment_route. If that manager is null, nothing is sent.
        if (bundle == null) {
            return;
        }
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            fragmentManagerByType.setFragmentResult("tablet_chats_fragment_route", bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfStatusEvent confStatusEvent) {
        // Delivered on the main thread. Events are ignored once the fragment is no longer added,
        // and only an in-conference status closes it.
        if (isAdded() && confStatusEvent.isInConf()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Adds bottom padding, then sets the view as the content only of an AlertDialog while the
        // fragment is showing as a dialog.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

    public static void showAddrBookDetailsFrom(Fragment fragment, IMAddrBookItem contact, boolean fromOneToOneChat, boolean needSaveOpenTime, String targetClassName, int requestCode) {
        // A null caller shows nothing. shouldShow is checked against the caller's own manager from
        // getParentFragmentManager, even when a ParentDialogHost ends up showing the child.
        if (fragment == null) {
            return;
        }
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        if (ZMDialogFragment.shouldShow(parentFragmentManager, "AddrBookItemDetailsFragment", null)) {
            ZMDialogFragment dialogFragment = new AddrBookDetailsDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromOneToOneChat", fromOneToOneChat);
            bundle.putBoolean("needSaveOpenTime", needSaveOpenTime);
            bundle.putBoolean("isShownAsDialog", true);
            bundle.putSerializable("contact", contact);
            bundle.putString("route_target_classname", targetClassName);
            bundle.putInt("route_request_code", requestCode);
            dialogFragment.setArguments(bundle);
            // Inside a hosting parent the parent shows it; otherwise it is shown as a dialog
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof ParentDialogHost) {
                ((ParentDialogHost) parentFragment).showChild(dialogFragment);
            } else {
                dialogFragment.showNow(parentFragmentManager, "AddrBookItemDetailsFragment");
            }
        }
    }
}
