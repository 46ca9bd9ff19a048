package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.fragment.RouteDialogBase;

/**
 * Screen behind RouteTargetDialog: a contacts route target.
 */
public class BaseRouteTargetFragment extends RouteDialogBase {
}
