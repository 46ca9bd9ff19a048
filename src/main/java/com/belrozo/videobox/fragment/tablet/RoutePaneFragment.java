package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMFragment;

/**
 * Tab of the routes whose own tabs (chats, contacts, IM search, thread, file viewer, PMI edit,
 * schedule) the tablet host does not hold: each key opens, closes and hands dialog results in
 * this tab as a tab does for its own key.
 */
public class RoutePaneFragment extends TabletBaseFragment {
    public static final String[] ROUTE_KEYS = {"tablet_chats_fragment_route", "tablet_contacts_fragment_route",
            "TABLET_IM_SEARCH_FRAGMENT_ROUTE", "TABLET_MM_THREAD_FRAGMENT_ROUTE", "content_file_viewer_fragment_route",
            "TABLET_PMI_EDIT_FRAGMENT_ROUTE", "TABLET_SCHEDULE_FRAGMENT_ROUTE"};

    @Override
    void handleRouteEvent(@NonNull String requestKey, @NonNull Bundle result) {
        if (ROUTE_CLOSE_FROM_DIALOG.equals(result.getString(KEY_ROUTE_ACTION))) {
            handleActionWithResult(result.getString(KEY_ROUTE_TARGET_CLASSNAME), result, result.getInt(KEY_ROUTE_REQUEST_CODE));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // an empty root on the left, so closing a route never pops the tab itself
        replaceLeftFragment(new ZMFragment(), "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String key : ROUTE_KEYS) {
            registerResultListener(key);
        }
    }

    @Override
    public void onDestroy() {
        for (String key : ROUTE_KEYS) {
            clearResultListener(key);
        }
        super.onDestroy();
    }
}
