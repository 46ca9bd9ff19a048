/*
 * Builds FileSearchFilter requests from MMSearchFilterParams and submits them through PTApp's
 * search manager. The result is either the raw string the manager returns, or a suspension until a
 * matching Indicate_SearchFileResponse callback arrives. searchFilesSync and webSearchFile fill
 * paging, sort, time range, selected session and sender the same way, but differ in channel types,
 * resource type and file type, and in how missing PTApp objects are reported. In webSearchFile the
 * string from searchFilesContent serves as a request ID: a SearchResponseListener registered on
 * IMCallbackUI compares each callback's requestID with it and resumes the coroutine. The listener
 * is removed either by itself on a matching callback or by the cancellation handler.
 */
package com.belrozo.videobox.repository

import android.text.TextUtils
import com.belrozo.videobox.ptapp.IMCallbackUI
import com.belrozo.videobox.ptapp.IMProtos.FileFilterSearchResults
import com.belrozo.videobox.ptapp.IMProtos.FileSearchFilter
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import us.zoom.androidlib.util.ZMLog
import us.zoom.androidlib.utils.ZmStringUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds no state of its own; every call reads PTApp's search manager and messenger afresh, so
 * results depend on their state at call time.
 */
class MMFileSearchRepository {
    companion object {
        private const val TAG = "MMFileSearchRepository"
        /**
         * Resource type sent by searchFilesSync; webSearchFile writes the same value 0 for
         * non-folder searches and 1 for folders.
         */
        const val RESOURCE_TYPE_FILE = 0
        /**
         * Request type sent by both search methods.
         */
        const val TYPE_SEARCH = 1
        const val FILE_TYPE_FOLDER = 2
        const val DEFAULT_PAGE_SIZE = 40
    }

    /**
     * Returns the non-blank string searchFilesContent yields, or null when the search manager,
     * messenger or current user is missing or the response is null or blank. Unlike webSearchFile,
     * it needs myself even when isOwnerMode is false, and it takes channel types from the caller
     * instead of deriving them.
     */
    fun searchFilesSync(filter: String, sortType: Int, isOwnerMode: Boolean,
        searchFilterParams: MMSearchFilterParams, pageSize: Int, searchAfter: String = "", parentId: String? = null,
        channelTypes: List<Int>? = null): String? {
        ZMLog.d(TAG, "sam websearchold file request searchAfter $searchAfter parentId $parentId sort type is $sortType mIsOwnerMode $isOwnerMode searchFilterParams $searchFilterParams, page size $pageSize session id is ${searchFilterParams.searchInSelectedSessionId} ${searchFilterParams.isIgnoreSelectedSession}")
        // Session scoping here reads the id from searchFilterParams, whereas webSearchFile uses
        // its own searchInSelectedSessionId argument.
        val searchInSelectedSessionId = searchFilterParams.searchInSelectedSessionId
        val searchMgr = PTApp.getInstance().searchMgr
        if (searchMgr != null) {
            val zoomMessenger = PTApp.getInstance().zoomMessenger
            if (zoomMessenger != null) {
                val myself = zoomMessenger.myself
                if (myself != null) {
                    val newBuilder = FileSearchFilter.newBuilder()
                    newBuilder.keyWord = filter
                    newBuilder.searchAfter = searchAfter
                    newBuilder.pageSize = pageSize
                    newBuilder.type = TYPE_SEARCH
                    newBuilder.resourceType = RESOURCE_TYPE_FILE
                    newBuilder.sortType = sortType
                    newBuilder.fileType = searchFilterParams.fileType
                    newBuilder.startTime = searchFilterParams.startTime
                    newBuilder.endTime = searchFilterParams.endTime
                    // A null or empty list falls back to the single channel type 0, so the request
                    // always carries at least one channel type.
                    if (channelTypes.isNullOrEmpty()) {
                        newBuilder.addChannelType(0)
                    } else {
                        newBuilder.addAllChannelType(channelTypes)
                    }
                    // Blank parent IDs are skipped rather than sent, leaving the builder's default
                    // in place.
                    if (!parentId.isNullOrBlank()) {
                        newBuilder.parentId = parentId
                    }
                    // Only a real session id narrows the search; the all-sessions and starred
                    // sentinel strings do not. If getSessionById returns null, neither sessionId
                    // nor senderJid is set and the search stays unscoped.
                    if (!TextUtils.isEmpty(searchInSelectedSessionId)
                        && !ZmStringUtils.isSameStringForNotAllowNull(
                            searchInSelectedSessionId,
                            "filter_selected_type_all_session_id"
                        )
                        && !ZmStringUtils.isSameStringForNotAllowNull(
                            searchInSelectedSessionId,
                            "filter_selected_type_starred_session_id"
                        )
                    ) {
                        zoomMessenger.getSessionById(searchInSelectedSessionId)?.let {
                            // A group session is matched by sessionId with onlyP2P false, any
                            // other session by senderJid with onlyP2P true; for example, picking a
                            // group sets sessionId, picking a one-to-one chat sets senderJid.
                            if (it.isGroup) {
                                newBuilder.setOnlyP2P(false)
                                newBuilder.sessionId = searchInSelectedSessionId
                            } else {
                                newBuilder.setOnlyP2P(true)
                                newBuilder.senderJid = searchInSelectedSessionId
                            }
                        }
                    }
                    when {
                        // Owner mode wins over any sent-by selection, and the anyone sentinel
                        // counts as no selection; with neither, sendbyId stays unset.
                        isOwnerMode -> {
                            newBuilder.sendbyId = myself.jid
                        }
                        !ZmStringUtils.isEmptyOrNull(searchFilterParams.sentBySelectedJid)
                            && !ZmStringUtils.isSameStringForNotAllowNull(
                            searchFilterParams.sentBySelectedJid,
                            "search_member_selected_type_anyone_jid"
                        ) -> {
                            newBuilder.sendbyId = searchFilterParams.sentBySelectedJid
                        }
                    }
                    // Starred is true only when the selected id equals the starred sentinel, which
                    // the session branch above skips, so a starred search is never also
                    // session-scoped.
                    newBuilder.setIsStarred(
                        ZmStringUtils.isSameStringForNotAllowNull(
                            searchInSelectedSessionId,
                            "filter_selected_type_starred_session_id"
                        )
                    )
                    val searchFilterResponse = searchMgr.searchFilesContent(newBuilder.build())
                    if (!searchFilterResponse.isNullOrBlank()) {
                        return searchFilterResponse
                    }
                }
            }
        }
        return null
    }

    /**
     * Suspends until SearchResponseListener resumes the continuation or the caller cancels. A
     * missing search manager or messenger, a missing user in owner mode, or a null or blank
     * response from searchFilesContent each fail at once with an Exception and register no
     * listener.
     */
    suspend fun webSearchFile(
        sortType: Int,
        isOwnerMode: Boolean,
        searchFilterParams: MMSearchFilterParams,
        isFolder: Boolean,
        pageSize: Int,
        searchAfter: String = "",
        searchInSelectedSessionId: String?,
        parentId: String? = null,
        category: Int,
        includeChannels: Boolean = false,
        onlyP2P: Boolean = false
    ) =
        suspendCancellableCoroutine<FileFilterSearchResults> { cont ->
            ZMLog.d(TAG, "sam websearch file request isFolder $isFolder searchAfter $searchAfter parentId $parentId sort type is $sortType mIsOwnerMode $isOwnerMode searchFilterParams $searchFilterParams, page size $pageSize session id is ${searchFilterParams.searchInSelectedSessionId} ${searchFilterParams.isIgnoreSelectedSession}")
            val searchMgr = PTApp.getInstance().searchMgr
            if (searchMgr == null) {
                val exception = Exception("searchMgr is null")
                cont.resumeWithException(exception)
            } else {
                val zoomMessenger = PTApp.getInstance().zoomMessenger
                if (zoomMessenger == null) {
                    val exception = Exception("zoomMessenger is null")
                    cont.resumeWithException(exception)
                } else {
                    val newBuilder = FileSearchFilter.newBuilder()

                    newBuilder.resourceType = if (isFolder) 1 else 0

                    if (!parentId.isNullOrBlank()) {
                        newBuilder.parentId = parentId
                    }

                    when {
                        // Branches are tried in order, so category 2 overrides includeChannels,
                        // which overrides onlyP2P; for example, category 2 with includeChannels
                        // true sends only channel type 1. onlyP2P only picks channel type 0 here
                        // and does not call setOnlyP2P.
                        category == 2 -> {
                            newBuilder.addChannelType(1)
                        }
                        includeChannels -> {
                            newBuilder.addChannelType(3)
                            newBuilder.addChannelType(5)
                        }
                        onlyP2P -> {
                            newBuilder.addChannelType(0)
                        }
                        else -> {
                            newBuilder.addChannelType(4)
                            newBuilder.addChannelType(2)
                        }
                    }
                    newBuilder.searchAfter = searchAfter
                    newBuilder.pageSize = pageSize
                    newBuilder.type = TYPE_SEARCH
                    newBuilder.sortType = sortType
                    // Categories 1 and 2 force file types 2 and 7; any other category keeps the
                    // type chosen in searchFilterParams.
                    newBuilder.fileType = when (category) {
                        1 -> 2
                        2 -> 7
                        else -> searchFilterParams.fileType
                    }
                    newBuilder.startTime = searchFilterParams.startTime
                    newBuilder.endTime = searchFilterParams.endTime
                    if (!TextUtils.isEmpty(searchInSelectedSessionId)
                        && !ZmStringUtils.isSameStringForNotAllowNull(
                            searchInSelectedSessionId,
                            "filter_selected_type_all_session_id"
                        )
                        && !ZmStringUtils.isSameStringForNotAllowNull(
                            searchInSelectedSessionId,
                            "filter_selected_type_starred_session_id"
                        )
                    ) {
                        zoomMessenger.getSessionById(searchInSelectedSessionId)?.let {
                            if (it.isGroup) {
                                newBuilder.setOnlyP2P(false)
                                newBuilder.sessionId = searchInSelectedSessionId
                            } else {
                                newBuilder.setOnlyP2P(true)
                                newBuilder.senderJid = searchInSelectedSessionId
                            }
                        }
                    }
                    when {
                        // Returning from the lambda after resuming with the exception stops before
                        // searchFilesContent, so no request goes out.
                        isOwnerMode -> {
                            val myself = zoomMessenger.myself
                            if (myself == null) {
                                val exception = Exception("myself is null")
                                cont.resumeWithException(exception)
                                return@suspendCancellableCoroutine
                            }
                            newBuilder.sendbyId = myself.jid
                        }

                        !ZmStringUtils.isEmptyOrNull(searchFilterParams.sentBySelectedJid)
                            && !ZmStringUtils.isSameStringForNotAllowNull(
                            searchFilterParams.sentBySelectedJid,
                            "search_member_selected_type_anyone_jid"
                        ) -> {
                            newBuilder.sendbyId = searchFilterParams.sentBySelectedJid
                        }
                    }
                    newBuilder.setIsStarred(
                        ZmStringUtils.isSameStringForNotAllowNull(
                            searchInSelectedSessionId,
                            "filter_selected_type_starred_session_id"
                        )
                    )
                    val searchFilterResponse = searchMgr.searchFilesContent(newBuilder.build())

                    // A null or blank result leaves no request ID to wait for, so the coroutine
                    // fails at once instead of suspending.
                    if (searchFilterResponse == null || searchFilterResponse.isBlank()) {
                        cont.resumeWithException(Exception("request failed"))
                        return@suspendCancellableCoroutine
                    }

                    ZMLog.d(TAG, "running searchFilesContent and $searchFilterResponse")
                    // The response string becomes the listener's query, which is compared with the
                    // request ID of every callback.
                    val listener = SearchResponseListener(searchFilterResponse, cont)
                    IMCallbackUI.getInstance().addListener(listener)

                    // Removes the listener if the caller cancels before a matching callback, so it
                    // does not stay registered on the IMCallbackUI singleton.
                    cont.invokeOnCancellation {
                        IMCallbackUI.getInstance().removeListener(listener)
                    }
                }
            }
        }

    /**
     * Removes itself from IMCallbackUI before each resume, so once it has resumed cont, later
     * callbacks no longer reach it.
     */
    class SearchResponseListener(private val query: String?, val cont: CancellableContinuation<FileFilterSearchResults>) : IMCallbackUI.SimpleIMCallbackUIListener() {
        override fun Indicate_SearchFileResponse(requestID: String?, result: Int, results: FileFilterSearchResults?) {
            ZMLog.d(TAG, "Indicate_SearchFileResponse return $requestID $result")
            // A matching ID with no results and a nonzero code fails the search; for example,
            // result 3 fails with "result is 3, expecting 0".
            if (requestID == query && results == null && result != 0) {
                IMCallbackUI.getInstance().removeListener(this)
                cont.resumeWithException(Exception("result is $result, expecting 0"))
                return
            }
            // A null results payload with result 0 is ignored even if the request ID matches, so
            // the continuation keeps waiting.
            results?.let {
                // Callbacks for other requests are ignored and the listener stays registered.
                if (requestID != query) return

                IMCallbackUI.getInstance().removeListener(this)

                ZMLog.d(TAG, "result is $result")
                // Even with results present, only code 0 resumes with them; any other code fails
                // the search.
                if (result == 0) {
                    cont.resume(results)
                } else {
                    val exception = Exception("result is $result, expecting 0")
                    cont.resumeWithException(exception)
                }
            }
        }
    }
}
