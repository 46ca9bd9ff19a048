/*
 * Robolectric tests for the tablet home activity from Host.start(). They check how fragment
 * results posted on the activity's fragment manager reach the tab fragments' child managers. A
 * test posts a route or event bundle under a key, idles the main looper with Host.idle(), then
 * finds fragments by their class-name tags in a tab's child manager. The cases cover opening and
 * closing routes, the route pane for keys of tabs the host lacks, the phone keypad and dialing,
 * the settings dialogs, and the files screens fed by data placed in the PTApp singletons. JUnit
 * builds a new instance for each test method, so each test gets its own activity and manager from
 * the two fields.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.TabletHomeActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.Host;
import com.belrozo.videobox.fragment.MMThreadsBaseFragment;
import com.belrozo.videobox.fragment.dialog.ChatInfoDialog;
import com.belrozo.videobox.fragment.dialog.FileTypeDialog;
import com.belrozo.videobox.fragment.dialog.MMThreadsDialog;
import com.belrozo.videobox.fragment.dialogs.PasswordEditDialogFragment;
import com.belrozo.videobox.fragment.dialogs.ZmNewSettingMeetingDialog;
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.mm.MMSessionFilesFragment;
import com.belrozo.videobox.view.sip.SipCallFragment;
import com.belrozo.videobox.view.sip.SipDialKeyboardFragment;
import com.belrozo.videobox.view.sip.SipDialPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class, qualifiers = Host.TABLET)
public class TabletTabsTest {
    /**
     * Built when the test instance is constructed, so the activity is already set up before any
     * test body runs.
     */
    private final TabletHomeActivity activity = Host.start();
    private final FragmentManager fm = activity.getSupportFragmentManager();

    /**
     * Tab fragments are tagged with their class names. A tab missing from the host makes
     * findFragmentByTag return null, and the chained call then throws NullPointerException.
     */
    private FragmentManager tab(Class<?> tabClass) {
        return fm.findFragmentByTag(tabClass.getName()).getChildFragmentManager();
    }

    /**
     * Every route sent here names MMThreadsBaseFragment as the screen and marks it returnable;
     * only the one extra string differs between calls. The idle after setFragmentResult lets the
     * result listeners run before the caller asserts. For example, send(ROUTE_KEY, "route_action",
     * "fragment_route_open") opens an MMThreadsBaseFragment in the settings tab.
     */
    private void send(String key, String name, String value) {
        Bundle result = new Bundle();
        result.putString(name, value);
        result.putString("route_classname", MMThreadsBaseFragment.class.getName());
        result.putBoolean("fragment_route_args_returnable", true);
        fm.setFragmentResult(key, result);
        Host.idle();
    }

    // A route sent to a tab's key opens the named screen in its right container; close pops it.
    @Test
    public void routesOpenAndCloseInTheTab() {
        send(SettingsTabFragment.ROUTE_KEY, "route_action", "fragment_route_open");
        assertNotNull(tab(SettingsTabFragment.class).findFragmentByTag(MMThreadsBaseFragment.class.getName()));
        send(SettingsTabFragment.ROUTE_KEY, "route_action", "fragment_route_close");
        // The same key with the close action removes that screen, so the tag lookup returns null.
        assertNull(tab(SettingsTabFragment.class).findFragmentByTag(MMThreadsBaseFragment.class.getName()));
    }

    /** A screen of the route pane that a dialog names as its target. */
    public static class Target extends Fragment {
        /**
         * requestCode starts at -1 so a test can tell a delivered code from none. results counts
         * every onActivityResult call, which lets a test check that a result arrived exactly once.
         */
        int requestCode = -1, results;

        @Override
        public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            this.requestCode = requestCode;
            results++;
        }
    }

    // The keys of the tabs the host lacks open, close, clear and hand dialog results in the route pane.
    @Test
    public void otherRouteKeysReachTheRoutePane() {
        // The pane's child manager is fetched once and reused after each send.
        FragmentManager pane = tab(RoutePaneFragment.class);
        send("tablet_chats_fragment_route", "route_action", "fragment_route_open");
        // An open on one of these keys must also leave the route pane fragment shown, not hidden.
        assertFalse(fm.findFragmentByTag(RoutePaneFragment.class.getName()).isHidden());
        assertNotNull(pane.findFragmentByTag(MMThreadsBaseFragment.class.getName()));
        // The screen was opened through the chats key and is closed through the contacts key, so
        // both keys act on the same pane.
        send("tablet_contacts_fragment_route", "route_action", "fragment_route_close");
        assertNull(pane.findFragmentByTag(MMThreadsBaseFragment.class.getName()));

        send("TABLET_IM_SEARCH_FRAGMENT_ROUTE", "route_action", "fragment_route_open");
        Bundle clear = new Bundle();
        clear.putString("route_action", "fragment_route_open");
        clear.putString("route_classname", NewSettingMeetingFragment.class.getName());
        // With the clear-all-stack flag, opening NewSettingMeetingFragment also removes the
        // MMThreadsBaseFragment opened just before, as the next two asserts check.
        clear.putBoolean("fragment_route_args_clear_all_stack", true);
        fm.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", clear);
        Host.idle();
        assertNull(pane.findFragmentByTag(MMThreadsBaseFragment.class.getName()));
        assertNotNull(pane.findFragmentByTag(NewSettingMeetingFragment.class.getName()));

        Target target = new Target();
        // The tag "Target" is the name the dialog is given as its target. commitNow makes the
        // fragment findable before the dialog opens.
        pane.beginTransaction().add(target, "Target").commitNow();
        ChatInfoDialog.openGroupChat(fm, "g1", 7, "Target");
        Host.confirm(activity, "MMChatInfoFragment");
        // The request code 7 passed to openGroupChat reaches the target after the dialog tagged
        // "MMChatInfoFragment" is confirmed.
        assertEquals(7, target.requestCode);
    }

    // The phone tab shows the keypad on request; its keys fill the dial page, which a route clears.
    @Test
    public void phoneTabKeypadFillsTheDialPage() {
        FragmentManager phone = tab(PhoneTabFragment.class);
        // The dial page is taken as the phone tab's primary navigation fragment; its view's child
        // 0 is the number field.
        SipDialPageFragment dialPage = (SipDialPageFragment) phone.getPrimaryNavigationFragment();
        send(PhoneTabFragment.PHONE_KEYBOARD_EVENT, PhoneTabFragment.PHONE_ACTION_KEY, PhoneTabFragment.SHOW_KEYBOARD_ACTION);
        Fragment keypad = phone.findFragmentByTag(SipDialKeyboardFragment.class.getName());
        ViewGroup keys = (ViewGroup) keypad.requireView();
        // Keypad child 0 types "1" and child 1 types "2", giving "12".
        keys.getChildAt(0).performClick();
        keys.getChildAt(1).performClick();
        EditText number = (EditText) ((ViewGroup) dialPage.requireView()).getChildAt(0);
        assertEquals("12", number.getText().toString());

        // The hide-keyboard route clears the field to "" but leaves the keypad working: child 2
        // then types "3".
        send(PhoneTabFragment.PHONE_ROUTE_EVENT, "route_action", PhoneTabFragment.HIDE_KEYBOARD_ROUTE_ACTION);
        assertEquals("", number.getText().toString());
        keys.getChildAt(2).performClick();
        assertEquals("3", number.getText().toString());
        // The keypad's last child is its Hide key. The removal takes effect only after the idle,
        // so isAdded is checked afterwards.
        keys.getChildAt(keys.getChildCount() - 1).performClick();
        Host.idle();
        assertFalse(keypad.isAdded());
    }

    // After the screen turns, the keypad's Hide key still removes the keypad.
    @Test
    public void keypadHidesAfterTheScreenTurns() {
        // A separate controller is built because recreate needs it; the activity in the field
        // cannot be recreated.
        ActivityController<TabletHomeActivity> controller = Robolectric.buildActivity(TabletHomeActivity.class).setup();
        Bundle show = new Bundle();
        show.putString(PhoneTabFragment.PHONE_ACTION_KEY, PhoneTabFragment.SHOW_KEYBOARD_ACTION);
        controller.get().getSupportFragmentManager().setFragmentResult(PhoneTabFragment.PHONE_KEYBOARD_EVENT, show);
        Host.idle();
        // After recreate, the controller holds a new activity, so the phone tab and the keypad are
        // looked up again from controller.get().
        controller.recreate();
        Host.idle();
        FragmentManager phone = controller.get().getSupportFragmentManager()
                .findFragmentByTag(PhoneTabFragment.class.getName()).getChildFragmentManager();
        ViewGroup keys = (ViewGroup) phone.findFragmentByTag(SipDialKeyboardFragment.class.getName()).requireView();
        keys.getChildAt(keys.getChildCount() - 1).performClick();
        Host.idle();
        assertNull(phone.findFragmentByTag(SipDialKeyboardFragment.class.getName()));
    }

    // The settings tab lists each settings screen with a word, and a tap opens its dialog on the host.
    @Test
    public void settingsListOpensEachDialog() {
        // The settings screen is tagged "SettingsTabFragment". Its child 0 is not an entry, so the
        // loop starts at 1 and clicks each of the other children once.
        ViewGroup list = (ViewGroup) tab(SettingsTabFragment.class).findFragmentByTag("SettingsTabFragment").requireView();
        int shown = fm.getFragments().size();
        for (int i = 1; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            Host.idle();
        }
        assertEquals(18, list.getChildCount() - 1);
        // Each of the 18 clicks must add one fragment to the host manager, so the count grows from
        // shown to shown + 18.
        assertEquals(shown + 18, fm.getFragments().size());
        assertEquals("Password", ((android.widget.TextView) list.getChildAt(3)).getText().toString());
        assertNotNull(fm.findFragmentByTag(PasswordEditDialogFragment.FRAGMENT_TAG));
    }

    // The settings tab shows the meeting settings without drive mode, which stays off.
    @Test
    public void settingsTabHasNoDriveMode() {
        NewSettingMeetingFragment settings =
                (NewSettingMeetingFragment) tab(SettingsTabFragment.class).findFragmentByTag("SettingsTabFragment");
        assertEquals(View.GONE, settings.driveModeView.getVisibility());
        // Reading with default true and getting false shows that a false value is stored for drive
        // mode.
        assertFalse(PreferenceUtil.readBooleanValue("drive_mode_enabled", true));

        // The standalone dialog must also show as a dialog and hide the drive mode view.
        ZmNewSettingMeetingDialog.launchDialog(fm);
        ZmNewSettingMeetingDialog dialog =
                (ZmNewSettingMeetingDialog) Host.find(activity, ZmNewSettingMeetingDialog.NEW_SETTING_MEETING_TAG);
        assertTrue(dialog.getShowsDialog());
        assertEquals(View.GONE, dialog.driveModeView.getVisibility());
    }

    // A dialog result sent to several route keys reaches its target once; a thread
    // route stacks its thread list and comments once.
    @Test
    public void routeResultsArriveOnce() {
        FragmentManager pane = tab(RoutePaneFragment.class);
        Target target = new Target();
        pane.beginTransaction().add(target, "Target").commitNow();
        FileTypeDialog.show(fm, 2, 3, "Target");
        Host.confirm(activity, "ZMDialogFragment");
        // Counting results rather than reading requestCode checks that the confirmed result is
        // delivered once, not once for each route key.
        assertEquals(1, target.results);
        int entries = pane.getBackStackEntryCount();
        MMThreadsDialog.openGroupThreadRoute(fm, "g26", "t26", null);
        Host.idle();
        // A group thread route must add exactly two back-stack entries to the pane: the thread
        // list and the comments.
        assertEquals(entries + 2, pane.getBackStackEntryCount());
    }

    // The files screen opened from a screen of the route pane gets its filter's result.
    @Test
    public void tabletFilesScreenGetsItsFilter() {
        ZoomFile image = new ZoomFile("w26", "s26", "timetable.png");
        ZoomFile notes = new ZoomFile("w27", "s26", "notes.txt");
        // Only the image gets file type 1, and both files share timestamp 1000, so the filter can
        // tell them apart.
        image.fileType = 1;
        image.timeStamp = notes.timeStamp = 1000;
        PTApp.getInstance().zoomFileContentMgr.files.put("w26", image);
        PTApp.getInstance().zoomFileContentMgr.files.put("w27", notes);
        PTApp.getInstance().zoomMessenger.sessions.put("s26", new ZoomChatSession("s26", true));
        FragmentManager pane = tab(RoutePaneFragment.class);
        Target caller = new Target();
        pane.beginTransaction().add(caller, "Target").commitNow();
        MMSessionFilesFragment.Companion.show(caller, "s26", 0, 7, null);
        Host.idle();
        View files = pane.findFragmentByTag(MMSessionFilesFragment.class.getName()).requireView();
        RecyclerView list = files.findViewById(R.id.rvItems);
        // Before filtering, both files of session s26 are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        files.findViewById(R.id.filters_btn).performClick();
        Host.idle();
        View filters = pane.findFragmentByTag("MMSearchFiltersFragment").requireView();
        ((ListView) ((ViewGroup) filters).getChildAt(1)).performItemClick(null, 1, 1);
        filters.findViewById(R.id.btnOK).performClick();
        Host.idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // A storage folder tapped on the files screen opens over it with the folder's files.
    @Test
    public void tabletFilesScreenOpensAFolder() {
        EmbeddedFileIntegrationMgr storage = PTApp.getInstance().embeddedFileIntegrationMgr;
        // Storage type 2 and authorization, together with a root node for s30 and folder f30 under
        // it named "Reports", make the session's files appear inside that folder.
        storage.currentFileStorageType = 2;
        storage.authorized = true;
        storage.rootNodeIds.put("s30", "root30");
        storage.folders.put("f30", new String[] {"root30", "Reports"});
        ZoomFile report = new ZoomFile("w30", "s30", "report.docx");
        report.folderId = "f30";
        report.timeStamp = 1000;
        PTApp.getInstance().zoomFileContentMgr.files.put("w30", report);
        PTApp.getInstance().zoomMessenger.sessions.put("s30", new ZoomChatSession("s30", true));
        ZoomGroup channel = new ZoomGroup("s30", "Plans");
        channel.isRoom = true;
        PTApp.getInstance().zoomMessenger.groups.put("s30", channel);
        FragmentManager pane = tab(RoutePaneFragment.class);
        Target caller = new Target();
        pane.beginTransaction().add(caller, "Target").commitNow();
        MMSessionFilesFragment.Companion.show(caller, "s30", 0, 7, null);
        Host.idle();
        RecyclerView list = pane.findFragmentByTag(MMSessionFilesFragment.class.getName()).requireView().findViewById(R.id.rvItems);
        // The holder for position 0 is created and bound directly on the adapter, and its itemView
        // is clicked instead of a laid-out child.
        RecyclerView.ViewHolder folder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(folder, 0);
        folder.itemView.performClick();
        Host.idle();
        // The folder screen opens over the files screen under the same tag, so the lookup returns
        // it; the asserts check its title and its single file.
        View opened = pane.findFragmentByTag(MMSessionFilesFragment.class.getName()).requireView();
        assertEquals("Reports", ((TextView) opened.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(1, ((RecyclerView) opened.findViewById(R.id.rvItems)).getAdapter().getItemCount());
        // The storage singleton is reset here so later tests do not see the folder setup.
        storage.currentFileStorageType = 0;
        storage.authorized = false;
    }

    // The keys add to the number in the field, and Call calls it and shows the call.
    @Test
    public void dialKeysAddToTheFieldAndCallCallsIt() {
        FragmentManager phone = tab(PhoneTabFragment.class);
        ViewGroup page = (ViewGroup) phone.getPrimaryNavigationFragment().requireView();
        send(PhoneTabFragment.PHONE_KEYBOARD_EVENT, PhoneTabFragment.PHONE_ACTION_KEY, PhoneTabFragment.SHOW_KEYBOARD_ACTION);
        ViewGroup keys = (ViewGroup) phone.findFragmentByTag(SipDialKeyboardFragment.class.getName()).requireView();
        // Child 0 of the dial page is the number field and child 2 is the Call button.
        EditText number = (EditText) page.getChildAt(0);
        number.setText("0124");
        // Key child 2 appends "3" to the "0124" set directly, giving "01243".
        keys.getChildAt(2).performClick();
        assertEquals("01243", number.getText().toString());
        page.getChildAt(2).performClick();
        // The call manager records the field's text as the called number.
        assertEquals("01243", CmmSIPCallManager.getInstance().calledNumber);
        assertTrue(CmmSIPCallManager.getInstance().hasActiveCall());
        Host.idle();
        assertNotNull(phone.findFragmentByTag(SipCallFragment.class.getName()));
        // The active call is cleared because the call manager singleton outlives this test.
        CmmSIPCallManager.getInstance().activeCall = false;
    }
}
