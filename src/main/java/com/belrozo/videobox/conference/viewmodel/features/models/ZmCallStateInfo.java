/*
 * Mutable call status made of a title and loading and canceled flags. The title is null and both
 * flags are false until their setters run.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

public class ZmCallStateInfo {
    private String title;
    /**
     * The two flags are independent, so loading and canceled can both be true on the same
     * instance.
     */
    private boolean loading = false;
    private boolean canceled = false;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getTitle() {
        return title;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
