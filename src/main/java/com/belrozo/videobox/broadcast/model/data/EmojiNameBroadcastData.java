package com.belrozo.videobox.broadcast.model.data;

import java.io.Serializable;

/**
 * The name of an emoji sent to the other process.
 */
public class EmojiNameBroadcastData implements Serializable {

    private final String emojiName;

    public EmojiNameBroadcastData(String emojiName) {
        this.emojiName = emojiName;
    }
}
