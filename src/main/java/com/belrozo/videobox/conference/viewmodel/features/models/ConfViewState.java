/*
 * Plain mutable bag of one conference view's state, written and read through paired setters and
 * getters with no checks and no coupling between fields, so callers choose the order of writes.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import com.belrozo.videobox.conference.model.intent.ZmConfModelData;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;

/**
 * Mutable holder of one conference view's model, page index, visibility, launch intent, leave
 * reason and need-leave flag. Fields start as null, 0 and false until the setters run.
 */
public class ConfViewState {
    /**
     * Stays null until setModel runs, so any reader of getModel must handle null before the model
     * is set.
     */
    private ZmConfModelData model;
    private int pageIndex;
    private boolean visible;
    private ZMConfIntentWrapper intentWrapper;
    /**
     * An int code whose values are not checked here. Since 0 is both its default and a value a
     * caller may set, an unset reason cannot be told apart from an explicit 0.
     */
    private int reason;
    /**
     * Starts false, so a fresh state never asks to leave until setNeedLeave(true) is called.
     */
    private boolean needLeave;

    public void setModel(ZmConfModelData model) {
        this.model = model;
    }

    public ZmConfModelData getModel() {
        return model;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public ZMConfIntentWrapper getIntentWrapper() {
        return intentWrapper;
    }

    public void setIntentWrapper(ZMConfIntentWrapper intentWrapper) {
        this.intentWrapper = intentWrapper;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public boolean isNeedLeave() {
        return needLeave;
    }

    public void setNeedLeave(boolean needLeave) {
        this.needLeave = needLeave;
    }
}
