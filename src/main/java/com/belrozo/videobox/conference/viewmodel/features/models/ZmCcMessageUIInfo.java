/*
 * Immutable UI message made of optional text content, an announce flag, the ZmConfUICmdType it
 * belongs to, and a flag that says whether closed captions should be shown. toString includes all
 * four for logging.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class ZmCcMessageUIInfo {
    /**
     * May be null; toString then prints 'null' between the quotes.
     */
    @Nullable
    private final String content;
    private final boolean announce;
    /**
     * Not annotated, so it may hold null; toString would then print null for it.
     */
    private final ZmConfUICmdType type;
    private final boolean isNeedShowClosedCaption;

    /**
     * Only content is declared nullable. The command type and both flags are stored exactly as
     * given, with no checks.
     */
    public ZmCcMessageUIInfo(@Nullable String content, boolean announce,
                             ZmConfUICmdType type,
                             boolean isNeedShowClosedCaption) {
        this.content = content;
        this.announce = announce;
        this.type = type;
        this.isNeedShowClosedCaption = isNeedShowClosedCaption;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    public ZmConfUICmdType getType() {
        return type;
    }

    public boolean isAnnounce() {
        return announce;
    }

    public boolean isNeedShowClosedCaption() {
        return isNeedShowClosedCaption;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmCcMessageUIInfo{" +
                "content='" + content + '\'' +
                ", announce=" + announce +
                ", isNeedShowClosedCaption=" + isNeedShowClosedCaption +
                ", type=" + type +
                '}';
    }
}
