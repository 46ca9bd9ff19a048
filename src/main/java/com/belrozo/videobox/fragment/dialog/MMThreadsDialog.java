/*
 * Shows the threads list as a dialog, and posts route bundles that open a thread's comments. The
 * two show methods build arguments with MMThreadsBaseFragment.createArguments and differ only by
 * the show_from_chat flag. The two route methods show nothing themselves. Each builds one bundle
 * opening MMThreadsBaseFragment and a second opening BaseCommentsFragment, then sets both as
 * fragment results under the search and chats route keys, threads first.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.MMCommentActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MMThreadsBaseFragment;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.mm.BaseCommentsFragment;
import com.belrozo.videobox.view.mm.MMContentMessageItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class MMThreadsDialog extends MMThreadsBaseFragment {

    public static void showThreads(FragmentManager fragmentManager, MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMThreadsFragment", null)) {
            ZMDialogFragment fragment = new MMThreadsDialog();
            Bundle arguments = MMThreadsBaseFragment.createArguments(anchorInfo);
            // The instance is created before createArguments. If no arguments come back, the
            // method returns and the instance is dropped without being shown.
            if (arguments == null) {
                return;
            }
            arguments.putInt("route_request_code", requestCode);
            fragment.setArguments(arguments);
            fragment.showNow(fragmentManager, "MMThreadsFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The view becomes the dialog content only for an AlertDialog while showing as a dialog.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

    /**
     * Same steps as showThreads, plus the show_from_chat flag.
     */
    public static void showThreadsFromChat(FragmentManager fragmentManager, MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo, boolean showFromChat, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMThreadsFragment", null)) {
            ZMDialogFragment fragment = new MMThreadsDialog();
            Bundle arguments = MMThreadsBaseFragment.createArguments(anchorInfo);
            if (arguments == null) {
                return;
            }
            arguments.putInt("route_request_code", requestCode);
            arguments.putBoolean("show_from_chat", showFromChat);
            fragment.setArguments(arguments);
            fragment.showNow(fragmentManager, "MMThreadsFragment");
        }
    }

    public static void openContactThreadRoute(FragmentManager fragmentManager, IMAddrBookItem contact, String buddyId, String threadId, MMCommentActivity.ThreadUnreadInfo threadUnreadInfo) {
        // A null or empty buddyId or threadId, or a null manager, posts nothing. contact is stored
        // as given, even when null.
        if (ZmStringUtils.isEmptyOrNull(buddyId) || ZmStringUtils.isEmptyOrNull(threadId) || fragmentManager == null) {
            return;
        }
        // The first bundle opens the threads list for the buddy and sets
        // fragment_route_args_clear_all_stack. The second opens that thread's comments. Only the
        // first carries saveOpenTime.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGroup", false);
        bundle.putBoolean("saveOpenTime", true);
        bundle.putSerializable("contact", contact);
        bundle.putString("buddyId", buddyId);
        bundle.putString("route_classname", MMThreadsBaseFragment.class.getName());
        bundle.putString("route_action", "fragment_route_open");
        bundle.putBoolean("fragment_route_args_returnable", true);
        bundle.putBoolean("fragment_route_args_clear_all_stack", true);
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isGroup", false);
        bundle2.putSerializable("contact", contact);
        bundle2.putString("threadId", threadId);
        bundle2.putString("buddyId", buddyId);
        // ThreadUnreadInfo is optional and left out when null.
        if (threadUnreadInfo != null) {
            bundle2.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
        }
        bundle2.putString("route_classname", BaseCommentsFragment.class.getName());
        bundle2.putString("route_action", "fragment_route_open");
        bundle2.putBoolean("fragment_route_args_returnable", true);
        // Both route keys receive the same pair in the same order: the threads route first, then
        // the comments route.
        fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", bundle);
        fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", bundle2);
        fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle);
        fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle2);
    }

    public static void openGroupThreadRoute(FragmentManager fragmentManager, String groupId, String threadId, MMCommentActivity.ThreadUnreadInfo threadUnreadInfo) {
        // Same as openContactThreadRoute, but keyed by groupId with isGroup true. There is no
        // contact, and the threads bundle has no fragment_route_args_clear_all_stack.
        if (ZmStringUtils.isEmptyOrNull(groupId) || ZmStringUtils.isEmptyOrNull(threadId) || fragmentManager == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGroup", true);
        bundle.putBoolean("saveOpenTime", true);
        bundle.putString("groupId", groupId);
        bundle.putString("route_classname", MMThreadsBaseFragment.class.getName());
        bundle.putString("route_action", "fragment_route_open");
        bundle.putBoolean("fragment_route_args_returnable", true);
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isGroup", true);
        bundle2.putString("groupId", groupId);
        bundle2.putString("threadId", threadId);
        if (threadUnreadInfo != null) {
            bundle2.putSerializable("ThreadUnreadInfo", threadUnreadInfo);
        }
        bundle2.putString("route_classname", BaseCommentsFragment.class.getName());
        bundle2.putString("route_action", "fragment_route_open");
        bundle2.putBoolean("fragment_route_args_returnable", true);
        // Both keys again get the threads route before the comments route.
        fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", bundle);
        fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", bundle2);
        fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle);
        fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle2);
    }
}
