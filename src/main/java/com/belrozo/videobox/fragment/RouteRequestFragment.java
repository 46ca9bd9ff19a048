package com.belrozo.videobox.fragment;

/**
 * Screen behind RouteRequestDialogFragment: a request answered with its request code.
 */
public class RouteRequestFragment extends RouteDialogBase {
}
