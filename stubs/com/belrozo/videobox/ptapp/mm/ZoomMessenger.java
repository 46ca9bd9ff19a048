// Stand-in for the messenger engine (ZoomMessenger): my buddy, the chat sessions and groups, the emoji package
// version it knows and the downloads asked of it; the directory of people it can find and my contacts among them,
// with their groups; the classification levels a chat may be given.
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.ZoomMessengerUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZoomMessenger {
    /** Me; null while not signed in to the messenger. */
    public ZoomBuddy myself;
    public final Map<String, ZoomChatSession> sessions = new HashMap<>();
    public final Map<String, ZoomGroup> groups = new HashMap<>();
    /** 1 while the "my notes" chat is turned on. */
    public int myNotesOption;
    /** JSON with an "emojione" object holding the latest emoji package "version". */
    public String emojiVersionJson;
    /** Requested downloads as {key, url, destination}; the result comes later through ZoomMessengerUI. */
    public final List<String[]> downloads = new ArrayList<>();
    /** The people the messenger's directory finds, and my contacts among them by jid. */
    public final List<ZoomBuddy> directory = new ArrayList<>();
    public final Map<String, ZoomBuddy> buddies = new LinkedHashMap<>();
    /** The names of the groups my contacts are sorted into. */
    public final Set<String> contactGroups = new LinkedHashSet<>();
    /** The classification levels a chat may be given: id to name. */
    public final Map<String, String> classificationLevels = new LinkedHashMap<>();

    public ZoomBuddy getMyself() { return myself; }
    public ZoomChatSession getSessionById(String sessionId) { return sessions.get(sessionId); }
    public ZoomGroup getGroupById(String groupId) { return groups.get(groupId); }
    public int myNotesGetOption() { return myNotesOption; }
    public String emojiVersionGetJsonStr() { return emojiVersionJson; }

    public boolean checkChannelNameExists(String name) {
        for (ZoomGroup group : groups.values()) {
            if (group.isRoom && group.name != null && group.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes a group's name, description and properties; the result (0 for success) is told to ZoomMessengerUI's
     * listeners as a group action of mine.
     */
    public boolean modifyGroupProperty(String groupId, String name, String desc, String classificationId, boolean isPublic,
                                       boolean restrictSameOrg, boolean newMemberCanSeeHistory, boolean isRoom,
                                       boolean externalUsersCanAddExternalUsers, int announceType, List<String> announcers) {
        ZoomGroup group = groups.get(groupId);
        if (group == null || myself == null) {
            return false;
        }
        group.name = name;
        group.desc = desc;
        group.classificationId = classificationId;
        GroupProperty property = group.property;
        property.isPublic = isPublic;
        property.restrictSameOrg = restrictSameOrg;
        property.newMemberCanSeeMessageHistory = newMemberCanSeeHistory;
        property.externalUsersCanAddExternalUsers = externalUsersCanAddExternalUsers;
        property.announceType = announceType;
        property.announcers = announcers;
        GroupAction action = new GroupAction(groupId, myself.jid);
        for (ZoomMessengerUI.IZoomMessengerUIListener listener : new ArrayList<>(ZoomMessengerUI.getInstance().listeners)) {
            listener.onGroupAction(0, action, null);
        }
        return true;
    }

    public String downloadFileByUrl(String url, String destPath, boolean overwrite) {
        String key = "download-" + (downloads.size() + 1);
        downloads.add(new String[] {key, url, destPath});
        return key;
    }

    /** The directory's people whose name or jid holds key, ignoring case. */
    public List<ZoomBuddy> searchBuddies(String key) {
        List<ZoomBuddy> found = new ArrayList<>();
        for (ZoomBuddy buddy : directory) {
            if ((buddy.screenName + " " + buddy.jid).toLowerCase().contains(key.trim().toLowerCase())) {
                found.add(buddy);
            }
        }
        return found;
    }

    /** Makes the directory's person jid (ignoring case) my contact; false when the directory has no one by it. */
    public boolean addBuddy(String jid) {
        for (ZoomBuddy buddy : directory) {
            if (buddy.jid.equalsIgnoreCase(jid.trim())) {
                buddies.put(buddy.jid, buddy);
                return true;
            }
        }
        return false;
    }

    /** Creates a group chat named name with me in it; its id, or null while not signed in. */
    public String createGroup(String name) {
        if (myself == null) {
            return null;
        }
        String groupId = "group-" + (groups.size() + 1);
        ZoomGroup group = new ZoomGroup(groupId, name);
        group.memberNames.add(myself.screenName);
        groups.put(groupId, group);
        sessions.put(groupId, new ZoomChatSession(groupId, true));
        return groupId;
    }
}
