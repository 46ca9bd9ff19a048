/*
 * Holds the state a file-storage screen observes: root folder, error type, file URL, loading flag
 * and storage type. Each is exposed read-only, and subclasses get protected mutable views of the
 * same backing LiveData. Callers set the session id, then call checkThirdPartyChannel, which
 * resolves the root folder from the repository cache or network, or posts an empty
 * already-authorized root. Server results go through processSharepointResponse, which turns the
 * return code, link and node id into fileUrl and errorType. A listener added in init and removed
 * in onCleared clears fileUrl when a successful auth result arrives.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.repository.ChannelChecker
import com.belrozo.videobox.repository.EmbeddedFileIntegrationRepository

import kotlinx.coroutines.flow.MutableStateFlow

import us.zoom.androidlib.util.ZMLog

/**
 * [MMFileStorageViewModel] a ViewModel for file storage integration
 * 1. handle embed auth with file repository
 * 2. always use mutableErrorType/errorType in viewmodel or fragment/activity, if relative nodeId is null/empty, generate UNKNOWN_ERROR in errorType, success = NO_ERROR in errorType.
 */
open class MMFileStorageViewModel : ViewModel() {
    companion object {

        private const val TAG = "MMFileStorageViewModel"

        /**
         * Server return codes mapped to named errors; fromErrorCode sends any unlisted code to
         * UNKNOWN_ERROR, so 12345 becomes UNKNOWN_ERROR and 0 becomes NO_ERROR.
         */
        enum class CommonErrorType(val errorCode: Int) {
            NO_NETWORK(-50),
            DELETE_ERROR(-25),
            NO_ERROR(0),
            UNKNOWN_ERROR(-1),
            NO_PERMISSION(4011),
            APP_DISABLED_BY_ADMIN(4038),
            APP_DISABLED_BY_ZOOM(4039),
            APP_NOT_FOUND(4041),

            RESOURCE_NOT_EXIST(4044),
            RESOURCE_CONFLICTS(4091),
            SYSTEM_BUSY(10011),

            FILE_INTEGRATION_ERROR_NEED_OAUTH(40300),
            FILE_INTEGRATION_ERROR_FILE_NOT_FOUND(30003),
            FILE_INTEGRATION_ERROR_NAME_EXISTED(30004),
            FILE_INTEGRATION_ERROR_FILE_IS_OPENING(30006),
            ;

            companion object ErrorCodeLookup {
                /**
                 * Linear scan over all constants on each call; the first constant with a matching
                 * code wins.
                 */
                fun fromErrorCode(errCode: Int) =
                    values().firstOrNull { it.errorCode == errCode } ?: UNKNOWN_ERROR
            }
        }
    }

    protected val repository: EmbeddedFileIntegrationRepository =
        EmbeddedFileIntegrationRepository()

    private val channelChecker = ChannelChecker()

    /**
     * Until setSessionId runs, the value is blank, so isThirdPartyChannel returns false and
     * checkThirdPartyChannel takes the non-channel branch.
     */
    protected val sessionIdFlow = MutableStateFlow("")

    private val _rootFolder = MutableLiveData<ZmFolder>()
    val rootFolder: LiveData<ZmFolder>
        get() = _rootFolder

    protected val mutableRootFolder: MutableLiveData<ZmFolder>
        get() = _rootFolder

    /**
     *  the errorType combined with fileUrl and some init work such as check error
     */
    private val _errorType =
        MutableLiveData<CommonErrorType>().apply { value = CommonErrorType.NO_ERROR }
    val errorType: LiveData<CommonErrorType>
        get() = _errorType

    protected val mutableErrorType: MutableLiveData<CommonErrorType>
        get() = _errorType

    /**
     *  the fileUrl be set
     */
    private val _fileUrl = MutableLiveData<String>()
    val fileUrl: LiveData<String>
        get() = _fileUrl

    protected val mutableFileUrl: MutableLiveData<String>
        get() = _fileUrl

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Replaced in init using value, not postValue, so the new value is visible as soon as
     * construction ends.
     */
    private val _storageType = MutableLiveData<Int>().apply { value = 0 }
    val storageType: LiveData<Int>
        get() = _storageType

    private val authResultListener =
        object : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
            override fun onAuthResult(authResult: PTAppProtos.FileStorageAuthResult?) {
                // A null or failed result leaves fileUrl as it is; only a success clears the
                // pending link.
                if (authResult != null && authResult.result) {
                    mutableFileUrl.postValue(null)
                }
            }
        }

    init {
        EmbeddedFileIntegrationUICallback.getInstance().addListener(authResultListener)
        _storageType.value = repository.getCurrentFileStorageType()
    }

    override fun onCleared() {
        EmbeddedFileIntegrationUICallback.getInstance().removeListener(authResultListener)
        super.onCleared()
    }

    /**
     *  handle Third Party Channel (sharepoint)
     *  1. if is sharepoint it fetches the root node info, otherwise it posts an empty root folder that needs no authorization
     */
    suspend fun checkThirdPartyChannel() {
        // Both branches post false again, the channel branch at the end of fetchRootNodeInfo.
        _loading.postValue(true)

        if (isThirdPartyChannel(sessionIdFlow.value)) {
            ZMLog.d(TAG, "checkIsSharePointChannelThenUpdateNode return true, is 3rdFileStorage")
            fetchRootNodeInfo()
        } else {
            // root node id can be empty str and auth is not required
            ZMLog.d(
                TAG,
                "checkIsSharePointChannelThenUpdateNode return false, not sharepoint, can skip root info and start search"
            )
            // _loading is reset to false here, as fetchRootNodeInfo does on the other branch.
            _rootFolder.postValue(ZmFolder("", isAuthInited = true))
            _loading.postValue(false)
        }
    }

    /**
     * Null or blank ids return false without asking the checker.
     */
    fun isThirdPartyChannel(sessId: String?): Boolean {
        if (sessId.isNullOrBlank()) {
            return false
        }

        return channelChecker.checkChannel(sessId)
    }

    open fun setSessionId(sessionId: String) {
        sessionIdFlow.value = sessionId
    }

    private suspend fun fetchRootNodeInfo() {
        // try the cached root node info first
        val rootNodeCache = repository.getCachedRootNodeInfo(sessionIdFlow.value)

        // A cache hit posts only the root folder; errorType and fileUrl are not touched on this
        // path.
        if (rootNodeCache != null) {
            ZMLog.d(
                TAG,
                "MMFileStorageViewModel we have successful cache data ${rootNodeCache.rootNodeId}"
            )
            _rootFolder.postValue(ZmFolder(rootNodeCache.rootNodeId))
        } else {
            ZMLog.d(
                TAG, "getRootNodeInfoFromCache no result, trying network"
            )

            // ask the repository for the root node info
            try {

                val resp = repository.getRootNodeInfoFromNetwork(sessionIdFlow.value)
                val baseResult = resp.baseResult
                // Runs before retCode is checked, so an error code or OAuth link reaches observers
                // even when the root folder falls back to an empty one. The Long code is narrowed
                // with toInt.
                processSharepointResponse(
                    baseResult.reqId,
                    baseResult.retCode.toInt(),
                    baseResult.errorMessage,
                    baseResult.oauthLink,
                    resp.rootNodeInfo.rootNodeId,
                )
                ZMLog.d(
                    TAG, "getRootNodeInfoFromNetwork resp.baseResult.retCode is " +
                        "${baseResult.retCode}"
                )
                if (baseResult.retCode == 0L) {
                    _rootFolder.postValue(ZmFolder(resp.rootNodeInfo.rootNodeId))
                } else {
                    // On a non-zero code, observers still get a root folder: an empty one marked
                    // as auth-inited.
                    _rootFolder.postValue(ZmFolder("", isAuthInited = true))
                }
            } catch (e: Exception) {
                // A thrown exception gives the same empty root folder, but errorType keeps its
                // last value.
                ZMLog.e(TAG, "MMFileStorageViewModel $e")
                _rootFolder.postValue(ZmFolder("", isAuthInited = true))
            }
        }

        // Runs after the cache, success, error and exception paths alike, so loading never stays
        // true.
        _loading.postValue(false)
    }

    fun processSharepointResponse(
        reqId: String,
        ret: Int,
        errMsg: String? = null,
        url: String? = null,
        nodeId: String? = null,
        forceCheckNode: Boolean = false
    ) {
        ZMLog.d(TAG, "$reqId processSharepointResponse $ret errMsg: $errMsg")

        // Rules: ret 0, no url and node id "abc" clears fileUrl and posts NO_ERROR. Ret 0, no url,
        // null node id and no forceCheckNode posts UNKNOWN_ERROR and leaves fileUrl alone.
        // Otherwise the resolved url, or null, is posted with the mapped code: 40300 plus a link
        // gives the link and FILE_INTEGRATION_ERROR_NEED_OAUTH, and ret 0 with a link gives the
        // link and NO_ERROR. forceCheckNode lets callers that have no node id count ret 0 as
        // success.
        if (ret == 0 && url.isNullOrBlank() && (forceCheckNode || !nodeId.isNullOrBlank())) {
            _fileUrl.postValue(null)
            _errorType.postValue(CommonErrorType.NO_ERROR)
        } else if (ret == 0 && url.isNullOrBlank()) {
            ZMLog.d(TAG, "$reqId nodeId null/empty")
            _errorType.postValue(CommonErrorType.UNKNOWN_ERROR)
        } else {
            if (url.isNullOrBlank()) {
                _fileUrl.postValue(null)
            } else {
                _fileUrl.postValue(resolveFileUrl(url))
            }
            _errorType.postValue(CommonErrorType.fromErrorCode(ret))
        }
    }

    /**
     * Blank input, or a null from getCorrectLink, becomes an empty string.
     */
    fun resolveFileUrl(relativeUrl: String): String {
        return if (relativeUrl.isBlank()) {
            ""
        } else
            repository.getCorrectLink(relativeUrl) ?: ""
    }

}
