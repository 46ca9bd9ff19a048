/*
 * Carries the data for the start of an annotation: whether the annotation is the user's own, and
 * the handle of the view it belongs to. Both values are fixed at construction.
 */
package com.belrozo.videobox.conference.model.data;

/**
 * 批注开始的时候的数据
 */
public class AnnotateStartedUpEvent {

    private final boolean isMySelfAnnotation;

    private final long viewHandle;

    public AnnotateStartedUpEvent(boolean isMySelfAnnotation, long viewHandle) {
        this.isMySelfAnnotation = isMySelfAnnotation;
        this.viewHandle = viewHandle;
    }

    public long getViewHandle() {
        return viewHandle;
    }

    public boolean isMySelfAnnotation() {
        return isMySelfAnnotation;
    }

    @Override
    public String toString() {
        return "ZmAnnotateStartedUpEvent{" +
                "isMySelfAnnotation=" + isMySelfAnnotation +
                ", viewHandle=" + viewHandle +
                '}';
    }
}
