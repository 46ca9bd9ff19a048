/*
 * Edits the app's notify keywords as one comma-separated field. The field starts with the keywords
 * joined by ", ", and OK replaces the whole collection with the parsed field.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.PTApp;
import us.zoom.videomeetings.R;

/**
 * Screen behind MMNotificationsAddKeyWordsDialogFragment: keywords that notify.
 */
public class MMNotificationsAddKeyWordsFragment extends RouteDialogBase {
    private EditText keywords;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        keywords = addField(screen, R.string.zm_title_keywords, TextUtils.join(", ", PTApp.getInstance().notifyKeywords));
    }

    /** Sets the keywords written, comma separated. */
    @Nullable
    @Override
    protected Bundle createResult() {
        // Clearing first makes the field the full new set, so an empty field removes every
        // keyword.
        PTApp.getInstance().notifyKeywords.clear();
        for (String keyword : keywords.getText().toString().split(",")) {
            // Parts are trimmed and blanks are dropped, so "a, ,b " gives a and b.
            if (!keyword.trim().isEmpty()) {
                PTApp.getInstance().notifyKeywords.add(keyword.trim());
            }
        }
        return super.createResult();
    }
}
