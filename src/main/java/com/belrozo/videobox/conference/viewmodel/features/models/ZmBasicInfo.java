/*
 * Immutable record of an int code, an int count, a label and a summary, all set once by the
 * constructor.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

public class ZmBasicInfo {
    private final int code;
    private final int count;
    private final String label;
    private final String summary;

    /**
     * Callers must pass non-null label and summary, because their getters are marked non-null
     * while this constructor accepts and stores any reference.
     */
    public ZmBasicInfo(int code, int count, String label, String summary) {
        this.code = code;
        this.count = count;
        this.label = label;
        this.summary = summary;
    }

    @NonNull
    public String getSummary() {
        return summary;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
