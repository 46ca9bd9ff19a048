package com.belrozo.videobox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The search field of a list; a click opens the search screen. */
class ZMSearchBar(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        setHint(android.R.string.search_go)
    }
}
