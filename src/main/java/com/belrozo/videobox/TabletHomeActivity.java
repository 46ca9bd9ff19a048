package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.fragment.home.HomeFragment;
import com.belrozo.videobox.fragment.tablet.PhoneTabFragment;
import com.belrozo.videobox.fragment.tablet.SettingsTabFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Tablet host of the home screen and the settings and phone tabs, one shown at a time. Dialogs
 * shown on its fragment manager send their results to route keys there; the keys of the tabs it
 * holds are passed on to that tab's own manager, where the tab listens.
 */
public class TabletHomeActivity extends ZMActivity {
    private static final String[] TABS = {HomeFragment.class.getName(),
            SettingsTabFragment.class.getName(), PhoneTabFragment.class.getName()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_tablet_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tabContainer, new HomeFragment(), TABS[0])
                    .add(R.id.tabContainer, new SettingsTabFragment(), TABS[1])
                    .add(R.id.tabContainer, new PhoneTabFragment(), TABS[2])
                    .commitNow();
            showTab(TABS[0]);
        }
        int[] buttons = {R.id.btnTabHome, R.id.btnTabSettings, R.id.btnTabPhone};
        for (int i = 0; i < TABS.length; i++) {
            String tab = TABS[i];
            findViewById(buttons[i]).setOnClickListener(v -> showTab(tab));
        }
        forward(SettingsTabFragment.ROUTE_KEY, TABS[1]);
        forward(PhoneTabFragment.PHONE_ROUTE_EVENT, TABS[2]);
        forward(PhoneTabFragment.PHONE_KEYBOARD_EVENT, TABS[2]);
    }

    private void showTab(String shown) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tab : TABS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tab);
            if (tab.equals(shown)) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    private void forward(String requestKey, String tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.setFragmentResultListener(requestKey, this, (key, result) -> {
            Fragment fragment = fragmentManager.findFragmentByTag(tab);
            if (fragment != null) {
                fragment.getChildFragmentManager().setFragmentResult(key, result);
            }
        });
    }
}
