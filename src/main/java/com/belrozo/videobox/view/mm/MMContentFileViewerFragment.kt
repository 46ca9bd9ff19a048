/*
 * show packs the session id, message ids, server time and web file id into arguments and opens
 * this fragment through SimpleActivity with the request code. onCreateView reads only the web file
 * id, fetches the file from the file content manager, and builds a vertical layout with a title, a
 * delete button and a close button. The delete button appears only when the signed-in user owns
 * the file.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTApp
import us.zoom.androidlib.app.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * The viewer of one file of a session, shown in SimpleActivity: its name and size, and for my own file a delete,
 * which goes back to the opener as action 1 with the file's web id.
 */
class MMContentFileViewerFragment : ZMDialogFragment() {
    companion object {
        fun show(fragment: Fragment, sessionId: String, messageId: String, messageXmppId: String, serverTime: Long,
                 webFileId: String, requestCode: Int) {
            val args = bundleOf("sessionId" to sessionId, "messageId" to messageId, "messageXmppId" to messageXmppId,
                "serverTime" to serverTime, "zoomFileWebId" to webFileId)
            SimpleActivity.show(fragment, MMContentFileViewerFragment::class.java.name, args, requestCode, true, 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        // A missing id becomes an empty string, which is passed to the lookup.
        val webFileId = args.getString("zoomFileWebId").orEmpty()
        val file = PTApp.getInstance().zoomFileContentMgr.getFileWithWebFileID(webFileId)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply {
            id = R.id.txtTitle
            // An unknown file shows the raw web id. Otherwise "a.png" of 2048 bytes shows as
            // "a.png (2048 bytes)".
            text = if (file == null) webFileId else "${file.fileName} (${file.fileSize} bytes)"
        })
        val me = PTApp.getInstance().zoomMessenger.myself
        // The delete button needs both a signed-in user and a match between that user's jid and
        // the file's owner jid.
        if (file != null && me != null && me.jid == file.ownerJid) {
            root.addView(Button(context).apply {
                setText(R.string.zm_btn_delete)
                setOnClickListener {
                    // The activity result is set only when deleteFile reports success, so a failed
                    // delete sets no result here.
                    if (PTApp.getInstance().zoomFileContentMgr.deleteFile(webFileId, args.getString("sessionId"))) {
                        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("action", 1).putExtra("zoomFileWebId", webFileId))
                    }
                    // Closes after both a successful and a failed delete.
                    dismiss()
                }
            })
        }
        root.addView(Button(context).apply {
            setText(R.string.zm_btn_close)
            setOnClickListener { dismiss() }
        })
        return root
    }
}
