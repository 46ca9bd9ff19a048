package com.belrozo.videobox.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TabletHomeActivity;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import us.zoom.videomeetings.R;

/** Starts the tablet host and drives the dialogs shown on it, for the fragment tests. */
public final class Host {
    /** Tablet in landscape, where the home list shows. */
    public static final String TABLET = "sw800dp-w1280dp-h800dp-land";

    public static TabletHomeActivity start() {
        return Robolectric.buildActivity(TabletHomeActivity.class).setup().get();
    }

    /** The last result sent to each key on the host's own manager. */
    public static Map<String, Bundle> listen(FragmentActivity activity, String... keys) {
        Map<String, Bundle> results = new HashMap<>();
        for (String key : keys) {
            activity.getSupportFragmentManager().setFragmentResultListener(key, activity, results::put);
        }
        return results;
    }

    public static Fragment find(FragmentActivity activity, String tag) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Presses OK on the screen shown under tag. */
    public static void confirm(FragmentActivity activity, String tag) {
        find(activity, tag).requireView().findViewById(R.id.btnOK).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
