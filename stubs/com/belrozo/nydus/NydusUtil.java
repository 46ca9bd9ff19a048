// Stand-in for the video library's helpers (NydusUtil): the angle to turn a camera's frames on a turned display.
package com.belrozo.nydus;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;

public class NydusUtil {
    /** Clockwise rotation of the camera's frames for a display turned by displayDegrees (as android.hardware.Camera documents it). */
    public static int getRotation(String cameraId, int displayDegrees) {
        ZMCameraCharacteristic camera = ZMCameraMgr.getCamera(cameraId);
        int orientation = camera == null ? 0 : camera.orientation;
        if (camera == null || camera.facing == ZMCameraCharacteristic.FACING_FRONT) {
            return (orientation + displayDegrees) % 360;
        }
        return (orientation - displayDegrees + 360) % 360;
    }
}
