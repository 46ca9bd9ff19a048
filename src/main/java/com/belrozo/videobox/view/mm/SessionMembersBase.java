package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.fragment.RouteDialogBase;

/**
 * Screen behind SessionMembersListDialog: the members of a group chat.
 */
public class SessionMembersBase extends RouteDialogBase {
}
