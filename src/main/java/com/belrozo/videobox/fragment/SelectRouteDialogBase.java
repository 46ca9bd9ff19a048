package com.belrozo.videobox.fragment;

/**
 * Screen behind SelectSessionAndBuddyDialog: selecting a chat or buddy.
 */
public class SelectRouteDialogBase extends SettingsRouteDialogBase {
}
