/*
 * Reads a boolean resource. It falls back to defValue when the context is null or the id is not
 * found.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.res.Resources;

public class ZmResourcesUtils {

    public static boolean getBoolean(Context context, int resId, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            return context.getResources().getBoolean(resId);
        } catch (Resources.NotFoundException e) {
            return defValue;
        }
    }
}
