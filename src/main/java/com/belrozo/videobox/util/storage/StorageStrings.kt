/*
 * Maps storage type codes and CommonErrorType values to string resource ids. The name and error
 * lookups pass their chosen id, or null, through ResIds.resolve and return its result. The title
 * lookup returns the raw id directly.
 */
package com.belrozo.videobox.util.storage

import com.belrozo.videobox.resources.ResIds
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel.Companion.CommonErrorType
import us.zoom.videomeetings.R

object StorageStrings {

// Maps a storage type code to the title of its share button.
fun getStorageTypeTitleRes(type: Int): Int = when (type) {
    1 -> R.string.zm_btn_share_dropbox
    2 -> R.string.zm_btn_share_one_drive
    3 -> R.string.zm_btn_share_google_drive
    4 -> R.string.zm_btn_share_box
    5 -> R.string.zm_btn_share_share_point_139850
    else -> R.string.zm_empty_string
}

/**
 * Only codes 2 and 3 select a resource. Every other code hands null to ResIds.resolve, and the
 * return type is nullable.
 */
fun getStorageTypeNameRes(type: Int): Int? = ResIds.resolve(
    when (type) {
        3 -> R.string.zm_file_storage_type_box_212554
        2 -> R.string.zm_file_storage_type_sharepoint_212554
        else -> null
    }
)

/**
 * There is no else branch, so a new CommonErrorType value must be mapped here before this
 * compiles. NO_ERROR and FILE_INTEGRATION_ERROR_NEED_OAUTH pass null to ResIds.resolve.
 */
fun getErrorMessageRes(errorType: CommonErrorType): Int? = ResIds.resolve(when (errorType) {
    CommonErrorType.NO_ERROR -> null
    CommonErrorType.NO_NETWORK -> R.string.zm_msg_disconnected_try_again
    CommonErrorType.DELETE_ERROR -> R.string.zm_alert_unshare_file_failed
    CommonErrorType.UNKNOWN_ERROR -> R.string.zm_msg_error_message_unknown_error_212554
    CommonErrorType.NO_PERMISSION -> R.string.zm_msg_error_message_no_permission_212554
    CommonErrorType.APP_DISABLED_BY_ADMIN -> R.string.zm_msg_error_message_app_disabled_by_admin_212554
    CommonErrorType.APP_DISABLED_BY_ZOOM -> R.string.zm_msg_error_message_app_disabled_by_zoom_212554
    CommonErrorType.APP_NOT_FOUND -> R.string.zm_msg_error_message_app_not_found_212554
    CommonErrorType.RESOURCE_NOT_EXIST -> R.string.zm_msg_error_message_resource_not_exist_212554
    CommonErrorType.RESOURCE_CONFLICTS -> R.string.zm_msg_error_message_resource_conflicts_212554
    CommonErrorType.SYSTEM_BUSY -> R.string.zm_msg_error_message_system_busy_212554
    CommonErrorType.FILE_INTEGRATION_ERROR_NEED_OAUTH -> null
    CommonErrorType.FILE_INTEGRATION_ERROR_FILE_NOT_FOUND -> R.string.zm_msg_error_message_perform_action_error_file_not_found_212554
    CommonErrorType.FILE_INTEGRATION_ERROR_NAME_EXISTED -> R.string.zm_msg_error_message_perform_action_error_file_name_existed_212554
    CommonErrorType.FILE_INTEGRATION_ERROR_FILE_IS_OPENING -> R.string.zm_msg_error_message_perform_action_error_file_is_open_212554
})
}
