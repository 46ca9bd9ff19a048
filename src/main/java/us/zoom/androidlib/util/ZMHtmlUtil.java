/*
 * Turns HTML into styled text in which each link's URLSpan is replaced by a ClickableSpan.
 * Clicking it gives the link target and visible text to the caller's listener rather than opening
 * the URL.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ZMHtmlUtil {

    public interface OnURLSpanClickListener {
        void onClick(@NonNull View widget, @NonNull String href, @NonNull String txt);
    }

    /**
     * Parses the HTML; each link becomes a span that reports its URL and text to the listener.
     */
    public static CharSequence fromHtml(Context context, String html, final OnURLSpanClickListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // The bounds are read before the span is removed, because a detached span reports -1
            // for its start and end.
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // The linked text: for <a href="x">Docs</a>, txt is "Docs" and a click later passes
            // href "x" with it.
            final String txt = text.subSequence(start, end).toString();
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // A null listener leaves the link inert, so clicks do nothing.
                    if (listener != null) {
                        listener.onClick(widget, span.getURL(), txt);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
