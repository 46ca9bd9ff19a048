package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import us.zoom.videomeetings.R;

/**
 * Screen behind SearchFilterWhenDialog: the time span of a search (any time, today, the last 7 or
 * 30 days), handed back as "whenType" with its "whenStartTime" and "whenEndTime" (0 for no bound).
 */
public class SearchRouteDialogBase extends RouteDialogBase {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int[] DAYS = {0, 1, 7, 30};
    private ListView spans;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        spans = addChoices(screen, R.string.zm_title_when,
                Arrays.asList(getResources().getStringArray(R.array.zm_when_choices)),
                Math.min(Math.max(requireArguments().getInt("whenType"), 0), DAYS.length - 1));
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int when = Math.max(spans.getCheckedItemPosition(), 0);
        long now = System.currentTimeMillis();
        result.putInt("whenType", when);
        result.putLong("whenStartTime", when == 0 ? 0 : now - DAYS[when] * DAY);
        result.putLong("whenEndTime", when == 0 ? 0 : now);
        return result;
    }
}
