package us.zoom.androidlib.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import us.zoom.androidlib.widget.ZMTip;

/**
 * A tip shown in its own borderless window, below its anchor view (or at the top of the screen)
 * plus getTipOffset(). The view hierarchy state is saved under "tipState".
 */
public abstract class ZMTipFragment extends DialogFragment {

    @Nullable
    public abstract ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState);

    /** Called with the tip's view each time the tip becomes visible. */
    protected void onTipShown(View tipView) {
    }

    /** Extra distance in pixels between the anchor (or the top of the screen) and the tip. */
    protected int getTipOffset() {
        return 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateTip(requireContext(), inflater, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        Dialog dialog = getDialog();
        if (view == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.y = getTipOffset();
        View anchor = view instanceof ZMTip ? ((ZMTip) view).getAnchor() : null;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            lp.y += location[1] + anchor.getHeight();
        }
        window.setAttributes(lp);
        onTipShown(view);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        View view = getView();
        if (view != null) {
            SparseArray<Parcelable> state = new SparseArray<>();
            view.saveHierarchyState(state);
            outState.putSparseParcelableArray("tipState", state);
        }
    }
}
