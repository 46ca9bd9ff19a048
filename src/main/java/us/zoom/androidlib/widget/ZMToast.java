/*
 * Shows a toast, doing nothing when the context is null. The two-argument form uses bottom
 * placement.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ZMToast {

    public static void show(Context context, CharSequence text, int duration) {
        show(context, text, duration, Gravity.BOTTOM);
    }

    public static void show(Context context, CharSequence text, int duration, int gravity) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, duration);
        // Gravity.BOTTOM keeps the system's own position and offset. Any other gravity is applied
        // with zero offsets.
        if (gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
