/*
 * Lists every chat the messenger holds, sorted by session id, and returns the id picked as
 * selectedItem. sessionIds is filled when the content is built and stays aligned with the rows, so
 * a checked position indexes straight into it. The static show opens this screen with extra flags
 * in its arguments and sets the caller as the target, so RouteDialogBase delivers the result to
 * that caller's onActivityResult.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import us.zoom.videomeetings.R;

/**
 * Screen behind SelectSessionAndBuddy3rdGroupDialog: choosing the chat or buddy a file is shared
 * with, from the messenger's chats; the chosen one goes back as "selectedItem". The other chat
 * pickers are this screen too.
 */
public class SettingsRouteDialogBase extends RouteDialogBase {
    private final List<String> sessionIds = new ArrayList<>();
    private ListView choices;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        // TreeSet sorts the ids in natural string order; no ids are lost, since map keys are
        // already distinct.
        sessionIds.addAll(new TreeSet<>(PTApp.getInstance().zoomMessenger.sessions.keySet()));
        List<String> names = new ArrayList<>();
        for (String sessionId : sessionIds) {
            ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(sessionId);
            // An id with no group, or with a group that has no name, shows as the raw session id.
            names.add(group == null || group.name == null ? sessionId : group.name);
        }
        choices = addChoices(screen, R.string.zm_title_choose_chat, names, ListView.INVALID_POSITION);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int checked = choices.getCheckedItemPosition();
        if (checked != ListView.INVALID_POSITION) {
            result.putString("selectedItem", sessionIds.get(checked));
        }
        return result;
    }

    /**
     * Opens the screen from fragment with the keys of the dialog form; OK answers fragment with
     * requestCode.
     */
    public static void show(Fragment fragment, Bundle args, boolean containE2E, boolean containBlock,
                            boolean containMyNotes, int uiModeSelectSession, boolean contain3rdGroup,
                            int requestCode) {
        SettingsRouteDialogBase screen = new SettingsRouteDialogBase();
        // Copies the caller's bundle so the flags are added without changing it; a null bundle
        // starts empty.
        Bundle bundle = args == null ? new Bundle() : new Bundle(args);
        bundle.putBoolean("containE2E", containE2E);
        bundle.putBoolean("containBlock", containBlock);
        bundle.putBoolean("containMyNotes", containMyNotes);
        bundle.putInt("uiModeSelectSession", uiModeSelectSession);
        bundle.putBoolean("Contain3rdGroup", contain3rdGroup);
        screen.setArguments(bundle);
        // Setting the target lets the OK handler in RouteDialogBase answer the caller's
        // onActivityResult with this requestCode and RESULT_OK.
        screen.setTargetFragment(fragment, requestCode);
        // Shown through the caller's parent fragment manager under a fixed tag.
        screen.show(fragment.getParentFragmentManager(), "MMSelectSessionAndBuddyFragment");
    }
}
