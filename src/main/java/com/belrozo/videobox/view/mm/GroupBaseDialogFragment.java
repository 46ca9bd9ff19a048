package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.fragment.RouteDialogBase;

/**
 * Screen behind GroupDialogFragment: a group, given by group_id.
 */
public class GroupBaseDialogFragment extends RouteDialogBase {
    public static final String FRAGMENT_TAG = "MMGroupFragment";
}
