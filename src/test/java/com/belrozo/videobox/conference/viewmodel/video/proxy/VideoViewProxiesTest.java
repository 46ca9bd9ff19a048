/*
 * Drives the gallery and thumbnail video proxies on a Robolectric activity and checks that their
 * render units follow conference users. Each test builds a view, hands it to a proxy, makes it
 * visible through show, then changes a user's state and calls the activity-scoped view model the
 * way conference events would. The main looper is idled so posted work runs before the assertions.
 * The gallery test checks unit count, order, cover visibility and cover text as users are added,
 * changed and removed. The thumbnail tests check the unit type before and after a switch to share,
 * and the start and stop calls that reach an extension.
 */
package com.belrozo.videobox.conference.viewmodel.video.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnitExtension;
import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.view.video.VideoRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class VideoViewProxiesTest {
    private FragmentActivity activity;
    private ZmConfMainViewModel viewModel;
    /**
     * The user returned by joining the default conference in setUp; both thumbnail tests bind
     * their proxy to this user's node id.
     */
    private CmmUser me;

    @Before
    public void setUp() {
        VideoBoxApplication.getNonNullInstance().stopConfService();
        me = ConfContextHolder.getInstance().getConfInstance(ConfContextHolder.DEFAULT_TYPE).join("Asha");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ViewModelProvider keeps one instance per class for a given owner, so any later lookup of
        // ZmConfMainViewModel on this activity returns this same object that the helpers below
        // call.
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(ZmConfMainViewModel.class);
    }

    private void show(View view) {
        // Fixed 200 by 150 layout params give the view a nonzero size once laid out; idling the
        // main looper then runs the layout and any posted work before the caller asserts.
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 150));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void videoStatusChanged(CmmUser user, boolean sending) {
        // Sets the sending flag on the user's status object first, so the view model call that
        // follows finds the new state when it notifies listeners.
        user.getVideoStatusObj().isSending = sending;
        // Reports a change for just this one user, wrapping the node id in a single-element list.
        viewModel.onUsersStatusChanged(1, false, 5, Collections.singletonList(user.getNodeId()));
    }

    private static String coverText(IZmRenderUnit unit) {
        // Reads the first child of the unit's cover as a TextView; the gallery test uses this to
        // see which name a tile shows.
        return ((TextView) unit.getCover().getChildAt(0)).getText().toString();
    }

    // The gallery proxy binds the conference's users to the units of its view: each user gets a tile,
    // covered while sending no video, and video and name changes reach the unit of that user.
    @Test
    public void galleryUnitsFollowTheirUsers() {
        // This is the conference's own user list, which already holds the user joined in setUp;
        // the two users added here come after it.
        List<CmmUser> users = ConfContextHolder.getInstance().getConfInstance(ConfContextHolder.DEFAULT_TYPE).userList.users;
        CmmUser ravi = new CmmUser(7, "Ravi");
        users.add(ravi);
        users.add(new CmmUser(8, "Meera"));
        ZmUserVideoGalleryView view = new ZmUserVideoGalleryView(activity);
        UserVideoGalleryProxy<ZmUserVideoGalleryView> proxy = new UserVideoGalleryProxy<>("gallery");
        proxy.bindView(view);
        // The proxy is bound and set to observe the activity before view.init creates the units
        // and show lays them out.
        proxy.observeLifecycle(activity, activity);
        view.init(activity, VideoRenderer.Type.Gallery);
        show(view);

        List<IZmUserSubscribingRenderUnit> units = view.getUnits();
        // One joined user plus two added users give three units; index 1 holds the first added
        // user, so the units follow list order.
        assertEquals(3, units.size());
        assertEquals(ravi.getNodeId(), units.get(1).getUserId());
        videoStatusChanged(ravi, true);
        // After the second user starts sending, that tile's cover hides, while the third user, who
        // sends nothing, stays covered.
        assertEquals(View.GONE, units.get(1).getCover().getVisibility());
        assertEquals(View.VISIBLE, units.get(2).getCover().getVisibility());
        ravi.screenName = "Ravi K";
        // The test relies on this status call, with the looper idled after it, to carry the
        // changed screen name into the tile's cover text.
        viewModel.onUserStatusChanged(1, 46, ravi.getNodeId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ravi K", coverText(units.get(1)));

        users.remove(ravi);
        proxy.updateSubscription();
        // The list fetched earlier now has two entries, so the view updates that same list in
        // place when the proxy resubscribes; the third user's tile has moved to index 1.
        assertEquals(2, units.size());
        assertEquals("Meera", coverText(units.get(1)));
        proxy.destroy();
    }

    // The thumbnail shows its user's video, covered while no video comes, and turns to the user's share on a switch.
    @Test
    public void thumbnailFollowsItsUsersVideoAndSwitchesToShare() {
        ZmThumbnailRenderView view = new ZmThumbnailRenderView(activity);
        ThumbnailViewProxy<ZmThumbnailRenderView> proxy = new ThumbnailViewProxy<>("thumbnail");
        proxy.initAndAttach(view, false);
        proxy.startListening(activity, activity);
        proxy.setUserId(1, me.getNodeId(), false);
        show(view);

        IZmRenderUnit unit = proxy.getRenderUnit();
        // Once shown, the bound unit is a user-video unit and is running, but stays covered until
        // the user sends video.
        assertTrue(unit instanceof ZmUserVideoRenderUnit && unit.isInRunning());
        assertEquals(View.VISIBLE, unit.getCover().getVisibility());
        videoStatusChanged(me, true);
        assertEquals(View.GONE, unit.getCover().getVisibility());

        // Switching with true swaps the proxy's unit, so getRenderUnit must be called again after
        // idling to get the share unit.
        proxy.switchRenderView(view, true);
        shadowOf(Looper.getMainLooper()).idle();
        IZmRenderUnit shareUnit = proxy.getRenderUnit();
        assertTrue(shareUnit instanceof ZmUserShareRenderUnit && shareUnit.isInRunning());
        // The share unit keeps the same user as the video unit it replaced.
        assertEquals(me.getNodeId(), ((ZmUserShareRenderUnit) shareUnit).getUserId());
        proxy.destroy();
    }

    // Asking the thumbnail to show its extensions starts them, and asking to hide them stops them.
    @Test
    public void thumbnailStartsExtensionsWhenAskedToShowThem() {
        ZmThumbnailRenderView view = new ZmThumbnailRenderView(activity);
        ThumbnailViewProxy<ZmThumbnailRenderView> proxy = new ThumbnailViewProxy<>("thumbnail");
        // Unlike the previous test, no listening is started here; only the extension calls are
        // checked.
        proxy.initAndAttach(view, false);
        proxy.setUserId(1, me.getNodeId(), false);
        show(view);
        List<String> calls = new ArrayList<>();
        // A JDK dynamic proxy stands in for an extension and records which calls the unit makes on
        // it.
        view.getRenderingUnit().addExtension((IZmRenderUnitExtension) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IZmRenderUnitExtension.class}, (p, method, args) -> {
                    // Only methods whose names start with checkSt are recorded, so any other
                    // extension calls do not disturb the exact list compared below.
                    if (method.getName().startsWith("checkSt")) {
                        calls.add(method.getName());
                    }
                    // Returns 0 for int and false for boolean because a null result from the
                    // handler would throw when the proxy unboxes it for a primitive return type;
                    // every other return type gets null.
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                }));

        proxy.updateExtensions(view, true);
        proxy.updateExtensions(view, false);
        // Exactly one start then one stop, in that order, shows that each updateExtensions call
        // reached the extension once.
        assertEquals(Arrays.asList("checkStartExtension", "checkStopExtension"), calls);
        proxy.destroy();
    }
}
