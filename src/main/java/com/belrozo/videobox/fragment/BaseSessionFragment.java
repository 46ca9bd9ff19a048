/*
 * Shows one chat session, found by the "session" argument, as a list of its thread rows with a
 * text field below. On OK it sends the field's trimmed text as a message from me. The session is
 * looked up again when the result is built rather than kept from the first lookup.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;

import us.zoom.videomeetings.R;

/**
 * Screen behind SessionDialog: a chat session, given by its "session" id: its messages from the
 * messenger and a field for a new one, which OK sends when it is not empty.
 */
public class BaseSessionFragment extends RouteDialogBase {
    public static final String TAG = "MMSessionFragment";
    private EditText message;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        ZoomChatSession session = PTApp.getInstance().zoomMessenger.getSessionById(requireArguments().getString("session"));
        ListView messages = new ListView(screen.getContext());
        // An unknown session id leaves the list without an adapter, so it shows nothing.
        if (session != null) {
            messages.setAdapter(new ArrayAdapter<>(screen.getContext(), android.R.layout.simple_list_item_1,
                    MMThreadsBaseFragment.rows(session.getThreads())));
        }
        addContent(screen, R.string.zm_title_chat, messages);
        message = addField(screen, R.string.zm_title_chat, "");
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        String text = message.getText().toString().trim();
        ZoomChatSession session = PTApp.getInstance().zoomMessenger.getSessionById(requireArguments().getString("session"));
        ZoomBuddy myself = PTApp.getInstance().zoomMessenger.getMyself();
        // An empty message, a session that no longer resolves or a missing myself means nothing is
        // sent, but the result is still returned.
        if (!text.isEmpty() && session != null && myself != null) {
            session.sendMessage(myself.screenName, text, null);
        }
        return super.createResult();
    }
}
