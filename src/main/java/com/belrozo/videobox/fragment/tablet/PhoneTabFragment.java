/*
 * Phone tab of the tablet layout. Once the base layout is ready, it shows the dial page in the
 * left container. If there is no dial page, but a call is active and the call UI is not
 * suppressed, it shows the call screen with the dial keyboard beside it. Two fragment result keys,
 * registered in onCreate and cleared in onDestroy, drive it afterwards. Route events open, reuse
 * or close right-container fragments and forward dialog results. Keyboard events add or remove the
 * single keyboard instance resolved in onViewCreated.
 */
package com.belrozo.videobox.fragment.tablet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.view.sip.SipCallFragment;
import com.belrozo.videobox.view.sip.SipDialKeyboardFragment;
import com.belrozo.videobox.view.sip.SipDialPadController;
import com.belrozo.videobox.view.sip.SipDialPageFragment;

import us.zoom.androidlib.R;
import us.zoom.androidlib.utils.ZmStringUtils;

public class PhoneTabFragment extends TabletBaseFragment {

    private static final String TAG2 = "PhoneTabFragment";

    // fragment result keys and actions handled by this tab
    public static final String PHONE_ROUTE_EVENT = "tablet_phone_fragment_route";
    public static final String PHONE_KEYBOARD_EVENT = "tablet_phone_fragment_keyboard";
    public static final String PHONE_ACTION_KEY = "tablet_phone_action";
    public static final String SHOW_KEYBOARD_ACTION = "action_show_keyboard";
    public static final String HIDE_KEYBOARD_ACTION = "action_hide_keyboard";
    /**
     * Holds the same string as HIDE_KEYBOARD_ACTION, so a keyboard event with it removes the
     * keyboard, while a route event with it only clears the dial input in handleRouteEvent.
     */
    public static final String HIDE_KEYBOARD_ROUTE_ACTION = "action_hide_keyboard";

    /**
     * Set in onViewCreated and shared by showKeyboardFragment and popToTabRoot; while it is null,
     * both return without acting.
     */
    private SipDialKeyboardFragment keyboardFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dial page check comes first, so it wins over an active call; when neither case
        // applies, the left container is left unchanged.
        if (CmmSIPCallManager.getInstance().shouldShowDialPage()) {
            showInLeftContainer(new SipDialPageFragment());
        } else if (!CmmSIPCallManager.getInstance().isCallUiSuppressed() && CmmSIPCallManager.getInstance().hasActiveCall()) {
            showInLeftContainer(new SipCallFragment());
            // onViewCreated has already run at this lifecycle step, so keyboardFragment is set
            // here.
            showKeyboardFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the view exists; the listeners are bound to this fragment's lifecycle, and
        // both keys are cleared again in onDestroy.
        registerResultListeners();
    }

    @Override
    public void onDestroy() {
        clearResultListener(PHONE_ROUTE_EVENT);
        clearResultListener(PHONE_KEYBOARD_EVENT);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reuses a keyboard already added under its tag, else a new instance; the show and hide
        // paths only check this instance.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        Fragment existing = fragmentManager == null ? null
                : fragmentManager.findFragmentByTag(SipDialKeyboardFragment.class.getName());
        keyboardFragment = existing instanceof SipDialKeyboardFragment
                ? (SipDialKeyboardFragment) existing : new SipDialKeyboardFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This is the field set in the base onCreateView, so a hint that arrives before the view
        // is created only reaches the base class.
        if (fragmentManager == null) {
            return;
        }
        Fragment visibleFragment = fragmentManager.getPrimaryNavigationFragment();
        if (visibleFragment == null) {
            return;
        }
        // Passes the hint to the fragment made primary by the last left-container replace, such as
        // the dial page or the call screen.
        visibleFragment.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Removes the dial keyboard from the right placeholder.
     */
    private void popToTabRoot() {
        // Acts only when this tab and the keyboard are both added; the keyboard was never put on
        // the back stack, so it is removed here rather than by a pop.
        if (keyboardFragment == null || !isAdded() || !keyboardFragment.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        // Detach and remove commit together; afterwards keyboardFragment.isAdded() is false, so a
        // later show event adds the same instance again.
        fragmentManager.beginTransaction().detach(keyboardFragment).remove(keyboardFragment).commit();
    }

    private void clearDialInput() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Fragment visibleFragment = fragmentManager.getPrimaryNavigationFragment();
        // Only the dial page has a dial pad; with the call screen or no primary fragment, the
        // input is left as it is.
        if (visibleFragment instanceof SipDialPageFragment) {
            SipDialPageFragment dialPageFragment = (SipDialPageFragment)visibleFragment;
            SipDialPadController dialPadController = dialPageFragment.getDialPadController();
            if (dialPadController != null) {
                dialPadController.clearInput();
            }
        }
    }

    private void registerResultListeners() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        // Inside the listener, fragmentManager is the local captured above. Unlike the base
        // listener, this one reuses a matching right fragment before opening a new one.
        fragmentManager.setFragmentResultListener(PHONE_ROUTE_EVENT, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                String action = result.getString(KEY_ROUTE_ACTION);
                if (ROUTE_OPEN.equals(action)) {
                    Fragment rightFragment = fragmentManager.findFragmentById(R.id.rightFragmentContainer);
                    String routeClassName = result.getString(KEY_ROUTE_CLASSNAME);
                    // The shown right fragment has the route's class and can take arguments, so it
                    // receives the new bundle and nothing is added.
                    if (rightFragment instanceof RouteResultHandler
                            && rightFragment.getClass().getName().equals(routeClassName)) {
                        ((RouteResultHandler) rightFragment).handleRouteArgs(result);
                    } else if (rightFragment != null) {
                        // A right fragment is already shown, so the new one is added on top of it
                        // without animation.
                        result.putString(KEY_ROUTE_ANIMATION, ROUTE_ANIMATION_NONE);
                        openFragmentFromRoute(result);
                    } else {
                        // The right container is empty, so any animation key is dropped and
                        // openFragmentFromRoute uses the slide animation.
                        result.remove(KEY_ROUTE_ANIMATION);
                        openFragmentFromRoute(result);
                    }
                } else if (ROUTE_CLOSE.equals(action)) {
                    // popBackStack keeps the last remaining entry, so a close with only the root
                    // on the stack changes nothing; the layout is re-applied either way.
                    popBackStack();
                    applyCurrentConfiguration();
                } else {
                    // Any other action, including a dialog close or a keyboard hide sent on this
                    // key, goes to handleRouteEvent.
                    handleRouteEvent(requestKey, result);
                }
            }
        });
        fragmentManager.setFragmentResultListener(PHONE_KEYBOARD_EVENT, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                String action = result.getString(PHONE_ACTION_KEY);
                if (SHOW_KEYBOARD_ACTION.equals(action)) {
                    showKeyboardFragment();
                } else if (HIDE_KEYBOARD_ACTION.equals(action)) {
                    // Hiding removes the keyboard fragment but keeps the dial input; the route-key
                    // variant in handleRouteEvent clears the input.
                    popToTabRoot();
                }
            }
        });
    }

    private void showKeyboardFragment() {
        // Returns while the keyboard is unresolved, while this tab is detached, or while the
        // keyboard is already shown, so repeated show events add it at most once.
        if (keyboardFragment == null || !isAdded()) {
            return;
        }
        if (keyboardFragment.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Puts the keyboard in the right placeholder under its class name, which is the tag
        // onViewCreated looks for; the transaction is not added to the back stack.
        transaction.replace(us.zoom.videomeetings.R.id.rightFragmentPlaceHolder, keyboardFragment, SipDialKeyboardFragment.class.getName()).commit();
    }

    /**
     * Calls prepareDialInput, then sets the given text, or clears the pad for null or empty input;
     * nothing happens unless the dial page is the primary left fragment.
     */
    public void setDialInput(String input) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Fragment visibleFragment = fragmentManager.getPrimaryNavigationFragment();
        if (visibleFragment instanceof SipDialPageFragment) {
            SipDialPageFragment dialPageFragment = (SipDialPageFragment)visibleFragment;
            dialPageFragment.prepareDialInput();
            SipDialPadController dialPadController = dialPageFragment.getDialPadController();
            if (dialPadController != null) {
                if (ZmStringUtils.isEmptyOrNull(input)) {
                    dialPadController.clearInput();
                } else {
                    dialPadController.setInput(input);
                }
            }
        }
    }

    @Override
    void handleRouteEvent(@NonNull String requestKey, @NonNull Bundle result) {
        // Each tab listens on its own key, so events sent under any other key are ignored.
        if (!requestKey.equals(PHONE_ROUTE_EVENT)) {
            return;
        }
        String action = result.getString(KEY_ROUTE_ACTION);
        if (ROUTE_CLOSE_FROM_DIALOG.equals(action)) {
            dispatchRouteResult(result);
        } else if (HIDE_KEYBOARD_ACTION.equals(action)) {
            clearDialInput();
        }
    }

    private void dispatchRouteResult(@NonNull Bundle result) {
        // The target receives the bundle's request code (0 when absent) and RESULT_OK, with the
        // whole bundle as intent extras. A missing target name, or a target that is not found or
        // not added, drops the result.
        if (!isAdded()) {
            return;
        }
        String targetClassName = result.getString(KEY_ROUTE_TARGET_CLASSNAME);
        if (ZmStringUtils.isEmptyOrNull(targetClassName)) {
            return;
        }
        Fragment routeFragment = findRouteFragment(targetClassName);
        if (routeFragment != null && routeFragment.isAdded()) {
            Intent intent = new Intent();
            intent.putExtras(result);
            routeFragment.onActivityResult(result.getInt(KEY_ROUTE_REQUEST_CODE), Activity.RESULT_OK, intent);
        }
    }

    /**
     * Looks for the tag in this tab's manager first. If nothing carries it, searches the manager
     * of the ParentDialogHost fragment found under its class name tag. Returns null if neither has
     * it or a manager is missing.
     */
    private Fragment findRouteFragment(@NonNull String targetClassName) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return null;
        }
        Fragment routeFragment = fragmentManager.findFragmentByTag(targetClassName);
        if (routeFragment == null) {
            Fragment parentFragment = fragmentManager.findFragmentByTag(ParentDialogHost.class.getName());
            if (parentFragment instanceof ParentDialogHost) {
                FragmentManager parentFragmentManager = ((ParentDialogHost)parentFragment).getFragmentManagerByType(2);
                if (parentFragmentManager != null) {
                    routeFragment = parentFragmentManager.findFragmentByTag(targetClassName);
                }
            }
        }

        return routeFragment;
    }
}
