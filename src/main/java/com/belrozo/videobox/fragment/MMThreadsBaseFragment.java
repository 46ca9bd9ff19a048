package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.view.mm.MMContentMessageItem;
import com.belrozo.videobox.viewmodel.MMThreadsFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * Screen behind MMThreadsDialog, also opened by the thread routes: the threads of a chat, given
 * by isGroup and groupId or buddyId, from the messenger; the one picked goes back as "threadId".
 * A chat in third-party storage first asks to sign in to it where needed; a long press deletes the
 * file of a thread from the storage.
 */
public class MMThreadsBaseFragment extends RouteDialogBase {
    private final List<ZoomMessage> threads = new ArrayList<>();
    private ListView list;

    /** The messenger's session of the chat the arguments name (groupId or buddyId); null when it has none. */
    @Nullable
    public static ZoomChatSession session(Bundle args) {
        return PTApp.getInstance().zoomMessenger.getSessionById(
                args.getString(args.getBoolean("isGroup") ? "groupId" : "buddyId"));
    }

    /** The messages as "sender: text" rows. */
    public static List<String> rows(List<ZoomMessage> messages) {
        List<String> rows = new ArrayList<>();
        for (ZoomMessage message : messages) {
            rows.add(message.senderName + ": " + message.body);
        }
        return rows;
    }

    @Override
    protected void onCreateContent(@NonNull View screen) {
        ZoomChatSession session = session(requireArguments());
        if (session != null) {
            threads.addAll(session.getThreads());
        }
        list = addChoices(screen, R.string.zm_title_threads, rows(threads), ListView.INVALID_POSITION);
        if (session == null) {
            return;
        }
        MMThreadsFragmentViewModel storage = new ViewModelProvider(this).get(MMThreadsFragmentViewModel.class);
        storage.setSessionId(session.sessionId);
        storage.getRootFolder().observe(this, folder -> storage.checkAndPostSessionNodeId());
        storage.getNodeIdEvent().observe(this, event -> {
            String signIn = event.consume();
            if (!ZmStringUtils.isEmptyOrNull(signIn)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signIn)));
            }
        });
        storage.checkAuthed();
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            String nodeId = threads.get(position).nodeId;
            if (nodeId != null) {
                storage.deleteFile(session.sessionId, nodeId);
            }
            return nodeId != null;
        });
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int checked = list.getCheckedItemPosition();
        if (checked != ListView.INVALID_POSITION) {
            result.putString("threadId", threads.get(checked).messageId);
        }
        return result;
    }
    /**
     * The anchor's chat in the keys the thread routes use; null without an anchor or a chat.
     */
    @Nullable
    public static Bundle createArguments(@Nullable MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo) {
        if (anchorInfo == null || ZmStringUtils.isEmptyOrNull(anchorInfo.sessionId)) {
            return null;
        }
        Bundle args = new Bundle();
        args.putBoolean("isGroup", anchorInfo.isGroup);
        args.putString(anchorInfo.isGroup ? "groupId" : "buddyId", anchorInfo.sessionId);
        return args;
    }
}
