/*
 * Checks that LifecycleSession passes activity lifecycle calls to the listeners in its listener
 * group, in the order they arrive. The session is built with null arguments and every call passes
 * null, so only the forwarding is exercised and no real activity is involved. One listener records
 * a tag per callback in a list. Attaching the session is what produces the "create" entry, while
 * resume and destroy map to callbacks of the same names.
 */
package com.belrozo.videobox.conference.context.uisession.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belrozo.videobox.conference.model.lifecycle.ActivityLifecycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleSessionTest {

    // The session hands the activity's create, resume and destroy to its listeners.
    @Test
    public void listenersFollowTheActivity() {
        List<String> calls = new ArrayList<>();
        LifecycleSession session = new LifecycleSession(null, null);
        // The listener is added straight into the group's list before the session is attached, so
        // it is present for the first callback.
        session.getListenerGroup().getListeners().add(new ActivityLifecycleListener() {
            @Override
            public void onActivityCreate() {
                calls.add("create");
            }

            @Override
            public void onActivityResume() {
                calls.add("resume");
            }

            @Override
            public void onActivityDestroy() {
                calls.add("destroy");
            }
        });

        session.onSessionAttached(null, null);
        session.onActivityResume(null);
        session.onActivityDestroy(null);

        assertEquals(Arrays.asList("create", "resume", "destroy"), calls);
    }
}
