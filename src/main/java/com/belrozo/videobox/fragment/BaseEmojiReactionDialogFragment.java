/*
 * Shows the skin tones from a string array as a choice list and stores the one checked as the
 * app-wide emoji skin tone.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.PTApp;
import java.util.Arrays;
import us.zoom.videomeetings.R;

/**
 * Screen behind EmojiReactionSkinToneDialog: the skin tone of reactions.
 */
public class BaseEmojiReactionDialogFragment extends RouteDialogBase {
    private ListView tones;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        // The stored tone counts from 1 and rows count from 0, so tone 3 checks row 2.
        tones = addChoices(screen, R.string.zm_title_skin_tone,
                Arrays.asList(getResources().getStringArray(R.array.zm_skin_tones)), PTApp.getInstance().emojiSkinTone - 1);
    }

    /** Sets the skin tone chosen (1 default to 6 darkest). */
    @Nullable
    @Override
    protected Bundle createResult() {
        // This is the reverse shift: row 0 is saved as tone 1.
        PTApp.getInstance().emojiSkinTone = tones.getCheckedItemPosition() + 1;
        return super.createResult();
    }
}
