package com.belrozo.videobox.view.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.MMThreadsBaseFragment;
import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * Screen behind CommentsDialog, also opened by the thread routes: the comments of a thread, given
 * by its chat and threadId, from the messenger, with a field for a reply; OK sends a reply that is
 * not empty to the thread.
 */
public class BaseCommentsFragment extends RouteDialogBase {
    private EditText reply;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        ZoomChatSession session = MMThreadsBaseFragment.session(requireArguments());
        ListView comments = new ListView(screen.getContext());
        if (session != null) {
            comments.setAdapter(new ArrayAdapter<>(screen.getContext(), android.R.layout.simple_list_item_1,
                    MMThreadsBaseFragment.rows(session.getComments(requireArguments().getString("threadId")))));
        }
        addContent(screen, R.string.zm_title_comments, comments);
        reply = addField(screen, R.string.zm_title_comments, "");
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        String text = reply.getText().toString().trim();
        ZoomChatSession session = MMThreadsBaseFragment.session(requireArguments());
        ZoomBuddy myself = PTApp.getInstance().zoomMessenger.getMyself();
        if (!text.isEmpty() && session != null && myself != null) {
            session.sendMessage(myself.screenName, text, requireArguments().getString("threadId"));
        }
        return super.createResult();
    }
    /**
     * The thread routes' keys for the anchor message's comments; null without a chat or message.
     */
    @Nullable
    public static Bundle createArguments(@Nullable MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo) {
        Bundle args = MMThreadsBaseFragment.createArguments(anchorInfo);
        if (args == null || ZmStringUtils.isEmptyOrNull(anchorInfo.msgGuid)) {
            return null;
        }
        args.putString("threadId", anchorInfo.msgGuid);
        return args;
    }
}
