package com.belrozo.videobox.util;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialogs sized to a part of the screen's width.
 */
public class DialogSizeUtil {
    /**
     * A dialog as wide as widthRatio (0..1) of the screen.
     */
    public static Dialog createDialog(Context context, float widthRatio) {
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            window.setLayout((int) (metrics.widthPixels * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
