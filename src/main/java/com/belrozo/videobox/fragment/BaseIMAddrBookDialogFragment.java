package com.belrozo.videobox.fragment;

/**
 * Screen behind IMAddrBookSettingDialog: the address book setting.
 */
public class BaseIMAddrBookDialogFragment extends RouteDialogBase {
}
