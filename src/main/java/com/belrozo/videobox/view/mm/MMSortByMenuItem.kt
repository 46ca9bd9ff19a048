package com.belrozo.videobox.view.mm

import us.zoom.androidlib.widget.ZMSimpleMenuItem

/** A sort option; action is the ordinal of its SearchContentResultSortType. Selection and spoken text are taken for callers. */
class MMSortByMenuItem(label: String, action: Int, isSelected: Boolean, accessibilityText: String) :
    ZMSimpleMenuItem(label, action)
