package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * The picture shown behind the video of a render view, read from a file.
 */
public class ZmBacksplashView extends ImageView {
    private String mSplashPath;

    public ZmBacksplashView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setSplash(String path) {
        mSplashPath = path;
        reloadSplash();
    }

    public void reloadSplash() {
        setImageBitmap(mSplashPath == null ? null : BitmapFactory.decodeFile(mSplashPath));
    }
}
