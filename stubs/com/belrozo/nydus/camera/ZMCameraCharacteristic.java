// Stand-in for the camera layer's description of one camera (ZMCameraCharacteristic): its id, facing and mounting.
package com.belrozo.nydus.camera;

public class ZMCameraCharacteristic {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    public final String id;
    public final int facing;
    /** Clockwise angle (0, 90, 180, 270) the camera image must turn to be upright in the device's natural orientation. */
    public final int orientation;
    /** True for a camera built into the device, false for an external (USB) one. */
    public final boolean internal;

    public ZMCameraCharacteristic(String id, int facing, int orientation, boolean internal) {
        this.id = id;
        this.facing = facing;
        this.orientation = orientation;
        this.internal = internal;
    }
}
