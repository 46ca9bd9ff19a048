/*
 * Robolectric tests of ZmActiveUserVideoView as a render view: initialising it, asking it to run a
 * user, laying it out, stopping and restarting it, and releasing it either by stopping the
 * conference service or by removing it from the window. Each test joins a user on the default
 * conference instance and hosts the view in a bare FragmentActivity. After layout it drains the
 * main looper, so the work done there has run before the assertions. childOf finds the watermark
 * among the view's children.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class ZmAbsRenderViewTest {

    /**
     * Returns the first direct child of parent that is an instance of type, or null when there is
     * none. Grandchildren are not searched, so the watermark has to sit directly under the render
     * view for the tests to find it.
     */
    private static View childOf(ViewGroup parent, Class<?> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    // A render view asked to show a user before it has a surface starts once it is laid out, shows the
    // meeting's watermark over the user's cover, stops back to ready, and is released when the conference is cleaned up.
    @Test
    public void renderViewRunsItsUserUntilTheConferenceIsCleanedUp() {
        // stopConfService runs before the join; it is the same call whose effect on the view is
        // checked at the end of this test.
        VideoBoxApplication.getNonNullInstance().stopConfService();
        ConfInstance conf = ConfContextHolder.getInstance().getConfInstance(ConfContextHolder.DEFAULT_TYPE);
        CmmUser me = conf.join("Asha");
        conf.watermarkText = "Jyoti 2150";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmActiveUserVideoView view = new ZmActiveUserVideoView(activity);

        view.init(activity, VideoRenderer.Type.ActiveVideo);
        view.enableWatermark(true);
        // startRunning is called before the view is attached. The checks below show it takes
        // effect once layout gives the view a size.
        view.startRunning(1, me.getNodeId());
        // The 400 by 300 layout params set the size that the rendering unit later reports as its
        // width, 400.
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 300));
        // Draining the main looper runs layout and anything the view posted, so the checks below
        // see the state after layout.
        shadowOf(Looper.getMainLooper()).idle();

        // The unit is kept in a local so it can still be checked after the view drops its own
        // reference at the end.
        IZmRenderUnit unit = view.getRenderingUnit();
        assertTrue(unit.isInRunning());
        assertEquals(400, unit.getViewWidth());
        assertEquals(View.VISIBLE, unit.getCover().getVisibility());
        // The cover's first child is expected to be a TextView holding the joined user's name.
        assertEquals("Asha", ((TextView) unit.getCover().getChildAt(0)).getText().toString());
        assertEquals("Jyoti 2150", ((ZmWatermarkView) childOf(view, ZmWatermarkView.class)).getWatermarkString());

        view.stopRunning();
        assertFalse(unit.isInRunning());
        // Starting again with the same arguments after stopRunning makes the same unit run again
        // once the looper is drained.
        view.startRunning(1, me.getNodeId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unit.isInRunning());

        // Once the conference is stopped, the view needs init again and has no unit, and the unit
        // it had is no longer running.
        VideoBoxApplication.getNonNullInstance().stopConfService();
        assertTrue(view.needInit());
        assertNull(view.getRenderingUnit());
        assertFalse(unit.isInRunning());
    }

    // A view initialised again after its release shows the watermark again, and a refresh without a watermark text
    // does not break it.
    @Test
    public void watermarkComesBackAfterReinitAndSurvivesAMissingText() {
        VideoBoxApplication.getNonNullInstance().stopConfService();
        ConfInstance conf = ConfContextHolder.getInstance().getConfInstance(ConfContextHolder.DEFAULT_TYPE);
        conf.join("Asha");
        conf.watermarkText = "Jyoti 2150";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmActiveUserVideoView view = new ZmActiveUserVideoView(activity);
        view.init(activity, VideoRenderer.Type.ActiveVideo);
        view.enableWatermark(true);

        // release is followed by init on the same activity and type, and the watermark is expected
        // to be rebuilt from the conference's current text.
        view.release();
        view.init(activity, VideoRenderer.Type.ActiveVideo);
        assertEquals("Jyoti 2150", ((ZmWatermarkView) childOf(view, ZmWatermarkView.class)).getWatermarkString());
        // With the text cleared, this part passes as long as onWatermarkStatusChanged throws
        // nothing; no assertion follows.
        conf.watermarkText = null;
        view.onWatermarkStatusChanged();
    }

    // Leaving the window releases a view; a released view may be initialised again and restarts the same user.
    @Test
    public void detachedViewIsReleasedAndMayBeInitialisedAgain() {
        VideoBoxApplication.getNonNullInstance().stopConfService();
        CmmUser me = ConfContextHolder.getInstance().getConfInstance(ConfContextHolder.DEFAULT_TYPE).join("Asha");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A FrameLayout parent is used so the view can be removed from the window and added back
        // while the activity stays up.
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        ZmActiveUserVideoView view = new ZmActiveUserVideoView(activity);
        view.init(activity, VideoRenderer.Type.ActiveVideo);
        view.startRunning(1, me.getNodeId());
        parent.addView(view, new ViewGroup.LayoutParams(400, 300));
        shadowOf(Looper.getMainLooper()).idle();

        // Removing the view detaches it from the window, and the next line expects that to release
        // it.
        parent.removeView(view);
        assertTrue(view.needInit());
        view.init(activity, VideoRenderer.Type.ActiveVideo);
        assertFalse(view.needInit());
        // No startRunning follows the second init. The unit runs again on attach with the same
        // user id, so the view keeps the user it was given before the release.
        parent.addView(view, new ViewGroup.LayoutParams(400, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getRenderingUnit().isInRunning());
        assertEquals(me.getNodeId(), view.getRenderingUnit().getUserId());
    }
}
