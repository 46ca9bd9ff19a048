/*
 * Holds four on/off meeting options, filled from a link's query or from a saved ParamsList.
 * saveParamList writes them back so that a later parseFromParamsList restores the same values.
 * parseFromUri replaces all four flags at once, so a flag missing from the link ends up false; the
 * getters only read them.
 */
package com.belrozo.videobox.confapp.meeting;

import android.net.Uri;

import us.zoom.androidlib.util.ParamsList;

/**
 * Options a meeting link may carry (as query parameters set to 1 or true). They are kept in the app context's
 * params list so that they outlive the activity.
 */
public class ConfParams {
    static final String MB_NO_DRIVING_MODE = "mb_no_driving_mode";
    static final String MB_NO_MEETING_END_MSG = "mb_no_meeting_end_msg";
    static final String NO_DRIVING_MODE = "no_driving_mode";
    static final String NO_BOTTOM_TOOLBAR = "no_bottom_toolbar";

    private boolean mbNoDrivingMode;
    private boolean mbNoMeetingEndMsg;
    private boolean driverModeDisabled;
    private boolean bottomBarDisabled;

    public void parseFromUri(Uri uri) {
        mbNoDrivingMode = isSet(uri, MB_NO_DRIVING_MODE);
        mbNoMeetingEndMsg = isSet(uri, MB_NO_MEETING_END_MSG);
        driverModeDisabled = isSet(uri, NO_DRIVING_MODE);
        bottomBarDisabled = isSet(uri, NO_BOTTOM_TOOLBAR);
    }

    /**
     * A null or opaque URI counts as unset, since Uri.getQueryParameter throws on non-hierarchical
     * URIs. Example: no_driving_mode=TRUE or no_driving_mode=1 sets the flag, while =yes, =0 or no
     * such parameter leaves it false.
     */
    private static boolean isSet(Uri uri, String name) {
        String value = uri == null || !uri.isHierarchical() ? null : uri.getQueryParameter(name);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public void parseFromParamsList(ParamsList params) {
        // A null list is ignored and the current flags stay as they are.
        if (params == null) {
            return;
        }
        // A missing key reads as 0 and clears the flag; only exactly 1 sets it.
        mbNoDrivingMode = params.getInt(MB_NO_DRIVING_MODE, 0) == 1;
        mbNoMeetingEndMsg = params.getInt(MB_NO_MEETING_END_MSG, 0) == 1;
        driverModeDisabled = params.getInt(NO_DRIVING_MODE, 0) == 1;
        bottomBarDisabled = params.getInt(NO_BOTTOM_TOOLBAR, 0) == 1;
    }

    public void saveParamList(ParamsList params) {
        if (params == null) {
            return;
        }
        // Each flag is written as 1 or 0, never left out, so the round trip through the list keeps
        // all four values.
        params.put(MB_NO_DRIVING_MODE, mbNoDrivingMode ? 1 : 0);
        params.put(MB_NO_MEETING_END_MSG, mbNoMeetingEndMsg ? 1 : 0);
        params.put(NO_DRIVING_MODE, driverModeDisabled ? 1 : 0);
        params.put(NO_BOTTOM_TOOLBAR, bottomBarDisabled ? 1 : 0);
    }

    public boolean isMbNoDrivingMode() {
        return mbNoDrivingMode;
    }

    public boolean isMbNoMeetingEndMsg() {
        return mbNoMeetingEndMsg;
    }

    public boolean isDriverModeDisabled() {
        return driverModeDisabled;
    }

    public boolean isBottomBarDisabled() {
        return bottomBarDisabled;
    }
}
