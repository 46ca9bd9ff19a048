package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belrozo.videobox.viewmodel.consumable.OneTimeValue

import kotlinx.coroutines.launch

import us.zoom.androidlib.util.ZMLog

/**
 * [MMThreadsFragmentViewModel] a MM Threads Fragment ViewModel
 */
class MMThreadsFragmentViewModel : MMFileStorageViewModel() {
    companion object {
        private const val TAG = "MMThreadsFragmentViewModel"
    }

    private val _nodeIdEvent = MutableLiveData<OneTimeValue<String>>().apply { value = OneTimeValue("") }
    val nodeIdEvent: LiveData<OneTimeValue<String>>
        get() = _nodeIdEvent

    fun deleteFile(sessionId: String, nodeId: String) {
        viewModelScope.launch {
            try {
                // Exceptions are only logged, so a failed delete leaves errorType and fileUrl
                // unchanged.
                val baseResult = repository.deleteFile(sessionId, nodeId)
                processSharepointResponse(
                    baseResult.reqId,
                    baseResult.retCode.toInt(),
                    baseResult.errorMessage,
                    baseResult.oauthLink,
                    forceCheckNode = true
                )
                ZMLog.d(TAG, "deleteFile ret code ${baseResult.retCode}")
            } catch (e: Exception) {
                ZMLog.e(TAG, "deleteFile EXCEPTION $e")
            }
        }
    }

    /**
     *  launches [checkThirdPartyChannel] in the view model scope
     */
    fun checkAuthed() {
        viewModelScope.launch {
            checkThirdPartyChannel()
        }
    }

    /**
     *  if the fileUrl is empty then not post url result and return true
     *  if the fileUrl is not empty then post url result and return false
     */
    fun checkAndPostSessionNodeId() =
        fileUrl.value.let { nodeId ->
            if (nodeId.isNullOrBlank()) {
                true
            } else {
                // The event carries the file URL, not a node id. A blank URL posts nothing and
                // returns true.
                _nodeIdEvent.postValue(OneTimeValue(fileUrl.value ?: ""))
                false
            }
        }

}
