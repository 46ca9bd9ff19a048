/*
 * Opens tablet dialogs on a freshly started tablet home activity and checks where their results go
 * and what they change in the messenger data. Host.listen keeps the last bundle set on each route
 * key of the activity's fragment manager, Host.confirm presses OK on the fragment found by tag,
 * and the content helpers pick a field or list out of that fragment's root view by child index.
 * Data is staged by writing straight into the PTApp singleton's messenger and storage objects
 * before a dialog opens, so the dialog's lists and searches read it. Starting or stopping a
 * meeting through PTApp checks which dialogs close themselves.
 */
package com.belrozo.videobox.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.belrozo.videobox.fragment.MMThreadsBaseFragment;
import com.belrozo.videobox.fragment.tablet.ParentDialogHost;
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.mm.BaseCommentsFragment;
import com.belrozo.videobox.view.mm.MMContentMessageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class, qualifiers = Host.TABLET)
public class DialogRoutesTest {
    /**
     * Route keys the dialogs send results to; each test listens on a subset and checks which keys
     * a dialog filled.
     */
    private static final String CHATS = "tablet_chats_fragment_route";
    private static final String CONTACTS = "tablet_contacts_fragment_route";
    private static final String SEARCH = "TABLET_IM_SEARCH_FRAGMENT_ROUTE";
    private static final String THREAD = "TABLET_MM_THREAD_FRAGMENT_ROUTE";

    /**
     * JUnit creates a new test instance for each test method, so every test starts its own
     * activity and fragment manager through these initializers.
     */
    private final TabletHomeActivity activity = Host.start();
    private final FragmentManager fm = activity.getSupportFragmentManager();

    // A chat dialog opens in the host with its arguments, and OK reaches its route keys.
    @Test
    public void chatDialogsReportToTheirRoutes() {
        // The returned map is filled as results arrive; a key sent twice keeps only its latest
        // bundle.
        Map<String, Bundle> results = Host.listen(activity, CHATS, CONTACTS, SEARCH, THREAD);
        ChatInfoDialog.openGroupChat(fm, "g1", 7, "Target");
        Host.confirm(activity, "MMChatInfoFragment");
        Bundle result = results.get(THREAD);
        assertEquals("fragment_route_close_from_dialog", result.getString("route_action"));
        assertEquals("g1", result.getString("groupId"));
        // The request code passed as 7 when opening comes back under route_request_code.
        assertEquals(7, result.getInt("route_request_code"));
        // After OK the dialog is gone; Host.find idles first, so the dismissal has been committed
        // before the lookup.
        assertNull(Host.find(activity, "MMChatInfoFragment"));

        // Cleared so the key-set check below sees only the keys this next dialog sends.
        results.clear();
        FileTypeDialog.show(fm, 2, 3, "Target");
        Host.confirm(activity, "ZMDialogFragment");
        assertEquals(Set.of(SEARCH, CHATS), results.keySet());
        // The first int argument, 2, comes back as fileType.
        assertEquals(2, results.get(CHATS).getInt("fileType"));

        MMThreadsDialog.openGroupThreadRoute(fm, "g1", "t1", null);
        // The thread route reports without any confirm, replacing the earlier CHATS bundle with
        // one naming the comments fragment class.
        assertEquals(BaseCommentsFragment.class.getName(), results.get(CHATS).getString("route_classname"));

        MMContentMessageItem.MMContentMessageAnchorInfo anchor = new MMContentMessageItem.MMContentMessageAnchorInfo();
        anchor.sessionId = "b1";
        CommentsDialog.openComments(fm, anchor, null, 4);
        // The anchor carries only a session id that no session staged in this test has; no
        // comments fragment is left under that tag.
        assertNull(Host.find(activity, "MMCommentsFragment"));

        SessionDialog.openSessionDialog(fm, "s1");
        assertNotNull(Host.find(activity, BaseSessionFragment.TAG));
        PTApp.getInstance().stopMeeting();
        // Stopping a meeting closes the session dialog.
        assertNull(Host.find(activity, BaseSessionFragment.TAG));

        ZoomGroup group = new ZoomGroup("g2", "Staff");
        group.memberNames.addAll(List.of("Ann", "Ravi"));
        PTApp.getInstance().zoomMessenger.groups.put("g2", group);
        // Setting the current user is part of the staging these group dialogs are run with.
        PTApp.getInstance().zoomMessenger.myself = new ZoomBuddy("me@x", "Me");
        SetGroupInfoDialog.showGroupInformation(fm, "g2", 1);
        ((EditText) content("MMSetGroupInformationFragment")).setText("Staff room");
        Host.confirm(activity, "MMSetGroupInformationFragment");
        // The dialog renamed the same group object staged above, so the change shows on the local
        // reference.
        assertEquals("Staff room", group.name);
        ChatInfoDialog.openGroupChat(fm, "g2", 1, "Target");
        // The chat info text is the group name, a newline, then the member names joined by a comma
        // and space.
        assertEquals("Staff room\nAnn, Ravi", ((TextView) content("MMChatInfoFragment")).getText().toString());
        Host.confirm(activity, "MMChatInfoFragment");
        SessionMembersListDialog.show(fm, "g2", 0, null, 2, "Target");
        ((ListView) content("MMSessionMembersListFragment")).performItemClick(null, 1, 1);
        Host.confirm(activity, "MMSessionMembersListFragment");
        assertEquals("Ravi", results.get(CHATS).getString("selectedMember"));

        ZoomChatSession chat = new ZoomChatSession("g3", true);
        PTApp.getInstance().zoomMessenger.sessions.put("g3", chat);
        ZoomMessage exam = chat.sendMessage("Ann", "Exam on Monday", null);
        // Sent with the first message's id as parent, so it is a reply and not a thread of its
        // own.
        chat.sendMessage("Ravi", "Which room?", exam.messageId);
        chat.pinHistory.add(chat.sendMessage("Ann", "Bring pencils", null));
        MMContentMessageItem.MMContentMessageAnchorInfo thread = new MMContentMessageItem.MMContentMessageAnchorInfo();
        thread.sessionId = "g3";
        thread.isGroup = true;
        thread.msgGuid = exam.messageId;
        MMThreadsDialog.showThreads(fm, thread, 1);
        ListView threads = (ListView) content("MMThreadsFragment");
        // Three messages were sent but the reply is not counted, leaving the first message and the
        // pinned one as the two rows.
        assertEquals(2, threads.getCount());
        assertEquals("Ann: Exam on Monday", threads.getItemAtPosition(0));
        Host.confirm(activity, "MMThreadsFragment");
        CommentsDialog.openComments(fm, thread, null, 2);
        assertEquals("Ravi: Which room?", ((ListView) content("MMCommentsFragment")).getItemAtPosition(0));
        ((EditText) content("MMCommentsFragment", 2)).setText("Room 4");
        Host.confirm(activity, "MMCommentsFragment");
        // Index 0 is the existing reply, so the comment typed here lands at index 1.
        assertEquals("Room 4", chat.getComments(exam.messageId).get(1).body);
        PinHistoryDialog.showPinHistory(fm, "g3", true, null, 3);
        assertEquals("Ann: Bring pencils", ((ListView) content("PinHistoryFragment")).getItemAtPosition(0));
        Host.confirm(activity, "PinHistoryFragment");
        SessionDialog.openSessionDialog(fm, "g3");
        // The session dialog lists the same two top-level threads.
        assertEquals(2, ((ListView) content(BaseSessionFragment.TAG)).getCount());
        ((EditText) content(BaseSessionFragment.TAG, 2)).setText("Hello all");
        Host.confirm(activity, BaseSessionFragment.TAG);
        // The new message becomes the third thread, and its row is prefixed with the current
        // user's name staged above.
        assertEquals("Me: Hello all", MMThreadsBaseFragment.rows(chat.getThreads()).get(2));

        CreateGroupDialog.openCreateGroup(fm, "Target", 5);
        Host.confirm(activity, "MMCreateGroupFragment");
        // Confirming with an empty name shows a toast and keeps the dialog open, which is why the
        // same tag can be confirmed again after typing a name.
        assertEquals("Enter a name.", ShadowToast.getTextOfLatestToast());
        ((EditText) content("MMCreateGroupFragment")).setText("Class 5");
        Host.confirm(activity, "MMCreateGroupFragment");
        // The new group's id comes back on the contacts route and is used to look the group up in
        // the messenger.
        assertEquals("Class 5", PTApp.getInstance().zoomMessenger.getGroupById(results.get(CONTACTS).getString("groupId")).name);
        ImageSendConfirmDialog.openImageSendConfirm(fm, "file:///sdcard/p.png", null, false, "Target", 6);
        Host.confirm(activity, "MMImageSendConfirmFragment");
        assertEquals("file:///sdcard/p.png", results.get(THREAD).getString("imageUri"));
    }

    /** The field or list of the screen shown under tag. */
    private View content(String tag) {
        return content(tag, 1);
    }

    /** The index-th child of the screen shown under tag (its title bar is 0). */
    private View content(String tag, int index) {
        // Host.find idles the main looper before looking up the tag, so a dialog opened just
        // before is committed by the time its root view is read.
        return ((ViewGroup) Host.find(activity, tag).requireView()).getChildAt(index);
    }

    // Contact dialogs report to the contacts and chats routes and close when a meeting starts.
    @Test
    public void contactDialogsReportAndCloseInAMeeting() {
        Map<String, Bundle> results = Host.listen(activity, CHATS, CONTACTS);
        IMAddrBookItem contact = new IMAddrBookItem("j1", "Ann");
        AddrBookDetailsDialog.showAddrBookDetails(fm, contact, false, true, "Target", 2);
        Fragment details = Host.find(activity, "AddrBookItemDetailsFragment");
        assertEquals("Ann", ((TextView) details.requireView().findViewById(R.id.txtTitle)).getText().toString());
        Host.confirm(activity, "AddrBookItemDetailsFragment");
        // Only CHATS is filled, although CONTACTS is also listened on.
        assertEquals(Set.of(CHATS), results.keySet());
        assertEquals(2, results.get(CHATS).getInt("route_request_code"));

        AddrBookDetailsDialog.showAddrBookDetails(fm, contact, false, true, "Target", 2);
        TabletDismissDialog.showTabletDialog(fm, 1);
        assertNotNull(Host.find(activity, "ZMDialogFragment"));
        // Starting a meeting closes both the contact details and the tablet dialog opened above.
        PTApp.getInstance().startMeeting(1, false);
        assertNull(Host.find(activity, "AddrBookItemDetailsFragment"));
        assertNull(Host.find(activity, "ZMDialogFragment"));

        ParentDialogHost host = new ParentDialogHost();
        host.showNow(fm, ParentDialogHost.class.getName());
        Fragment opener = new Fragment();
        // commitNow attaches the opener at once, so it is in the parent's child manager before it
        // is used to open details below.
        host.getChildFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        AddrBookDetailsDialog.showAddrBookDetailsFrom(opener, contact, false, false, "Target", 3);
        // The details dialog is looked up in the parent's child manager directly, not through
        // Host.find, so the looper is idled here first.
        Host.idle();
        host.getChildFragmentManager().findFragmentByTag(AddrBookDetailsDialog.class.getName())
                .requireView().findViewById(R.id.btnBack).performClick();
        // Back on the details inside the parent closes the whole parent host, not just the
        // details.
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
        // The route title dialog reports to both contacts and chats, with the title under
        // EXTRA_TITLE.
        assertEquals(Set.of(CONTACTS, CHATS), results.keySet());
        assertEquals("Title", results.get(CHATS).getString("EXTRA_TITLE"));

        ZoomMessenger messenger = PTApp.getInstance().zoomMessenger;
        messenger.directory.addAll(List.of(new ZoomBuddy("ravi@school.in", "Ravi Kumar"), new ZoomBuddy("ann@school.in", "Ann")));
        AddBuddySearchDialog.openAddBuddySearch(fm, 1);
        Host.confirm(activity, "MMAddBuddySearchFragment");
        // OK with nothing picked shows a toast and leaves the dialog open.
        assertEquals("Pick one first.", ShadowToast.getTextOfLatestToast());
        ((EditText) content("MMAddBuddySearchFragment")).setText("ravi");
        ListView found = (ListView) content("MMAddBuddySearchFragment", 2);
        // Typing the search text filters the two directory entries down to one.
        assertEquals(1, found.getCount());
        found.performItemClick(null, 0, 0);
        Host.confirm(activity, "MMAddBuddySearchFragment");
        // The picked entry is added to buddies, keyed by its address.
        assertTrue(messenger.buddies.containsKey("ravi@school.in"));

        TabletDismissDialog.showTabletDialog(fm, 2);
        ((EditText) content("ZMDialogFragment")).setText("nobody@school.in");
        Host.confirm(activity, "ZMDialogFragment");
        // An address no directory entry has gives a toast and keeps the dialog open for a second
        // try.
        assertEquals("No one has that address.", ShadowToast.getTextOfLatestToast());
        ((EditText) content("ZMDialogFragment")).setText("ann@school.in");
        Host.confirm(activity, "ZMDialogFragment");
        assertTrue(messenger.buddies.containsKey("ann@school.in"));

        messenger.classificationLevels.put("c1", "Public");
        messenger.classificationLevels.put("c2", "Internal");
        ClassificationLevelDialog.openClassificationLevel(fm, "Target", 0, "c1", 3);
        ListView levels = (ListView) content("ZMDialogFragment");
        // The dialog was opened with c1 as the current id, and position 0 is checked.
        assertEquals(0, levels.getCheckedItemPosition());
        levels.performItemClick(null, 1, 1);
        Host.confirm(activity, "ZMDialogFragment");
        // Clicking position 1 and confirming reports c2 on the contacts route.
        assertEquals("c2", results.get(CONTACTS).getString("selected_classification_level_id"));

        AddContactGroupDialog.showAddContactGroup(fm, "Target", 4);
        ((EditText) content("AddContactGroupFragment")).setText("Parents");
        Host.confirm(activity, "AddContactGroupFragment");
        // The typed name is added to the messenger's contact groups.
        assertTrue(messenger.contactGroups.contains("Parents"));
    }

    // Pickers hand their arguments, flattened options included, to their routes.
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
        // This picker reports to four routes, including the file viewer route.
        assertEquals(Set.of("content_file_viewer_fragment_route", CHATS, THREAD, SEARCH), results.keySet());
        // The key from the initial bundle is copied into the result along with the picked session.
        assertEquals("f1", results.get(CHATS).getString("shareFileId"));
        assertTrue(results.get(CHATS).getBoolean("Contain3rdGroup"));

        results.clear();
        MMSelectRecentSessionAndBuddyFragment.Options options = new MMSelectRecentSessionAndBuddyFragment.Options();
        options.max = 3;
        options.requestCode = 9;
        SelectRecentSessionAndBuddyDialog.show(fm, "Target", options);
        Host.confirm(activity, "MMSelectRecentSessionAndBuddyFragment");
        assertEquals(Set.of(CHATS, CONTACTS), results.keySet());
        // The options fields are flattened into the result, max under its own name and requestCode
        // under route_request_code.
        assertEquals(3, results.get(CONTACTS).getInt("max"));
        assertEquals(9, results.get(CONTACTS).getInt("route_request_code"));

        results.clear();
        // Buddies are cleared so the staged buddy is the only row and sits at position 0.
        PTApp.getInstance().zoomMessenger.buddies.clear();
        PTApp.getInstance().zoomMessenger.buddies.put("tara@school.in", new ZoomBuddy("tara@school.in", "Tara"));
        SelectContactsDialog.show(fm, new MMSelectContactsActivity.SelectContactsParamter(), null, "Target", 2);
        ((ListView) content("MMSelectContactsFragment")).performItemClick(null, 0, 0);
        Host.confirm(activity, "MMSelectContactsFragment");
        assertEquals("tara@school.in", results.get(CONTACTS).getString("selectedItem"));
        assertEquals(Set.of("TABLET_PMI_EDIT_FRAGMENT_ROUTE", CHATS, CONTACTS), results.keySet());

        ZoomChatSession s1 = new ZoomChatSession("s1", false);
        PTApp.getInstance().zoomMessenger.sessions.put("s1", s1);
        s1.sendMessage("Ann", "Fees due Friday", null);
        s1.sendMessage("Ann", "The bus is late", null);
        IMSearchTabDialog.showIMSearchTab(fm, "s1", 1, IMSearchTabFragment.TABTYPE.MESSAGES, 3);
        ((EditText) content("IMSearchTabFragment")).setText("fees");
        ListView hits = (ListView) content("IMSearchTabFragment", 2);
        assertEquals(1, hits.getCount());
        // The search matches regardless of case: the lowercase text finds the message that starts
        // with a capital letter, and skips the other message.
        assertEquals("Ann: Fees due Friday", hits.getItemAtPosition(0));
        Host.confirm(activity, "IMSearchTabFragment");

        IMSearchTabDialog.showIMSearchTab(fm, "s1", 1, IMSearchTabFragment.TABTYPE.FILES, 3);
        assertNotNull(Host.find(activity, "IMSearchTabFragment"));
        PTApp.getInstance().startMeeting(2, false);
        // Starting a meeting closes the search dialog.
        assertNull(Host.find(activity, "IMSearchTabFragment"));

        SearchFilterWhenDialog.show(fm, 0, 0, 0, 5, "Target");
        ((ListView) content("MMSearchFilterWhenFragment")).performItemClick(null, 2, 2);
        Host.confirm(activity, "MMSearchFilterWhenFragment");
        assertEquals(2, results.get(SEARCH).getInt("whenType"));
        // Picking position 2 reports 2 as whenType, along with a start time greater than zero.
        assertTrue(results.get(SEARCH).getLong("whenStartTime") > 0);
    }

    // The chat picked for shared content receives the shared text.
    @Test
    public void sharedTextGoesToThePickedChat() {
        PTApp.getInstance().zoomMessenger.myself = new ZoomBuddy("me@x", "Me");
        ZoomChatSession chat = new ZoomChatSession("share26", false);
        PTApp.getInstance().zoomMessenger.sessions.put("share26", chat);
        SelectSessionDialog.show(fm, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Sports day on Friday"));
        ListView chats = (ListView) content("MMSelectSessionFragment");
        // Scans for the row whose item is the session id, so the right chat is picked whatever
        // other rows the list holds.
        for (int i = 0; i < chats.getCount(); i++) {
            if ("share26".equals(chats.getItemAtPosition(i))) chats.performItemClick(null, i, i);
        }
        Host.confirm(activity, "MMSelectSessionFragment");
        // The shared text is posted to the picked chat as its only thread, under the current
        // user's name.
        assertEquals(List.of("Me: Sports day on Friday"), MMThreadsBaseFragment.rows(chat.getThreads()));
    }

    // The thread dialog of a channel in third-party storage asks to sign in and deletes
    // a thread's file; the group-channel dialog makes a group chat a channel under the name typed.
    @Test
    public void threadAndChannelDialogsDoTheirStorageAndChannelJobs() {
        ZoomMessenger messenger = PTApp.getInstance().zoomMessenger;
        messenger.myself = new ZoomBuddy("me@x", "Me");
        ZoomGroup science = new ZoomGroup("ch26", "Science");
        science.isRoom = true;
        messenger.groups.put("ch26", science);
        ZoomChatSession chat = new ZoomChatSession("ch26", true);
        messenger.sessions.put("ch26", chat);
        // Gives the message a node id, the one staged in the storage's node list below, so
        // deleting the thread's file can be seen there.
        chat.sendMessage("Ann", "Lab sheet", null).nodeId = "n26";
        EmbeddedFileIntegrationMgr storage = PTApp.getInstance().embeddedFileIntegrationMgr;
        // Staging these fields makes the thread dialog act for a channel kept in third-party
        // storage.
        storage.currentFileStorageType = 2;
        storage.rootNodeIds.put("ch26", "root26");
        storage.oauthLink = "https://storage.example/sign-in";
        storage.nodes.add("n26");
        MMContentMessageItem.MMContentMessageAnchorInfo thread = new MMContentMessageItem.MMContentMessageAnchorInfo();
        thread.sessionId = "ch26";
        thread.isGroup = true;
        MMThreadsDialog.showThreads(fm, thread, 1);
        Host.idle();
        // Opening the threads starts an activity whose data is the storage's sign-in link.
        assertEquals("https://storage.example/sign-in", shadowOf(activity).getNextStartedActivity().getDataString());
        storage.authorized = true;
        ListView threads = (ListView) content("MMThreadsFragment");
        // With storage now authorized, a long click on the first row deletes that thread's file
        // node.
        threads.getOnItemLongClickListener().onItemLongClick(threads, null, 0, 0);
        Host.idle();
        assertFalse(storage.nodes.contains("n26"));
        Host.confirm(activity, "MMThreadsFragment");
        // Resets the storage fields so the group-channel dialog below runs without third-party
        // storage.
        storage.currentFileStorageType = 0;
        storage.authorized = false;

        messenger.groups.put("gc26", new ZoomGroup("gc26", "Class 6 chat"));
        GroupChannelDialog.openGroupChannel(fm, "gc26", false);
        ((EditText) content("ZMDialogFragment", 2)).setText("Class 6");
        Host.confirm(activity, "ZMDialogFragment");
        assertEquals("Class 6", messenger.getGroupById("gc26").name);
        // Confirming renames the group to the typed name and closes the dialog.
        assertNull(Host.find(activity, "ZMDialogFragment"));
    }
}
