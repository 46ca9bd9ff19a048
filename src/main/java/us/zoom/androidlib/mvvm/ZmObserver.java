/*
 * Wrapper base holding the caller's raw observer, which ZmMutableLiveData's bookkeeping sets key
 * on.
 */
package us.zoom.androidlib.mvvm;

import androidx.lifecycle.Observer;

public abstract class ZmObserver<T> implements Observer<T> {
    protected final Observer<? super T> mInternalObserver;

    protected ZmObserver(Observer<? super T> observer) {
        mInternalObserver = observer;
    }
}
