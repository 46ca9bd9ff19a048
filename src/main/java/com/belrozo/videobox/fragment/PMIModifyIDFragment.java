package com.belrozo.videobox.fragment;

/**
 * Screen behind PMIModifyIDDialogFragment: changing the personal meeting ID.
 */
public class PMIModifyIDFragment extends RouteDialogBase {
}
