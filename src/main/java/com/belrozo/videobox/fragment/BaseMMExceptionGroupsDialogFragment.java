package com.belrozo.videobox.fragment;

/**
 * Screen behind MMNotificationExceptionGroupsSettingsDialog: groups excepted from notification settings.
 */
public class BaseMMExceptionGroupsDialogFragment extends RouteDialogBase {
}
