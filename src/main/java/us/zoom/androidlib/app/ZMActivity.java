package us.zoom.androidlib.app;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the video part. It keeps the most recently resumed instance as the front
 * activity until that one is destroyed.
 */
public class ZMActivity extends AppCompatActivity {

    @Nullable
    private static ZMActivity sFrontActivity;

    @Nullable
    public static ZMActivity getFrontActivity() {
        return sFrontActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sFrontActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sFrontActivity == this) {
            sFrontActivity = null;
        }
    }

    /**
     * Finishes the activity; with noAnimation the closing transition is skipped.
     */
    public void finish(boolean noAnimation) {
        finish();
        if (noAnimation) {
            overridePendingTransition(0, 0);
        }
    }
}
