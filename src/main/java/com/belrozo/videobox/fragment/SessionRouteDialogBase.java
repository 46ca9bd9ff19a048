package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;

/**
 * Screen behind SelectSessionDialog: choosing the chat a shared item goes to.
 */
public class SessionRouteDialogBase extends SettingsRouteDialogBase {
    /** Sends the text of the action-send intent to the chat picked, as me. */
    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        Intent send = result.getParcelable("actionSendIntent");
        ZoomChatSession session = PTApp.getInstance().zoomMessenger.getSessionById(result.getString("selectedItem"));
        ZoomBuddy myself = PTApp.getInstance().zoomMessenger.getMyself();
        if (send != null && session != null && myself != null && send.getStringExtra(Intent.EXTRA_TEXT) != null) {
            session.sendMessage(myself.screenName, send.getStringExtra(Intent.EXTRA_TEXT), null);
        }
        return result;
    }
}
