package com.belrozo.videobox.fragment;

/**
 * Screen behind SelectContactsDialog: selecting contacts.
 */
public class ContactsRouteDialogBase extends RouteDialogBase {
}
