/*
 * Rebuilds its search hits on every edit of the query and turns the row checked at OK into an
 * added contact. found and rows are parallel lists, and rows holds the strings shown by the list
 * built by addChoices. Each change fills both lists, clears the checked row and tells the adapter
 * to redraw.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Screen behind AddBuddySearchDialog: searching the messenger's directory for the words typed;
 * OK adds the person picked to my contacts and hands back their "jid". OK with no one picked is
 * refused.
 */
public class BaseAddBuddySearchFragment extends RouteDialogBase {
    /**
     * Index i here is the buddy behind row i of rows and of the list.
     */
    private final List<ZoomBuddy> found = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ListView hits;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        EditText key = addField(screen, R.string.zm_title_search, "");
        hits = addChoices(screen, R.string.zm_title_search, rows, ListView.INVALID_POSITION);
        key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                found.clear();
                rows.clear();
                // A query of only spaces counts as blank, so both lists stay empty and the list
                // shows nothing.
                if (s.toString().trim().length() > 0) {
                    found.addAll(PTApp.getInstance().zoomMessenger.searchBuddies(s.toString()));
                }
                for (ZoomBuddy buddy : found) {
                    rows.add(buddy.screenName + " (" + buddy.jid + ")");
                }
                // A position checked before the edit would now point at a different buddy, so the
                // choice is dropped.
                hits.clearChoices();
                ((ArrayAdapter<?>) hits.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        int checked = hits.getCheckedItemPosition();
        // Besides the no-choice case, a position past the end of found is refused, so a stale
        // index never reaches get.
        if (checked == ListView.INVALID_POSITION || checked >= found.size()) {
            refuse(R.string.zm_msg_pick_one);
            return null;
        }
        String jid = found.get(checked).jid;
        PTApp.getInstance().zoomMessenger.addBuddy(jid);
        Bundle result = super.createResult();
        result.putString("jid", jid);
        return result;
    }
}
