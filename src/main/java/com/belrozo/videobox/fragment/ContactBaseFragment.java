package com.belrozo.videobox.fragment;

/**
 * Screen behind ContactRouteDialog: a contact, given by jid and contact.
 */
public class ContactBaseFragment extends RouteDialogBase {
}
