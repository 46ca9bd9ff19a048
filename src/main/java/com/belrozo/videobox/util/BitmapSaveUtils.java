package com.belrozo.videobox.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import us.zoom.androidlib.util.ZMLog;

/**
 * Writes bitmaps to files.
 */
public class BitmapSaveUtils {
    private static final String TAG = "BitmapSaveUtils";

    /**
     * Writes the bitmap as JPEG of the given quality (0..100); false when it could not be written.
     */
    public static boolean saveToFile(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            ZMLog.e(TAG, "saveToFile failed: %s", e.getMessage());
            return false;
        }
    }
}
