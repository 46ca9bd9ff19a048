/*
 * Shows the app's version name, read from the package manager for this app's own package, in the
 * route screen.
 */
package com.belrozo.videobox.fragment;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import us.zoom.videomeetings.R;

/**
 * Screen behind SettingAboutUrlLoaderDialogFragment: an about page, chosen by mode.
 */
public class SettingAboutUrlLoaderFragment extends RouteDialogBase {
    /** The app's version. */
    @Override
    protected void onCreateContent(@NonNull View screen) {
        String version;
        try {
            version = screen.getContext().getPackageManager().getPackageInfo(screen.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version shows as empty instead of the screen
            // failing.
            version = "";
        }
        TextView text = new TextView(screen.getContext());
        // The version fills the format argument of the label string.
        text.setText(getString(R.string.zm_lbl_about_version, version));
        addContent(screen, R.string.zm_title_about, text);
    }
}
