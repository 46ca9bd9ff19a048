/*
 * Adds fixed gaps after each RecyclerView item. Every item, including those in the last column and
 * row, gets the horizontal space on its right and the vertical space below it, and nothing on its
 * left or top.
 */
package us.zoom.androidlib.widget.pinnedsectionrecyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing in pixels to the right of and below each grid item. */
public class GridDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public GridDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The offsets are raw pixels, so callers convert dp before constructing the decoration.
        outRect.set(0, 0, mHorizontalSpace, mVerticalSpace);
    }
}
