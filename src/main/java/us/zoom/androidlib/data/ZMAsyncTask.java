/*
 * Runs doInBackground on a shared pool thread and keeps the Future so cancel can reach it. A
 * cancel flag decides whether a failure is reported.
 */
package us.zoom.androidlib.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background work with a result; cancel(true) may interrupt a running task.
 */
public abstract class ZMAsyncTask<Params, Progress, Result> {
    /**
     * A cached pool reuses idle threads and starts new ones otherwise, so tasks do not queue
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private volatile boolean mCancelled;
    private Future<?> mFuture;

    protected abstract Result doInBackground(Params... params);

    @SafeVarargs
    public final ZMAsyncTask<Params, Progress, Result> execute(final Params... params) {
        mFuture = EXECUTOR.submit(() -> {
            try {
                return doInBackground(params);
            } catch (RuntimeException e) {
                // Only an uncancelled task's exception goes to the thread's handler. It is
                // rethrown either way, so the Future holds it.
                if (!mCancelled) {
                    Thread t = Thread.currentThread();
                    t.getUncaughtExceptionHandler().uncaughtException(t, e);
                }
                throw e;
            }
        });
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
        // Returns false if execute has not run, though the task is still marked cancelled.
        return mFuture != null && mFuture.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return mCancelled;
    }
}
