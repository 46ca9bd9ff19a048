/*
 * Sets the title view to the EXTRA_TITLE argument after the base class has built the view.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * Screen behind RouteTitleDialog: shows the EXTRA_TITLE it is opened with.
 */
public class BaseRouteFragment extends RouteDialogBase {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, the title keeps whatever the layout gave it.
        if (args != null) {
            ((TextView) view.findViewById(R.id.txtTitle)).setText(args.getString("EXTRA_TITLE"));
        }
    }
}
