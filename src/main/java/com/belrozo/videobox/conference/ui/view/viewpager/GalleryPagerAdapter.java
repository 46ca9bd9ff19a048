/*
 * Turns pager positions into PageFragment instances. getItem maps a position to a page index,
 * shifting by one in loop mode, and stores that index and a gallery mode in the fragment's
 * arguments. Each PageFragment builds a GalleryPageController from those arguments, lists the
 * names of the users on its page, and rebuilds that list on every user event. getCount passes
 * pageInfo's count straight through, so in loop mode it already includes the two repeat slots.
 */
package com.belrozo.videobox.conference.ui.view.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page.GalleryPageController;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIPosInfo;

/**
 * The pages of a gallery pager: the looped gallery of the gallery scene, whose first and last slots repeat the last
 * and first pages, or the spotlight gallery of the main scene. The current position is the page on screen, -1 while
 * the gallery is stopped.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    private final ZmSceneUIPosInfo.PageInfo pageInfo;
    private final boolean loop;
    private int currentPosition = -1;

    public GalleryPagerAdapter(@NonNull FragmentManager fm, ZmSceneUIPosInfo.PageInfo pageInfo, boolean loop) {
        // With this behavior, only the page on screen is resumed and the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageInfo = pageInfo;
        this.loop = loop;
    }

    @Override
    public int getCount() {
        return pageInfo.getCount();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Loop mode removes the two repeat slots before computing the real page count, so it needs
        // a count of at least 3.
        int pages = loop ? getCount() - 2 : getCount();
        // Example with count 5, so 3 pages: position 0 gives (-1+3)%3 = 2, the last page; position
        // 1 gives 0; position 4 gives 6%3 = 0, the first page again. Adding pages keeps the
        // dividend non-negative at position 0.
        int page = loop ? (position - 1 + pages) % pages : position;
        Bundle args = new Bundle();
        args.putInt(PageFragment.ARG_PAGE, page);
        // Non-loop pages get mode 3, which GalleryPageController.update treats as the spotlight
        // gallery.
        args.putInt(PageFragment.ARG_MODE, loop ? 1 : 3);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** One gallery page: the names of the users on it, shown again when users join or leave. */
    public static class PageFragment extends Fragment {
        static final String ARG_PAGE = "page";
        static final String ARG_MODE = "galleryMode";

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            showUsers(view);
            // The provider is scoped to the activity, so it returns the activity's shared
            // ZmConfMainViewModel. The observer ignores the event contents and recomputes the
            // whole page, tied to this view's lifecycle owner.
            new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(ZmConfMainViewModel.class)
                    .getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.ON_USER_EVENTS)
                    .newobserve(getViewLifecycleOwner(), events -> showUsers(view));
            return view;
        }

        private void showUsers(TextView view) {
            // A new controller is built on every call. update is called explicitly because a fresh
            // controller already has index 0, so setPageIndex(0) returns without updating.
            GalleryPageController page = new GalleryPageController(requireArguments().getInt(ARG_MODE));
            page.setPageIndex(requireArguments().getInt(ARG_PAGE));
            page.update();
            StringBuilder names = new StringBuilder();
            for (CmmUser user : page.getUsers()) {
                // Puts one name per line, including a newline after the last name.
                names.append(user.getScreenName()).append('\n');
            }
            view.setText(names);
        }
    }
}
