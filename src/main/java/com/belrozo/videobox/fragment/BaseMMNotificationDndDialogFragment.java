package com.belrozo.videobox.fragment;

/**
 * Screen behind MMNotificationDndSettingsDialog: do-not-disturb settings.
 */
public class BaseMMNotificationDndDialogFragment extends RouteDialogBase {
}
