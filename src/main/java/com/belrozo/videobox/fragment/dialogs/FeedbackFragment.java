package com.belrozo.videobox.fragment.dialogs;

import com.belrozo.videobox.fragment.RouteDialogBase;

/**
 * Screen behind FeedbackDialog: sending feedback.
 */
public class FeedbackFragment extends RouteDialogBase {
}
