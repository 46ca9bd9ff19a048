/*
 * Collects feedback in a text field and, on OK, adds it to the feedback list on PTApp unless it is
 * blank.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;
import us.zoom.videomeetings.R;

/**
 * Screen behind FeedbackDialog: sending feedback.
 */
public class FeedbackFragment extends RouteDialogBase {
    private EditText feedback;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        feedback = addField(screen, R.string.zm_title_feedback, "");
    }

    /** Refuses empty feedback; sends it. */
    @Nullable
    @Override
    protected Bundle createResult() {
        // Trimming first means input of only spaces counts as empty and is refused, with the
        // screen left open.
        String text = feedback.getText().toString().trim();
        if (text.isEmpty()) {
            refuse(R.string.zm_msg_enter_feedback);
            return null;
        }
        // Stores the trimmed text, so "  great app " is kept as "great app".
        PTApp.getInstance().feedback.add(text);
        return super.createResult();
    }
}
