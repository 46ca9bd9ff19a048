/*
 * Shows a list adapter under an optional custom header. A Builder puts the adapter, listener and
 * header straight into one instance, which show adds under a fixed tag. Taps reach only
 * onContextMenuClick, with the row's position as the action id.
 */
package com.belrozo.videobox.view.mm.message

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.androidlib.app.ZMDialogFragment

/** A menu dialog: a header and a list; a click reports the item's position and closes it. */
class ContextMenuDialog : ZMDialogFragment() {
    interface OnContextMenuListener {
        fun onContextMenuClick(view: View, actionId: Int)
        fun onContextMenuItemAction(view: View?, actionId: Int, s: CharSequence?, `object`: Any?)
        fun onContextMenuAction(actionId: Int)
    }

    private var headerView: View? = null
    private var menuAdapter: ListAdapter? = null
    private var listener: OnContextMenuListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = ListView(requireContext())
        list.adapter = menuAdapter
        // The position doubles as actionId, so a row's action is its index in the adapter: the
        // third row reports 2. The dialog closes after the listener returns.
        list.setOnItemClickListener { _, view, position, _ ->
            listener?.onContextMenuClick(view, position)
            dismiss()
        }
        return AlertDialog.Builder(requireContext()).setCustomTitle(headerView).setView(list).create()
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager shows nothing.
        fragmentManager?.let { show(it, "ContextMenuDialog") }
    }

    class Builder {
        /**
         * Each Builder makes one dialog, and every build call returns that same instance.
         */
        private val dialog = ContextMenuDialog()

        fun setHeaderView(view: View) = apply { dialog.headerView = view }

        fun setMenuAdapter(adapter: ListAdapter, listener: OnContextMenuListener) = apply {
            dialog.menuAdapter = adapter
            dialog.listener = listener
        }

        fun build() = dialog
    }

    companion object {
        fun builder(context: Context) = Builder()
    }
}
