/*
 * Maps two list rows to file type codes through FILE_TYPES: row 0 is code 0 and row 1 is code 2.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import us.zoom.videomeetings.R;

/**
 * Screen behind FileTypeDialog: choosing the file type of a search (all files or images), handed
 * back as "fileType".
 */
public class ChatRouteDialogBase extends RouteDialogBase {
    private static final int[] FILE_TYPES = {0, 2};
    private ListView types;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        int fileType = requireArguments().getInt("fileType");
        // Only code 2 checks row 1. Code 0 or any other code, including a missing argument read as
        // 0, checks row 0.
        int checked = fileType == FILE_TYPES[1] ? 1 : 0;
        types = addChoices(screen, R.string.zm_title_file_type,
                Arrays.asList(getResources().getStringArray(R.array.zm_file_type_filters)), checked);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        // Math.max turns an unchecked list (-1) into row 0, so fileType is always 0 or 2.
        result.putInt("fileType", FILE_TYPES[Math.max(types.getCheckedItemPosition(), 0)]);
        return result;
    }
}
