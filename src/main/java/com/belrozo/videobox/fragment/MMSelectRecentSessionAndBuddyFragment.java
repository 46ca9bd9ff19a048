/*
 * A chat picker that adds nothing to SettingsRouteDialogBase, so it lists and returns chats
 * exactly as that screen does, and it also holds the Options type. Callers set the Options values
 * directly through its public fields, and each getter simply returns the matching field, so a
 * field and its getter always agree.
 */
package com.belrozo.videobox.fragment;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Screen behind SelectRecentSessionAndBuddyDialog: choosing among recent chats and buddies.
 */
public class MMSelectRecentSessionAndBuddyFragment extends SettingsRouteDialogBase {
    /**
     * What the picker is opened with; the dialog flattens it into its arguments.
     */
    public static class Options {
        /**
         * These flags default to false until a caller sets them.
         */
        public boolean containE2E, containBlock, containMyNotes, onlySameOrg;
        public boolean externalUsersCanAddExternalUsers, externalUserCanBeAdded, preSelectedDisable;
        public Serializable recentSessionParameter;
        public Intent actionSendIntent;
        public String hint, editHint;
        /**
         * These ints start at 0 when a caller leaves them unset.
         */
        public int max, min, requestCode;
        public ArrayList<String> preSelected;

        public boolean isContainE2E() {
            return containE2E;
        }

        public boolean isContainBlock() {
            return containBlock;
        }

        public boolean isContainMyNotes() {
            return containMyNotes;
        }

        public boolean isOnlySameOrg() {
            return onlySameOrg;
        }

        public boolean isExternalUsersCanAddExternalUsers() {
            return externalUsersCanAddExternalUsers;
        }

        public Serializable getRecentSessionParameter() {
            return recentSessionParameter;
        }

        public Intent getActionSendIntent() {
            return actionSendIntent;
        }

        public String getHint() {
            return hint;
        }

        public boolean isExternalUserCanBeAdded() {
            return externalUserCanBeAdded;
        }

        public String getEditHint() {
            return editHint;
        }

        public int getMax() {
            return max;
        }

        /**
         * Returns the list object the field holds, not a copy, so changes made through it show in
         * the options; it is null when never set.
         */
        public ArrayList<String> getPreSelected() {
            return preSelected;
        }

        public boolean isPreSelectedDisable() {
            return preSelectedDisable;
        }

        public int getMin() {
            return min;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }
}
