/*
 * Event variant of ZmMutableLiveData whose newobserve wrapper delivers only when it wins the
 * shared pending flag, so each setValue reaches at most one wrapper. While caching is on and the
 * mode is picture-in-picture, the wrapper returns without consuming the flag. hasPipCache reports
 * that flag, so leaving the mode re-sets and delivers the latest value.
 */
package us.zoom.androidlib.mvvm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * 每个值只分发一次；在画中画模式下屏蔽事件，退出画中画后只处理最新的事件
 */
public class ZmSingleLiveDataEvent<T> extends ZmMutableLiveData<T> {

    public ZmSingleLiveDataEvent() {
        super();
    }
    public ZmSingleLiveDataEvent(boolean needCachePipMode, boolean isInPictureInPictureMode) {
        super(needCachePipMode, isInPictureInPictureMode);
    }

    public ZmSingleLiveDataEvent(T value, boolean needCachePipMode, boolean isInPictureInPictureMode) {
        super(value, needCachePipMode, isInPictureInPictureMode);
    }

    @Override
    public ZmObserver<T> newobserve(LifecycleOwner owner, final Observer<? super T> observer) {
        ZmObserver<T> newObserver = new ZmObserver<T>(observer) {
            @Override
            public void onChanged(T t) {

                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observe onChanged");
                }

                // Returning here leaves mPending set, so the event survives until
                // picture-in-picture ends.
                if (mIsNeedCachePipMode && mIsInPictureInPictureMode) {
                    return;
                }

                if (mPending.compareAndSet(true, false)) {
                    try {
                        mInternalObserver.onChanged(t);
                    } catch (RuntimeException e) {
                        ZmExceptionDumpUtils.throwRuntimeException(e);
                    }
                }
            }
        };
        // Goes through ZmMutableLiveData.observe, which resets sticky, but never adds the observer
        // to mUnActivateObservers.
        super.observe(owner, newObserver);
        return newObserver;
    }

    @Override
    protected boolean hasPipCache() {
        return mPending.get();
    }
}
