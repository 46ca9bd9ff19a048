package com.belrozo.videobox.fragment;

/**
 * Screen behind PresenceStatusDialogFragment: the user's presence status.
 */
public class PresenceStatusFragment extends RouteDialogBase {
}
