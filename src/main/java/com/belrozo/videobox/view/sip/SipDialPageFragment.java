/*
 * Builds a vertical layout with a phone-type number field and two buttons. Both buttons reach the
 * phone tab through fragment results set on the parent manager. The keypad button posts the
 * show-keyboard action. The call button posts a route-open event naming SipCallFragment, but only
 * after CmmSIPCallManager accepts the number. The field and its controller exist only after
 * onCreateView, and the public accessors allow for that.
 */
package com.belrozo.videobox.view.sip;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.tablet.PhoneTabFragment;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * Dial page of the phone tab: the number field, a button that asks the tab for the keypad and one
 * that calls the number, after which the tab shows the call.
 */
public class SipDialPageFragment extends ZMFragment {
    private EditText input;
    private SipDialPadController dialPadController;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(inflater.getContext());
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(input);
        // The controller wraps this same field, so what it writes is what getDialInput and the
        // call button read.
        dialPadController = new SipDialPadController(input);
        Button keypad = new Button(inflater.getContext());
        keypad.setText(R.string.zm_btn_keypad);
        keypad.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putString(PhoneTabFragment.PHONE_ACTION_KEY, PhoneTabFragment.SHOW_KEYBOARD_ACTION);
            getParentFragmentManager().setFragmentResult(PhoneTabFragment.PHONE_KEYBOARD_EVENT, result);
        });
        root.addView(keypad);
        Button call = new Button(inflater.getContext());
        call.setText(R.string.zm_btn_call);
        call.setOnClickListener(v -> {
            // When callNumber returns false, the page stays and no route event is sent.
            if (CmmSIPCallManager.getInstance().callNumber(getDialInput())) {
                Bundle open = new Bundle();
                open.putString(PhoneTabFragment.KEY_ROUTE_ACTION, PhoneTabFragment.ROUTE_OPEN);
                // The route carries SipCallFragment's fully qualified class name, not an instance.
                open.putString(PhoneTabFragment.KEY_ROUTE_CLASSNAME, SipCallFragment.class.getName());
                getParentFragmentManager().setFragmentResult(PhoneTabFragment.PHONE_ROUTE_EVENT, open);
            }
        });
        root.addView(call);
        return root;
    }

    /** The number in the field. */
    public String getDialInput() {
        // Before the view exists this returns an empty string, so a key press then builds the
        // number from the key alone.
        return input == null ? "" : input.getText().toString();
    }

    @Nullable
    public SipDialPadController getDialPadController() {
        return dialPadController;
    }

    /**
     * Readies the number field for input from outside: it takes the focus.
     */
    public void prepareDialInput() {
        if (input != null) {
            input.requestFocus();
        }
    }
}
