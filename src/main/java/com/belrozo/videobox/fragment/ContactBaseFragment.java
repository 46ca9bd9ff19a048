/*
 * Writes the contact's screen name into the title view, and falls back to the jid argument when no
 * contact was passed.
 */
package com.belrozo.videobox.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.IMAddrBookItem;

/**
 * Screen behind ContactRouteDialog: a contact, given by jid and contact: its name.
 */
public class ContactBaseFragment extends RouteDialogBase {
    @Override
    protected void onCreateContent(@NonNull View screen) {
        // The contact comes from the arguments as a serialized IMAddrBookItem, and a missing one
        // reads as null.
        IMAddrBookItem contact = (IMAddrBookItem) requireArguments().getSerializable("contact");
        ((TextView) screen.findViewById(us.zoom.videomeetings.R.id.txtTitle))
                .setText(contact == null ? requireArguments().getString("jid") : contact.getScreenName());
    }
}
