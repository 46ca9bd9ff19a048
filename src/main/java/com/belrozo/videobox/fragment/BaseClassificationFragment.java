/*
 * Lists the messenger's classification levels by name and returns the id of the row checked.
 * levelIds and the names passed to addChoices are filled in the same loop, in the map's iteration
 * order, so row i is the level whose id is levelIds.get(i).
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.videomeetings.R;

/**
 * Screen behind ClassificationLevelDialog: choosing among the messenger's classification levels,
 * the selected_classification_level_id checked; the one chosen goes back under that key.
 */
public class BaseClassificationFragment extends RouteDialogBase {
    private final List<String> levelIds = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        String selected = requireArguments().getString("selected_classification_level_id");
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> level : PTApp.getInstance().zoomMessenger.classificationLevels.entrySet()) {
            levelIds.add(level.getKey());
            names.add(level.getValue());
        }
        // indexOf gives -1 for an unknown or null id, the same value as ListView.INVALID_POSITION,
        // so then no row starts checked.
        list = addChoices(screen, R.string.zm_title_classification, names, levelIds.indexOf(selected));
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int checked = list.getCheckedItemPosition();
        // With no row checked, the key is not put into the result at all.
        if (checked != ListView.INVALID_POSITION) {
            result.putString("selected_classification_level_id", levelIds.get(checked));
        }
        return result;
    }
}
