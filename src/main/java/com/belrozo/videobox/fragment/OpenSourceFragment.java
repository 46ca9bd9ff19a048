package com.belrozo.videobox.fragment;

/**
 * Screen behind OpenSourceDialogFragment: the open source notices.
 */
public class OpenSourceFragment extends RouteDialogBase {
}
