package com.belrozo.videobox.view.mm

import us.zoom.androidlib.widget.ZMSimpleMenuItem

class MMContentFilesListView {
    /** An entry of a file's menu: 1 delete, 5 share. */
    class FileMenuItem(label: String, action: Int) : ZMSimpleMenuItem(label, action) {
        var webFileId: String? = null
    }
}
