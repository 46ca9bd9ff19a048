package com.belrozo.videobox.broadcast.model;

import com.belrozo.videobox.broadcast.model.data.EmojiNameBroadcastData;

import java.io.Serializable;

/**
 * A frequently used emoji sent to the other process, with the code that says which list it is
 * from (21 common, 22 conference).
 */
public class FrequentEmojiBroadcast implements Serializable {

    private final int code;

    private final EmojiNameBroadcastData data;

    public FrequentEmojiBroadcast(int code, EmojiNameBroadcastData data) {
        this.code = code;
        this.data = data;
    }
}
