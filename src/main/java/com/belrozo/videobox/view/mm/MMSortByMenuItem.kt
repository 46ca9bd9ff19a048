package com.belrozo.videobox.view.mm

import us.zoom.androidlib.widget.ZMSimpleMenuItem

/** A sort option; action is the ordinal of its SearchContentResultSortType. */
class MMSortByMenuItem(label: String, action: Int, val isSelected: Boolean, val accessibilityText: String) :
    ZMSimpleMenuItem(label, action)
