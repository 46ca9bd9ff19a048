package com.belrozo.videobox.fragment;

/**
 * Screen behind SelectCallOutNumberDialogFragment: the number calls go out from.
 */
public class SelectCallOutNumberFragment extends RouteDialogBase {
}
