/*
 * Drives the chat files screen end to end under Robolectric. Setup seeds the shared PTApp
 * singleton's file store with three files, two of them in session s1. It then opens the screen
 * through a caller fragment and keeps the resulting SimpleActivity and its RecyclerView in fields.
 * Tests bind rows straight through the adapter, click menus and dialogs found by walking view
 * trees, and hand results of started screens back through onActivityResult. Files, sessions,
 * groups and storage flags all live in one singleton, and setup clears only the files, so anything
 * else a test adds stays for later tests.
 */
package com.belrozo.videobox.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.view.mm.message.ContextMenuDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.videomeetings.R;

/** The files of a group chat, opened on a phone in SimpleActivity, sorted and filtered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class MMSessionFilesFragmentTest {
    /**
     * Set by setup, or reassigned by a test that reopens the screen. files() and started() both
     * read from it, so it must point at the screen under test.
     */
    private SimpleActivity activity;
    /**
     * Repointed by every call to open. After a test opens another mode it points at the newest
     * screen, even when activity still holds the first one.
     */
    private RecyclerView list;

    /**
     * Adds a file to the shared store under its web id, replacing any file already there. Every
     * seeded file gets the same timestamp of 1000, so time alone never orders them.
     */
    private static void file(String webId, String sessionId, String name, int type) {
        ZoomFile file = new ZoomFile(webId, sessionId, name);
        file.fileType = type;
        file.timeStamp = 1000;
        PTApp.getInstance().zoomFileContentMgr.files.put(webId, file);
    }

    /**
     * Runs all tasks pending on the main looper, so posted UI updates land before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openChatFiles() {
        // The store is shared across tests, so it is emptied first. w3 belongs to another session,
        // which leaves two files for s1.
        PTApp.getInstance().zoomFileContentMgr.files.clear();
        PTApp.getInstance().zoomMessenger.myself = new ZoomBuddy("me@x", "Me");
        PTApp.getInstance().zoomMessenger.sessions.put("s1", new ZoomChatSession("s1", true));
        file("w1", "s1", "plan.pdf", 1);
        file("w2", "s1", "photo.png", 2);
        file("w3", "other", "notes.txt", 1);
        // Kept in activity. A test that reopens the screen must reassign it before using files()
        // or started().
        activity = open("s1", 0);
    }

    /**
     * Opens the screen the way the app does: show needs a fragment attached to a host, and the
     * intent it starts from that host is then built into a new SimpleActivity. Returns that
     * activity and repoints list at its RecyclerView.
     */
    private SimpleActivity open(String sessionId, int fileMode) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment caller = new Fragment();
        // commitNow attaches the caller synchronously, so show can use it at once.
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
        MMSessionFilesFragment.Companion.show(caller, sessionId, fileMode, 7, null);
        // The host only records the started intent. Building an activity from that intent is what
        // creates the files screen.
        SimpleActivity opened = Robolectric.buildActivity(SimpleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Lets pending main-thread work finish before the list is looked up.
        idle();
        list = opened.findViewById(R.id.rvItems);
        return opened;
    }

    /** The list's row at position, bound. */
    private View row(int position) {
        // Creates and binds a fresh holder instead of reading laid-out children, so any position
        // can be checked without scrolling or layout.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Assumes the bound row view is itself a TextView; a row of another kind throws
     * ClassCastException.
     */
    private String name(int position) {
        return ((TextView) row(position)).getText().toString();
    }

    /**
     * The files fragment sits in the content container of whatever activity holds.
     */
    private Fragment files() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Runs the screen that the files screen started in SimpleActivity and hands its result back. */
    private SimpleActivity started() {
        // Builds a real SimpleActivity from the next intent the files screen started, so that
        // screen's views and result can be used.
        return Robolectric.buildActivity(SimpleActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /**
     * The result is replayed by hand onto the files fragment. The first idle flushes the child
     * screen's pending work, and the second lets the files screen react to the result.
     */
    private void handBack(SimpleActivity screen, int requestCode) {
        idle();
        files().onActivityResult(requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void listsTheChatsFilesAndSortsByName() {
        // w3 is in another session, so only w1 and w2 are counted.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Files", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        TextView sortBy = activity.findViewById(R.id.sort_by_button);
        assertEquals("Most recently added", sortBy.getText().toString());
        sortBy.performClick();
        idle();
        // A group chat offers name order first.
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("ContextMenuDialog");
        // The menu is a dialog fragment, so its item list is found by searching the dialog
        // window's views.
        ListView items = findList(((ContextMenuDialog) menu).getDialog().getWindow().getDecorView());
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertEquals("Name (A to Z)", sortBy.getText().toString());
        // In name order photo.png comes before plan.pdf, because "ph" precedes "pl".
        assertEquals("photo.png", name(0));
    }

    // Images mode lists the images and asks for their previews; whiteboards mode lists the whiteboards.
    @Test
    public void imagesGetPreviewsAndWhiteboardsAreListed() {
        // These files are added after setup has already opened s1, so each mode is opened fresh to
        // see them.
        file("w4", "s1", "shot.jpg", 4);
        file("w5", "s1", "board", 7);
        // The return value is not stored in activity, so only list follows this screen.
        open("s1", 1);
        assertEquals(2, list.getAdapter().getItemCount());
        // The store records each request as text; here it is the preview request for w4.
        assertTrue(PTApp.getInstance().zoomFileContentMgr.requests.contains("preview:w4"));
        open("s1", 2);
        // Of the four files now in s1, only board is counted in this mode.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("board", name(0));
    }

    // A file is shared to the chat picked; the filters screen and the file viewer hand their results back.
    @Test
    public void sharesFiltersAndViewsFiles() {
        // Added to the shared sessions, where it stays for later tests, since setup does not clear
        // sessions.
        PTApp.getInstance().zoomMessenger.sessions.put("s2", new ZoomChatSession("s2", false));
        // The default order is in use here, and the share request for w1 checked below shows that
        // row 0 is w1.
        row(0).performLongClick();
        ListView menu = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Item 0 of the long-press menu is the share action, as the request checked below
        // confirms.
        menu.performItemClick(null, 0, 0);
        idle();
        View picker = activity.getSupportFragmentManager().findFragmentByTag("MMSelectSessionAndBuddyFragment").requireView();
        ListView chats = findList(picker);
        // s2 is picked by matching each item, so the picker's order does not matter.
        for (int i = 0; i < chats.getCount(); i++) {
            if ("s2".equals(chats.getItemAtPosition(i))) chats.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.btnOK).performClick();
        assertTrue(PTApp.getInstance().zoomFileContentMgr.requests.contains("share to s2:w1"));

        // The filters button starts a separate SimpleActivity rather than showing a dialog.
        activity.findViewById(R.id.filters_btn).performClick();
        SimpleActivity filters = started();
        ListView types = findList(filters.findViewById(android.R.id.content));
        // Selects the second filter entry. After it is applied, the list turns into a grid holding
        // one file.
        types.performItemClick(null, 1, 1);
        filters.findViewById(R.id.btnOK).performClick();
        handBack(filters, MMSessionFilesFragment.REQUEST_FILTERS);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, list.getAdapter().getItemCount());
        // The button's label counts the active filters, here one.
        assertEquals("Filters (1)", ((TextView) activity.findViewById(R.id.filters_btn)).getText().toString());

        // Sets w1's owner on the stored object to the jid given to myself in setup.
        PTApp.getInstance().zoomFileContentMgr.files.get("w1").ownerJid = "me@x";
        row(0).performClick();
        SimpleActivity viewer = started();
        // The title joins the file name with its size; the seeded file shows 0 bytes.
        assertEquals("plan.pdf (0 bytes)", ((TextView) viewer.findViewById(R.id.txtTitle)).getText().toString());
        ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The click just above hits the second child of the viewer's first content view. Once that
        // result is handed back, the list is empty.
        handBack(viewer, MMSessionFilesFragment.REQUEST_FILE_VIEWER);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // The images filter applied in images mode keeps the grid's spacing single.
    @Test
    public void imagesFilterKeepsOneGridSpacing() {
        // Reassigned so that started() and files() act on the images screen.
        activity = open("s1", 1);
        activity.findViewById(R.id.filters_btn).performClick();
        SimpleActivity filters = started();
        findList(filters.findViewById(android.R.id.content)).performItemClick(null, 1, 1);
        filters.findViewById(R.id.btnOK).performClick();
        handBack(filters, MMSessionFilesFragment.REQUEST_FILTERS);
        // A single decoration after filtering means the grid spacing was not added a second time.
        assertEquals(1, list.getItemDecorationCount());
    }

    // An authorised third-party storage lists its root's folders with the chat's files.
    @Test
    public void thirdPartyRootListsItsFolders() {
        // A room group with its own session, so the screen for ch7 can involve third-party
        // storage.
        ZoomGroup channel = new ZoomGroup("ch7", "Plans");
        channel.isRoom = true;
        PTApp.getInstance().zoomMessenger.groups.put("ch7", channel);
        PTApp.getInstance().zoomMessenger.sessions.put("ch7", new ZoomChatSession("ch7", true));
        EmbeddedFileIntegrationMgr storage = PTApp.getInstance().embeddedFileIntegrationMgr;
        storage.currentFileStorageType = 2;
        storage.authorized = true;
        // The folder's entry pairs root7 with the name Reports, which is the name the list shows.
        storage.rootNodeIds.put("ch7", "root7");
        storage.folders.put("f7", new String[] {"root7", "Reports"});
        file("w6", "ch7", "budget.xlsx", 1);
        file("w7", "ch7", "report.docx", 1);
        // w7 is placed in folder f7, and the expected rows are Reports and then budget.xlsx, with
        // no separate row for report.docx.
        PTApp.getInstance().zoomFileContentMgr.files.get("w7").folderId = "f7";
        open("ch7", 0);
        // A further idle on top of the one open already runs.
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Reports", name(0));
        assertEquals("budget.xlsx", name(1));
        // The shared storage flags are turned back off, but only when the assertions above have
        // passed.
        storage.currentFileStorageType = 0;
        storage.authorized = false;
    }

    /**
     * Depth-first search that returns the first ListView, the view itself included. Returns null
     * when there is none, and callers dereference the result directly.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
