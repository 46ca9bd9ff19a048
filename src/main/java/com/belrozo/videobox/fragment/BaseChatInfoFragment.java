package com.belrozo.videobox.fragment;

/**
 * Screen behind ChatInfoDialog: the info of a group or one-to-one chat.
 */
public class BaseChatInfoFragment extends RouteDialogBase {
}
