/*
 * Wraps the embedded file integration manager from PTApp. Simple lookups call the manager
 * directly. The four suspend functions start an asynchronous request that returns a request id,
 * then suspend until a result with that id comes through the shared
 * EmbeddedFileIntegrationUICallback singleton. Each one fails with an Exception when its input is
 * invalid, the manager is missing, or the returned id is null or blank. Otherwise it registers a
 * listener for that one request, which removes itself and resumes the caller on a match;
 * cancellation also removes it. There is no timeout, so a caller stays suspended until a matching
 * result arrives or its coroutine is cancelled.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageBaseResult
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageDeleteFileParam
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageGetRootNodeInfoResult
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageGetShareInfoParam
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageGetShareInfoResult
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageRootNodeInfo
import com.belrozo.videobox.ptapp.PTAppProtos.FileStorageSupportedTypeResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import us.zoom.androidlib.util.ZMLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 *  如果返回值为null 表明mgr不存在
 */
class EmbeddedFileIntegrationRepository {

    companion object {
        private const val TAG = "EmbeddedFileIntegrationRepository"
    }

    /**
     * relativeUrl is passed through unchecked, unlike the other methods, which reject empty input
     * first.
     */
    fun getCorrectLink(relativeUrl: String): String? {
        return PTApp.getInstance().embeddedFileIntegrationMgr?.getCorrectLink(relativeUrl)
    }

    fun getCachedRootNodeInfo(sessionId: String): FileStorageRootNodeInfo? {
        // An empty sessionId returns null without reaching the manager, so null here means either
        // empty input or no manager.
        if (sessionId.isEmpty()) {
            return null
        }
        return PTApp.getInstance().embeddedFileIntegrationMgr?.getRootNodeInfoFromCache(sessionId)
    }

    fun getCurrentFileStorageType(): Int {
        // Falls back to 0 when the manager is absent, so callers cannot tell a missing manager
        // from a storage type of 0.
        return PTApp.getInstance().embeddedFileIntegrationMgr?.currentFileStorageType() ?: 0
    }

    suspend fun getFileStorageSupportedTypes(): FileStorageSupportedTypeResult {
        // The block runs at once on the calling thread, and resumeWithException inside it makes
        // this suspend call throw to the caller.
        return suspendCancellableCoroutine { continuation ->
            val mgr = PTApp.getInstance().embeddedFileIntegrationMgr
            if (mgr == null) {
                continuation.resumeWithException(Exception("mgr null"))
                return@suspendCancellableCoroutine
            }
            // Reading this property issues the request, and the id it returns is the only key used
            // to match the later result.
            val reqId = mgr.fileStorageSupportedTypes
            // isNullOrBlank rejects both null and whitespace-only ids such as " ", which are
            // treated as a failed request.
            if (reqId.isNullOrBlank()) {
                continuation.resumeWithException(Exception("request failed"))
                return@suspendCancellableCoroutine
            }
            val listener = SupportedTypesListener(reqId, continuation)
            EmbeddedFileIntegrationUICallback.getInstance().addListener(listener)
            // Without this, a cancelled caller would leave its listener registered on the shared
            // singleton.
            continuation.invokeOnCancellation { EmbeddedFileIntegrationUICallback.getInstance().removeListener(listener) }
        }
    }

    suspend fun getRootNodeInfoFromNetwork(sessionId: String): FileStorageGetRootNodeInfoResult {
        return suspendCancellableCoroutine { continuation ->
            if (sessionId.isEmpty()) {
                continuation.resumeWithException(Exception("invalid/empty sessionId"))
                return@suspendCancellableCoroutine
            }
            val mgr = PTApp.getInstance().embeddedFileIntegrationMgr
            if (mgr == null) {
                continuation.resumeWithException(Exception("mgr null"))
                return@suspendCancellableCoroutine
            }
            val reqId = mgr.getRootNodeInfo(sessionId)
            if (reqId.isNullOrBlank()) {
                continuation.resumeWithException(Exception("request failed"))
                return@suspendCancellableCoroutine
            }
            val listener = RootNodeInfoListener(reqId, continuation)
            EmbeddedFileIntegrationUICallback.getInstance().addListener(listener)
            continuation.invokeOnCancellation { EmbeddedFileIntegrationUICallback.getInstance().removeListener(listener) }
        }
    }

    suspend fun deleteFile(imChannelId: String, nodeId: String): FileStorageBaseResult {
        return suspendCancellableCoroutine { continuation ->
            if (imChannelId.isEmpty() || nodeId.isBlank()) {
                continuation.resumeWithException(Exception("invalid deleteFile input"))
                return@suspendCancellableCoroutine
            }
            val mgr = PTApp.getInstance().embeddedFileIntegrationMgr
            if (mgr == null) {
                continuation.resumeWithException(Exception("mgr null"))
                return@suspendCancellableCoroutine
            }
            val param = FileStorageDeleteFileParam.newBuilder()
                .setImChannelId(imChannelId)
                .setNodeId(nodeId)
                .build()
            // The call returns only a request id; the deletion result arrives later through
            // onFileStorageDeleteFileResult.
            val reqId = mgr.deleteFile(param)
            if (reqId.isNullOrBlank()) {
                continuation.resumeWithException(Exception("deleteFile request failed"))
                return@suspendCancellableCoroutine
            }
            val listener = FileDeleteListener(reqId, continuation)
            EmbeddedFileIntegrationUICallback.getInstance().addListener(listener)
            continuation.invokeOnCancellation { EmbeddedFileIntegrationUICallback.getInstance().removeListener(listener) }
        }
    }

    suspend fun getShareInfo(
        sourceImChannelId: String,
        nodeId: String,
        targetImChannelId: String
    ): FileStorageGetShareInfoResult {
        return suspendCancellableCoroutine { continuation ->
            if (sourceImChannelId.isEmpty() || nodeId.isBlank() || targetImChannelId.isBlank()) {
                continuation.resumeWithException(Exception("invalid getShareInfo input"))
                return@suspendCancellableCoroutine
            }
            val mgr = PTApp.getInstance().embeddedFileIntegrationMgr
            if (mgr == null) {
                continuation.resumeWithException(Exception("mgr null"))
                return@suspendCancellableCoroutine
            }
            val param = FileStorageGetShareInfoParam.newBuilder()
                .setSourceImChannelId(sourceImChannelId)
                .setNodeId(nodeId)
                .setTargetImChannelId(targetImChannelId)
                .build()
            val reqId = mgr.getShareInfo(param)
            if (reqId.isNullOrBlank()) {
                continuation.resumeWithException(Exception("request failed"))
                return@suspendCancellableCoroutine
            }
            val listener = ShareInfoListener(reqId, continuation)
            EmbeddedFileIntegrationUICallback.getInstance().addListener(listener)
            continuation.invokeOnCancellation { EmbeddedFileIntegrationUICallback.getInstance().removeListener(listener) }
        }
    }

    /**
     * Resumes the caller with the supported type result whose nested reqId equals the one this
     * listener was built with.
     */
    class SupportedTypesListener(
        private val reqId: String,
        private val continuation: CancellableContinuation<FileStorageSupportedTypeResult>
    ) :
        EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        override fun onFileStorageSupportedTypeResult(result: FileStorageSupportedTypeResult?) {
            // Null results and results for other requests are ignored; a listener for id "7" stays
            // registered when a result for "8" arrives. It unregisters before resuming so a later
            // callback cannot resume the same continuation twice, which would throw.
            if (result != null && result.baseResult.reqId == reqId) {
                EmbeddedFileIntegrationUICallback.getInstance().removeListener(this)
                continuation.resume(result)
            }
        }
    }

    class RootNodeInfoListener(
        private val reqId: String,
        private val continuation: CancellableContinuation<FileStorageGetRootNodeInfoResult>
    ) :
        EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        override fun onGetRootNodeInfo(result: FileStorageGetRootNodeInfoResult?) {
            // Logs each callback, including ones for other requests, with both ids, retCode and
            // errorMessage.
            ZMLog.d(
                "onGetRootNodeInfo",
                "onGetRootNodeInfo $reqId ${result?.baseResult?.reqId} ${result?.baseResult?.retCode} ${result?.baseResult?.errorMessage}"
            )
            // retCode is not checked, so a failed result with a matching id still resumes
            // normally, and callers must inspect baseResult themselves.
            if (result != null && result.baseResult.reqId == reqId) {
                ZMLog.d("onGetRootNodeInfo", "onGetRootNodeInfo success")
                EmbeddedFileIntegrationUICallback.getInstance().removeListener(this)
                continuation.resume(result)
            }
        }
    }

    class FileDeleteListener(
        private val reqId: String,
        private val continuation: CancellableContinuation<FileStorageBaseResult>
    ) :
        EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        override fun onFileStorageDeleteFileResult(result: FileStorageBaseResult?) {
            // FileStorageBaseResult carries reqId directly, not inside a nested baseResult like
            // the other result types.
            if (result != null && result.reqId == reqId) {
                EmbeddedFileIntegrationUICallback.getInstance().removeListener(this)
                continuation.resume(result)
            }
        }
    }

    class ShareInfoListener(
        private val reqId: String,
        private val continuation: CancellableContinuation<FileStorageGetShareInfoResult>
    ) :
        EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        override fun onGetShareInfo(result: FileStorageGetShareInfoResult?) {
            // Matching uses baseResult.reqId; as with the other listeners, an error result with
            // that id is returned to the caller as a normal value.
            if (result != null && result.baseResult.reqId == reqId) {
                EmbeddedFileIntegrationUICallback.getInstance().removeListener(this)
                continuation.resume(result)
            }
        }
    }
}
