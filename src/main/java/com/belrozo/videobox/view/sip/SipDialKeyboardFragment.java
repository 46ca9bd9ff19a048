package com.belrozo.videobox.view.sip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.tablet.PhoneTabFragment;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * Dial keypad of the phone tab. The keys typed go to the tab as its dial input; hide asks the tab
 * to remove the keypad.
 */
public class SipDialKeyboardFragment extends ZMFragment {
    private final StringBuilder typed = new StringBuilder();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        GridLayout keys = new GridLayout(inflater.getContext());
        keys.setColumnCount(3);
        for (char key : "123456789*0#".toCharArray()) {
            Button button = new Button(inflater.getContext());
            button.setText(String.valueOf(key));
            button.setOnClickListener(v -> {
                typed.append(key);
                Fragment tab = getParentFragment();
                if (tab instanceof PhoneTabFragment) {
                    ((PhoneTabFragment) tab).setDialInput(typed.toString());
                }
            });
            keys.addView(button);
        }
        Button hide = new Button(inflater.getContext());
        hide.setText(R.string.zm_btn_hide_keypad);
        hide.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putString(PhoneTabFragment.PHONE_ACTION_KEY, PhoneTabFragment.HIDE_KEYBOARD_ACTION);
            getParentFragmentManager().setFragmentResult(PhoneTabFragment.PHONE_KEYBOARD_EVENT, result);
        });
        keys.addView(hide);
        return keys;
    }

    /** Forgets the keys typed, when the tab clears the dial input. */
    public void clearTyped() {
        typed.setLength(0);
    }
}
