package com.belrozo.videobox.fragment;

/**
 * Screen behind DisplayNameDialog: the user's display name.
 */
public class BaseDisplayNameDialogFragment extends RouteDialogBase {
}
