package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.fragment.RouteDialogBase;

/**
 * Screen behind SetGroupInfoDialog: the information of a group.
 */
public class MMBaseDialogFragment extends RouteDialogBase {
}
