/*
 * Immutable pairing of a BOObject session with a long master node id, carried as one value. Both
 * are fixed by the constructor, and toString prints both for logging.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.bo.BOObject;

public class BOStartRequestInfo {

    @NonNull
    private final BOObject boSession;
    private final long masterNodeId;

    /**
     * The non-null annotation on boSession is not enforced at runtime, so the constructor stores
     * whatever reference it receives.
     */
    public BOStartRequestInfo(@NonNull BOObject boSession, long masterNodeId) {
        this.boSession = boSession;
        this.masterNodeId = masterNodeId;
    }

    @NonNull
    public BOObject getBoSession() {
        return boSession;
    }

    public long getMasterNodeId() {
        return masterNodeId;
    }

    @NonNull
    @Override
    public String toString() {
        return "BOStartRequestInfo{" +
                "boSession=" + boSession +
                ", masterNodeId=" + masterNodeId +
                '}';
    }
}
