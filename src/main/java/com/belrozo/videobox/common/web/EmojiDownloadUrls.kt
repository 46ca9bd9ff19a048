package com.belrozo.videobox.common.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belrozo.videobox.ptapp.PTApp

/** Opening web links and the checks for sharing files. */
object EmojiDownloadUrls {
    /** Opens the url in the browser; false when there is no context, no url or no browser. */
    @JvmStatic
    fun openUrl(context: Context?, url: String?): Boolean {
        if (context == null || url.isNullOrBlank()) return false
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** A file can be shared while file transfer is allowed. */
    @JvmStatic
    fun canShareFile(context: Context?, webFileId: String?): Boolean =
        context != null && !webFileId.isNullOrEmpty() && !PTApp.getInstance().isFileTransferDisabled
}
