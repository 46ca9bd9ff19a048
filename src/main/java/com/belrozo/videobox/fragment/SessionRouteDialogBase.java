package com.belrozo.videobox.fragment;

/**
 * Screen behind SelectSessionDialog: choosing the chat a shared item goes to.
 */
public class SessionRouteDialogBase extends SettingsRouteDialogBase {
}
