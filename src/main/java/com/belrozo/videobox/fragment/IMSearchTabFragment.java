package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen behind IMSearchTabDialog: searching a chat (session_id, search_type, tab_type).
 */
public class IMSearchTabFragment extends RouteDialogBase {
    /**
     * The tab a search opens on.
     */
    public enum TABTYPE {
        MESSAGES, FILES
    }

    /**
     * Opens the search of a chat from fragment; OK answers it with requestCode.
     */
    public static void show(Fragment fragment, int requestCode, String sessionId) {
        IMSearchTabFragment search = new IMSearchTabFragment();
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        search.setArguments(args);
        search.setTargetFragment(fragment, requestCode);
        search.show(fragment.getParentFragmentManager(), "IMSearchTabFragment");
    }
}
