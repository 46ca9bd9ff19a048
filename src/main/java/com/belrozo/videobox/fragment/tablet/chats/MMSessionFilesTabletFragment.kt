package com.belrozo.videobox.fragment.tablet.chats

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMSessionFilesFragment
import us.zoom.androidlib.app.ZMDialogFragment

/** On tablets the session files screen shows as a dialog; requestCode is taken for callers. */
object MMSessionFilesTabletFragment {
    // the class name, which the screen's filter and share pickers name as their result target
    private val TAG = MMSessionFilesFragment::class.java.name

    fun show(fragmentManager: FragmentManager, sessionId: String, fileMode: Int, folder: ZmFolder?, requestCode: Int) {
        if (folder == null && !ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) return // a folder opens over its files
        val fragment = MMSessionFilesFragment()
        fragment.arguments = bundleOf(
            MMSessionFilesFragment.SESSION_ID_EXTRA to sessionId,
            MMSessionFilesFragment.FILE_MODE_EXTRA to fileMode,
            MMSessionFilesFragment.FILE_STORAGE_INFO_EXTRA to folder,
        )
        fragment.showNow(fragmentManager, TAG)
    }
}
