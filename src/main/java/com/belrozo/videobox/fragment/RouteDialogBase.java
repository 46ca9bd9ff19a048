package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Common screen of the fragments behind the route dialogs: a title bar (back, title, close), the
 * screen's own field or list, and an OK button. OK hands the result through onFragmentResult,
 * where a dialog subclass passes it on to its route keys, and to the target fragment when one is
 * set (phone path), then closes; a screen that refuses its input returns no result and stays.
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
            if (result == null) {
                return;
            }
            onFragmentResult(result);
            Fragment target = getTargetFragment();
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                        new Intent().putExtras(result));
            }
            dismiss();
        });
        onCreateContent(view);
        return view;
    }

    /** Adds the screen's own field or list (see addField, addChoices); none by default. */
    protected void onCreateContent(@NonNull View screen) {
    }

    /**
     * The result handed back on OK: a copy of the arguments, so the route keys and the values
     * the dialog was opened with go back with it; a screen adds its own value, or returns null
     * (after saying why) to refuse its input.
     */
    @Nullable
    protected Bundle createResult() {
        Bundle args = getArguments();
        return args == null ? new Bundle() : new Bundle(args);
    }

    /** Puts the screen's title and its own content (placed above OK) into the screen. */
    protected <T extends View> T addContent(View screen, int title, T content) {
        ((TextView) screen.findViewById(R.id.txtTitle)).setText(title);
        ViewGroup group = (ViewGroup) screen;
        group.addView(content, group.getChildCount() - 1);
        return content;
    }

    /** One text field holding text. */
    protected EditText addField(View screen, int title, String text) {
        EditText field = new EditText(screen.getContext());
        field.setText(text);
        return addContent(screen, title, field);
    }

    /** One list to choose one item from, checked at checked (ListView.INVALID_POSITION for none). */
    protected ListView addChoices(View screen, int title, List<String> items, int checked) {
        ListView list = new ListView(screen.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(screen.getContext(), android.R.layout.simple_list_item_single_choice, items));
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        return addContent(screen, title, list);
    }

    /** Says why the input is refused. */
    protected void refuse(int message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }
}
