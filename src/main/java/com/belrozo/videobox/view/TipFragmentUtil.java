/*
 * Packs a tip's title, message, icon, anchor, arrow direction and duration into a Bundle and shows
 * a TextTip fragment under the given tag. The two short show overloads pass zeros for the values
 * they don't take. TextTip.onCreateTip reads the same keys back, builds a TextView inside a ZMTip,
 * attaches it to the anchor view if there is one, and can schedule its own dismissal. dismiss
 * looks the fragment up by tag and closes it only when it is a TextTip.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;

/**
 * Shows a text tip under a tag (one per tag): an optional title and icon, the message, the view it points at,
 * and how long it stays (0: until dismissed).
 */
public class TipFragmentUtil {

    /**
     * Zero icon, anchor and arrow values give a tip with no icon and no anchor.
     */
    public static void show(FragmentManager fm, String tag, @Nullable String title, String message, long duration) {
        show(fm, tag, title, message, 0, 0, 0, duration);
    }

    /**
     * Duration 0 here means the tip has no timed dismissal.
     */
    public static void show(FragmentManager fm, String tag, @Nullable String title, String message, int anchorId, int arrowDirection) {
        show(fm, tag, title, message, 0, anchorId, arrowDirection, 0);
    }

    public static void show(FragmentManager fm, String tag, @Nullable String title, String message, int iconRes,
                            int anchorId, int arrowDirection, long duration) {
        // Showing a dialog after state is saved makes the commit throw, so the method returns
        // first. It also returns when there is no manager or when a fragment already holds the
        // tag.
        if (fm == null || fm.isStateSaved() || fm.findFragmentByTag(tag) != null) {
            return;
        }
        // These keys must match the ones onCreateTip reads.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("icon", iconRes);
        args.putInt("anchorId", anchorId);
        args.putInt("arrowDirection", arrowDirection);
        args.putLong("duration", duration);
        TextTip tip = new TextTip();
        tip.setArguments(args);
        tip.show(fm, tag);
    }

    public static void dismiss(FragmentManager fm, String tag) {
        Fragment fragment = fm == null ? null : fm.findFragmentByTag(tag);
        if (fragment instanceof TextTip) {
            ((TextTip) fragment).dismiss();
        }
    }

    /** The tip itself. */
    public static class TextTip extends ZMTipFragment {
        @Nullable
        @Override
        public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            String title = args.getString("title");
            TextView text = new TextView(context);
            // A null or empty title shows only the message. Otherwise the title and message go on
            // two lines, so "Tip" and "Muted" give "Tip\nMuted".
            text.setText(title == null || title.isEmpty() ? args.getString("message") : title + "\n" + args.getString("message"));
            // An icon resource of 0 leaves the left drawable empty.
            text.setCompoundDrawablesWithIntrinsicBounds(args.getInt("icon"), 0, 0, 0);
            ZMTip tip = new ZMTip(context);
            tip.addView(text);
            // An anchorId of 0 means no anchor. A nonzero id that the activity cannot find also
            // gives null, and the tip then stays unanchored.
            View anchor = args.getInt("anchorId") == 0 ? null : requireActivity().findViewById(args.getInt("anchorId"));
            if (anchor != null) {
                tip.setAnchor(anchor, args.getInt("arrowDirection"));
            }
            long duration = args.getLong("duration");
            // Only a positive duration posts the dismissal on the text view. The state-loss
            // variant lets the tip close even if state was saved in the meantime.
            if (duration > 0) {
                text.postDelayed(() -> {
                    if (isAdded()) { // a tip gone with its screen (a rotation) is not dismissed again
                        dismissAllowingStateLoss();
                    }
                }, duration);
            }
            return tip;
        }
    }
}
