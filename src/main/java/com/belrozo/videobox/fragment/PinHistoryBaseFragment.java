package com.belrozo.videobox.fragment;

/**
 * Screen behind PinHistoryDialog: the pinned messages of a chat.
 */
public class PinHistoryBaseFragment extends RouteDialogBase {
}
