// Stand-in for the messenger's record of a change made to a group (GroupAction).
package com.belrozo.videobox.ptapp.mm;

public class GroupAction {
    private final String groupId, actionOwnerId;

    public GroupAction(String groupId, String actionOwnerId) {
        this.groupId = groupId;
        this.actionOwnerId = actionOwnerId;
    }

    public String getGroupId() { return groupId; }
    public String getActionOwnerId() { return actionOwnerId; }
}
