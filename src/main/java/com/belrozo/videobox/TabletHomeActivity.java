/*
 * Switches the four tab fragments in one container by hiding all but one, so hidden tabs keep
 * their state. onCreate adds them once, wires the three tab buttons and registers a result
 * listener for each route key. forward finds a key's tab by tag, shows it first for ROUTE_OPEN,
 * then passes the same key and bundle down.
 */
package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.fragment.home.HomeFragment;
import com.belrozo.videobox.fragment.tablet.PhoneTabFragment;
import com.belrozo.videobox.fragment.tablet.RoutePaneFragment;
import com.belrozo.videobox.fragment.tablet.SettingsTabFragment;
import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Tablet host of the home screen, the settings and phone tabs and the pane of the other routes,
 * one shown at a time. Dialogs shown on its fragment manager send their results to route keys
 * there; each key is passed on to its tab's own manager, where the tab listens, and a route that
 * opens a screen shows its tab.
 */
public class TabletHomeActivity extends ZMActivity {
    /**
     * Each tab's tag is its class name. The first three tags match the three buttons by index; the
     * route pane has no button and is reached only through forwarded routes.
     */
    private static final String[] TABS = {HomeFragment.class.getName(),
            SettingsTabFragment.class.getName(), PhoneTabFragment.class.getName(), RoutePaneFragment.class.getName()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_tablet_home);
        // On recreation the fragment manager restores the tabs with their shown or hidden state,
        // so they are not added again. commitNow makes them findable by tag for showTab right
        // away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tabContainer, new HomeFragment(), TABS[0])
                    .add(R.id.tabContainer, new SettingsTabFragment(), TABS[1])
                    .add(R.id.tabContainer, new PhoneTabFragment(), TABS[2])
                    .add(R.id.tabContainer, new RoutePaneFragment(), TABS[3])
                    .commitNow();
            showTab(TABS[0]);
        }
        int[] buttons = {R.id.btnTabHome, R.id.btnTabSettings, R.id.btnTabPhone};
        for (int i = 0; i < buttons.length; i++) {
            String tab = TABS[i];
            // Copied into a local on each pass, so each listener keeps its own tab.
            findViewById(buttons[i]).setOnClickListener(v -> showTab(tab));
        }
        // Listeners are set on every creation, with the activity as lifecycle owner.
        forward(SettingsTabFragment.ROUTE_KEY, TABS[1]);
        forward(PhoneTabFragment.PHONE_ROUTE_EVENT, TABS[2]);
        forward(PhoneTabFragment.PHONE_KEYBOARD_EVENT, TABS[2]);
        for (String key : RoutePaneFragment.ROUTE_KEYS) {
            forward(key, TABS[3]);
        }
    }

    private void showTab(String shown) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tab : TABS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tab);
            // Every other tab is hidden, so exactly one tab is shown after the commit.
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
                // The tab is shown before it receives the result, and only for ROUTE_OPEN; other
                // actions pass through without switching tabs.
                if (TabletBaseFragment.ROUTE_OPEN.equals(result.getString(TabletBaseFragment.KEY_ROUTE_ACTION))) {
                    showTab(tab);
                }
                // The same key and bundle are passed on; if the tab is missing, the result is
                // dropped.
                fragment.getChildFragmentManager().setFragmentResult(key, result);
            }
        });
    }
}
