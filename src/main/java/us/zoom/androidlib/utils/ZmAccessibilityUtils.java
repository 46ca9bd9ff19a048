/*
 * Accessibility helpers that detect a running screen reader and speak text through a view,
 * optionally cutting off speech already in progress. The resource-id and two-argument announce
 * overloads resolve the string or default interrupt to false, then end in the three-argument form.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public class ZmAccessibilityUtils {

    /** True while an accessibility service with touch exploration (a screen reader) is on. */
    public static boolean isSpokenFeedbackEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // A missing accessibility service yields false.
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public static void announceForAccessibilityCompat(View view, int resId) {
        announceForAccessibilityCompat(view, view.getContext().getString(resId));
    }

    public static void announceForAccessibilityCompat(View view, CharSequence text) {
        announceForAccessibilityCompat(view, text, false);
    }

    /** With interrupt, speech under way is stopped first. */
    public static void announceForAccessibilityCompat(View view, CharSequence text, boolean interrupt) {
        // A null view or null text announces nothing.
        if (view == null || text == null) {
            return;
        }
        if (interrupt) {
            AccessibilityManager am = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // interrupt is only requested from an enabled manager; speech already under way is cut
            // off before the new text is queued.
            if (am != null && am.isEnabled()) {
                am.interrupt();
            }
        }
        view.announceForAccessibility(text);
    }
}
