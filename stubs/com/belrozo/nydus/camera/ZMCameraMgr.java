// Stand-in for the camera layer (ZMCameraMgr): the device's cameras as plain state, none until a test or a run adds them.
package com.belrozo.nydus.camera;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class ZMCameraMgr {
    public static final List<ZMCameraCharacteristic> cameras = new ArrayList<>();
    public static boolean cameraPermissionApproved;
    /** Capture size the encoder is based on, in landscape. */
    public static Point baseSize = new Point(1280, 720);

    public static ZMCameraCharacteristic getCamera(String cameraId) {
        for (ZMCameraCharacteristic camera : cameras) {
            if (camera.id.equals(cameraId)) {
                return camera;
            }
        }
        return null;
    }

    public static int getNumberOfCameras() {
        return cameras.size();
    }

    public static String getFrontCameraId() {
        for (ZMCameraCharacteristic camera : cameras) {
            if (camera.facing == ZMCameraCharacteristic.FACING_FRONT) {
                return camera.id;
            }
        }
        return null;
    }

    /** The front camera, else the first one; null without cameras. */
    public static String getDefaultCameraId() {
        String front = getFrontCameraId();
        return front != null || cameras.isEmpty() ? front : cameras.get(0).id;
    }

    public static int getCameraFacing(String cameraId) {
        ZMCameraCharacteristic camera = getCamera(cameraId);
        return camera == null ? ZMCameraCharacteristic.FACING_FRONT : camera.facing;
    }

    public static boolean isFrontCamera(String cameraId) {
        ZMCameraCharacteristic camera = getCamera(cameraId);
        return camera != null && camera.facing == ZMCameraCharacteristic.FACING_FRONT;
    }

    public static boolean isInternalCameraId(String cameraId) {
        ZMCameraCharacteristic camera = getCamera(cameraId);
        return camera != null && camera.internal;
    }

    /** The base capture size turned like a frame of width x height. */
    public static Point getBasePoint(int width, int height) {
        int longSide = Math.max(baseSize.x, baseSize.y);
        int shortSide = Math.min(baseSize.x, baseSize.y);
        return width >= height ? new Point(longSide, shortSide) : new Point(shortSide, longSide);
    }

    public static void onUserApproveCameraPermission() {
        cameraPermissionApproved = true;
    }
}
