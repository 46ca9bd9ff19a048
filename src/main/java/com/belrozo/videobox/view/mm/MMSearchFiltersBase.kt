package com.belrozo.videobox.view.mm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.RouteDialogBase
import com.belrozo.videobox.fragment.dialog.SearchFiltersDialog
import us.zoom.androidlib.utils.ZmDeviceUtils
import us.zoom.videomeetings.R

/**
 * The search filters screen: in SimpleActivity on phones, as SearchFiltersDialog on tablets. It lists the file
 * types to filter by, the one of filterParams checked; OK hands the changed params back as "filters_serializable".
 */
open class MMSearchFiltersBase : RouteDialogBase() {
    companion object {
        /** The file type of each choice: all files, images. */
        private val FILE_TYPES = intArrayOf(0, 2)

        @JvmStatic
        fun show(fragment: Fragment, requestCode: Int, filtersType: Int, sessionId: String?,
                 filterParams: MMSearchFilterParams?, targetClassName: String?) {
            if (ZmDeviceUtils.isTabletNew(fragment.context)) {
                SearchFiltersDialog.show(fragment.parentFragmentManager, sessionId, filtersType, filterParams, requestCode, targetClassName)
            } else {
                val args = bundleOf("filtersType" to filtersType, "filtersSessionId" to sessionId, "filterParams" to filterParams)
                SimpleActivity.show(fragment, MMSearchFiltersBase::class.java.name, args, requestCode, true, 1)
            }
        }
    }

    private lateinit var choices: ListView

    override fun onCreateContent(screen: View) {
        val params = arguments?.getSerializable("filterParams") as? MMSearchFilterParams ?: MMSearchFilterParams()
        choices = addChoices(screen, R.string.zm_title_filters,
            resources.getStringArray(R.array.zm_file_type_filters).toList(), FILE_TYPES.indexOf(params.fileType))
    }

    override fun createResult(): Bundle? {
        val result = super.createResult() ?: return null
        val params = (arguments?.getSerializable("filterParams") as? MMSearchFilterParams ?: MMSearchFilterParams()).copy()
        val checked = choices.checkedItemPosition
        if (checked != ListView.INVALID_POSITION) params.fileType = FILE_TYPES[checked]
        result.putSerializable("filters_serializable", params)
        return result
    }

    /** On a phone the result goes back to the opener as the activity's result. */
    override fun onFragmentResult(result: Bundle?) {
        super.onFragmentResult(result)
        if (!showsDialog && result != null) activity?.setResult(Activity.RESULT_OK, Intent().putExtras(result))
    }
}
