package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.fragment.RouteDialogBase;

/**
 * Screen behind GroupChannelDialog: a channel, given by group_id and public_channel.
 */
public class BaseGroupChannelFragment extends RouteDialogBase {
}
