package com.belrozo.videobox.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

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

    /**
     * The title of a dialog: the text with an optional icon before it.
     */
    public static View createTitleView(Context context, Drawable icon, String title) {
        TextView view = new TextView(context);
        int pad = context.getResources().getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size);
        view.setPadding(pad, pad, pad, pad);
        view.setText(title);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return view;
    }
}
