/*
 * Tests ZmBaseViewModel's lifecycle callbacks and ZmBaseViewModelMgr's thread check through
 * minimal subclasses. Recorder logs each callback name in order, while Mgr only supplies a tag.
 * The first test drives a registry straight to RESUMED and then to DESTROYED. The second adds a
 * view model from a worker thread and searches Robolectric's captured log for an
 * IllegalThreadStateException.
 */
package us.zoom.androidlib.mvvm.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZmBaseViewModelTest {

    static class Recorder extends ZmBaseViewModel {
        final List<String> calls = new ArrayList<>();

        @Override public void onCreate() { calls.add("create"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override protected String getTag() { return "Recorder"; }
    }

    static class Mgr extends ZmBaseViewModelMgr {
        @Override protected String getTag() { return "Mgr"; }
    }

    @Test
    public void viewModelFollowsItsOwnersLifecycle() {
        Recorder viewModel = new Recorder();
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            @Override public Lifecycle getLifecycle() { return registry; }
        };
        // Jumping from INITIALIZED to RESUMED dispatches create, start and resume, and going to
        // DESTROYED dispatches pause, stop and destroy. Recorder overrides neither start nor stop,
        // so exactly four calls are recorded.
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        registry.addObserver(viewModel);
        registry.setCurrentState(Lifecycle.State.RESUMED);
        registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertEquals(Arrays.asList("create", "resume", "pause", "destroy"), viewModel.calls);
    }

    @Test
    public void managerReportsAdditionOffTheMainThread() throws Exception {
        Mgr mgr = new Mgr();
        // The check looks for the exception in the log, not for a throw, so the worker must have
        // finished first; join ensures it has.
        Thread worker = new Thread(() -> mgr.addViewModel("key", new Recorder()));
        worker.start();
        worker.join();
        assertTrue(ShadowLog.getLogs().stream()
                .anyMatch(log -> log.throwable instanceof IllegalThreadStateException));
    }
}
