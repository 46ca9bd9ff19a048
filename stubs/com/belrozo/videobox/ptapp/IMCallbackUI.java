// Stand-in for the messenger's callback sink (IMCallbackUI): the listeners it tells of search answers.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class IMCallbackUI {
    private static final IMCallbackUI INSTANCE = new IMCallbackUI();

    public final List<IIMCallbackUIListener> listeners = new ArrayList<>();

    public static IMCallbackUI getInstance() { return INSTANCE; }
    public void addListener(IIMCallbackUIListener listener) { listeners.add(listener); }
    public void removeListener(IIMCallbackUIListener listener) { listeners.remove(listener); }

    public interface IIMCallbackUIListener {
        void Indicate_SearchFileResponse(String requestID, int result, IMProtos.FileFilterSearchResults results);
    }

    public static class SimpleIMCallbackUIListener implements IIMCallbackUIListener {
        public void Indicate_SearchFileResponse(String requestID, int result, IMProtos.FileFilterSearchResults results) { }
    }
}
