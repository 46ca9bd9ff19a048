/*
 * Starts a view intent for the link from the given activity and reports whether it started.
 */
package com.belrozo.videobox.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Opens a link of the meeting UI in the browser.
 */
public class UrlOpener {
    public static boolean openUrl(ZMActivity activity, String url, String title) {
        // A null activity or an empty link gives false without starting anything.
        if (activity == null || url == null || url.isEmpty()) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
