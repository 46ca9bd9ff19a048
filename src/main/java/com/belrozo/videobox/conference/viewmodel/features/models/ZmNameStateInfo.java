/*
 * Holds a name, which may be null, and an enabled flag, both set only by the constructor.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.Nullable;

public class ZmNameStateInfo {
    /**
     * Not final, but with no setter the name and flag cannot change after construction.
     */
    private String name;
    private boolean enabled;

    public ZmNameStateInfo(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
