package com.belrozo.videobox.confapp.meeting.confhelper;

/**
 * Share choices. ShareConfModel.selectShareType switches on the ordinals: 6 starts a camera share,
 * 8 only saves the choice and 11 starts a whiteboard share.
 */
public enum ShareOptionType {
    SHARE_IMAGE, SHARE_PDF, SHARE_DROPBOX, SHARE_ONE_DRIVE, SHARE_GOOGLE_DRIVE, SHARE_BOX,
    SHARE_CAMERA, SHARE_SCREEN, SHARE_NATIVE_FILE, SHARE_URL, SHARE_BOOKMARK, SHARE_WHITEBOARD,
    SHARE_CUSTOM
}
