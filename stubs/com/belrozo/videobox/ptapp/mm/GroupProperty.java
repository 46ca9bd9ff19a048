// Stand-in for the messenger's group settings (GroupProperty).
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.List;

public class GroupProperty {
    public boolean isMuc = true, isPublic, restrictSameOrg, newMemberCanSeeMessageHistory = true,
            externalUsersCanAddExternalUsers;
    public int announceType;
    public List<String> announcers = new ArrayList<>();

    public boolean isMuc() { return isMuc; }
    public boolean isPublic() { return isPublic; }
    public boolean isRestrictSameOrg() { return restrictSameOrg; }
    public boolean isNewMemberCanSeeMessageHistory() { return newMemberCanSeeMessageHistory; }
    public boolean isExternalUsersCanAddExternalUsers() { return externalUsersCanAddExternalUsers; }
    public int getAnnounceType() { return announceType; }
    public List<String> getAnnouncersList() { return announcers; }
}
