// Stand-in for the Kubi camera-stand controller (KUBIDeviceController): its status (0 disconnected .. 4 connected)
// and the listeners told of each change.
package com.belrozo.nydus;

import java.util.ArrayList;
import java.util.List;

public class KUBIDeviceController {
    private static final KUBIDeviceController INSTANCE = new KUBIDeviceController();

    private final List<SimpleKubiListener> listeners = new ArrayList<>();
    private int kubiStatus;

    public static KUBIDeviceController getInstance() { return INSTANCE; }
    public int getKubiStatus() { return kubiStatus; }
    public void addKubiListener(SimpleKubiListener listener) { listeners.add(listener); }
    public void removeKubiListener(SimpleKubiListener listener) { listeners.remove(listener); }

    /** The stand's status changed (what the device reports). */
    public void setKubiStatus(int status) {
        int old = kubiStatus;
        kubiStatus = status;
        for (SimpleKubiListener listener : new ArrayList<>(listeners)) {
            listener.onKubiManagerStatusChanged(old, status);
        }
    }

    public static class SimpleKubiListener {
        public void onKubiManagerStatusChanged(int oldStatus, int newStatus) {
        }
    }
}
