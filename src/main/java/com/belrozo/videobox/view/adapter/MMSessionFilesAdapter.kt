/*
 * Binds a mixed list of ZmFolder and MMZoomFile entries to plain padded TextViews that show the
 * folder or file name. Clicks and long clicks go to the listener with the entry itself. setItems
 * replaces the whole list and redraws every row.
 */
package com.belrozo.videobox.view.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMZoomFile

/** Rows of folders and files (myJid is taken for callers); in preview (image grid) mode files are view type 1, one grid cell each. */
class MMSessionFilesAdapter(
    myJid: String,
    private val isPreview: Boolean,
    private val listener: OnItemActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The long-click callbacks return the Boolean that the view treats as whether the long click
     * was consumed.
     */
    interface OnItemActionListener {
        fun onFileClick(zoomFile: MMZoomFile)
        fun onFileLongClick(zoomFile: MMZoomFile): Boolean
        fun onFolderClick(folder: ZmFolder)
        fun onFolderLongClick(folder: ZmFolder): Boolean
    }

    /**
     * Typed as Any, so only ZmFolder and MMZoomFile entries are bound by onBindViewHolder.
     */
    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (isPreview && items[position] is MMZoomFile) 1 else 0

    /**
     * viewType is not read, so both view types get the same TextView. The padding of 24 is in
     * pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

    /**
     * Holders are recycled, so the listeners are set again on every bind and a reused row reports
     * its current item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        when (val item = items[position]) {
            is ZmFolder -> {
                view.text = item.name
                view.setOnClickListener { listener.onFolderClick(item) }
                view.setOnLongClickListener { listener.onFolderLongClick(item) }
            }
            is MMZoomFile -> {
                view.text = item.fileName
                view.setOnClickListener { listener.onFileClick(item) }
                view.setOnLongClickListener { listener.onFileLongClick(item) }
            }
        }
    }
}
