package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Container of a tip's content. It holds the view the tip points at and plays its enter
 * animation when attached; border and shadow colours are kept for the frame.
 */
public class ZMTip extends FrameLayout {
    @Nullable
    private View mAnchor;
    private int mArrowDirection;
    private int mBorderColor;
    private int mShadowColor;
    private int mEnterAnimation;

    public ZMTip(Context context) {
        super(context);
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public void setAnchor(View anchor, int arrowDirection) {
        mAnchor = anchor;
        mArrowDirection = arrowDirection;
    }

    @Nullable
    public View getAnchor() {
        return mAnchor;
    }

    public void setEnterAnimation(int animResId) {
        mEnterAnimation = animResId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnterAnimation != 0) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), mEnterAnimation));
        }
    }
}
