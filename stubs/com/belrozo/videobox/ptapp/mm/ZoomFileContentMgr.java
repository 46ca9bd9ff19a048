// Stand-in for the messenger's file manager (ZoomFileContentMgr): the files shared in chats, by web file id.
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZoomFileContentMgr {
    public final Map<String, ZoomFile> files = new LinkedHashMap<>();
    /** Requests made of the server, in order, as "kind:webFileId". */
    public final List<String> requests = new ArrayList<>();

    public ZoomFile getFileWithWebFileID(String webFileId) { return files.get(webFileId); }
    public void destroyFileObject(ZoomFile file) { }
    public String downloadImgPreview(String webFileId) { return request("preview", webFileId); }
    public String downloadPreviewAttachment(String webFileId) { return request("attachment", webFileId); }
    public String syncFileInfoByFileID(String webFileId) { return request("sync", webFileId); }

    /** Shares the file into another chat: the request id, or null for an unknown file. */
    public String shareFile(String webFileId, String toSessionId) {
        return files.containsKey(webFileId) ? request("share to " + toSessionId, webFileId) : null;
    }

    private String request(String kind, String webFileId) {
        requests.add(kind + ":" + webFileId);
        return kind + "-" + requests.size();
    }

    /** Removes the file from the chat it was shared in; false when it is not there. */
    public boolean deleteFile(String webFileId, String sessionId) {
        ZoomFile file = files.get(webFileId);
        if (file == null || (sessionId != null && !sessionId.equals(file.sessionId))) {
            return false;
        }
        files.remove(webFileId);
        return true;
    }
}
