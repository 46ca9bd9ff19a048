package com.belrozo.videobox.view.mm

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PTApp

object MMShareFileHelper {
    /**
     * Shares the file of session sessionId into each chat; false when one could not be. The manager, message,
     * fragment and request code are taken for callers.
     */
    fun shareFiles(fragmentManager: FragmentManager?, chatIds: List<String>, webFileId: String, sessionId: String,
                   message: String?, fragment: Fragment, requestCode: Int): Boolean {
        val mgr = PTApp.getInstance().zoomFileContentMgr ?: return false
        return chatIds.map { mgr.shareFile(webFileId, it) != null }.all { it }
    }
}
