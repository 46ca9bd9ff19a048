/*
 * Robolectric tests that start the tablet home activity, add a Target screen to the settings tab's
 * child fragment manager, then open settings dialogs. They open each dialog either directly or by
 * tapping a row of the settings list, then fill its field through content() and confirm it. Each
 * test then checks what reached Target's onActivityResult, the fields of the PTApp singleton or
 * the latest toast. The field initializers give every test a fresh activity and Target, so
 * target.requestCode starts at -1 and keeps whatever code the latest dialog delivered.
 */
package com.belrozo.videobox.fragment.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.TabletHomeActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.Host;
import com.belrozo.videobox.fragment.RouteRequestFragment;
import com.belrozo.videobox.fragment.SelectCountryCodeFragment;
import com.belrozo.videobox.fragment.home.CallRooDialogFragment;
import com.belrozo.videobox.fragment.tablet.SettingsTabFragment;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class, qualifiers = Host.TABLET)
public class SettingsDialogsTest {

    /** A settings screen in the settings tab that the dialogs name as their target. */
    public static class Target extends Fragment {
        /**
         * -1 means no result has arrived yet; aboutDialogs relies on it to show that LicenseDialog
         * sends nothing to Target.
         */
        int requestCode = -1;
        Intent data;

        /**
         * Keeps only the request code and intent of the latest result and ignores the result code,
         * so each assertion reads whatever the most recent dialog sent.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    /**
     * Field initializers run for each test instance, so every test starts its own activity before
     * fm and target are derived from it.
     */
    private final TabletHomeActivity activity = Host.start();
    private final FragmentManager fm = activity.getSupportFragmentManager();
    private final Target target = new Target();

    {
        // Target is added under the tag "Target", the name the tests pass to the dialogs;
        // commitNow makes it present before any test body runs.
        fm.findFragmentByTag(SettingsTabFragment.class.getName()).getChildFragmentManager()
                .beginTransaction().add(target, "Target").commitNow();
    }

    /** The field or list of the screen shown under tag. */
    private View content(String tag) {
        // Index 1 assumes each dialog's root is a ViewGroup whose second child is its input: an
        // EditText, ListView, CheckBox or TextView, depending on the test.
        return ((ViewGroup) Host.find(activity, tag).requireView()).getChildAt(1);
    }

    private void type(String tag, String text) {
        ((EditText) content(tag)).setText(text);
    }

    /**
     * performItemClick with a null view passes the position as both position and id, firing the
     * list's item-click listener as a tap would.
     */
    private void pick(String tag, int position) {
        ((ListView) content(tag)).performItemClick(null, position, position);
    }

    /** Taps the row of the settings tab's list that names a settings screen. */
    private void openSetting(String word) {
        // The settings list is the root view of the fragment tagged "SettingsTabFragment" inside
        // the settings tab's own child manager.
        ViewGroup list = (ViewGroup) fm.findFragmentByTag(SettingsTabFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag("SettingsTabFragment").requireView();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every TextView child whose text equals word is clicked, not only the first; a word
            // that matches no row clicks nothing.
            if (list.getChildAt(i) instanceof TextView && word.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // Idling lets the screen or dialog opened by the click settle before the caller looks it
        // up.
        Host.idle();
    }

    // Account dialogs reach the settings tab, which hands the result to the target screen.
    @Test
    public void accountDialogsReachTheirSettingsTarget() {
        DisplayNameDialog.launchDialog(fm, 5, "Target");
        type(DisplayNameDialog.DISPLAY_NAME_TAG, "Asha");
        Host.confirm(activity, DisplayNameDialog.DISPLAY_NAME_TAG);
        assertEquals(5, target.requestCode);
        assertEquals("fragment_route_close_from_dialog", target.data.getStringExtra("route_action"));
        assertEquals("Asha", target.data.getStringExtra("displayName"));

        SelectCountryCodeDialogFragment.showDialog(fm, 6, "Target",
                new ArrayList<>(List.of(new SelectCountryCodeFragment.CountryCodeItem())), true);
        Host.confirm(activity, SelectCountryCodeDialogFragment.FRAGMENT_TAG);
        assertEquals(6, target.requestCode);
        assertTrue(target.data.getBooleanExtra("supportSip", false));

        SelectCallOutNumberDialogFragment.showDialog(fm, 8, "Target");
        Host.confirm(activity, SelectCallOutNumberDialogFragment.FRAGMENT_TAG);
        assertEquals(8, target.requestCode);

        // This dialog is shown without a target; requestCode staying at 8 shows that confirming it
        // closes it without sending Target a result.
        RouteRequestDialogFragment.showDialog(fm, 1);
        Host.confirm(activity, RouteRequestFragment.class.getName());
        assertNull(Host.find(activity, RouteRequestFragment.class.getName()));
        assertEquals(8, target.requestCode);

        // The first confirm with an empty field only shows a toast and leaves the dialog open for
        // typing; the second confirm stores the password in PTApp and closes the dialog.
        openSetting("Password");
        Host.confirm(activity, PasswordEditDialogFragment.FRAGMENT_TAG);
        assertEquals("Enter a password.", ShadowToast.getTextOfLatestToast());
        type(PasswordEditDialogFragment.FRAGMENT_TAG, "s3cret");
        Host.confirm(activity, PasswordEditDialogFragment.FRAGMENT_TAG);
        assertNull(Host.find(activity, PasswordEditDialogFragment.FRAGMENT_TAG));
        assertEquals("s3cret", PTApp.getInstance().accountPassword);

        // Seeding one supported code puts it in the dialog's list, where pick(..., 0) selects it.
        PTApp.getInstance().supportCountryCodes.put("+91", "India");
        openSetting("Country code");
        pick(SelectCountryCodeDialogFragment.FRAGMENT_TAG, 0);
        Host.confirm(activity, SelectCountryCodeDialogFragment.FRAGMENT_TAG);
        assertEquals("+91", PTApp.getInstance().countryCode);

        // Request code 7 is not asserted; the checked box is read back through
        // PTApp.addrBookMatched instead.
        IMAddrBookSettingDialog.launchDialog(fm, 7, "Target");
        ((CheckBox) content(IMAddrBookSettingDialog.IM_ADDR_BOOK_TAG)).setChecked(true);
        Host.confirm(activity, IMAddrBookSettingDialog.IM_ADDR_BOOK_TAG);
        assertTrue(PTApp.getInstance().addrBookMatched);
    }

    // The room-system dialog shows the number it was given and calls it; an empty number is refused.
    @Test
    public void callRoomDialogCallsTheNumber() {
        // The field starts out holding the number passed in; a field holding only a space counts
        // as empty and is refused with a toast.
        CallRooDialogFragment.showDialog(fm, "10.0.0.7##1234", "call");
        assertEquals("10.0.0.7##1234", ((EditText) content("ZmCallRooDialogFragment")).getText().toString());
        type("ZmCallRooDialogFragment", " ");
        Host.confirm(activity, "ZmCallRooDialogFragment");
        assertEquals("Enter the room system's number.", ShadowToast.getTextOfLatestToast());
        type("ZmCallRooDialogFragment", "10.0.0.7##1234");
        Host.confirm(activity, "ZmCallRooDialogFragment");
        assertTrue(PTApp.getInstance().roomCalls.contains("10.0.0.7##1234"));
    }

    // The group notification dialog sends its session to the settings target; the others close.
    @Test
    public void notificationDialogs() {
        // Arguments are the target tag, session s1, mucType 2 and request code 4; the session,
        // type and code come back to Target, and row 1 becomes the stored setting for s1.
        MMNotificationGroupSettingsDialog.launchDialog(fm, "Target", "s1", 2, 4);
        pick(MMNotificationGroupSettingsDialog.MM_GROUP_TAG, 1);
        Host.confirm(activity, MMNotificationGroupSettingsDialog.MM_GROUP_TAG);
        assertEquals(Integer.valueOf(1), PTApp.getInstance().groupNotifySettings.get("s1"));
        assertEquals(4, target.requestCode);
        assertEquals("s1", target.data.getStringExtra("sessionId"));
        assertEquals(2, target.data.getIntExtra("mucType", 0));

        // requestCode is still 4 after this dialog, so confirming Do not disturb sends Target no
        // result.
        openSetting("Do not disturb");
        ((CheckBox) content(MMNotificationDndSettingsDialog.MM_DND_TAG)).setChecked(true);
        Host.confirm(activity, MMNotificationDndSettingsDialog.MM_DND_TAG);
        assertNull(Host.find(activity, MMNotificationDndSettingsDialog.MM_DND_TAG));
        assertTrue(PTApp.getInstance().dndEnabled);
        assertEquals(4, target.requestCode);
    }

    // About dialogs open with their arguments and close on OK without a route.
    @Test
    public void aboutDialogs() {
        SettingAboutUrlLoaderDialogFragment.showDialog(fm, 2);
        // The mode passed to showDialog is kept under the argument key "mode".
        assertEquals(2, Host.find(activity, SettingAboutUrlLoaderDialogFragment.FRAGMENT_TAG).requireArguments().getInt("mode"));
        Host.confirm(activity, SettingAboutUrlLoaderDialogFragment.FRAGMENT_TAG);
        assertNull(Host.find(activity, SettingAboutUrlLoaderDialogFragment.FRAGMENT_TAG));

        LicenseDialog.launchDialog(fm);
        Host.confirm(activity, LicenseDialog.LICENSE_TAG);
        assertNull(Host.find(activity, LicenseDialog.LICENSE_TAG));
        // Still -1 because no dialog in this test has delivered a result to Target.
        assertEquals(-1, target.requestCode);

        openSetting("Emoji skin tone");
        // Picking row 3 stores skin tone 4, one more than the row position.
        pick(EmojiReactionSkinToneDialog.SKIN_TONE_TAG, 3);
        Host.confirm(activity, EmojiReactionSkinToneDialog.SKIN_TONE_TAG);
        assertEquals(4, PTApp.getInstance().emojiSkinTone);

        openSetting("Feedback");
        // Confirming with no text shows a toast and keeps the dialog open, which is why typing
        // into it afterwards works.
        Host.confirm(activity, FeedbackDialog.FEEDBACK_TAG);
        assertEquals("Write your feedback.", ShadowToast.getTextOfLatestToast());
        type(FeedbackDialog.FEEDBACK_TAG, "Clear sound");
        Host.confirm(activity, FeedbackDialog.FEEDBACK_TAG);
        assertTrue(PTApp.getInstance().feedback.contains("Clear sound"));
    }

    // "Group notifications" is set for the group chosen first (a chat that is no group opens
    // nothing), which then is an exception group.
    @Test
    public void groupNotificationsForAChosenGroup() {
        // One group chat g26 with a matching group and one non-group chat p26 are seeded, so both
        // kinds appear in the chooser.
        PTApp.getInstance().zoomMessenger.groups.put("g26", new ZoomGroup("g26", "Grade 6 parents"));
        PTApp.getInstance().zoomMessenger.sessions.put("g26", new ZoomChatSession("g26", true));
        PTApp.getInstance().zoomMessenger.sessions.put("p26", new ZoomChatSession("p26", false));
        // The first pass chooses p26, which must open nothing, as the assertNull at the top of the
        // second pass checks; the second pass chooses the group by its name and opens the group
        // dialog.
        for (String chat : new String[] {"p26", "Grade 6 parents"}) {
            assertNull(Host.find(activity, MMNotificationGroupSettingsDialog.MM_GROUP_TAG));
            openSetting("Group notifications");
            ListView chats = (ListView) content("MMSelectSessionAndBuddyFragment");
            for (int i = 0; i < chats.getCount(); i++) {
                // Rows are matched by item value: the session id for p26, the group name for g26.
                if (chat.equals(chats.getItemAtPosition(i))) pick("MMSelectSessionAndBuddyFragment", i);
            }
            Host.confirm(activity, "MMSelectSessionAndBuddyFragment");
        }
        // Row 2 is stored for g26, which then shows up by name among the exception groups.
        pick(MMNotificationGroupSettingsDialog.MM_GROUP_TAG, 2);
        Host.confirm(activity, MMNotificationGroupSettingsDialog.MM_GROUP_TAG);
        assertEquals(Integer.valueOf(2), PTApp.getInstance().groupNotifySettings.get("g26"));
        openSetting("Exception groups");
        ListView groups = (ListView) content(MMNotificationExceptionGroupsSettingsDialog.MM_EXCEPTION_GROUPS_TAG);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < groups.getCount(); i++) names.add(groups.getItemAtPosition(i));
        assertTrue(names.contains("Grade 6 parents"));
    }

    // About shows the project's version.
    @Test
    public void aboutShowsTheVersion() {
        openSetting("About");
        // The About screen's content child is a TextView holding the version line.
        assertEquals("Version 1.0", ((TextView) content(SettingAboutUrlLoaderDialogFragment.FRAGMENT_TAG)).getText().toString());
    }
}
