/*
 * Shows the privacy policy text as a plain TextView in the route screen; OK returns only the
 * copied arguments, since createResult is not overridden.
 */
package com.belrozo.videobox.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import us.zoom.videomeetings.R;

/**
 * Screen behind PrivacyPolicyDialogFragment: the privacy policy.
 */
public class PrivacyPolicyFragment extends RouteDialogBase {
    @Override
    protected void onCreateContent(@NonNull View screen) {
        TextView text = new TextView(screen.getContext());
        text.setText(R.string.zm_lbl_privacy_policy);
        addContent(screen, R.string.zm_title_privacy, text);
    }
}
