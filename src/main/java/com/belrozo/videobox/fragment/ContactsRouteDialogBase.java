/*
 * Lists my contacts by screen name and returns the jid of the one checked. contacts keeps the
 * buddies in the messenger map's order as it is when the view is built, so row i maps to
 * contacts.get(i).
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Screen behind SelectContactsDialog: selecting one of my contacts in the messenger; the jid of
 * the one picked goes back as "selectedItem".
 */
public class ContactsRouteDialogBase extends RouteDialogBase {
    private final List<ZoomBuddy> contacts = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        contacts.addAll(PTApp.getInstance().zoomMessenger.buddies.values());
        List<String> names = new ArrayList<>();
        for (ZoomBuddy buddy : contacts) {
            names.add(buddy.screenName);
        }
        list = addChoices(screen, R.string.zm_title_contacts, names, ListView.INVALID_POSITION);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int checked = list.getCheckedItemPosition();
        // With no row checked, selectedItem is left out of the result rather than set to null.
        if (checked != ListView.INVALID_POSITION) {
            result.putString("selectedItem", contacts.get(checked).jid);
        }
        return result;
    }
}
