package com.belrozo.videobox.fragment;

/**
 * Screen behind MMNotificationsAddKeyWordsDialogFragment: keywords that notify.
 */
public class MMNotificationsAddKeyWordsFragment extends RouteDialogBase {
}
