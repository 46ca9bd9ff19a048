/*
 * An ImageView that first fits its image, scaled to keep its shape and centred, then lets the user
 * pinch to zoom and drag with one finger to pan. fit() replaces the matrix and resets saveScale to
 * 1, which marks the fitted size. The scale listener multiplies saveScale and clamps it to between
 * 1 and maxScale, then applies only the change in ratio to the matrix about the pinch focus.
 * onTouchEvent passes every event to the detector and pans by the finger's movement since the
 * previous event.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted and centred, zooms with a pinch (between the fitted
 * size and setMaxZoom times it) and pans with one finger.
 */
public class TouchImageView extends ImageView {
    /**
     * Holds the combined transform: fit() sets it from scratch, and each pinch or drag adds to it.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted size, so 1 means fitted and maxScale is the largest zoom
     * allowed.
     */
    private float saveScale = 1f;
    private float maxScale = 3f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, with saveScale 2.5, a pinch factor of 1.5 and maxScale 3, the
                // result 3.75 is clamped to 3, and the factor applied to the matrix is 3 / 2.5 =
                // 1.2.
                float scale = Math.max(1f, Math.min(maxScale, saveScale * detector.getScaleFactor()));
                float factor = scale / saveScale;
                saveScale = scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float x) {
        maxScale = x;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // Skipped while there is no image or no layout yet; onSizeChanged calls fit() again once
        // the view has a size.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0)
            return;
        // For a 1080x1920 view and a 2000x1000 image, s = min(0.54, 1.92) = 0.54, so the image is
        // drawn 540 high and shifted down (1920 - 540) / 2 = 690.
        float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - s * d.getIntrinsicWidth()) / 2, (getHeight() - s * d.getIntrinsicHeight()) / 2);
        saveScale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans only while one finger is down and no pinch is active, so a pinch does not also drag
        // the image.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // When the first finger lifts, the code tracks pointer index 1 so that the next move
        // measures from the remaining finger and the image does not jump.
        int i = (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0) ? 1 : 0;
        lastX = event.getX(i);
        lastY = event.getY(i);
        // Returning true keeps the later events of this gesture coming to this view.
        return true;
    }
}
