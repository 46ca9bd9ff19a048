/*
 * Holds a primary and a secondary target of different types through weak references, so holding
 * them here does not keep them from being garbage collected. The getters return null when a target
 * was never set, was cleared, or has been collected, so callers must check the result.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * 弱引用的Target持有解决强引用造成的泄露问题.
 */
public class WeakTargetHolder<T, V> {
    /**
     * 主Target 弱引用
     */
    private WeakReference<T> primaryRef;


    /**
     * 次Target 弱引用
     */
    private WeakReference<V> secondaryRef;

    /**
     * A null target is reported and ignored, which leaves any earlier reference in place.
     * Otherwise the old reference is cleared and replaced.
     */
    public void setTarget(T target) {
        if (target == null) {
            ZmExceptionDumpUtils.throwNullPointException("setTarget");
            return;
        }
        if (primaryRef == null) {
            primaryRef = new WeakReference<>(target);
        } else {
            primaryRef.clear();
            primaryRef = new WeakReference<>(target);
        }
    }

    public void setSecondaryTarget(V target) {
        if (target == null) {
            ZmExceptionDumpUtils.throwNullPointException("setTargetV");
            return;
        }
        if (secondaryRef == null) {
            secondaryRef = new WeakReference<>(target);
        } else {
            secondaryRef.clear();
            secondaryRef = new WeakReference<>(target);
        }
    }

    protected V getSecondaryTarget() {
        if (secondaryRef == null) {
            return null;
        }
        return secondaryRef.get();
    }

    protected T getTarget() {
        if (primaryRef == null) {
            return null;
        }
        return primaryRef.get();
    }

    /**
     * Clears the referents but keeps the reference objects, so later gets return null until a
     * target is set again.
     */
    public void clear() {
        if (primaryRef != null) {
            primaryRef.clear();
        }
        if (secondaryRef != null) {
            secondaryRef.clear();
        }
    }
}
