// Stand-in for the conference engine's media device entry (MediaDevice): one camera the engine can use.
package com.belrozo.videobox.confapp;

public class MediaDevice {
    public final String deviceId;

    public MediaDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() { return deviceId; }
}
