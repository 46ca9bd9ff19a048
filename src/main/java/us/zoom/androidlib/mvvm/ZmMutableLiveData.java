/*
 * Wraps LiveData so that an observer added through newobserve or newobserveForever gets the value
 * replayed at subscribe time only while that value is still pending, and so that deliveries during
 * picture-in-picture mode can be held back and replayed once the mode ends. setValue marks the
 * value pending when observers exist or sticky is on, empties the set of not-yet-updated observers
 * and stamps the update time. Each wrapper then consumes or clears the shared pending flag as it
 * delivers. Wrappers should be removed with newremoveObserver so both bookkeeping sets drop the
 * raw observer.
 */
package us.zoom.androidlib.mvvm;

import android.os.SystemClock;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ZmMutableLiveData<T> extends MutableLiveData<T> {

    private static final String TAG = "ZmMutableLiveData";
    /**
     * Raw observers added since the last setValue; while one is in here, its wrapper delivers only
     * by winning the pending flag, so a late subscriber skips a value that was already delivered.
     */
    protected HashSet<Observer<? super T>> mUnActivateObservers = new HashSet<>();
    /**
     * Raw observers whose delivery was dropped during picture-in-picture mode; a non-empty set
     * makes hasPipCache true, so leaving that mode replays the value.
     */
    private HashSet<Observer<? super T>> mCachePipObservers = new HashSet<>();
    /**
     * Shared by every wrapper: setValue raises it, the first late subscriber consumes it through
     * compareAndSet, and any delivery resets it.
     */
    protected final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * Fixed at construction; when false, picture-in-picture changes are ignored and nothing is
     * cached.
     */
    protected final boolean mIsNeedCachePipMode;
    protected boolean mIsInPictureInPictureMode = false;

    /**
     * Lets a value set while nobody observes stay pending; any observe or observeForever call
     * resets it, so it covers only the next subscription.
     */
    protected boolean mNeedSticky = false;

    public ZmMutableLiveData() {
        mIsNeedCachePipMode = false;
    }

    public ZmMutableLiveData(T value, boolean isNeedCachePipMode, boolean isInPictureInPictureMode) {
        super(value);
        mIsNeedCachePipMode = isNeedCachePipMode;
        mIsInPictureInPictureMode = isInPictureInPictureMode;
    }

    public ZmMutableLiveData(boolean isNeedCachePipMode, boolean isInPictureInPictureMode) {
        mIsNeedCachePipMode = isNeedCachePipMode;
        mIsInPictureInPictureMode = isInPictureInPictureMode;
    }

    public void setNeedSticky(boolean needSticky) {
        mNeedSticky = needSticky;
    }

    @Override
    public boolean hasActiveObservers() {
        // While caching is on and the mode is picture-in-picture, no active observers are reported
        // even if the base class has some.
        if (mIsNeedCachePipMode) {
            return !mIsInPictureInPictureMode && super.hasActiveObservers();
        } else {
            return super.hasActiveObservers();
        }
    }

    /**
     * -1 until the first setValue, then the SystemClock.elapsedRealtime() of the latest one.
     */
    private long mLastUpdateTime = -1;

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }
    /**
     * 是否需要在画中画模式下做缓存
     * @return 是否需要在画中画模式下做缓存
     */
    public boolean isNeedCachePipMode() {
        return mIsNeedCachePipMode;
    }
    /**
     * 发生画中画模式变化
     */
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // With caching off, a real mode change is ignored and the stored mode keeps its
        // constructor value.
        if (!mIsNeedCachePipMode && (mIsInPictureInPictureMode != isInPictureInPictureMode)) {
            return;
        }
        mIsInPictureInPictureMode = isInPictureInPictureMode;
        if (!mIsInPictureInPictureMode) {
            // Re-setting the current value raises the pending flag and empties
            // mUnActivateObservers, so the wrappers that cached during picture-in-picture now
            // deliver it.
            if (hasObservers() && hasPipCache()) {
                setValue(getValue());
            }
        }
    }

    public ZmObserver<T> newobserve(LifecycleOwner owner, final Observer<? super T> observer) {
        // The observer is recorded as not yet updated, so the value LiveData replays on
        // subscription is delivered only if it is still pending. Example: setValue(a) with one
        // observer delivers a and clears pending; an observer added next sees a replayed, but
        // compareAndSet(true, false) fails, so it skips a.
        mUnActivateObservers.add(observer);
        ZmObserver<T> newObserver = new ZmObserver<T>(observer) {
            @Override
            public void onChanged(T t) {
                // Calls off the main thread are reported through ZmExceptionDumpUtils; the shared
                // sets used here are unsynchronized HashSets.
                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observe onChanged");
                }

                if (mUnActivateObservers.contains(mInternalObserver)) {
                    if (!mPending.compareAndSet(true, false)) {
                        return;
                    }
                }

                if (mIsNeedCachePipMode) {
                    if (mIsInPictureInPictureMode) {
                        // Remember this observer and drop the delivery;
                        // onPictureInPictureModeChanged re-sets the value when the mode ends.
                        mCachePipObservers.add(mInternalObserver);
                        return;
                    } else {
                        mCachePipObservers.remove(mInternalObserver);
                    }
                }
                try {
                    // Any delivery clears the pending flag, so later subscribers do not get this
                    // value again.
                    mPending.set(false);
                    mInternalObserver.onChanged(t);
                } catch (RuntimeException e) {
                    ZmExceptionDumpUtils.throwRuntimeException(e);
                }
            }
        };
        observe(owner, newObserver);
        return newObserver;
    }

    public ZmObserver<T> newobserveForever(final Observer<? super T> observer) {
        // Same pending rules as newobserve, without picture-in-picture caching.
        mUnActivateObservers.add(observer);
        ZmObserver<T> newObserver = new ZmObserver<T>(observer) {
            @Override
            public void onChanged(T t) {
                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observeForever onChanged");
                }

                if (mUnActivateObservers.contains(mInternalObserver)) {
                    if (!mPending.compareAndSet(true, false)) {
                        return;
                    }
                }
                try {
                    mPending.set(false);
                    mInternalObserver.onChanged(t);
                } catch (RuntimeException e) {
                    ZmExceptionDumpUtils.throwRuntimeException(e);
                }
            }
        };
        observeForever(newObserver);
        return newObserver;
    }

    /*
        使用新observe接口的情况下，该方法一定要使用该接口移除，而不能使用老的接口
     */
    public void newremoveObserver(final ZmObserver<? super T> observer) {
        // Both sets hold the raw observer, so cleanup uses it before the wrapper itself is removed
        // from LiveData.
        mUnActivateObservers.remove(observer.mInternalObserver);
        if (mIsNeedCachePipMode) {
            mCachePipObservers.remove(observer.mInternalObserver);
        }
        super.removeObserver(observer);
    }

    @Override
    public void removeObserver(final Observer<? super T> observer) {
        // Only a ZmObserver carries the raw observer that the cache set holds;
        // mUnActivateObservers is left untouched here.
        if (observer instanceof ZmObserver) {
            mCachePipObservers.remove(((ZmObserver<?>) observer).mInternalObserver);
        }
        super.removeObserver(observer);
    }

    @Override
    public void removeObservers(LifecycleOwner owner) {
            ZmExceptionDumpUtils.throwRuntimeException(new RuntimeException("can not call removeObservers"));
        super.removeObservers(owner);
    }

    @Override
    public void setValue(T value) {
        ZMLog.d(TAG, "setValue mUnActivateObservers size=%d hasActiveObservers=%b", mUnActivateObservers.size(), hasActiveObservers());
        // Pending is raised only when someone observes or sticky is on, so a value set with no
        // observers is not replayed to a later newobserve subscriber.
        if (super.hasObservers() || mNeedSticky) {
            mPending.set(true);
        }
        // Every current observer now counts as updated, so its wrapper delivers this value without
        // needing the pending flag.
        mUnActivateObservers.clear();
        mLastUpdateTime = SystemClock.elapsedRealtime();
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        // Calls off the main thread are reported through ZmExceptionDumpUtils before posting.
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwRuntimeException(new IllegalThreadStateException("value=" + value));
        }
        ZMLog.d(TAG, "postValue mUnActivateObservers size=%d hasActiveObservers=%b", mUnActivateObservers.size(), hasActiveObservers());
        super.postValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Sticky applies to one subscription only; the pending flag it raised in setValue stays
        // set.
        mNeedSticky = false;
        super.observe(owner, observer);
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        mNeedSticky = false;
        super.observeForever(observer);
    }

    /**
     * Subclasses may redefine what counts as a held-back value; here it is any observer cached
     * during picture-in-picture.
     */
    protected boolean hasPipCache() {
        return !mCachePipObservers.isEmpty();
    }
}
