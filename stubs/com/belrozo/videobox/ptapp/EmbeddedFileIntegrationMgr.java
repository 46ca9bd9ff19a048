// Stand-in for the manager of third-party file storage linked to chats (EmbeddedFileIntegrationMgr): the storage
// in use, each chat's root folder and the nodes kept there. Requests return an id; their answers come later
// through EmbeddedFileIntegrationUICallback.
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EmbeddedFileIntegrationMgr {
    /** 0 while no third-party storage is used. */
    public int currentFileStorageType;
    public final List<Integer> supportedTypes = new ArrayList<>();
    /** Root folder id of each chat in the storage; answered by getRootNodeInfo while authorized. */
    public final Map<String, String> rootNodeIds = new HashMap<>();
    private final Map<String, String> rootNodeCache = new HashMap<>();
    /** Node ids kept in the storage. */
    public final Set<String> nodes = new HashSet<>();
    /** Folders kept in the storage: folder id to {parent folder id, name}. */
    public final Map<String, String[]> folders = new LinkedHashMap<>();
    public boolean authorized;
    /** Where the user signs in to the storage; sent with a request that needs it. */
    public String oauthLink = "";
    public String storageBaseUrl = "";
    private int requests;

    public int currentFileStorageType() { return currentFileStorageType; }

    public String getCorrectLink(String relativeUrl) {
        return relativeUrl == null || relativeUrl.startsWith("http") ? relativeUrl : storageBaseUrl + relativeUrl;
    }

    public PTAppProtos.FileStorageRootNodeInfo getRootNodeInfoFromCache(String sessionId) {
        String id = rootNodeCache.get(sessionId);
        return id == null ? null : new PTAppProtos.FileStorageRootNodeInfo(id);
    }

    public String getFileStorageSupportedTypes() {
        String reqId = nextId();
        PTAppProtos.FileStorageSupportedTypeResult result =
                new PTAppProtos.FileStorageSupportedTypeResult(base(reqId, 0), new ArrayList<>(supportedTypes));
        answer(l -> l.onFileStorageSupportedTypeResult(result));
        return reqId;
    }

    public String getRootNodeInfo(String sessionId) {
        String reqId = nextId();
        String rootId = authorized ? rootNodeIds.get(sessionId) : null;
        if (rootId != null) {
            rootNodeCache.put(sessionId, rootId);
        }
        PTAppProtos.FileStorageGetRootNodeInfoResult result = new PTAppProtos.FileStorageGetRootNodeInfoResult(
                base(reqId, rootId != null ? 0 : 1), new PTAppProtos.FileStorageRootNodeInfo(rootId == null ? "" : rootId));
        answer(l -> l.onGetRootNodeInfo(result));
        return reqId;
    }

    public String deleteFile(PTAppProtos.FileStorageDeleteFileParam param) {
        String reqId = nextId();
        PTAppProtos.FileStorageBaseResult result = base(reqId, authorized && nodes.remove(param.getNodeId()) ? 0 : 1);
        answer(l -> l.onFileStorageDeleteFileResult(result));
        return reqId;
    }

    public String getShareInfo(PTAppProtos.FileStorageGetShareInfoParam param) {
        String reqId = nextId();
        PTAppProtos.FileStorageGetShareInfoResult result = new PTAppProtos.FileStorageGetShareInfoResult(
                base(reqId, authorized && nodes.contains(param.getNodeId()) ? 0 : 1));
        answer(l -> l.onGetShareInfo(result));
        return reqId;
    }

    private String nextId() {
        return "storage-" + (++requests);
    }

    private PTAppProtos.FileStorageBaseResult base(String reqId, long retCode) {
        return new PTAppProtos.FileStorageBaseResult(reqId, retCode, retCode == 0 ? "" : "failed",
                authorized ? "" : oauthLink);
    }

    private interface Answer {
        void to(EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener listener);
    }

    private static void answer(Answer answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener l
                    : new ArrayList<>(EmbeddedFileIntegrationUICallback.getInstance().listeners)) {
                answer.to(l);
            }
        });
    }
}
