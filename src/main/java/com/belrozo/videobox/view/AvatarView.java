package com.belrozo.videobox.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

/**
 * A user's picture: a drawable, a picture file, or none; the user's name is its description.
 */
public class AvatarView extends AppCompatImageView {

    /** What an avatar shows. */
    public static class AvatarInfo {
        private String name;
        private int resId;
        @Nullable
        private String path;

        /** The name shown for the user, and the key the picture is cached under. */
        public void setName(String name, String key) {
            this.name = name;
        }

        public void setResource(int resId, @Nullable String path) {
            this.resId = resId;
            this.path = path;
        }

        public void setPath(@Nullable String path) {
            this.path = path;
        }
    }

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(AvatarInfo info) {
        setContentDescription(info.name);
        if (info.resId != 0) {
            setImageResource(info.resId);
        } else if (info.path != null && !info.path.isEmpty()) {
            setImageURI(Uri.fromFile(new File(info.path)));
        } else {
            setImageDrawable(null);
        }
    }
}
