/*
 * Drives converting an existing group chat into a channel by renaming it. The view model registers
 * a messenger listener when it is created and removes it in onCleared. setGroupId must be called
 * first: it stores the group id that the rename and the listener both use, and it posts the title.
 * convertToChannel posts LOADING, then either posts an error right away or starts the rename. In
 * that second case the final SUCCESS or ERROR arrives later through onGroupAction.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PTApp
import com.belrozo.videobox.ptapp.ZoomMessengerUI
import com.belrozo.videobox.ptapp.mm.GroupAction
import com.belrozo.videobox.repository.livedata.setError
import com.belrozo.videobox.repository.livedata.setLoading
import com.belrozo.videobox.repository.livedata.setSuccess
import com.belrozo.videobox.repository.other.Outcome
import com.belrozo.videobox.repository.other.Resource
import kotlinx.coroutines.launch
import us.zoom.androidlib.utils.ZmStringUtils
import us.zoom.videomeetings.R

class MMConvertToChannelViewModel : ViewModel() {
    /**
     * Success never carries data (setSuccess is called with no argument). An error message is a
     * number in string form: a group action code, a string resource id, 10, or null.
     */
    private val result = MutableLiveData<Outcome<Resource<String>>>()
    private val title = MutableLiveData<String>()
    private val displayName = MutableLiveData<String>()

    private var groupId: String = ""

    private val groupActionListener: ZoomMessengerUI.IZoomMessengerUIListener = object : ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        override fun onGroupAction(groupAction: Int, action: GroupAction, appointedIdentity: String?) {
            // Only actions on this view model's group that the current user performed update
            // result. Actions by other members are ignored.
            if (ZmStringUtils.isSameString(action.groupId, groupId)) {
                val messenger = PTApp.getInstance().zoomMessenger
                messenger?.let { messenger ->
                    val myself = messenger.myself ?: return
                    if (ZmStringUtils.isSameString(myself.jid, action.actionOwnerId)) {
                        // Code 0 means success. Any other code becomes the error message as its
                        // decimal string, so 5 is posted as "5".
                        when (groupAction) {
                            0 -> {
                                result.setSuccess()
                            }
                            else -> {
                                result.setError(groupAction.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The ZoomMessengerUI singleton holds this listener, so onCleared must remove it or callbacks
     * would keep reaching a cleared view model.
     */
    init {
        ZoomMessengerUI.getInstance().addListener(groupActionListener)
    }

    override fun onCleared() {
        ZoomMessengerUI.getInstance().removeListener(groupActionListener)
        super.onCleared()
    }

    fun getResult(): LiveData<Outcome<Resource<String>>> = result

    fun getTitle(): LiveData<String> = title

    fun getDisplayName(): LiveData<String> = displayName

    fun setGroupId(groupId: String) {
        this.groupId = groupId
        // The title is computed synchronously on the calling thread. For a group with a chat
        // topic, resolveGroupTitle also posts displayName as a side effect.
        title.postValue(resolveGroupTitle())
    }

    /**
     * Returns "" when there is no messenger, the group is not found, or the display name is null.
     * displayName is posted only for groups with a chat topic.
     */
    private fun resolveGroupTitle(): String {
        return PTApp.getInstance().zoomMessenger?.let { messenger ->
            messenger.getGroupById(groupId)?.let { group ->
                if (group.hasChatTopic()) {
                    group.getGroupDisplayName(null).also {
                        displayName.postValue(it ?: "")
                    }
                } else {
                    group.getChatTopicDisplayNameListHelper(true, 3)
                }
            }
        } ?: ""
    }

    fun convertToChannel(name: String) {
        viewModelScope.launch {
            result.setLoading()
            PTApp.getInstance().zoomMessenger?.let { messenger ->
                if (messenger.checkChannelNameExists(name)) {
                    result.setError(
                        R.string.zm_mm_create_same_group_name_error_59554.toString()
                    )
                } else if (!renameGroup(groupId, name)) {
                    result.setError(10.toString())
                }
            } ?: run {
                result.setError()
            }
        }
    }

    /**
     * Returns true only when both arguments are non-blank, the group and its property exist, the
     * group isMuc, and modifyGroupProperty returns true. Every other path falls through to false.
     * The lookups use the groupId field, and convertToChannel passes that same field as
     * nativeHandle.
     */
    private fun renameGroup(nativeHandle: String?, groupName: String?): Boolean {
        nativeHandle?.let {
            groupName?.let {
                if (nativeHandle.isNotBlank() && groupName.isNotBlank()) {
                    PTApp.getInstance().zoomMessenger?.let { messenger ->
                        messenger.getGroupById(groupId)?.let { group ->
                            group.groupProperty?.let { property ->
                                if (property.isMuc) {
                                    // Copies the group's current description, classification and
                                    // properties so that only the name changes. The argument after
                                    // isNewMemberCanSeeMessageHistory is passed as false rather
                                    // than copied.
                                    return messenger.modifyGroupProperty(
                                        groupId,
                                        groupName,
                                        group.groupDesc,
                                        group.groupClassificationID,
                                        property.isPublic,
                                        property.isRestrictSameOrg,
                                        property.isNewMemberCanSeeMessageHistory,
                                        false,
                                        property.isExternalUsersCanAddExternalUsers,
                                        property.announceType,
                                        property.announcersList
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }
}
