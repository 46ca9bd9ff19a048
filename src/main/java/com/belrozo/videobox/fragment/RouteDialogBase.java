package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Common screen of the fragments behind the route dialogs: a title bar (back, title, close) and
 * an OK button. OK hands the result through onFragmentResult, where a dialog subclass passes it on
 * to its route keys, and to the target fragment when one is set (phone path), then closes.
 */
public class RouteDialogBase extends ZMDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_route_dialog, container, false);
        view.findViewById(R.id.btnBack).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnOK).setOnClickListener(v -> {
            Bundle result = createResult();
            onFragmentResult(result);
            Fragment target = getTargetFragment();
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                        new Intent().putExtras(result));
            }
            dismiss();
        });
        return view;
    }

    /**
     * The result handed back on OK: a copy of the arguments, so the route keys and the values
     * the dialog was opened with go back with it.
     */
    @NonNull
    protected Bundle createResult() {
        Bundle args = getArguments();
        return args == null ? new Bundle() : new Bundle(args);
    }
}
