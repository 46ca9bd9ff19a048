/*
 * A menu list adapter over items of any ZMSimpleMenuItem subtype, passing false to ZMMenuAdapter.
 */
package com.belrozo.videobox.view.mm.message

import android.content.Context
import us.zoom.androidlib.widget.ZMMenuAdapter
import us.zoom.androidlib.widget.ZMSimpleMenuItem

class ContextMenuListAdapter<T : ZMSimpleMenuItem>(context: Context?) : ZMMenuAdapter<T>(context, false)
