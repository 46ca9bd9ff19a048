package com.belrozo.videobox.view.mm

/** The file requests (uploads, downloads) still running, by request id. */
class MMFileRequestTracker private constructor() {
    val activeRequests: MutableSet<String> = HashSet()

    fun isRequestActive(reqId: String?): Boolean = reqId != null && reqId in activeRequests

    companion object {
        private val instance = MMFileRequestTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
