package com.belrozo.videobox.resources

object ResIds {
    /** A resource id, or null for none (null or 0). */
    fun resolve(resId: Int?): Int? = resId?.takeIf { it != 0 }
}
