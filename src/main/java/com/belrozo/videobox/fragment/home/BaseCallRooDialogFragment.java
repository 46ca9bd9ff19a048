/*
 * Sets up a phone-keyboard field pre-filled from the "hangoutNumber" argument. When the dialog
 * closes, it passes the typed text to PTApp.callRoomDevice and hands back the base result only if
 * that call reports success.
 */
package com.belrozo.videobox.fragment.home;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;
import us.zoom.videomeetings.R;

/**
 * Screen behind CallRooDialogFragment: calling a room system (hangoutNumber, urlAction).
 */
public class BaseCallRooDialogFragment extends RouteDialogBase {
    /**
     * Set in onCreateContent, so createResult relies on the content having been built first.
     */
    private EditText number;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        number = addField(screen, R.string.zm_title_call_room, requireArguments().getString("hangoutNumber"));
        number.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /** Refuses an empty number; places the call to the room system. */
    @Nullable
    @Override
    protected Bundle createResult() {
        if (!PTApp.getInstance().callRoomDevice(number.getText().toString())) {
            // A false return from callRoomDevice shows the room-number message and yields no
            // bundle, so the dialog produces no result.
            refuse(R.string.zm_msg_enter_room_number);
            return null;
        }
        return super.createResult();
    }
}
