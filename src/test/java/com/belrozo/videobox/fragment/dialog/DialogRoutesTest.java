package com.belrozo.videobox.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.TabletHomeActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.BaseSessionFragment;
import com.belrozo.videobox.fragment.Host;
import com.belrozo.videobox.fragment.IMSearchTabFragment;
import com.belrozo.videobox.fragment.MMSelectRecentSessionAndBuddyFragment;
import com.belrozo.videobox.fragment.tablet.ParentDialogHost;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.mm.BaseCommentsFragment;
import com.belrozo.videobox.view.mm.MMContentMessageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class, qualifiers = Host.TABLET)
public class DialogRoutesTest {
    private static final String CHATS = "tablet_chats_fragment_route";
    private static final String CONTACTS = "tablet_contacts_fragment_route";
    private static final String SEARCH = "TABLET_IM_SEARCH_FRAGMENT_ROUTE";
    private static final String THREAD = "TABLET_MM_THREAD_FRAGMENT_ROUTE";

    private final TabletHomeActivity activity = Host.start();
    private final FragmentManager fm = activity.getSupportFragmentManager();

    // J-45: a chat dialog opens in the host with its arguments, and OK reaches its route keys.
    @Test
    public void chatDialogsReportToTheirRoutes() {
        Map<String, Bundle> results = Host.listen(activity, CHATS, CONTACTS, SEARCH, THREAD);
        ChatInfoDialog.openGroupChat(fm, "g1", 7, "Target");
        Host.confirm(activity, "MMChatInfoFragment");
        Bundle result = results.get(THREAD);
        assertEquals("fragment_route_close_from_dialog", result.getString("route_action"));
        assertEquals("g1", result.getString("groupId"));
        assertEquals(7, result.getInt("route_request_code"));
        assertNull(Host.find(activity, "MMChatInfoFragment"));

        results.clear();
        FileTypeDialog.show(fm, 2, 3, "Target");
        Host.confirm(activity, "ZMDialogFragment");
        assertEquals(Set.of(SEARCH, CHATS), results.keySet());
        assertEquals(2, results.get(CHATS).getInt("fileType"));

        MMThreadsDialog.openGroupThreadRoute(fm, "g1", "t1", null);
        assertEquals(BaseCommentsFragment.class.getName(), results.get(CHATS).getString("route_classname"));

        MMContentMessageItem.MMContentMessageAnchorInfo anchor = new MMContentMessageItem.MMContentMessageAnchorInfo();
        anchor.sessionId = "b1";
        CommentsDialog.openComments(fm, anchor, null, 4);
        assertNull(Host.find(activity, "MMCommentsFragment"));

        SessionDialog.openSessionDialog(fm, "s1");
        assertNotNull(Host.find(activity, BaseSessionFragment.TAG));
        PTApp.getInstance().stopMeeting();
        assertNull(Host.find(activity, BaseSessionFragment.TAG));

        ZoomGroup group = new ZoomGroup("g2", "Staff");
        group.memberNames.addAll(List.of("Ann", "Ravi"));
        PTApp.getInstance().zoomMessenger.groups.put("g2", group);
        PTApp.getInstance().zoomMessenger.myself = new ZoomBuddy("me@x", "Me");
        SetGroupInfoDialog.showGroupInformation(fm, "g2", 1);
        ((EditText) content("MMSetGroupInformationFragment")).setText("Staff room");
        Host.confirm(activity, "MMSetGroupInformationFragment");
        assertEquals("Staff room", group.name);
        ChatInfoDialog.openGroupChat(fm, "g2", 1, "Target");
        assertEquals("Staff room\nAnn, Ravi", ((TextView) content("MMChatInfoFragment")).getText().toString());
        Host.confirm(activity, "MMChatInfoFragment");
        SessionMembersListDialog.show(fm, "g2", 0, null, 2, "Target");
        ((ListView) content("MMSessionMembersListFragment")).performItemClick(null, 1, 1);
        Host.confirm(activity, "MMSessionMembersListFragment");
        assertEquals("Ravi", results.get(CHATS).getString("selectedMember"));
    }

    /** The field or list of the screen shown under tag. */
    private View content(String tag) {
        return ((ViewGroup) Host.find(activity, tag).requireView()).getChildAt(1);
    }

    // J-46: contact dialogs report to the contacts and chats routes and close when a meeting starts.
    @Test
    public void contactDialogsReportAndCloseInAMeeting() {
        Map<String, Bundle> results = Host.listen(activity, CHATS, CONTACTS);
        IMAddrBookItem contact = new IMAddrBookItem("j1", "Ann");
        AddrBookDetailsDialog.showAddrBookDetails(fm, contact, false, true, "Target", 2);
        Fragment details = Host.find(activity, "AddrBookItemDetailsFragment");
        assertEquals("Ann", ((TextView) details.requireView().findViewById(R.id.txtTitle)).getText().toString());
        Host.confirm(activity, "AddrBookItemDetailsFragment");
        assertEquals(Set.of(CHATS), results.keySet());
        assertEquals(2, results.get(CHATS).getInt("route_request_code"));

        AddrBookDetailsDialog.showAddrBookDetails(fm, contact, false, true, "Target", 2);
        TabletDismissDialog.showTabletDialog(fm, 1);
        assertNotNull(Host.find(activity, "ZMDialogFragment"));
        PTApp.getInstance().startMeeting(1, false);
        assertNull(Host.find(activity, "AddrBookItemDetailsFragment"));
        assertNull(Host.find(activity, "ZMDialogFragment"));

        ParentDialogHost host = new ParentDialogHost();
        host.showNow(fm, ParentDialogHost.class.getName());
        Fragment opener = new Fragment();
        host.getChildFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        AddrBookDetailsDialog.showAddrBookDetailsFrom(opener, contact, false, false, "Target", 3);
        Host.idle();
        host.getChildFragmentManager().findFragmentByTag(AddrBookDetailsDialog.class.getName())
                .requireView().findViewById(R.id.btnBack).performClick();
        assertNull(Host.find(activity, ParentDialogHost.class.getName()));

        ZoomGroup channel = new ZoomGroup("ch2", "Notices");
        PTApp.getInstance().zoomMessenger.groups.put("ch2", channel);
        PTApp.getInstance().zoomMessenger.myself = new ZoomBuddy("me@x", "Me");
        GroupChannelDialog.openGroupChannel(fm, "ch2", false);
        ((CheckBox) content("ZMDialogFragment")).setChecked(true);
        Host.confirm(activity, "ZMDialogFragment");
        assertTrue(channel.property.isPublic);

        results.clear();
        RouteTitleDialog.openRouteDialog(fm, "Title", null, "b1", "Target", 6);
        Host.confirm(activity, "ZMDialogFragment");
        assertEquals(Set.of(CONTACTS, CHATS), results.keySet());
        assertEquals("Title", results.get(CHATS).getString("EXTRA_TITLE"));
    }

    // J-47: pickers hand their arguments, flattened options included, to their routes.
    @Test
    public void pickersReportToTheirRoutes() {
        Map<String, Bundle> results = Host.listen(activity, CHATS, CONTACTS, SEARCH, THREAD,
                "content_file_viewer_fragment_route", "TABLET_PMI_EDIT_FRAGMENT_ROUTE");
        Bundle initial = new Bundle();
        initial.putString("shareFileId", "f1");
        PTApp.getInstance().zoomMessenger.sessions.put("a-chat", new ZoomChatSession("a-chat", true));
        SelectSessionAndBuddy3rdGroupDialog.show(fm, "Target", initial, false, false, true, 4);
        ((ListView) content("MMSelectSessionAndBuddyFragment")).performItemClick(null, 0, 0);
        Host.confirm(activity, "MMSelectSessionAndBuddyFragment");
        assertEquals("a-chat", results.get(CHATS).getString("selectedItem"));
        assertEquals(Set.of("content_file_viewer_fragment_route", CHATS, THREAD, SEARCH), results.keySet());
        assertEquals("f1", results.get(CHATS).getString("shareFileId"));
        assertTrue(results.get(CHATS).getBoolean("Contain3rdGroup"));

        results.clear();
        MMSelectRecentSessionAndBuddyFragment.Options options = new MMSelectRecentSessionAndBuddyFragment.Options();
        options.max = 3;
        options.requestCode = 9;
        SelectRecentSessionAndBuddyDialog.show(fm, "Target", options);
        Host.confirm(activity, "MMSelectRecentSessionAndBuddyFragment");
        assertEquals(Set.of(CHATS, CONTACTS), results.keySet());
        assertEquals(3, results.get(CONTACTS).getInt("max"));
        assertEquals(9, results.get(CONTACTS).getInt("route_request_code"));

        results.clear();
        SelectContactsDialog.show(fm, new MMSelectContactsActivity.SelectContactsParamter(), null, "Target", 2);
        Host.confirm(activity, "MMSelectContactsFragment");
        assertEquals(Set.of("TABLET_PMI_EDIT_FRAGMENT_ROUTE", CHATS, CONTACTS), results.keySet());

        IMSearchTabDialog.showIMSearchTab(fm, "s1", 1, IMSearchTabFragment.TABTYPE.FILES, 3);
        assertNotNull(Host.find(activity, "IMSearchTabFragment"));
        PTApp.getInstance().startMeeting(2, false);
        assertNull(Host.find(activity, "IMSearchTabFragment"));

        SearchFilterWhenDialog.show(fm, 0, 0, 0, 5, "Target");
        ((ListView) content("MMSearchFilterWhenFragment")).performItemClick(null, 2, 2);
        Host.confirm(activity, "MMSearchFilterWhenFragment");
        assertEquals(2, results.get(SEARCH).getInt("whenType"));
        assertTrue(results.get(SEARCH).getLong("whenStartTime") > 0);
    }
}
