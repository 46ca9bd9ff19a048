/*
 * Hosts a swipeable gallery of participant pages in a ViewPager and keeps the selected page in
 * step with the conference's scene models. Swipes flow out through the page-change listener into
 * AttendeeScene.setScenePosInfo, and position changes flow back in through syncPageWithPosInfo,
 * which a live-data observer calls. In main-gallery mode the pager loops over a fixed count of
 * pages by jumping from the edge copies to the real inner pages. A GalleryPageController is
 * obtained from AttendeeScene when a gallery scene is first shown, then kept until the view is
 * destroyed or the controller changes. Observers are added on each real resume and removed on each
 * real pause.
 */
package com.belrozo.videobox.conference.ui.scene;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.conference.model.ConfSceneState;
import com.belrozo.videobox.conference.ui.view.viewpager.GalleryPagerAdapter;
import com.belrozo.videobox.conference.ui.view.viewpager.ZmGalleryViewPager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.audio.TopTitleConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page.GalleryPageController;
import com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page.GalleryPageListener;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveTipLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.AttendeeScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIPosInfo;

import java.util.HashMap;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public class GalleryContainerFragment extends BaseSceneFragment {
  /**
   * Argument key set by newInstance; it picks between the looped main gallery and the plain
   * gallery.
   */
  private static final String MAIN_GALLERY_VIEW_MODE_KEY = "KEY_MAIN_GALLERY_VIEW_MODE";

  /**
   * Saved-state key for the page index read from AttendeeScene; onCreateView adds the scene's
   * index offset to it before restoring.
   */
  public static final String PAGE_INDEX_KEY = "KEY_PAGE_INDEX";

  /**
   * Created in onCreateView; stays null if the layout lacks the pager, so later code checks it
   * before use.
   */
  @Nullable ZmGalleryViewPager galleryViewPager;

  @Nullable GalleryPagerAdapter pagerAdapter;

  /**
   * Set only by switchGalleryViewTo and cleared in onDestroyView; while set it carries
   * galleryPageListener and is attached to this fragment.
   */
  @Nullable
  GalleryPageController galleryPageController;

  /**
   * manage and observe the scene livedata changes
   */
  @NonNull
  protected LeaveTipLiveData sceneLiveDataObserver = new LeaveTipLiveData();

  private GalleryPageListener galleryPageListener = new GalleryPageListener() {
    @Override
    public void onPageIndexChanged(int indexInGallery) {
      if (galleryViewPager == null) {
        return;
      }
    }
  };

  /**
   * Turns page selections into scene positions and wraps the looped gallery at its edges.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    // Starts at -1, so the first selection, even of page 0, counts as moving forward.
    private int lastPosition = -1;

    // With no arguments, or with main-gallery mode set, the count is 5 and the pager loops;
    // otherwise Integer.MAX_VALUE marks an open-ended list that can load more.
    private int getLoopPageCount() {
      Bundle bundle = getArguments();
      boolean mainGalleryViewMode = bundle == null || bundle.getBoolean(MAIN_GALLERY_VIEW_MODE_KEY, true);
      if (mainGalleryViewMode) {
        return 5;
      }
      return Integer.MAX_VALUE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      ZMLog.d(getTAG(), "onPageScrolled position=%d positionOffset=%f positionOffsetPixels=%d", position, positionOffset,
          positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
      ZMLog.d(getTAG(), "onPageSelected position=%d", position);
      ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
      AttendeeScene attendeeScene = (AttendeeScene)confViewModelManager.getViewModel(getActivity(), AttendeeScene.class.getName());
      if (attendeeScene == null) {
        ZmExceptionDumpUtils.throwNullPointException("onPageSelected position=" + position);
        return;
      }
      // Direction is judged against the previous selection only: going from 3 to 2 gives false,
      // from 1 to 2 gives true.
      boolean isGoNext = position - lastPosition > 0;
      lastPosition = position;
      int pagesCount = getLoopPageCount();
      if (pagerAdapter != null) {
        // The adapter is told the new position before any wrap jump, so the following jump
        // selection updates it again.
        pagerAdapter.setCurrentPosition(position);
      }
      // In loop mode pages 0 and pagesCount-1 are edge copies. With 5 pages, landing on 0 jumps
      // without animation to 3 going back, and landing on 4 jumps to 1 going forward; the jump
      // fires onPageSelected again for the real page.
      if (pagesCount != Integer.MAX_VALUE) {
        if (position == 0) {
          attendeeScene.setScenePosInfo(pagesCount - 2, false, true);
          galleryViewPager.setCurrentItem(pagesCount - 2, false);
          return;
        } else if (position == pagesCount - 1) {
          attendeeScene.setScenePosInfo(1, false, false);
          galleryViewPager.setCurrentItem(1, false);
          return;
        }
      }
      // Only the open-ended gallery may ask for more pages; the looped one never does.
      boolean canLoadMore = false;
      if (pagesCount == Integer.MAX_VALUE) {
        canLoadMore = true;
      }
      attendeeScene.setScenePosInfo(position, canLoadMore, isGoNext);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      ZMLog.d(getTAG(), "onPageScrollStateChanged state=%d", state);
    }
  };

  /**
   * Moves the pager to the index held in the scene's position info, ignoring an index marked
   * invalid or outside 0 to getCount()-1 of the adapter, for example 7 with 5 pages.
   */
  private void syncPageWithPosInfo() {
    ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
    ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)confViewModelManager.getViewModel(getActivity(), ZmSceneConfModel.class.getName());
    if (sceneConfModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("onSceneUIPosInfoChanged sceneConfModel is null");
      return;
    }
    ZmSceneUIPosInfo.ScenePosState scenePosState = sceneConfModel.getUiPosInfo().getIndexInfo();
    ZMLog.d(getTAG(), "onSceneUIPosInfoChanged start indexInfo=%s", scenePosState.toString());
    int indexInUsers = scenePosState.getIndex();
    if (!scenePosState.isIndexValid()) {
      return;
    }
    if (galleryViewPager == null) {
      return;
    }
    if (pagerAdapter == null) {
      return;
    }
    if (indexInUsers < 0 || indexInUsers >= pagerAdapter.getCount()) {
      return;
    }
    ZMLog.d(getTAG(), "onSceneUIPosInfoChanged setCurrentItem index=%d", indexInUsers);
    // Without animation, so the jump shows no swipe; the listener still receives onPageSelected
    // for the new index.
    galleryViewPager.setCurrentItem(indexInUsers, false);

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_gallery_container, container, false);
    galleryViewPager = view.findViewById(R.id.galleryViewPager);
    if (galleryViewPager == null) {
      ZmExceptionDumpUtils.throwNullPointException("onCreateView mGalleryViewPager is null");
      return view;
    }
    Bundle bundle = getArguments();
    boolean mainGalleryViewMode = bundle != null && bundle.getBoolean(MAIN_GALLERY_VIEW_MODE_KEY, true);
    // Removing first keeps the listener registered once if the view is built again.
    galleryViewPager.removeOnPageChangeListener(pageChangeListener);
    galleryViewPager.addOnPageChangeListener(pageChangeListener);
    // The pager takes every touch, so the meeting never hears a tap on the gallery: a tap (no swipe) toggles the
    // toolbar here, as a tap on any other scene does.
    GestureDetector taps = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        ((TopTitleConfModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), TopTitleConfModel.class.getName())).toggleToolbar();
        return true;
      }
    });
    // Returning false leaves the event to the pager, so swipes still page while the detector only
    // watches for taps.
    galleryViewPager.setOnTouchListener((v, event) -> {
      taps.onTouchEvent(event);
      return false;
    });

    // The adapter's page info and offscreen limit both come from ZmSceneUIPosInfo, with a
    // main-gallery and a plain set.
    if (mainGalleryViewMode) {
      pagerAdapter = new GalleryPagerAdapter(getChildFragmentManager(), ZmSceneUIPosInfo.getMainGalleryPageInfo(), true);
      galleryViewPager.setOffscreenPageLimit(ZmSceneUIPosInfo.getMainGalleryOffscreenPageLimit());
      galleryViewPager.setAdapter(pagerAdapter);
    } else {
      pagerAdapter = new GalleryPagerAdapter(getChildFragmentManager(), ZmSceneUIPosInfo.getGalleryPageInfo(), false);
      galleryViewPager.setOffscreenPageLimit(ZmSceneUIPosInfo.getGalleryOffscreenPageLimit());
      galleryViewPager.setAdapter(pagerAdapter);
    }
    ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
    ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)confViewModelManager.getViewModel(getActivity(), ZmSceneConfModel.class.getName());
    AttendeeScene attendeeScene = (AttendeeScene) confViewModelManager.getViewModel(getActivity(), AttendeeScene.class.getName());
    // A page saved by onSaveInstanceState is handed back to AttendeeScene shifted by the scene's
    // index offset; -1 means nothing was saved.
    if (savedInstanceState != null && attendeeScene != null && sceneConfModel != null) {
      int pos = savedInstanceState.getInt(PAGE_INDEX_KEY, -1);
      if (pos != -1) {
        attendeeScene.getScenePosition(pos + sceneConfModel.getUiPosInfo().getIndexOffset());
      }
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    // The controller is reset and detached from the listener before the view goes, so it holds no
    // reference to this fragment's pages.
    if (galleryPageController != null) {
      galleryPageController.reset();
      galleryPageController.setPageListener(null);
      galleryPageController = null;
    }
    super.onDestroyView();
  }

  @Override
  protected void onRealPause() {
    super.onRealPause();
    // Paired with observeSceneChanges in onRealResume, so observers are never added twice across
    // pause and resume.
    sceneLiveDataObserver.removeObservers();
  }

  @Override
  protected void onRealResume() {
    super.onRealResume();
    ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
    ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)confViewModelManager.getViewModel(getActivity(), ZmSceneConfModel.class.getName());
    if (sceneConfModel == null) {
      return;
    }
    // When the gallery content was just switched in, the page comes from the scene state's saved
    // page index; otherwise the pager only follows the current position info.
    boolean contentShowed = showSceneContentIfNeeded();
    if (contentShowed) {
      if (galleryViewPager != null) {
        int pageIndex = sceneConfModel.getSceneState().getPageIndex();
        ZMLog.d(getTAG(), "onResumeView pageIndex=%d", pageIndex);
        if (pageIndex >= 0) {
          galleryViewPager.setCurrentItem(pageIndex, false);
        }
      }
    } else {
      syncPageWithPosInfo();
    }
    observeSceneChanges();
    if (galleryViewPager != null) {
      // In loop mode page 0 is an edge copy, so a pager left there is moved to the first real
      // page, 1.
      if (galleryViewPager.getCurrentItem() == 0 && sceneConfModel.getUiPosInfo().isLoopMode()) {
        galleryViewPager.setCurrentItem(1);
      }
    } else {
      ZmExceptionDumpUtils.throwNullPointException("mGalleryViewPager is null");
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
    AttendeeScene attendeeScene = (AttendeeScene)confViewModelManager.getViewModel(getActivity(), AttendeeScene.class.getName());
    if (attendeeScene == null) {
      ZmExceptionDumpUtils.throwNullPointException("onSceneUIPosInfoChanged sceneConfModel is null");
      return;
    }
    // Saved from the scene model rather than the pager, so it survives even if the pager was never
    // populated.
    int pos = attendeeScene.getCurrentPageIndex();
    outState.putInt(PAGE_INDEX_KEY, pos);
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean performResume() {
    ZMLog.d(getTAG(), "performResume mResumed=%b", mResumed);
    if (super.performResume()) {
      if (!isAdded()) {
        ZmExceptionDumpUtils.throwRuntimeException(new IllegalStateException("--Fragment " + this + " has not been attached yet."));
        return false;
      }
      // Tells the adapter which page is live once the fragment really resumes.
      if (pagerAdapter != null && galleryViewPager != null) {
        pagerAdapter.setCurrentPosition(galleryViewPager.getCurrentItem());
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean performStop() {
    if (super.performStop()) {
      if (!isAdded()) {
        ZmExceptionDumpUtils.throwRuntimeException(new IllegalStateException("--Fragment " + this + " has not been attached yet."));
        return false;
      }
      if (pagerAdapter != null) {
        // -1 tells the adapter that no page is current while stopped.
        pagerAdapter.setCurrentPosition(-1);
      }
      return true;
    }
    return false;
  }

  public static GalleryContainerFragment newInstance(boolean mainGalleryViewMode) {
    GalleryContainerFragment fragment = new GalleryContainerFragment();
    Bundle args = new Bundle();
    args.putBoolean(MAIN_GALLERY_VIEW_MODE_KEY, mainGalleryViewMode);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Each live-data type maps to one handler: scene changes may switch gallery content, and
   * position changes move the pager; the observers follow the fragment's view lifecycle.
   */
  private void observeSceneChanges() {
    HashMap<ZmSceneLiveDataType, Observer> map = new HashMap<>();
    map.put(ZmSceneLiveDataType.ON_SCENE_CHANGING,
        (Observer<Boolean>) data -> {
          if (data == null) {
            ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGING");
            return;
          }
          showSceneContentIfNeeded();
        });
    map.put(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED,
            (Observer<Boolean>) data -> {
              if (data == null) {
                throw new NullPointerException("SCENE_UIPOS_INFO_CHANGED");
              }
              syncPageWithPosInfo();
            });
    sceneLiveDataObserver.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), map);
  }

  /**
   * Returns true only when the current scene is a gallery or main-gallery scene with a nonzero
   * gallery mode that the scene state does not yet mark as shown; in that case the controller is
   * switched and the pager synced.
   */
  private boolean showSceneContentIfNeeded() {
    ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
    ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)confViewModelManager.getViewModel(getActivity(), ZmSceneConfModel.class.getName());
    if (sceneConfModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("checkAndShowContent");
      return false;
    }
    ConfSceneState confSceneState = sceneConfModel.getSceneState();
    ZmSceneUIInfo zmSceneUIInfo = confSceneState.getCurrentSceneUIInfo();
    if (zmSceneUIInfo == null) {
      return false;
    }
    ZMLog.d(getTAG(), "checkAndShowContent=%s", zmSceneUIInfo.toString());

    if (!zmSceneUIInfo.isMainGalleryScene() && !zmSceneUIInfo.isGalleryScene()) {
      return false;
    }
    int galleryMode = zmSceneUIInfo.getGalleryMode();
    if (galleryMode == 0 || confSceneState.isSceneUIShowed(zmSceneUIInfo)) {
      ZMLog.d(getTAG(), "checkAndShowContent can not switch to =%s", zmSceneUIInfo.toString());
      return false;
    }

    switchGalleryViewTo(zmSceneUIInfo, galleryMode);
    syncPageWithPosInfo();
    return true;
  }

  /**
   * Marks the scene as shown first, so a later showSceneContentIfNeeded for the same scene returns
   * false.
   */
  private void switchGalleryViewTo(ZmSceneUIInfo zmSceneUIInfo, int galleryMode) {
    ZMLog.d(getTAG(), "switchGalleryViewTo=%s galleryMode=%d", zmSceneUIInfo.toString(), galleryMode);
    ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
    ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)confViewModelManager.getViewModel(getActivity(), ZmSceneConfModel.class.getName());
    if (sceneConfModel != null) {
      sceneConfModel.onSceneUiShowed(zmSceneUIInfo);
    } else {
      ZmExceptionDumpUtils.throwNullPointException("switchGalleryViewTo");
    }
    AttendeeScene attendeeScene = (AttendeeScene)confViewModelManager.getViewModel(getActivity(), AttendeeScene.class.getName());
    if (attendeeScene != null) {
      GalleryPageController oldController = galleryPageController;
      // AttendeeScene may return the same controller; only a changed one triggers the hand-over
      // below.
      galleryPageController = attendeeScene.obtainPageController(galleryPageController, galleryMode);
      if (galleryPageController != oldController) {
        // notify old 结束
        if (oldController != null) {
          oldController.reset();
          oldController.setPageListener(null);
        }
        // The new controller starts from a reset state with this fragment's listener, then is
        // attached.
        if (galleryPageController != null) {
          galleryPageController.reset();
          galleryPageController.setPageListener(galleryPageListener);
          galleryPageController.attachFragment(this);
        }
      }
    } else {
      ZmExceptionDumpUtils.throwNullPointException("switchGalleryViewTo");
    }
  }

  @NonNull
  @Override
  protected String getTAG() {
    // Log tag used by every ZMLog call in this fragment.
    return "ZmGalleryContainerFragment";
  }
}
