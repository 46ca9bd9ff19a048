/*
 * Three device model ranks, whose ordinals run 0 to 2 from Low to High.
 */
package us.zoom.androidlib.data;

public enum DeviceModelRank {
    Low, Medium, High
}
