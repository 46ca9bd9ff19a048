// Stand-in for the conference process's native main board (Mainboard): none until the process starts it.
package com.belrozo.videobox.mainboard;

public class Mainboard {
    private static Mainboard mainboard;

    private boolean initialized;

    public static Mainboard getMainboard() { return mainboard; }

    /** Starts the main board of this process (what the conference process does when it comes up). */
    public static Mainboard initialize() {
        if (mainboard == null) {
            mainboard = new Mainboard();
        }
        mainboard.initialized = true;
        return mainboard;
    }

    public boolean isInitialized() { return initialized; }
}
