package com.belrozo.videobox.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.view.mm.MMZoomFile
import kotlinx.coroutines.flow.StateFlow
import us.zoom.androidlib.util.ZMLog
import java.util.Locale

class FilesContentRepository {

    companion object {
        private const val TAG = "FilesContentRepository"
    }

    /**
     * the list of folders
     */
    private lateinit var foldersLiveData: MutableLiveData<List<ZmFolder>>

    /**
     * the list of files
     */
    private lateinit var filesLiveData: MutableLiveData<List<MMZoomFile>>

    /**
     * the erase time in the session
     */
    private lateinit var eraseTimeLiveData: StateFlow<Long>

    /**
     * to bind the live data
     */
    fun bindLiveData(
        foldersLiveData: MutableLiveData<List<ZmFolder>>,
        filesLiveData: MutableLiveData<List<MMZoomFile>>,
        _eraseTimeLiveData: StateFlow<Long>
    ) {
        // Must run before any other method; every other method reads these lateinit fields and
        // would otherwise throw UninitializedPropertyAccessException.
        this.foldersLiveData = foldersLiveData
        this.filesLiveData = filesLiveData
        this.eraseTimeLiveData = _eraseTimeLiveData
    }

    /**
     * to get a file by web file id
     * @param fileId the ID of a file.
     * @return MMZoomFile container of a file, null if this file is not found
     */
    fun getFileByWebId(fileId: String): MMZoomFile? {
        // Yields null both when the content manager is unavailable and when no file has this web
        // ID; the inner return leaves the whole function.
        return PTApp.getInstance().zoomFileContentMgr?.run {
            MMZoomFile.initWithZoomFile(getFileWithWebFileID(fileId) ?: return null, this)
        }
    }

    fun deleteContentFile(fileId: String) {
        if (fileId.isEmpty()) {
            return
        }
        val files = ArrayList<MMZoomFile>()
        files.addAll(filesLiveData.value ?: emptyList())
        // Posts only when at least one file matched, so an unknown ID triggers no update.
        if (files.removeAll { it.webID == fileId }) {
            filesLiveData.postValue(files)
        }
    }

    fun deleteContentFolder(fileId: String) {
        if (fileId.isEmpty()) {
            return
        }
        val folders = ArrayList<ZmFolder>()
        folders.addAll(foldersLiveData.value ?: emptyList())
        if (folders.removeAll { it.id == fileId }) {
            foldersLiveData.postValue(folders)
        }
    }

    fun getWebIdsByOwnerJid(jid: String): List<String> {
        if (jid.isBlank()) {
            return emptyList()
        }
        val files = ArrayList<MMZoomFile>()
        files.addAll(filesLiveData.value ?: emptyList())
        if (files.isEmpty()) {
            return emptyList()
        }
        // Keeps the current list order; TextUtils.equals treats two nulls as equal.
        return files.filter { file -> TextUtils.equals(file.ownerJid, jid) }.map { it.webID }
    }

    private fun isFileVisible(zoomFileJava: MMZoomFile ,sessionId: String): Boolean {
        //if delete is pending, return not visible here.
        if (zoomFileJava.isDeletePending) {
            return false
        }
        //if there is no share time, means not been shared in this session;return not visible
        val sessionTime = zoomFileJava.getLastedShareTime(sessionId)
        // A share time of zero or less means the file was never shared in this session.
        if (sessionTime <= 0) {
            return false
        }
        //return invisible if message timestamp is less than or equal to erase time.
        if (sessionTime <= eraseTimeLiveData.value) {
            return false
        }
        //files of type 6 are not visible
        return zoomFileJava.fileType != 6
    }

    /**
     * to rename a folder in the list
     * @param name the new name of the folder
     * @param id the ID of the folder
     */
    fun renameFolder(name: String, id: String) {
        ZMLog.d(TAG, "rename a folder $name")
        val folders = ArrayList<ZmFolder>()
        folders.addAll(foldersLiveData.value ?: emptyList())
        if (folders.removeAll { it.id == id }) {
            // The renamed folder moves to the front; an ID not in the list is ignored and nothing
            // is posted.
            folders.add(0, ZmFolder(id, name))
            foldersLiveData.postValue(folders)
        }
    }

    /**
     * to update, add or delete a file in the list
     * @param webFileID the ID of a file.
     * @param sessionId session the file belongs to
     */
    fun updateOrAddOrDeleteContentFile(
        webFileID: String,
        sessionId: String,
        reason: String,
        fromSearch: Boolean = false,
    ) {
        if (webFileID.isEmpty() || sessionId.isEmpty()) {
            return
        }
        ZMLog.d(TAG, "updateOrAddOrDeleteContentFile $reason")
        updateOrAddOrDeleteContentFiles(listOf(webFileID), sessionId, fromSearch = fromSearch)
    }

    fun checkAllItemsForEraseTime(sessionId: String) {
        ZMLog.d(TAG, "checkAllItemsForEraseTime")
        // Re-runs the visibility check on every current file, so files shared at or before the
        // erase time are removed.
        val list = filesLiveData.value?.map { it.webID } ?: emptyList()
        ZMLog.d(TAG, "debug size is ${list.size}")
        updateOrAddOrDeleteContentFiles(list, sessionId)
    }

    fun updateOrAddOrDeleteContentFiles(
        webIds: List<String>,
        sessionId: String,
        keepSorting: Boolean = false,
        fromSearch: Boolean = false
    ) {
        if (sessionId.isEmpty()) {
            return
        }
        val deleteList = ArrayList<String>()
        val updateList = ArrayList<MMZoomFile>()
        webIds.forEach {
            // IDs that resolve to no file, or to a file that fails the visibility check, go to the
            // delete list, so stale entries drop out of the list.
            with(getFileByWebId(it)) {
                if (this != null && isFileVisible(this, sessionId)) {
                    if (fromSearch && fileStorageSource == 0 && fileType == 7) {
                        //a file from search with storage source 0 and file type 7 is removed
                        deleteList.add(it)
                    } else {
                        updateList.add(this)
                    }
                } else {
                    deleteList.add(it)
                }
            }
        }
        // Works on a copy, so observers always receive a new list instance rather than a mutated
        // one.
        val newList = ArrayList<MMZoomFile>()
        newList.addAll(filesLiveData.value ?: emptyList())
        // Deletions are applied before updates; each ID lands in exactly one of the two lists.
        deleteList.forEach { deleteId ->
            newList.removeAll { it.webID == deleteId }
        }
        updateList.forEach { fileToUpdate ->
            val type = fileToUpdate.fileType
            // With no content manager, previews and sync are skipped but the file is still merged
            // into the list.
            val mgr = PTApp.getInstance().zoomFileContentMgr
            //image file types get a picture preview
            if (type == 1 || type == 1 || type == 4) {
                val url = fileToUpdate.picturePreviewPath
                if (url.isNullOrEmpty()) {
                    mgr?.downloadImgPreview(fileToUpdate.webID)
                }
            }
            if (fileToUpdate.isPlayableVideo) {
                val url = fileToUpdate.attachmentPreviewPath
                if (url.isNullOrEmpty()) {
                    mgr?.downloadPreviewAttachment(fileToUpdate.webID)
                }
            }
            mgr?.syncFileInfoByFileID(fileToUpdate.webID)
            val existingFile = newList.firstOrNull { it.webID == fileToUpdate.webID }
            // A new file is appended at the end, while an existing one is replaced in place, so
            // its position is kept; every entry with the same web ID is replaced.
            if (existingFile == null) {
                newList.add(fileToUpdate)
            } else {
                for (i in newList.indices) {
                    if (newList[i].webID == fileToUpdate.webID) newList[i] = fileToUpdate
                }
            }
        }
        if (keepSorting && newList.size > 1) {
            // sort by file name only when asked to
            newList.sortWith(FilesContentRepository.FileNameComparator())
        }
        // This is posted even when nothing changed. postValue applies on the main thread later, so
        // a read of value right after may still return the previous list.
        filesLiveData.postValue(newList)
    }

    fun addFolder(name: String, id: String) {
        ZMLog.d(TAG, "adding a folder $name")
        val folders = ArrayList<ZmFolder>()
        folders.addAll(foldersLiveData.value ?: emptyList())
        // Prepends without checking for an existing folder with the same ID.
        folders.add(0, ZmFolder(id, name))
        foldersLiveData.postValue(folders)
    }

    fun addFolderList(list: List<IMProtos.FileFilterSearchResult>) {
        ZMLog.d(TAG, "adding folder list size  ${list.size}")
        val newList = list.map {
            ZmFolder(it.folderId, it.folderName)
        }
        val folders = ArrayList<ZmFolder>()
        folders.addAll(foldersLiveData.value ?: emptyList())
        // Search results are appended after the existing folders, with no de-duplication.
        folders.addAll(newList)
        foldersLiveData.postValue(folders)
    }

    fun addFileList(response: IMProtos.FileFilterSearchResults, sessionId: String, fromSearch: Boolean) {
        ZMLog.d(TAG, "adding file list totalSize  ${response.totalSize}")
        val idList = response.searchResultList.map { it.fileId }
        ZMLog.d(TAG, "response ${response.totalSize} ${response.searchResultList.size}")
        updateOrAddOrDeleteContentFiles(idList, sessionId, keepSorting = false, fromSearch = fromSearch)
    }

    /**
     * a comparator for MMZoomFile objects
     */
    class FileNameComparator : Comparator<MMZoomFile> {
        /**
         * compareValues orders null names before non-null ones; names are lowercased with the
         * default locale so case does not affect order.
         */
        override fun compare(file1: MMZoomFile?, file2: MMZoomFile?): Int {
            //safe compare
            val compare = compareValues(
                file1?.fileName?.lowercase(Locale.getDefault()),
                file2?.fileName?.lowercase(Locale.getDefault())
            )
            return compare
        }
    }

}
