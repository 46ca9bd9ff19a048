package com.belrozo.videobox.view.mm

import com.belrozo.videobox.ptapp.mm.ZoomFile
import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr

/** The list's copy of a messenger file; a third-party storage file has a storage source other than 0. */
class MMZoomFile private constructor(file: ZoomFile) {
    val webID: String = file.webFileID
    val ownerJid: String? = file.ownerJid
    val fileName: String? = file.fileName
    val fileType = file.fileType
    val fileStorageSource = file.fileStorageSource
    val locationLink: String? = file.locationLink
    val picturePreviewPath: String? = file.picturePreviewPath
    val attachmentPreviewPath: String? = file.attachmentPreviewPath
    val isPlayableVideo = file.isPlayableVideo
    private val sessionId: String? = file.sessionId
    private val shareTime = file.timeStamp

    /** While an upload (request reqId) or a delete of the file is under way. */
    var isPending = false
    var reqId: String? = null
    var isDeletePending = false

    val isIntegrationType: Boolean
        get() = fileStorageSource != 0

    /** When the file was last shared in the session; 0 if it was not shared there. */
    fun getLastedShareTime(sessionId: String): Long = if (sessionId == this.sessionId) shareTime else 0

    fun getFileIntegrationUrl(): String? = locationLink

    companion object {
        @JvmStatic
        fun initWithZoomFile(file: ZoomFile, mgr: ZoomFileContentMgr) = MMZoomFile(file)
    }
}
