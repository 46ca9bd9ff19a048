// Stand-in for the messenger's callback sink (ZoomMessengerUI): the listeners it tells.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.GroupAction;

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
        void onGroupAction(int result, GroupAction action, String appointedIdentity);
    }

    public static class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
        public void Indicate_DownloadFileByUrlIml(String downloadKey, int result) { }
        public void Notify_MyDeviceListInfoReady() { }
        public void Notify_MyDeviceListPresenceChange() { }
        public void onGroupAction(int result, GroupAction action, String appointedIdentity) { }
    }
}
