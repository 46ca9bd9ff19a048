package com.belrozo.videobox.fragment;

/**
 * Screen behind ImageSendConfirmDialog: confirming an image before it is sent.
 */
public class BaseImageSendFragment extends RouteDialogBase {
}
