package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.PTApp

/** Tells whether a session keeps its files in third-party storage: a channel while such a storage is set. */
class ChannelChecker {
    fun checkChannel(sessionId: String): Boolean {
        val app = PTApp.getInstance()
        val storageType = app.embeddedFileIntegrationMgr?.currentFileStorageType() ?: 0
        return storageType != 0 && app.zoomMessenger?.getGroupById(sessionId)?.isRoom == true
    }
}
