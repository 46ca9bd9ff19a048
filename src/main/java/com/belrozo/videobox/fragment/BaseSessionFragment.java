package com.belrozo.videobox.fragment;

/**
 * Screen behind SessionDialog: a chat session, given by its "session" id.
 */
public class BaseSessionFragment extends RouteDialogBase {
    public static final String TAG = "MMSessionFragment";
}
