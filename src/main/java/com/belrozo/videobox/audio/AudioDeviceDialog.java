package com.belrozo.videobox.audio;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ConfDialogFragment;

/**
 * Lets the user pick the audio device while both a Bluetooth and a wired headset are connected.
 */
public class AudioDeviceDialog extends ConfDialogFragment {

    public static void show(FragmentManager fragmentManager) {
        show(fragmentManager, new AudioDeviceDialog(), 0);
    }
}
