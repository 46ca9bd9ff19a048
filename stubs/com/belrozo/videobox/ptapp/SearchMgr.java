// Stand-in for the messenger's search manager (SearchMgr): searches the messenger's files and answers later
// through IMCallbackUI.
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.mm.ZoomFile;

import java.util.ArrayList;

public class SearchMgr {
    private int requests;

    /** The request id; the hits (files whose name holds the key word, of the session and type asked) come later. */
    public String searchFilesContent(IMProtos.FileSearchFilter filter) {
        String reqId = "search-" + (++requests);
        IMProtos.FileFilterSearchResults results = new IMProtos.FileFilterSearchResults();
        for (ZoomFile file : PTApp.getInstance().zoomFileContentMgr.files.values()) {
            String name = file.fileName == null ? "" : file.fileName.toLowerCase();
            if (name.contains(filter.keyWord.toLowerCase())
                    && (filter.sessionId.isEmpty() || filter.sessionId.equals(file.sessionId))
                    && (filter.fileType == 0 || filter.fileType == file.fileType)) {
                results.searchResult.add(new IMProtos.FileFilterSearchResult(file.webFileID, null, null));
            }
        }
        results.totalSize = results.searchResult.size();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IMCallbackUI.IIMCallbackUIListener listener : new ArrayList<>(IMCallbackUI.getInstance().listeners)) {
                listener.Indicate_SearchFileResponse(reqId, 0, results);
            }
        });
        return reqId;
    }
}
