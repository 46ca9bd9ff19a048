/*
 * Builds a tip around a vertical list and anchors it with the "anchorId" and "arrowDirection"
 * arguments. refresh rebuilds the list from ZMCameraMgr.cameras each time it is called. The list
 * holds one button per camera, which passes that camera's id to onCameraSelected, then an optional
 * no-camera message, then a stop-video button wired to onStopVideo. onCreateTip calls refresh
 * once, and later calls rebuild the list from the current cameras.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

/**
 * Camera tip under the view given as "anchorId": a button per camera and one that stops my video; without cameras
 * it says so when "showNoCamera" is set.
 */
public abstract class ZmBaseCameraTip extends ZMTipFragment {
    @Nullable
    private LinearLayout listView;

    protected abstract void onCameraSelected(String selectedDeviceId);

    protected abstract void onStopVideo();

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        ZMTip tip = new ZMTip(context);
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        tip.addView(listView);
        Bundle args = getArguments();
        View anchor = args == null || getActivity() == null ? null : getActivity().findViewById(args.getInt("anchorId"));
        if (anchor != null) {
            // Unlike the audio and raise-hand tips, which always pass 1, the arrow direction here
            // comes from the arguments; a missing key reads as 0.
            tip.setAnchor(anchor, args.getInt("arrowDirection"));
        }
        refresh();
        return tip;
    }

    public void refresh() {
        // Before onCreateTip there is no list, so refresh does nothing.
        if (listView == null) {
            return;
        }
        Context context = listView.getContext();
        // Clearing first keeps repeated refresh calls from piling up duplicate buttons.
        listView.removeAllViews();
        for (ZMCameraCharacteristic camera : ZMCameraMgr.cameras) {
            Button button = new Button(context);
            button.setText(context.getString(R.string.zm_btn_camera, camera.id));
            // Each lambda captures its own camera, so every button reports the id of the camera it
            // was made for.
            button.setOnClickListener(v -> onCameraSelected(camera.id));
            listView.addView(button);
        }
        // The message appears only when there are no cameras and the flag is true; a missing
        // "showNoCamera" key reads as false.
        if (ZMCameraMgr.cameras.isEmpty() && getArguments() != null && getArguments().getBoolean("showNoCamera")) {
            TextView noCamera = new TextView(context);
            noCamera.setText(R.string.zm_msg_no_camera);
            listView.addView(noCamera);
        }
        // The stop button is added on every refresh and is always last, even when there are no
        // cameras.
        Button stop = new Button(context);
        stop.setText(R.string.zm_btn_stop_video);
        stop.setOnClickListener(v -> onStopVideo());
        listView.addView(stop);
    }
}
