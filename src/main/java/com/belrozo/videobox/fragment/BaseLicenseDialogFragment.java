package com.belrozo.videobox.fragment;

/**
 * Screen behind LicenseDialog: the licence terms.
 */
public class BaseLicenseDialogFragment extends RouteDialogBase {
}
