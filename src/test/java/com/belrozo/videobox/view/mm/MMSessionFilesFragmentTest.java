package com.belrozo.videobox.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomFile;
import com.belrozo.videobox.view.mm.message.ContextMenuDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.videomeetings.R;

/** J-51: the files of a group chat, opened on a phone in SimpleActivity, sorted and filtered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class MMSessionFilesFragmentTest {
    private SimpleActivity activity;
    private RecyclerView list;

    private static void file(String webId, String sessionId, String name, int type) {
        ZoomFile file = new ZoomFile(webId, sessionId, name);
        file.fileType = type;
        file.timeStamp = 1000;
        PTApp.getInstance().zoomFileContentMgr.files.put(webId, file);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openChatFiles() {
        PTApp.getInstance().zoomMessenger.myself = new ZoomBuddy("me@x", "Me");
        PTApp.getInstance().zoomMessenger.sessions.put("s1", new ZoomChatSession("s1", true));
        file("w1", "s1", "plan.pdf", 1);
        file("w2", "s1", "photo.png", 2);
        file("w3", "other", "notes.txt", 1);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment caller = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
        MMSessionFilesFragment.Companion.show(caller, "s1", 0, 7, null);
        activity = Robolectric.buildActivity(SimpleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        list = activity.findViewById(R.id.rvItems);
    }

    @Test
    public void listsTheChatsFilesAndSortsByName() {
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Files", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        TextView sortBy = activity.findViewById(R.id.sort_by_button);
        assertEquals("Most recently added", sortBy.getText().toString());
        sortBy.performClick();
        idle();
        // A group chat offers name order first.
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("ContextMenuDialog");
        ListView items = findList(((ContextMenuDialog) menu).getDialog().getWindow().getDecorView());
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertEquals("Name (A to Z)", sortBy.getText().toString());
    }

    @Test
    public void imageFilterShowsAGridOfImages() {
        MMSearchFilterParams images = new MMSearchFilterParams();
        images.setFileType(2);
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content).onActivityResult(
                MMSessionFilesFragment.REQUEST_FILTERS, Activity.RESULT_OK, new Intent().putExtra("filters_serializable", images));
        idle();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Filters (1)", ((TextView) activity.findViewById(R.id.filters_btn)).getText().toString());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
