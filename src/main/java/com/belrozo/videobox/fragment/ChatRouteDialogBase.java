package com.belrozo.videobox.fragment;

/**
 * Screen behind FileTypeDialog: choosing the file type of a search.
 */
public class ChatRouteDialogBase extends RouteDialogBase {
}
