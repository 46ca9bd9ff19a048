package com.belrozo.videobox.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

import us.zoom.videomeetings.R;

/**
 * Screen behind ImageSendConfirmDialog: shows the image (transPath, else imageUri) before it is
 * sent; OK hands them back for the thread to send.
 */
public class BaseImageSendFragment extends RouteDialogBase {
    @Override
    protected void onCreateContent(@NonNull View screen) {
        String transPath = requireArguments().getString("transPath");
        String imageUri = requireArguments().getString("imageUri");
        ImageView image = new ImageView(screen.getContext());
        image.setAdjustViewBounds(true);
        if (transPath != null) {
            image.setImageURI(Uri.fromFile(new File(transPath)));
        } else if (imageUri != null) {
            image.setImageURI(Uri.parse(imageUri));
        }
        addContent(screen, R.string.zm_title_send_image, image);
    }
}
