/*
 * Writes into the dial page's field. clearInput empties it, and setInput replaces the text and
 * puts the cursor after its last character.
 */
package com.belrozo.videobox.view.sip;

import android.widget.EditText;

/**
 * The number field of the dial page.
 */
public class SipDialPadController {
    private final EditText input;

    public SipDialPadController(EditText input) {
        this.input = input;
    }

    public void clearInput() {
        input.setText("");
    }

    public void setInput(String number) {
        input.setText(number);
        input.setSelection(number.length());
    }
}
