/*
 * Lists the pinned messages of the chat named in the arguments and returns the picked one's id,
 * reusing the session lookup and row format of MMThreadsBaseFragment. The pins list is filled
 * once, in reverse order, and list positions index straight into it.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Screen behind PinHistoryDialog: the pinned messages of a chat (groupId or buddyId), the latest
 * first, from the messenger; the one picked goes back as "messageId".
 */
public class PinHistoryBaseFragment extends RouteDialogBase {
    private final List<ZoomMessage> pins = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        ZoomChatSession session = MMThreadsBaseFragment.session(requireArguments());
        if (session != null) {
            for (ZoomMessage message : session.pinHistory) {
                // Inserting each message at index 0 reverses the stored order, so a history of A,
                // B, C shows as C, B, A; with no session the list stays empty.
                pins.add(0, message);
            }
        }
        list = addChoices(screen, R.string.zm_title_pinned, MMThreadsBaseFragment.rows(pins), ListView.INVALID_POSITION);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int checked = list.getCheckedItemPosition();
        // With nothing checked, messageId is left out and the result is just the copied arguments.
        if (checked != ListView.INVALID_POSITION) {
            result.putString("messageId", pins.get(checked).messageId);
        }
        return result;
    }
}
