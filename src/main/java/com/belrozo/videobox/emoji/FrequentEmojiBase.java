/*
 * Keeps a short list of recently picked emojis in frequentEmojis, most recent at index 0, which
 * subclasses share. Subclasses supply the categories to search and the filter for what may be
 * shown. Adding an emoji looks it up by its output text, drops older copies, puts it in front and
 * trims the tail.
 */
package com.belrozo.videobox.emoji;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.data.emoji.CommonEmoji;
import us.zoom.androidlib.data.emoji.EmojiCategory;

/**
 * The emojis used last, newest first.
 */
public abstract class FrequentEmojiBase {
    static final int MAX_COUNT = 8;

    protected final List<CommonEmoji> frequentEmojis = new ArrayList<>();

    protected abstract boolean shouldShowEmoji(CommonEmoji emoji);

    protected abstract List<EmojiCategory> getEmojiCategories();

    protected abstract String getPreferenceKey();

    /**
     * Puts the emoji with this output first. An emoji not in the categories, or one not to be shown, is left out.
     */
    public void addFrequentUsedEmoji(String emojiString, boolean needNotifyConfAloneWnd) {
        CommonEmoji found = null;
        List<EmojiCategory> categories = getEmojiCategories();
        // The outer loop stops once a match is found, so the first category holding that output
        // wins. A null category list finds nothing.
        for (int i = 0; categories != null && i < categories.size() && found == null; i++) {
            for (CommonEmoji emoji : categories.get(i).getEmojis()) {
                if (emoji.getOutput().equals(emojiString)) {
                    found = emoji;
                    break;
                }
            }
        }
        if (found == null || !shouldShowEmoji(found)) {
            return;
        }
        // Walking backwards keeps indices valid while removing, so every earlier copy goes, not
        // only the first.
        for (int i = frequentEmojis.size() - 1; i >= 0; i--) {
            if (frequentEmojis.get(i).getOutput().equals(emojiString)) {
                frequentEmojis.remove(i);
            }
        }
        frequentEmojis.add(0, found);
        // With the limit of 8, a ninth distinct emoji drops the one at index 8, the oldest.
        while (frequentEmojis.size() > MAX_COUNT) {
            frequentEmojis.remove(frequentEmojis.size() - 1);
        }
    }
}
