package com.belrozo.videobox.fragment;

/**
 * Screen behind TabletDismissDialog: adding a contact.
 */
public class AddContactBaseFragment extends RouteDialogBase {
}
