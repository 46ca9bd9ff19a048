/*
 * AppCompatButton with the two constructors needed to create it from code and from an XML layout.
 * It adds no behaviour of its own.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button drawn as text. */
public class ZMTextButton extends AppCompatButton {

    public ZMTextButton(Context context) {
        super(context);
    }

    public ZMTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
