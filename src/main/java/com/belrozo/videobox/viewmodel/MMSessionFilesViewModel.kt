package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.SearchContentResultSortType
import com.belrozo.videobox.repository.FilesContentRepository
import com.belrozo.videobox.repository.MMFileSearchRepository
import com.belrozo.videobox.repository.other.Resource
import com.belrozo.videobox.repository.other.Status
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import com.belrozo.videobox.view.mm.MMZoomFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.androidlib.util.ZMLog

/**
 * The files, images (list mode 1) or whiteboards (2) of one session, or of one folder of its
 * third-party storage: pages of the messenger's file search, with sort and filters.
 */
class MMSessionFilesViewModel : MMFileStorageViewModel() {
    companion object {
        private const val TAG = "MMSessionFilesViewModel"
    }

    private val folders = MutableLiveData<List<ZmFolder>>(emptyList())
    private val files = MutableLiveData<List<MMZoomFile>>(emptyList())
    private val contentRepository = FilesContentRepository()
    private val searchRepository = MMFileSearchRepository()

    private val _results = MediatorLiveData<Resource<List<Any>>>()
    /** Folders first, then files; set to SUCCESS when the lists change after a load. */
    val results: LiveData<Resource<List<Any>>>
        get() = _results

    private val _loadMoreState = MutableLiveData<Boolean>()
    val loadMoreState: LiveData<Boolean>
        get() = _loadMoreState

    private val _filterParams = MutableLiveData(MMSearchFilterParams())
    val filterParams: LiveData<MMSearchFilterParams>
        get() = _filterParams

    private val _sortType = MutableStateFlow(SearchContentResultSortType.MOST_RECENTLY_ADDED)
    val sortType: StateFlow<SearchContentResultSortType>
        get() = _sortType

    val myJid: String?
        get() = PTApp.getInstance().zoomMessenger?.myself?.jid

    private var folder: ZmFolder? = null
    private var rootFolderId: String? = null
    private var listMode = 0
    /** Where the next page starts; empty when there is no more page. */
    private var searchAfter = ""
    private var loadJob: Job? = null

    init {
        contentRepository.bindLiveData(folders, files, MutableStateFlow(0L))
        val update = Observer<Any?> {
            if (loadJob?.isActive != true) {
                _results.value = Resource(Status.SUCCESS, folders.value.orEmpty() + files.value.orEmpty(), null)
            }
        }
        _results.addSource(folders, update)
        _results.addSource(files, update)
    }

    fun setFolder(folder: ZmFolder) {
        this.folder = folder
    }

    fun setListMode(mode: Int) {
        listMode = mode
    }

    /** Also looks up the session's third-party storage root, which comes back through rootFolder. */
    override fun setSessionId(sessionId: String) {
        super.setSessionId(sessionId)
        viewModelScope.launch { checkThirdPartyChannel() }
    }

    /** The root of the third-party storage to list at the top level; a change reloads. */
    fun setRootFolderId(id: String?) {
        if (id == rootFolderId) return
        rootFolderId = id
        loadListData("root folder", true)
    }

    fun setFilterParams(params: MMSearchFilterParams) {
        _filterParams.value = params
        loadListData("filters", true)
    }

    fun setSortType(type: SearchContentResultSortType) {
        _sortType.value = type
        loadListData("sort", true)
    }

    fun isGroupChat(): Boolean =
        PTApp.getInstance().zoomMessenger?.getSessionById(sessionIdFlow.value)?.isGroup == true

    /** refresh loads the first page again; otherwise the next page, if there is one and nothing is loading. */
    fun loadListData(reason: String, refresh: Boolean) {
        ZMLog.d(TAG, "loadListData $reason $refresh")
        if (!refresh && (loadJob?.isActive == true || searchAfter.isEmpty())) return
        loadJob?.cancel()
        if (refresh) {
            searchAfter = ""
            _results.value = Resource(Status.LOADING, _results.value?.data, null)
        } else {
            _loadMoreState.value = true
        }
        loadJob = viewModelScope.launch {
            val sessionId = sessionIdFlow.value
            val parentId = folder?.id ?: rootFolderId
            try {
                val response = search(false, parentId)
                // Folders are only in third-party storage, and all come with the first page.
                val folderList = if (refresh && !parentId.isNullOrBlank()) search(true, parentId).searchResultList else null
                searchAfter = if (response.searchResultList.size < MMFileSearchRepository.DEFAULT_PAGE_SIZE) ""
                    else response.searchResultList.last().fileId
                if (refresh) {
                    files.value = emptyList()
                    folders.value = emptyList()
                }
                folderList?.let { contentRepository.addFolderList(it) }
                // Whiteboards (list mode 2) are what this search asks for, so they are not dropped as search hits.
                contentRepository.addFileList(response, sessionId, listMode != 2)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ZMLog.e(TAG, "loadListData $e")
                _results.value = Resource(Status.ERROR, _results.value?.data, e.message)
            }
            _loadMoreState.value = false
        }
    }

    private suspend fun search(isFolder: Boolean, parentId: String?) = searchRepository.webSearchFile(
        _sortType.value.ordinal, false, _filterParams.value ?: MMSearchFilterParams(), isFolder,
        MMFileSearchRepository.DEFAULT_PAGE_SIZE, if (isFolder) "" else searchAfter, sessionIdFlow.value,
        parentId, listMode
    )

    /** Deletes the user's own file from the session and drops it from the list. */
    fun deleteWebFile(webFileId: String) {
        if (PTApp.getInstance().zoomFileContentMgr?.deleteFile(webFileId, sessionIdFlow.value) == true) {
            contentRepository.deleteContentFile(webFileId)
        }
    }

    /** Drops a file that the file viewer deleted. */
    fun deleteFile(webFileId: String) {
        contentRepository.deleteContentFile(webFileId)
    }
}
