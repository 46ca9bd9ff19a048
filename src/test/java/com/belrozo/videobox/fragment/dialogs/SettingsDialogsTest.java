package com.belrozo.videobox.fragment.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.TabletHomeActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.Host;
import com.belrozo.videobox.fragment.RouteRequestFragment;
import com.belrozo.videobox.fragment.SelectCountryCodeFragment;
import com.belrozo.videobox.fragment.tablet.SettingsTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class, qualifiers = Host.TABLET)
public class SettingsDialogsTest {

    /** A settings screen in the settings tab that the dialogs name as their target. */
    public static class Target extends Fragment {
        int requestCode = -1;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    private final TabletHomeActivity activity = Host.start();
    private final FragmentManager fm = activity.getSupportFragmentManager();
    private final Target target = new Target();

    {
        fm.findFragmentByTag(SettingsTabFragment.class.getName()).getChildFragmentManager()
                .beginTransaction().add(target, "Target").commitNow();
    }

    // J-48: account dialogs reach the settings tab, which hands the result to the target screen.
    @Test
    public void accountDialogsReachTheirSettingsTarget() {
        DisplayNameDialog.launchDialog(fm, 5, "Target");
        Host.confirm(activity, DisplayNameDialog.DISPLAY_NAME_TAG);
        assertEquals(5, target.requestCode);
        assertEquals("fragment_route_close_from_dialog", target.data.getStringExtra("route_action"));

        SelectCountryCodeDialogFragment.showDialog(fm, 6, "Target",
                new ArrayList<>(List.of(new SelectCountryCodeFragment.CountryCodeItem())), true);
        Host.confirm(activity, SelectCountryCodeDialogFragment.FRAGMENT_TAG);
        assertEquals(6, target.requestCode);
        assertTrue(target.data.getBooleanExtra("supportSip", false));

        SelectCallOutNumberDialogFragment.showDialog(fm, 8, "Target");
        Host.confirm(activity, SelectCallOutNumberDialogFragment.FRAGMENT_TAG);
        assertEquals(8, target.requestCode);

        RouteRequestDialogFragment.showDialog(fm, 1);
        Host.confirm(activity, RouteRequestFragment.class.getName());
        assertNull(Host.find(activity, RouteRequestFragment.class.getName()));
        assertEquals(8, target.requestCode);
    }

    // J-49: the group notification dialog sends its session to the settings target; the others close.
    @Test
    public void notificationDialogs() {
        MMNotificationGroupSettingsDialog.launchDialog(fm, "Target", "s1", 2, 4);
        Host.confirm(activity, MMNotificationGroupSettingsDialog.MM_GROUP_TAG);
        assertEquals(4, target.requestCode);
        assertEquals("s1", target.data.getStringExtra("sessionId"));
        assertEquals(2, target.data.getIntExtra("mucType", 0));

        MMNotificationDndSettingsDialog.launchDialog(fm);
        Host.confirm(activity, MMNotificationDndSettingsDialog.MM_DND_TAG);
        assertNull(Host.find(activity, MMNotificationDndSettingsDialog.MM_DND_TAG));
        assertEquals(4, target.requestCode);
    }

    // J-50: about dialogs open with their arguments and close on OK without a route.
    @Test
    public void aboutDialogs() {
        SettingAboutUrlLoaderDialogFragment.showDialog(fm, 2);
        assertEquals(2, Host.find(activity, SettingAboutUrlLoaderDialogFragment.FRAGMENT_TAG).requireArguments().getInt("mode"));
        Host.confirm(activity, SettingAboutUrlLoaderDialogFragment.FRAGMENT_TAG);
        assertNull(Host.find(activity, SettingAboutUrlLoaderDialogFragment.FRAGMENT_TAG));

        LicenseDialog.launchDialog(fm);
        Host.confirm(activity, LicenseDialog.LICENSE_TAG);
        assertNull(Host.find(activity, LicenseDialog.LICENSE_TAG));
        assertEquals(-1, target.requestCode);
    }
}
