/*
 * Searches one chat as the user types and returns the hit checked. show opens it with session_id,
 * a target fragment and a request code. Each edit runs search, which refills the parallel lists
 * ids and rows, clears the checked row and redraws the list built over rows. createResult then
 * pairs the typed key with the id behind the checked row.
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
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Screen behind IMSearchTabDialog: searching a chat (session_id) for the words typed, its messages
 * or, on the FILES tab_type, its files; the hit picked goes back as "selectedId" with the
 * "searchKey".
 */
public class IMSearchTabFragment extends RouteDialogBase {
    /**
     * The tab a search opens on.
     */
    public enum TABTYPE {
        /**
         * The tab_type argument is compared by identity with FILES; MESSAGES or no value at all
         * means the message search.
         */
        MESSAGES, FILES
    }

    /**
     * Row i of the list shows rows.get(i) and stands for ids.get(i), which is a file's webFileID
     * or a message's messageId.
     */
    private final List<String> ids = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private EditText key;
    private ListView hits;

    /**
     * Opens the search of a chat from fragment; OK answers it with requestCode.
     */
    public static void show(Fragment fragment, int requestCode, String sessionId) {
        IMSearchTabFragment search = new IMSearchTabFragment();
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        search.setArguments(args);
        // The target fragment and request code carry the answer back. show sets no tab_type, so a
        // search opened this way searches messages.
        search.setTargetFragment(fragment, requestCode);
        search.show(fragment.getParentFragmentManager(), "IMSearchTabFragment");
    }

    @Override
    protected void onCreateContent(@NonNull View screen) {
        key = addField(screen, R.string.zm_title_search, "");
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
                search(s.toString().trim());
            }
        });
    }

    private void search(String text) {
        ids.clear();
        rows.clear();
        String sessionId = requireArguments().getString("session_id");
        // Empty text skips both branches and leaves no hits. Files match when they belong to this
        // session and their name contains the text ignoring case, so "rep" finds "Report.pdf".
        if (!text.isEmpty() && requireArguments().getSerializable("tab_type") == TABTYPE.FILES) {
            for (ZoomFile file : PTApp.getInstance().zoomFileContentMgr.files.values()) {
                if (file.fileName != null && sessionId != null && sessionId.equals(file.sessionId)
                        && file.fileName.toLowerCase().contains(text.toLowerCase())) {
                    ids.add(file.webFileID);
                    rows.add(file.fileName);
                }
            }
        } else if (!text.isEmpty()) {
            ZoomChatSession session = PTApp.getInstance().zoomMessenger.getSessionById(sessionId);
            // A session the messenger cannot find yields no hits rather than an error.
            for (ZoomMessage message : session == null ? new ArrayList<ZoomMessage>() : session.searchMessages(text)) {
                ids.add(message.messageId);
                rows.add(message.senderName + ": " + message.body);
            }
        }
        // Old positions would point at different hits after the refill, so the choice is cleared.
        hits.clearChoices();
        ((ArrayAdapter<?>) hits.getAdapter()).notifyDataSetChanged();
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        // searchKey is always returned, even when empty; selectedId is returned only for a checked
        // row inside the current hits.
        result.putString("searchKey", key.getText().toString().trim());
        int checked = hits.getCheckedItemPosition();
        if (checked != ListView.INVALID_POSITION && checked < ids.size()) {
            result.putString("selectedId", ids.get(checked));
        }
        return result;
    }
}
