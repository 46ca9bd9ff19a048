// Stand-in for the messenger's search manager (SearchMgr): searches the messenger's files and answers later
// through IMCallbackUI.
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.mm.ZoomFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SearchMgr {
    private int requests;

    /**
     * The request id; the hits come later, in the order of the sort type asked (1 by name, 2 newest first, 0 as
     * kept). Files: those whose name holds the key word, of the session and type asked (type 2 asks for the images,
     * file types 1 and 4), in the folder asked (a parent that is no storage folder asks for the files out of folders).
     * Folders (resource type 1): the third-party storage's folders under the parent asked.
     */
    public String searchFilesContent(IMProtos.FileSearchFilter filter) {
        String reqId = "search-" + (++requests);
        IMProtos.FileFilterSearchResults results = new IMProtos.FileFilterSearchResults();
        if (filter.resourceType == 1) {
            for (Map.Entry<String, String[]> folder : PTApp.getInstance().embeddedFileIntegrationMgr.folders.entrySet()) {
                if (folder.getValue()[0].equals(filter.parentId)) {
                    results.searchResult.add(new IMProtos.FileFilterSearchResult(folder.getKey(), folder.getKey(), folder.getValue()[1]));
                }
            }
            answer(reqId, results);
            return reqId;
        }
        List<ZoomFile> hits = new ArrayList<>();
        String folderId = PTApp.getInstance().embeddedFileIntegrationMgr.folders.containsKey(filter.parentId) ? filter.parentId : null;
        for (ZoomFile file : PTApp.getInstance().zoomFileContentMgr.files.values()) {
            String name = file.fileName == null ? "" : file.fileName.toLowerCase();
            boolean typeMatches = filter.fileType == 2 ? file.fileType == 1 || file.fileType == 4
                    : filter.fileType == 0 || filter.fileType == file.fileType;
            if (name.contains(filter.keyWord.toLowerCase())
                    && (filter.sessionId.isEmpty() || filter.sessionId.equals(file.sessionId))
                    && typeMatches && Objects.equals(folderId, file.folderId)) {
                hits.add(file);
            }
        }
        if (filter.sortType == 1) {
            hits.sort((a, b) -> String.valueOf(a.fileName).compareToIgnoreCase(String.valueOf(b.fileName)));
        } else if (filter.sortType == 2) {
            hits.sort((a, b) -> Long.compare(b.timeStamp, a.timeStamp));
        }
        for (ZoomFile file : hits) {
            results.searchResult.add(new IMProtos.FileFilterSearchResult(file.webFileID, null, null));
        }
        answer(reqId, results);
        return reqId;
    }

    private static void answer(String reqId, IMProtos.FileFilterSearchResults results) {
        results.totalSize = results.searchResult.size();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IMCallbackUI.IIMCallbackUIListener listener : new ArrayList<>(IMCallbackUI.getInstance().listeners)) {
                listener.Indicate_SearchFileResponse(reqId, 0, results);
            }
        });
    }
}
