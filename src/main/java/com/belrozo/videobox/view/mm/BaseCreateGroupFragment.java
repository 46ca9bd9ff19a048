package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.fragment.RouteDialogBase;

/**
 * Screen behind CreateGroupDialog: creating a group.
 */
public class BaseCreateGroupFragment extends RouteDialogBase {
}
