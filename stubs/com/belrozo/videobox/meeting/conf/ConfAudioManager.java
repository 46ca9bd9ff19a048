// Stand-in for the conference's audio routing (ConfAudioManager): the audio output in use and whether it can change.
package com.belrozo.videobox.meeting.conf;

public class ConfAudioManager {
    private static final ConfAudioManager INSTANCE = new ConfAudioManager();

    /** 0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth. */
    public int audioSourceType;
    public boolean audioSourceSwitchable;

    public static ConfAudioManager getInstance() { return INSTANCE; }
    public int getAudioSourceType() { return audioSourceType; }
    public boolean isAudioSourceSwitchable() { return audioSourceSwitchable; }
}
