package com.belrozo.videobox.model

import java.io.Serializable

/** A folder of the session's files; a blank id with isAuthInited is the root of a plain (not third-party) search. */
data class ZmFolder(val id: String, val name: String? = null, val isAuthInited: Boolean = false) : Serializable {
    val isZoomNormalSearchWithout3rdPartyFileIntegration: Boolean
        get() = id.isBlank() && isAuthInited
}
