package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the leave live data.
 */
public enum LeaveLiveDataType {
    LEAVE_TIP_DISMISS, LEAVE_TIP_REFRESH_ASSIGN_HOST, LEAVE_TIP_SWITCH_TO_ASSIGN_HOST,
    LEAVE_WITH_ERROR_CODE, PT_ASK_TO_LEAVE
}
