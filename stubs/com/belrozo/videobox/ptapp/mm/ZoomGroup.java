// Stand-in for the messenger's group (ZoomGroup): a group chat or a channel ("room").
package com.belrozo.videobox.ptapp.mm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ZoomGroup {
    public final String groupId;
    public String name, desc, classificationId;
    public boolean isRoom;
    /** Names of the members, for a group without a topic. */
    public final List<String> memberNames = new ArrayList<>();
    public final GroupProperty property = new GroupProperty();

    public ZoomGroup(String groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }

    public boolean isRoom() { return isRoom; }
    public boolean hasChatTopic() { return name != null && !name.isEmpty(); }
    public String getGroupDisplayName(Context context) { return name; }

    /** Up to max member names joined by ", " (with "…" when there are more), optionally without me. */
    public String getChatTopicDisplayNameListHelper(boolean excludeMyself, int max) {
        List<String> names = memberNames.subList(0, Math.min(max, memberNames.size()));
        return String.join(", ", names) + (memberNames.size() > max ? ", …" : "");
    }

    public String getGroupDesc() { return desc; }
    public String getGroupClassificationID() { return classificationId; }
    public GroupProperty getGroupProperty() { return property; }
}
