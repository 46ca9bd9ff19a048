/*
 * Draws the watermark as centered text and keeps it as the view's own text, so the getter returns
 * what the setter stored.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The meeting's watermark text, shown faintly over the video.
 */
public class ZmWatermarkView extends TextView {

    public ZmWatermarkView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Alpha 77 of 255 is about 30 percent opacity.
        setTextColor(Color.argb(77, 255, 255, 255));
    }

    public void setWatermarkString(String watermark) {
        setText(watermark);
    }

    public String getWatermarkString() {
        return getText().toString();
    }
}
