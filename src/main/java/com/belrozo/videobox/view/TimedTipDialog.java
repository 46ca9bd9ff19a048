package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

/**
 * A tip with a text that, with hideSelf, goes away by itself after the delay.
 */
public class TimedTipDialog {

    public static void show(FragmentManager fm, String hint, long delay, boolean hideSelf) {
        TipFragmentUtil.show(fm, TimedTipDialog.class.getName(), null, hint, hideSelf ? delay : 0);
    }
}
