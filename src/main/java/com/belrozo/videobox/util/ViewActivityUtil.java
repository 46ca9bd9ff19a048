/*
 * Walks a view's context chain up to its ZMActivity.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Finds the activity a view is shown in.
 */
public class ViewActivityUtil {
    public static ZMActivity getZMActivity(View view) {
        Context context = view == null ? null : view.getContext();
        // Unwraps wrappers such as themed contexts; the chain ends at a context that is no
        // wrapper, which gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof ZMActivity) {
                return (ZMActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
