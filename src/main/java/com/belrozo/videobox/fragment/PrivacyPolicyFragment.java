package com.belrozo.videobox.fragment;

/**
 * Screen behind PrivacyPolicyDialogFragment: the privacy policy.
 */
public class PrivacyPolicyFragment extends RouteDialogBase {
}
