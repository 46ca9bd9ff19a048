// Stand-in for the callback sink of third-party file storage (EmbeddedFileIntegrationUICallback).
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class EmbeddedFileIntegrationUICallback {
    private static final EmbeddedFileIntegrationUICallback INSTANCE = new EmbeddedFileIntegrationUICallback();

    public final List<IEmbeddedFileIntegrationUICallbackListener> listeners = new ArrayList<>();

    public static EmbeddedFileIntegrationUICallback getInstance() { return INSTANCE; }
    public void addListener(IEmbeddedFileIntegrationUICallbackListener listener) { listeners.add(listener); }
    public void removeListener(IEmbeddedFileIntegrationUICallbackListener listener) { listeners.remove(listener); }

    public interface IEmbeddedFileIntegrationUICallbackListener {
        void onAuthResult(PTAppProtos.FileStorageAuthResult result);
        void onFileStorageSupportedTypeResult(PTAppProtos.FileStorageSupportedTypeResult result);
        void onGetRootNodeInfo(PTAppProtos.FileStorageGetRootNodeInfoResult result);
        void onFileStorageDeleteFileResult(PTAppProtos.FileStorageBaseResult result);
        void onGetShareInfo(PTAppProtos.FileStorageGetShareInfoResult result);
    }

    public static class SimpleEmbeddedFileIntegrationUICallbackListener implements IEmbeddedFileIntegrationUICallbackListener {
        public void onAuthResult(PTAppProtos.FileStorageAuthResult result) { }
        public void onFileStorageSupportedTypeResult(PTAppProtos.FileStorageSupportedTypeResult result) { }
        public void onGetRootNodeInfo(PTAppProtos.FileStorageGetRootNodeInfoResult result) { }
        public void onFileStorageDeleteFileResult(PTAppProtos.FileStorageBaseResult result) { }
        public void onGetShareInfo(PTAppProtos.FileStorageGetShareInfoResult result) { }
    }
}
