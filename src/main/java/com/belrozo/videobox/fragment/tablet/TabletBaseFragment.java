/*
 * Lays out and navigates a tablet tab that has two fragment containers and a right-side
 * placeholder. onCreateView caches the views and the fragment manager used by the back stack and
 * container methods, so those methods return without acting before it runs. onActivityCreated and
 * configuration changes then size the containers for the orientation. Each left-container replace
 * is a back stack entry named as a tab root. Right fragments are added on top and stay on the back
 * stack only when returnable, and pops never remove the last remaining entry.
 */
package com.belrozo.videobox.fragment.tablet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

/**
 * Base fragment of a tablet tab with a left and a right fragment container.
 * <p>
 * The left container is set with {@link TabletBaseFragment#replaceLeftFragment(Fragment, String)}.
 * Fragments are opened in or closed from the right container through fragment results
 * received by the listener set in {@link TabletBaseFragment#registerResultListener(String)}.
 */
public abstract class TabletBaseFragment extends ZMFragment {

    /**
     * Route action for a result coming back from a dialog; the base listener passes it on to
     * handleRouteEvent.
     */
    public static final String ROUTE_CLOSE_FROM_DIALOG = "fragment_route_close_from_dialog";
    // open an added container without add animation
    public static final String ROUTE_ANIMATION_NONE = "fragment_route_animation_none";
    // fragment argument: add the right container transaction to the back stack
    public static final String ARGS_RETURNABLE = "fragment_route_args_returnable";
    // fragment argument: pop back to the tab root before adding to the right container
    public static final String ARGS_CLEAR_ALL_STACK = "fragment_route_args_clear_all_stack";
    public static final String ARGS_ADD_TO_LEFT = "fragment_route_add_to_left";

    // use for open a fragment in right container from left container
    public static final String KEY_ROUTE_CLASSNAME = "route_classname";
    /**
     * Keys read from a route bundle. The whole bundle also becomes the opened fragment's
     * arguments, so the ARGS_ flags travel inside it.
     */
    public static final String KEY_ROUTE_ACTION = "route_action";
    public static final String KEY_ROUTE_ANIMATION = "route_animation";
    public static final String KEY_ROUTE_REQUEST_CODE = "route_request_code";
    // tag of the fragment that receives a routed result
    public static final String KEY_ROUTE_TARGET_CLASSNAME = "route_target_classname";

    public static int sRequestCounter = 0;
    public static int sRouteState = 1;

    private static final String TAG = "TabletBaseFragment";
    /**
     * Name given to every left-container entry; popToTabRoot pops back to the newest entry with
     * this name.
     */
    private static final String BACK_STACK_TAB_ROOT = "back_stack_tab_root";
    /**
     * Name given to right-container entries added with ARGS_RETURNABLE.
     */
    private static final String BACK_STACK_TAB_ROOT_RIGHT = "back_stack_tab_root_right";

    // use for open a fragment in right container from left container
    public static final String ROUTE_OPEN = "fragment_route_open";
    public static final String ROUTE_CLOSE = "fragment_route_close";

    private ConstraintLayout rootLayout;
    protected FragmentContainerView leftContainer;
    protected FragmentContainerView rightContainer;
    private FrameLayout placeHolder;

    /**
     * Set in onCreateView; while it is null, the back stack and container methods return without
     * acting.
     */
    protected FragmentManager fragmentManager;

    /** The results this tab has handled: a dialog sends one Bundle to several keys, handled once. */
    private final Set<Bundle> handledResults = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Adds the large logo, centered, to the right placeholder; skipped when the layout has no
     * placeholder.
     */
    protected void showLogoPlaceholder(Context context) {
        if (placeHolder == null) {
            return;
        }
        ImageView logoView = new ImageView(context);
        Drawable logo = context.getResources().getDrawable(R.drawable.zm_ic_big_logo_tablet);
        logoView.setImageDrawable(logo);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.CENTER;
        placeHolder.addView(logoView, lp);
    }

    /**
     * Pop to root fragment in tab.
     */
    private void popToTabRoot() {
        // With one entry or none, there is nothing above a root to pop.
        if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 1) {
            return;
        }
        // Falls back to the first entry when no entry carries the root name. The loop keeps the
        // last match, so the newest root wins. For example, entries root(id 3), right(id 5),
        // root(id 8), right(id 9) give id 8, and popping with flags 0 keeps entry 8 and removes
        // only entry 9.
        int newRootIdAfterPop = fragmentManager.getBackStackEntryAt(0).getId();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (BACK_STACK_TAB_ROOT.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                newRootIdAfterPop = fragmentManager.getBackStackEntryAt(i).getId();
            }
        }
        // The pop runs synchronously, so the transaction that follows in the caller starts from
        // the root state.
        fragmentManager.popBackStackImmediate(newRootIdAfterPop, 0);
    }

    /**
     * Pops the newest entry synchronously and returns true; returns false without popping when the
     * manager is missing or only one entry remains.
     */
    public boolean tryPopBackStack() {
        if (fragmentManager == null) {
            return false;
        }
        // keep the tab root entry
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            return false;
        }
        fragmentManager.popBackStackImmediate();

        return true;
    }

    /**
     * An empty tag makes replaceLeftFragment use the fragment's class name as its tag.
     */
    protected void showInLeftContainer(Fragment fragment) {
        replaceLeftFragment(fragment, "");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizes the containers once the view exists; applyConfiguration returns early if
        // onCreateView found no containers.
        applyConfiguration(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyConfiguration(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_tablet_base_fragment, container, false);

        rootLayout = view.findViewById(R.id.constraintLayout);
        leftContainer = view.findViewById(R.id.leftFragmentContainer);
        rightContainer = view.findViewById(R.id.rightFragmentContainer);
        placeHolder = view.findViewById(R.id.rightFragmentPlaceHolder);
        // Cached for the back stack methods; the result listener methods fetch the manager again
        // on each call.
        fragmentManager = getFragmentManagerByType(2);

        showLogoPlaceholder(view.getContext());

        return view;
    }

    /**
     * An orientation that is neither portrait nor landscape gets the portrait layout and keeps its
     * current padding.
     */
    private void applyConfiguration(Configuration configuration) {
        if (leftContainer == null || rightContainer == null || rootLayout == null) {
            return;
        }
        applyTabletLayout(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            leftContainer.setPadding(0, 0, 0, 0);
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the left container gets 1 px of end padding, and portrait resets it to
            // none.
            leftContainer.setPadding(0, 0, 1, 0);
        }
    }

    private void applyTabletLayout(boolean landscape) {
        // Widths come from the display spec for the orientation. In landscape the right container
        // starts after the left one (a left width of 400 gives a start margin of 400); in portrait
        // both start at the layout's start.
        ZmUIUtils.TabletDisplaySpec displaySpec = ZmUIUtils.getTabletDisplayWidthSpec(getContext(), landscape);

        ConstraintSet cs = new ConstraintSet();
        cs.clone(rootLayout);
        cs.connect(R.id.rightFragmentContainer, ConstraintSet.START, R.id.constraintLayout, ConstraintSet.START, landscape ? displaySpec.getLeftContainerWidth() : 0);
        cs.constrainWidth(R.id.leftFragmentContainer, displaySpec.getLeftContainerWidth());
        cs.constrainWidth(R.id.rightFragmentContainer, displaySpec.getRightContainerWidth());
        cs.applyTo(rootLayout);
    }

    /**
     * Reads the activity's current configuration, so it does nothing while detached; the route
     * listeners call it after a close.
     */
    public void applyCurrentConfiguration() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        applyConfiguration(activity.getResources().getConfiguration());
    }

    protected void addRightFragmentNoAnim(Fragment fragment) {
        // Animation ids of 0 mean no animation for enter, exit, pop enter and pop exit.
        addRightFragmentAnimated(fragment, 0, 0, 0, 0);
    }

    /**
     * Registers a fragment result listener that opens, closes or forwards the routes
     * sent under the given key.
     *
     * @param requestKey The fragment result key to listen to.
     */
    public void registerResultListener(String requestKey) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.setFragmentResultListener(requestKey, this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // add returns false for a bundle object this tab has already handled, so the same
                // bundle sent under another of its keys runs only once.
                if (!handledResults.add(result)) {
                    return;
                }
                String action = result.getString(KEY_ROUTE_ACTION);
                if (ROUTE_OPEN.equals(action)) {
                    openFragmentFromRoute(result);
                } else if (ROUTE_CLOSE.equals(action)) {
                    // Pops the newest back stack entry unless it is the only one, then re-sizes
                    // the containers.
                    popBackStack();
                    applyCurrentConfiguration();
                } else {
                    handleRouteEvent(requestKey, result);
                }
            }
        });
    }

    /**
     * Creates the class named in the bundle by reflection, so it must be a Fragment with a public
     * no-argument constructor. The bundle becomes its arguments, which addRightFragmentAnimated
     * reads for flags and tag. Any failure, such as a null or unknown class name or a class that
     * is not a Fragment, is logged and nothing opens.
     */
    public void openFragmentFromRoute(@NonNull Bundle result) {
        String className = result.getString(KEY_ROUTE_CLASSNAME);
        try {
            Fragment openedFragment = (Fragment) Class.forName(className).newInstance();
            openedFragment.setArguments(result);
            String animationKey = result.getString(KEY_ROUTE_ANIMATION);
            // Only the exact none value skips animation; a missing key uses the slide animation.
            if (ROUTE_ANIMATION_NONE.equals(animationKey)) {
                addRightFragmentNoAnim(openedFragment);
            } else {
                addRightFragment(openedFragment);
            }
        } catch (Exception e) {
            ZMLog.e(TAG, e, "onFragmentResult open fragment failed.");
        }
    }

    /**
     * Handles a routed result whose action is neither open nor close.
     * @param requestKey The fragment result key.
     * @param result The result bundle.
     */
    abstract void handleRouteEvent(@NonNull String requestKey, @NonNull Bundle result);

    /**
     * Hands a result routed from a dialog to the fragment of this tab tagged targetClassName, as
     * an activity result with the bundle as extras; dropped when no such fragment is added.
     */
    void handleActionWithResult(String targetClassName, @NonNull Bundle result, int requestCode) {
        if (fragmentManager == null || ZmStringUtils.isEmptyOrNull(targetClassName)) {
            return;
        }
        Fragment target = fragmentManager.findFragmentByTag(targetClassName);
        if (target != null && target.isAdded()) {
            target.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtras(result));
        }
    }

    /**
     * Removes everything already in the right placeholder, including the logo, and shows the given
     * view centered.
     */
    public void setPlaceHolderView(View view) {
        if (placeHolder != null) {
            placeHolder.removeAllViews();
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.CENTER;
        placeHolder.addView(view, lp);
    }

    /**
     * Pops back to the tab root first, then replaces the left fragment and records it as a new
     * root entry. The fragment also becomes the primary navigation fragment that PhoneTabFragment
     * reads.
     */
    protected void replaceLeftFragment(Fragment fragment, String tag) {
        Activity activity = getActivity();
        if (activity == null || fragmentManager == null) {
            return;
        }

        popToTabRoot();

        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out, R.anim.zm_fade_in, R.anim.zm_slide_out_right)
                .replace(us.zoom.androidlib.R.id.leftFragmentContainer, fragment,
                        ZmStringUtils.isEmptyOrNull(tag) ? fragment.getClass().getName() : tag)
                .setPrimaryNavigationFragment(fragment)
                .addToBackStack(BACK_STACK_TAB_ROOT)
                .commit();
    }

    /**
     * Uses the same four animations as replaceLeftFragment.
     */
    protected void addRightFragment(Fragment fragment) {
        addRightFragmentAnimated(fragment, R.anim.zm_slide_in_right, R.anim.zm_fade_out,
                R.anim.zm_fade_in, R.anim.zm_slide_out_right);
    }

    protected void addRightFragmentAnimated(Fragment fragment, int enterAnim, int exitAnim,
                                            int popEnterAnim, int popExitAnim) {
        Activity activity = getActivity();
        if (activity == null || fragmentManager == null || rightContainer == null) {
            return;
        }

        // ARGS_CLEAR_ALL_STACK removes everything above the newest root entry before the add.
        boolean clearAllStack = fragment.getArguments() != null && fragment.getArguments().getBoolean(ARGS_CLEAR_ALL_STACK, false);
        if (clearAllStack) {
            popToTabRoot();
        }

        // Only returnable adds go on the back stack; a non-returnable fragment is not removed by
        // popping the back stack.
        boolean addReturnable = fragment.getArguments() != null && fragment.getArguments().getBoolean(ARGS_RETURNABLE, false);
        FragmentTransaction transaction;

        // The route class name becomes the tag that handleActionWithResult and findRouteFragment
        // look up; without arguments, the tag is null.
        String targetClassName = fragment.getArguments() == null ? null : fragment.getArguments().getString(KEY_ROUTE_CLASSNAME);
        ZMLog.i(TAG, "addFragmentOnTop targetClassName: %s", targetClassName);
        // add rather than replace, so earlier right fragments stay under the new one.
        transaction = fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                .add(us.zoom.androidlib.R.id.rightFragmentContainer, fragment, targetClassName);

        if (addReturnable) {
            transaction.addToBackStack(BACK_STACK_TAB_ROOT_RIGHT);
        }
        transaction.commit();

        // Re-sizes the containers for the current orientation after the add.
        applyTabletLayout(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Like registerResultListener, it fetches the manager itself instead of using the cached
     * field.
     */
    public void clearResultListener(String requestKey) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.clearFragmentResultListener(requestKey);
    }

    public void popBackStack() {
        // Never pops the last remaining entry; the pop runs immediately, so a layout update right
        // after it sees the new state.
        if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 1) {
            return;
        }
        fragmentManager.popBackStackImmediate();
    }
}
