/*
 * Pairs a category name with its emoji list. The list reference is kept as passed in, so later
 * changes the caller makes to it show through getEmojis.
 */
package us.zoom.androidlib.data.emoji;

import java.util.List;

/** A named group of emojis. */
public class EmojiCategory {
    private final String mName;
    private final List<CommonEmoji> mEmojis;

    public EmojiCategory(String name, List<CommonEmoji> emojis) {
        mName = name;
        mEmojis = emojis;
    }

    public String getName() {
        return mName;
    }

    public List<CommonEmoji> getEmojis() {
        return mEmojis;
    }
}
