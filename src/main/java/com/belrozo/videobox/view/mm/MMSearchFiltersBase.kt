package com.belrozo.videobox.view.mm

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.dialog.SearchFiltersDialog
import us.zoom.androidlib.app.ZMDialogFragment
import us.zoom.androidlib.utils.ZmDeviceUtils

/** The search filters screen: in SimpleActivity on phones, as SearchFiltersDialog on tablets. */
open class MMSearchFiltersBase : ZMDialogFragment() {
    companion object {
        @JvmStatic
        fun show(fragment: Fragment, requestCode: Int, filtersType: Int, sessionId: String?,
                 filterParams: MMSearchFilterParams?, targetClassName: String?) {
            if (ZmDeviceUtils.isTabletNew(fragment.context)) {
                SearchFiltersDialog.show(fragment.parentFragmentManager, sessionId, filtersType, filterParams, requestCode, targetClassName)
            } else if (filterParams != null) {
                val args = bundleOf("filtersType" to filtersType, "filtersSessionId" to sessionId, "filterParams" to filterParams)
                SimpleActivity.show(fragment, MMSearchFiltersBase::class.java.name, args, requestCode, true, 1)
            }
        }
    }
}
