// Stand-in for the messenger's callback sink (ZoomMessengerUI): the listeners it tells.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class ZoomMessengerUI {
    private static final ZoomMessengerUI INSTANCE = new ZoomMessengerUI();

    public final List<IZoomMessengerUIListener> listeners = new ArrayList<>();

    public static ZoomMessengerUI getInstance() { return INSTANCE; }
    public void addListener(IZoomMessengerUIListener listener) { listeners.add(listener); }
    public void removeListener(IZoomMessengerUIListener listener) { listeners.remove(listener); }

    public interface IZoomMessengerUIListener {
        void Indicate_DownloadFileByUrlIml(String downloadKey, int result);
        void Notify_MyDeviceListInfoReady();
        void Notify_MyDeviceListPresenceChange();
    }

    public static class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
        public void Indicate_DownloadFileByUrlIml(String downloadKey, int result) { }
        public void Notify_MyDeviceListInfoReady() { }
        public void Notify_MyDeviceListPresenceChange() { }
    }
}
