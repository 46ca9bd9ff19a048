package com.belrozo.videobox.fragment.home;

import com.belrozo.videobox.fragment.RouteDialogBase;

/**
 * Screen behind CallRooDialogFragment: calling a room system (hangoutNumber, urlAction).
 */
public class BaseCallRooDialogFragment extends RouteDialogBase {
}
