package com.belrozo.videobox.fragment;

/**
 * Screen behind AddBuddySearchDialog: searching for a buddy to add.
 */
public class BaseAddBuddySearchFragment extends RouteDialogBase {
}
