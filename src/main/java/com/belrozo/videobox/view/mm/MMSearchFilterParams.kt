package com.belrozo.videobox.view.mm

import java.io.Serializable

/** The filters of a file search; fileType 0 means all types, times 0 mean no bound. */
data class MMSearchFilterParams(
    var fileType: Int = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var searchInSelectedSessionId: String? = null,
    var isIgnoreSelectedSession: Boolean = false,
    var sentBySelectedJid: String? = null,
) : Serializable {
    /** The label of the filters button: type, time span and sender each count as one filter. */
    fun getFiltersCountText(): String {
        val count = listOf(
            fileType != 0,
            startTime != 0L || endTime != 0L,
            !sentBySelectedJid.isNullOrEmpty() && sentBySelectedJid != "search_member_selected_type_anyone_jid"
        ).count { it }
        return if (count == 0) "Filters" else "Filters ($count)"
    }
}
