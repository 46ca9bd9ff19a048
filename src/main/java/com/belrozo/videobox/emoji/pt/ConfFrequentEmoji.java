/*
 * Records frequently used emoji on top of FrequentEmojiBase, filtering and grouping them through
 * EmojiManager's shared helper. Each addition is written back at once as JSON under a fixed
 * preference key. When the caller asks for it, a broadcast with code 22 that carries the emoji
 * string is sent through ZmConfBroadCastReceiver.
 */
package com.belrozo.videobox.emoji.pt;

import com.google.gson.Gson;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmConfBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.FrequentEmojiBroadcast;
import com.belrozo.videobox.broadcast.model.data.EmojiNameBroadcastData;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.emoji.EmojiManager;
import com.belrozo.videobox.emoji.FrequentEmojiBase;

import java.util.List;

import us.zoom.androidlib.data.emoji.CommonEmoji;
import us.zoom.androidlib.data.emoji.EmojiCategory;

public class ConfFrequentEmoji extends FrequentEmojiBase {
    @Override
    protected boolean shouldShowEmoji(CommonEmoji emoji) {
        return !EmojiManager.getInstance().getCommonEmojiHelper().isExcludedEmoji(emoji);
    }

    @Override
    protected List<EmojiCategory> getEmojiCategories() {
        return EmojiManager.getInstance().getCommonEmojiHelper().getCategories();
    }

    @Override
    public void addFrequentUsedEmoji(String emojiString, boolean needNotifyConfAloneWnd) {
        super.addFrequentUsedEmoji(emojiString, needNotifyConfAloneWnd);
        // The whole frequentEmojis collection, as updated by the base call above, is serialized
        // with Gson and stored, so the saved JSON always reflects the latest addition.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(this.frequentEmojis);
        PreferenceUtil.saveStringValue(getPreferenceKey(), jsonStr);
        // The broadcast is sent only on request, and always after the list has been saved.
        if (needNotifyConfAloneWnd) {
            ZmConfBroadCastReceiver.sendBroadcast(VideoBoxApplication.getNonNullInstance(),
                    new FrequentEmojiBroadcast(22,
                            new EmojiNameBroadcastData(emojiString)));
        }
    }

    @Override
    protected String getPreferenceKey() {
        // The key is fixed whatever the login type, unlike CommonFrequentEmoji, which switches
        // between two keys.
        return "FREQUENTLY_USED_EMOJI";
    }
}
