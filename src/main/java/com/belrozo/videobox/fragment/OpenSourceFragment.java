/*
 * Lists the open source notices from a string array resource in the common route screen, with
 * nothing checked and nothing added to the result.
 */
package com.belrozo.videobox.fragment;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import java.util.Arrays;
import us.zoom.videomeetings.R;

/**
 * Screen behind OpenSourceDialogFragment: the open source notices.
 */
public class OpenSourceFragment extends RouteDialogBase {
    @Override
    protected void onCreateContent(@NonNull View screen) {
        addChoices(screen, R.string.zm_title_open_source,
                Arrays.asList(getResources().getStringArray(R.array.zm_open_source_notices)), ListView.INVALID_POSITION);
    }
}
