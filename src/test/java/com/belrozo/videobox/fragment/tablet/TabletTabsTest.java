package com.belrozo.videobox.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.TabletHomeActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.Host;
import com.belrozo.videobox.fragment.MMThreadsBaseFragment;
import com.belrozo.videobox.fragment.dialogs.ZmNewSettingMeetingDialog;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.sip.SipDialKeyboardFragment;
import com.belrozo.videobox.view.sip.SipDialPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class, qualifiers = Host.TABLET)
public class TabletTabsTest {
    private final TabletHomeActivity activity = Host.start();
    private final FragmentManager fm = activity.getSupportFragmentManager();

    private FragmentManager tab(Class<?> tabClass) {
        return fm.findFragmentByTag(tabClass.getName()).getChildFragmentManager();
    }

    private void send(String key, String name, String value) {
        Bundle result = new Bundle();
        result.putString(name, value);
        result.putString("route_classname", MMThreadsBaseFragment.class.getName());
        result.putBoolean("fragment_route_args_returnable", true);
        fm.setFragmentResult(key, result);
        Host.idle();
    }

    // J-42: a route sent to a tab's key opens the named screen in its right container; close pops it.
    @Test
    public void routesOpenAndCloseInTheTab() {
        send(SettingsTabFragment.ROUTE_KEY, "route_action", "fragment_route_open");
        assertNotNull(tab(SettingsTabFragment.class).findFragmentByTag(MMThreadsBaseFragment.class.getName()));
        send(SettingsTabFragment.ROUTE_KEY, "route_action", "fragment_route_close");
        assertNull(tab(SettingsTabFragment.class).findFragmentByTag(MMThreadsBaseFragment.class.getName()));
    }

    // J-43: the phone tab shows the keypad on request; its keys fill the dial page, which a route clears.
    @Test
    public void phoneTabKeypadFillsTheDialPage() {
        FragmentManager phone = tab(PhoneTabFragment.class);
        SipDialPageFragment dialPage = (SipDialPageFragment) phone.getPrimaryNavigationFragment();
        send(PhoneTabFragment.PHONE_KEYBOARD_EVENT, PhoneTabFragment.PHONE_ACTION_KEY, PhoneTabFragment.SHOW_KEYBOARD_ACTION);
        Fragment keypad = phone.findFragmentByTag(SipDialKeyboardFragment.class.getName());
        ViewGroup keys = (ViewGroup) keypad.requireView();
        keys.getChildAt(0).performClick();
        keys.getChildAt(1).performClick();
        EditText number = (EditText) ((ViewGroup) dialPage.requireView()).getChildAt(0);
        assertEquals("12", number.getText().toString());

        send(PhoneTabFragment.PHONE_ROUTE_EVENT, "route_action", PhoneTabFragment.HIDE_KEYBOARD_ROUTE_ACTION);
        assertEquals("", number.getText().toString());
        keys.getChildAt(keys.getChildCount() - 1).performClick();
        Host.idle();
        assertFalse(keypad.isAdded());
    }

    // J-44: the settings tab shows the meeting settings without drive mode, which stays off.
    @Test
    public void settingsTabHasNoDriveMode() {
        NewSettingMeetingFragment settings =
                (NewSettingMeetingFragment) tab(SettingsTabFragment.class).findFragmentByTag("SettingsTabFragment");
        assertEquals(View.GONE, settings.driveModeView.getVisibility());
        assertFalse(PreferenceUtil.readBooleanValue("drive_mode_enabled", true));

        ZmNewSettingMeetingDialog.launchDialog(fm);
        ZmNewSettingMeetingDialog dialog =
                (ZmNewSettingMeetingDialog) Host.find(activity, ZmNewSettingMeetingDialog.NEW_SETTING_MEETING_TAG);
        assertTrue(dialog.getShowsDialog());
        assertEquals(View.GONE, dialog.driveModeView.getVisibility());
    }
}
