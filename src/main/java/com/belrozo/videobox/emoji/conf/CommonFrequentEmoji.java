/*
 * Supplies the hooks FrequentEmojiBase needs to filter and group frequently used emoji, using the
 * shared helper from EmojiManager, and picks the preference key from the current login type. When
 * a new emoji is recorded and the caller asks for notification, it also sends a broadcast with
 * code 21 that carries the emoji string through ZmPtBroadCastReceiver.
 */
package com.belrozo.videobox.emoji.conf;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.FrequentEmojiBroadcast;
import com.belrozo.videobox.broadcast.model.data.EmojiNameBroadcastData;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.emoji.EmojiManager;
import com.belrozo.videobox.emoji.FrequentEmojiBase;

import java.util.List;

import us.zoom.androidlib.data.emoji.CommonEmoji;
import us.zoom.androidlib.data.emoji.EmojiCategory;

public class CommonFrequentEmoji extends FrequentEmojiBase {
    @Override
    protected boolean shouldShowEmoji(CommonEmoji emoji) {
        // Emoji that the helper marks as excluded are hidden, and every other emoji is shown.
        return !EmojiManager.getInstance().getCommonEmojiHelper().isExcludedEmoji(emoji);
    }

    @Override
    protected List<EmojiCategory> getEmojiCategories() {
        return EmojiManager.getInstance().getCommonEmojiHelper().getCategories();
    }

    @Override
    public void addFrequentUsedEmoji(String emojiString, boolean needNotifyConfAloneWnd) {
        super.addFrequentUsedEmoji(emojiString, needNotifyConfAloneWnd);
        // The broadcast goes out only after the base class has recorded the emoji, and only when
        // the flag is set.
        if (needNotifyConfAloneWnd) {
            ZmPtBroadCastReceiver.sendBroadcast(VideoBoxApplication.getNonNullInstance(), new FrequentEmojiBroadcast(21, new EmojiNameBroadcastData(emojiString)));
        }
    }

    @Override
    protected String getPreferenceKey() {
        // Login type 102 selects "FREQUENTLY_USED_EMOJI_CONF" and any other type selects
        // "FREQUENTLY_USED_EMOJI", which is the same key ConfFrequentEmoji always returns.
        return ConfContextHolder.getInstance().getConfContext().getPTLoginType() == 102? "FREQUENTLY_USED_EMOJI_CONF":"FREQUENTLY_USED_EMOJI";
    }
}
