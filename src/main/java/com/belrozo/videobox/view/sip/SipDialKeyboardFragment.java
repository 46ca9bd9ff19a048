/*
 * Builds a keypad grid plus a hide button. Key presses update the number through the parent
 * PhoneTabFragment. Hide posts the keyboard event on the same manager the dial page uses for its
 * show action.
 */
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
 * Dial keypad of the phone tab. Each key typed is added to the dial page's number and goes to the
 * tab as its dial input; hide asks the tab to remove the keypad.
 */
public class SipDialKeyboardFragment extends ZMFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        GridLayout keys = new GridLayout(inflater.getContext());
        keys.setColumnCount(3);
        // The twelve characters fill four rows of three in phone keypad order, so the hide button
        // starts a fifth row.
        for (char key : "123456789*0#".toCharArray()) {
            Button button = new Button(inflater.getContext());
            button.setText(String.valueOf(key));
            button.setOnClickListener(v -> {
                Fragment tab = getParentFragment();
                // The dial page is this manager's primary navigation fragment, so it must share
                // this manager and be set as primary there.
                Fragment page = getParentFragmentManager().getPrimaryNavigationFragment();
                // The new number is the old text plus the key: "55" and key 1 give "551". If
                // either fragment has another type, the press is dropped.
                if (tab instanceof PhoneTabFragment && page instanceof SipDialPageFragment) {
                    ((PhoneTabFragment) tab).setDialInput(((SipDialPageFragment) page).getDialInput() + key);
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
}
