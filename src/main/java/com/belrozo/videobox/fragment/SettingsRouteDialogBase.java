package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Screen behind SelectSessionAndBuddy3rdGroupDialog: choosing the chat or buddy a file is shared
 * with.
 */
public class SettingsRouteDialogBase extends RouteDialogBase {
    /**
     * Opens the screen from fragment with the keys of the dialog form; OK answers fragment with
     * requestCode.
     */
    public static void show(Fragment fragment, Bundle args, boolean containE2E, boolean containBlock,
                            boolean containMyNotes, int uiModeSelectSession, boolean contain3rdGroup,
                            int requestCode) {
        SettingsRouteDialogBase screen = new SettingsRouteDialogBase();
        Bundle bundle = args == null ? new Bundle() : new Bundle(args);
        bundle.putBoolean("containE2E", containE2E);
        bundle.putBoolean("containBlock", containBlock);
        bundle.putBoolean("containMyNotes", containMyNotes);
        bundle.putInt("uiModeSelectSession", uiModeSelectSession);
        bundle.putBoolean("Contain3rdGroup", contain3rdGroup);
        screen.setArguments(bundle);
        screen.setTargetFragment(fragment, requestCode);
        screen.show(fragment.getParentFragmentManager(), "MMSelectSessionAndBuddyFragment");
    }
}
