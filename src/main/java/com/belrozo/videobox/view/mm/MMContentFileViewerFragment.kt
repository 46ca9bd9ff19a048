package com.belrozo.videobox.view.mm

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.androidlib.app.ZMDialogFragment

/** The viewer of one file of a session, shown in SimpleActivity. */
class MMContentFileViewerFragment : ZMDialogFragment() {
    companion object {
        fun show(fragment: Fragment, sessionId: String, messageId: String, messageXmppId: String, serverTime: Long,
                 webFileId: String, requestCode: Int) {
            val args = bundleOf("sessionId" to sessionId, "messageId" to messageId, "messageXmppId" to messageXmppId,
                "serverTime" to serverTime, "zoomFileWebId" to webFileId)
            SimpleActivity.show(fragment, MMContentFileViewerFragment::class.java.name, args, requestCode, true, 1)
        }
    }
}
