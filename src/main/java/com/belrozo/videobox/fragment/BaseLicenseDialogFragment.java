/*
 * Shows the licence text from a string resource in a plain text view under the licence title, and
 * adds nothing to the base result.
 */
package com.belrozo.videobox.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import us.zoom.videomeetings.R;

/**
 * Screen behind LicenseDialog: the licence terms.
 */
public class BaseLicenseDialogFragment extends RouteDialogBase {
    @Override
    protected void onCreateContent(@NonNull View screen) {
        TextView text = new TextView(screen.getContext());
        text.setText(R.string.zm_lbl_license_terms);
        addContent(screen, R.string.zm_title_license, text);
    }
}
