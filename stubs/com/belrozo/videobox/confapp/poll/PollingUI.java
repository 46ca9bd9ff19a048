// Stand-in for the conference engine's polling callback sink (PollingUI): the listeners it tells.
package com.belrozo.videobox.confapp.poll;

import java.util.ArrayList;
import java.util.List;

public class PollingUI {
    private static final PollingUI INSTANCE = new PollingUI();

    public final List<IPollingUIListener> listeners = new ArrayList<>();

    public static PollingUI getInstance() { return INSTANCE; }
    public void addListener(IPollingUIListener listener) { listeners.add(listener); }
    public void removeListener(IPollingUIListener listener) { listeners.remove(listener); }

    public interface IPollingUIListener {
        void onPollingStatusChanged(int result, String pollingId);
        void onPollingActionResult(int actionId, String pollingId, int response);
        void onPollingDocReceived();
        void onPollingResultUpdated(String pollingId);
        void onPollingImageDownloaded(String pollingId, String fileId, String savePath);
    }
}
