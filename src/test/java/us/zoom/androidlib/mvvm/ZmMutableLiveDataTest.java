/*
 * Pins the delivery rules of ZmMutableLiveData and ZmSingleLiveDataEvent using a hand-driven
 * lifecycle owner. In the first test, a value set while the owner is only CREATED reaches the
 * observers once the owner returns to RESUMED. An observer added after a value was set does not
 * get that value. With sticky mode on, such a value reaches only the first observer added
 * afterwards. Picture-in-picture holding, forever-observer removal and one-shot events are checked
 * in the same way.
 */
package us.zoom.androidlib.mvvm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZmMutableLiveDataTest {

    /**
     * Lifecycle owner whose state the test sets directly, so observers can be made active or
     * inactive without an activity.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner(Lifecycle.State state) {
            registry.setCurrentState(state);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void observeFollowsLifecycleAndLateObserverMissesOldValue() {
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        ZmMutableLiveData<String> data = new ZmMutableLiveData<>();
        List<String> first = new ArrayList<>();
        List<String> late = new ArrayList<>();
        // first is observing when a is set, so it receives a.
        data.newobserve(owner, first::add);
        data.setValue("a");
        // late is registered after a was set, so it must not receive a.
        data.newobserve(owner, late::add);
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        // b is held back while the owner is only CREATED, and both observers receive it when the
        // owner returns to RESUMED.
        data.setValue("b");
        assertEquals(Arrays.asList("a"), first);
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        assertEquals(Arrays.asList("a", "b"), first);
        assertEquals(Arrays.asList("b"), late);
    }

    @Test
    public void stickyValueReachesOnlyTheFirstLateObserver() {
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        ZmMutableLiveData<String> data = new ZmMutableLiveData<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // Sticky mode lets a value set before observing reach an observer.
        data.setNeedSticky(true);
        data.setValue("s");
        data.newobserve(owner, first::add);
        // second receives nothing, because the sticky value was spent on first.
        data.newobserve(owner, second::add);
        assertEquals(Arrays.asList("s"), first);
        assertEquals(0, second.size());
    }

    @Test
    public void valueSetInPictureInPictureArrivesWhenItEnds() {
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        // With this constructor, setValue holds the value back until picture-in-picture ends, as
        // the empty list below shows.
        ZmMutableLiveData<String> data = new ZmMutableLiveData<>(true, true);
        List<String> got = new ArrayList<>();
        data.newobserve(owner, got::add);
        data.setValue("p");
        assertEquals(0, got.size());
        // Ending the mode delivers the held value.
        data.onPictureInPictureModeChanged(false);
        assertEquals(Arrays.asList("p"), got);
    }

    @Test
    public void removedForeverObserverGetsNoMoreValues() {
        ZmMutableLiveData<Integer> data = new ZmMutableLiveData<>();
        List<Integer> got = new ArrayList<>();
        // The returned observer is kept, because that is what newremoveObserver takes.
        ZmObserver<Integer> observer = data.newobserveForever(got::add);
        data.setValue(1);
        data.newremoveObserver(observer);
        data.setValue(2);
        assertEquals(Arrays.asList(1), got);
    }

    @Test
    public void singleEventIsDeliveredOnce() {
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        ZmSingleLiveDataEvent<String> event = new ZmSingleLiveDataEvent<>();
        List<String> got = new ArrayList<>();
        // Two observers here and a third added later still collect only one x between them, so the
        // event is delivered once across all observers.
        event.newobserve(owner, got::add);
        event.newobserve(owner, got::add);
        event.setValue("x");
        event.newobserve(owner, got::add);
        assertEquals(Arrays.asList("x"), got);
    }
}
