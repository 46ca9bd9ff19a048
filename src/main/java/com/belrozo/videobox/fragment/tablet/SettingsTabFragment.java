/*
 * Settings tab of the tablet layout: it shows the settings list in the left container and listens
 * on its own route key from onCreate to onDestroy. The base listener handles opens and closes.
 * Dialog-close routes become an activity result for the fragment tagged with the route's target
 * class name.
 */
package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SettingsFragmentFactory;

public class SettingsTabFragment extends TabletBaseFragment {

    private static final String LEFT_FRAGMENT_TAG = "SettingsTabFragment";
    public static final String ROUTE_KEY = "tablet_settings_fragment_route";

    @Override
    void handleRouteEvent(@NonNull String requestKey, @NonNull Bundle result) {
        if (!requestKey.equals(ROUTE_KEY)) {
            return;
        }
        String action = result.getString(KEY_ROUTE_ACTION);
        if (ROUTE_CLOSE_FROM_DIALOG.equals(action)) {
            // A request code missing from the bundle reads as 0.
            handleActionWithResult(result.getString(KEY_ROUTE_TARGET_CLASSNAME), result, result.getInt(KEY_ROUTE_REQUEST_CODE));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // show settings fragment in left container
        replaceLeftFragment(SettingsFragmentFactory.create(true, false), LEFT_FRAGMENT_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerResultListener(ROUTE_KEY);
    }

    @Override
    public void onDestroy() {
        clearResultListener(ROUTE_KEY);
        super.onDestroy();
    }
}
