package com.belrozo.videobox.fragment;

/**
 * Screen behind PhoneSettingCallControlDialogFragment: the call control setting.
 */
public class PhoneSettingCallControlFragment extends RouteDialogBase {
}
