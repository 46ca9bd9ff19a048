package com.belrozo.videobox.fragment;

/**
 * Screen behind MMNotificationGroupSettingsDialog: the notification setting of one group.
 */
public class BaseMMGroupDialogFragment extends RouteDialogBase {
}
