package com.belrozo.videobox.fragment;

/**
 * Screen behind AddContactGroupDialog: adding a contact group.
 */
public class GroupBaseFragment extends RouteDialogBase {
}
