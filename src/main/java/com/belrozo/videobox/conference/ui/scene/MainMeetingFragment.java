/*
 * Hosts one child fragment in mainFrameLayout and swaps it to match the conference's current
 * scene. showSceneContent reads the scene from ZmSceneConfModel and either shows the looped main
 * gallery or, for main scenes, calls switchMainContent, which maps the main scene type to a
 * content fragment. mainSceneType and mainGalleryShown record what the child is, so a replace
 * happens only when the wanted child differs. Scene-change observers live between real resume and
 * real pause, and resume and stop are forwarded to the child.
 */
package com.belrozo.videobox.conference.ui.scene;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveFragmentImplNew;
import com.belrozo.videobox.conference.model.ConfSceneState;
import com.belrozo.videobox.conference.ui.scene.content.ActiveSpeakerFragment;
import com.belrozo.videobox.conference.ui.scene.content.ConfigRecreatableFragment;
import com.belrozo.videobox.conference.ui.scene.content.FilmstripFragment;
import com.belrozo.videobox.conference.ui.scene.content.ParticipantsGridFragment;
import com.belrozo.videobox.conference.ui.scene.content.PreviewFragment;
import com.belrozo.videobox.conference.ui.scene.content.ShareContentFragment;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveTipLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

import java.util.HashMap;

import us.zoom.androidlib.app.ZmMvvmViewPageFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public class MainMeetingFragment extends BaseSceneFragment {
  /**
   * Every child is added under this tag, so at most one content fragment is in the frame.
   */
  private static final String CONTENT_FRAGMENT_TAG = "TAG_CONTENT_FRAGMENT";
  /**
   * manage and observe the scene livedata changes
   */
  @NonNull
  protected LeaveTipLiveData sceneLiveDataObserver = new LeaveTipLiveData();

  private View mainFrameView;
  /** The drive scene's control: it goes back to the scene before driving. */
  private View driveModeStopButton;
  /**
   * Main scene type of the current child; 0 means none chosen yet, which onConfigurationChanged
   * uses to force a new child.
   */
  private int mainSceneType = 0;
  /** True while the child is the gallery scene's main-mode gallery. */
  private boolean mainGalleryShown = false;

  private void observeSceneChanges() {
    HashMap<ZmSceneLiveDataType, Observer> map = new HashMap<>();
    map.put(ZmSceneLiveDataType.ON_SCENE_CHANGING,
        (Observer<Boolean>) data -> {
          if (data == null) {
            ZmExceptionDumpUtils.throwNullPointException("ON_SCENE_CHANGING");
            return;
          }
          // The default content is checked first so that the replacement it may make is followed
          // by showing the current scene.
          ensureMainContent();
          showSceneContent();
        });
    sceneLiveDataObserver.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), map);
  }

  public static MainMeetingFragment newInstance() {
    Bundle args = new Bundle();

    MainMeetingFragment fragment = new MainMeetingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * A child that asks to be recreated is removed at once; resetting mainSceneType and the
   * showed-scene record lets ensureMainContent and showSceneContent add a fresh child instead of
   * skipping as already shown.
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Fragment fragment = getChildFragmentManager().findFragmentById(R.id.mainFrameLayout);
    if (fragment instanceof ConfigRecreatableFragment && fragment.isAdded()
        && ((ConfigRecreatableFragment)fragment).recreateOnConfigChange()) {
      getChildFragmentManager().beginTransaction().remove(fragment).commitNow();
      mainSceneType = 0;
      ensureMainContent();
      ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
      ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)confViewModelManager.getViewModel(getActivity(), ZmSceneConfModel.class.getName());
      if (sceneConfModel != null) {
        sceneConfModel.getSceneState().resetShowedSceneUIInfo();
      }
      showSceneContent();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main_meeting, container, false);
    mainFrameView = view.findViewById(R.id.mainFrameLayout);
    driveModeStopButton = view.findViewById(R.id.driveModeStopButton);
    // The stop button returns to the scene held before the drive scene.
    driveModeStopButton.setOnClickListener(v -> ((ZmSceneConfModel) ConfViewModelManager.getInstance()
        .getViewModel(getActivity(), ZmSceneConfModel.class.getName())).restoreLastScene());
    return view;
  }

  @Override
  protected void onRealPause() {
    super.onRealPause();
    sceneLiveDataObserver.removeObservers();
  }

  @Override
  protected void onRealResume() {
    super.onRealResume();
    showSceneContent();
    observeSceneChanges();
  }

  @Override public boolean performResume() {
    ZMLog.d(getTAG(), "performResume mResumed=%b", mResumed);
    if (super.performResume()) {
      if (!isAdded()) {
        ZmExceptionDumpUtils.throwRuntimeException(new IllegalStateException("--Fragment " + this + " has not been attached yet."));
        return false;
      }
      // The child only gets performResume after this fragment has really resumed.
      Fragment fragment = getChildFragmentManager().findFragmentById(R.id.mainFrameLayout);
      if (fragment instanceof ZmMvvmViewPageFragment) {
        ((ZmMvvmViewPageFragment)fragment).performResume();
      }
      return true;
    }
    return false;
  }

  @Override public boolean performStop() {
    if (super.performStop()) {
      if (!isAdded()) {
        ZmExceptionDumpUtils.throwRuntimeException(new IllegalStateException("--Fragment " + this + " has not been attached yet."));
        return false;
      }
      // Stop is forwarded to the child the same way, so both stop together.
      Fragment fragment = getChildFragmentManager().findFragmentById(R.id.mainFrameLayout);
      if (fragment instanceof ZmMvvmViewPageFragment) {
        ((ZmMvvmViewPageFragment)fragment).performStop();
      }
      return true;
    }
    return false;
  }

  private void showSceneContent() {
    ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
    ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)confViewModelManager.getViewModel(getActivity(), ZmSceneConfModel.class.getName());
    if (sceneConfModel == null) {
      return;
    }
    ConfSceneState confSceneState = sceneConfModel.getSceneState();
    ZmSceneUIInfo zmSceneUIInfo = confSceneState.getCurrentSceneUIInfo();
    if (zmSceneUIInfo == null) {
      return;
    }
    ZMLog.d(getTAG(), "checkAndShowContent=%s", zmSceneUIInfo.toString());
    // The stop button's visibility is updated for every scene before any content decision.
    driveModeStopButton.setVisibility(zmSceneUIInfo.getSceneType() == 1 ? View.VISIBLE : View.GONE);
    // The gallery scene (3) shows the main gallery; scene type 2 carries the main-scene content
    // this fragment hosts. The drive scene (1) shows its stop control over the child.
    if (zmSceneUIInfo.getSceneType() == 3) {
      showMainGallery();
      return;
    }
    if (zmSceneUIInfo.getSceneType() != 2) {
      return;
    }
    ZmMainSceneUIInfo mainSceneUIInfo = (ZmMainSceneUIInfo)zmSceneUIInfo.getSceneInfo();
    // Skips a scene already marked as shown, so repeated change events do not rebuild the same
    // child.
    if (mainSceneUIInfo == null || confSceneState.isSceneUIShowed(zmSceneUIInfo)) {
      ZMLog.d(getTAG(), "checkAndShowContent can not switch to =%s", zmSceneUIInfo.toString());
      return;
    }
    switchMainContent(mainSceneUIInfo);
  }

  /**
   * The gallery scene's looped gallery replaces the main content; the next main scene replaces it
   * in turn, since it is none of the main contents.
   */
  private void showMainGallery() {
    Fragment fragment = getChildFragmentManager().findFragmentById(R.id.mainFrameLayout);
    // Any GalleryContainerFragment counts as present here, whatever its mode.
    if (mainFrameView == null || fragment instanceof GalleryContainerFragment) {
      return;
    }
    getChildFragmentManager().beginTransaction()
        .replace(R.id.mainFrameLayout, GalleryContainerFragment.newInstance(true), CONTENT_FRAGMENT_TAG).commitNow();
    mainGalleryShown = true;
  }

  private void ensureMainContent() {
    ConfViewModelManager confViewModelManager = ConfViewModelManager.getInstance();
    ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)confViewModelManager.getViewModel(getActivity(), ZmSceneConfModel.class.getName());
    if (sceneConfModel == null) {
      ZmExceptionDumpUtils.throwNullPointException("checkShowAndResetMainContent");
      return;
    }
    // This compares against the default scene info, not the current one. It replaces the child
    // only when the default main type differs from what is shown; the shown scene is then no
    // longer on screen, so showSceneContent shows the current scene again.
    ZmSceneUIInfo defaultSceneInfo = ZmSceneUIInfo.getDefault(null);
    ZMLog.d(getTAG(), "checkShowAndResetMainContent mMainSceneType=%d defaultSceneInfo=%s", mainSceneType, defaultSceneInfo.toString());
    Object sceneUIInfo = defaultSceneInfo.getSceneInfo();
    if (defaultSceneInfo.getSceneType() != 2) {
      return;
    }
    if (sceneUIInfo instanceof ZmMainSceneUIInfo) {
      ZmMainSceneUIInfo mainSceneUIInfo = (ZmMainSceneUIInfo)sceneUIInfo;
      if (mainSceneType != mainSceneUIInfo.getMainSceneType()) {
        switchMainContent(mainSceneUIInfo);
        // Clearing the showed-scene record after a switch lets the next showSceneContent show the
        // current scene even if it was marked shown before.
        sceneConfModel.getSceneState().resetShowedSceneUIInfo();
      }
    }
  }

  /**
   * mainSceneType is updated before the checks, so it records the wanted type even when no
   * transaction is made; a type not among 1 to 7 changes nothing in the frame.
   */
  private void switchMainContent(@NonNull ZmMainSceneUIInfo mainSceneUIInfo) {
    FragmentManager fragmentManager = getChildFragmentManager();
    if (mainFrameView == null) {
      ZmExceptionDumpUtils.throwNullPointException("switchTo");
      return;
    }

    FragmentTransaction transaction = null;
    // The child is replaced only when it is not already the fragment class for this type; for type
    // 1 with an ActiveSpeakerFragment already shown, transaction stays null.
    mainSceneType = mainSceneUIInfo.getMainSceneType();
    Fragment fragment = fragmentManager.findFragmentById(R.id.mainFrameLayout);
    ZMLog.d(getTAG(), "switchTo mainSceneUIInfo=%s fragment=%s",
        mainSceneUIInfo.toString(), fragment == null ? "" : fragment.getClass().getName());
    if (mainSceneType == 1
        && !(fragment instanceof ActiveSpeakerFragment)) {
      transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.mainFrameLayout, ActiveSpeakerFragment.newInstance() , CONTENT_FRAGMENT_TAG);
    } else if (mainSceneType == 2
        && !(fragment instanceof ShareContentFragment)) {
      transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.mainFrameLayout, ShareContentFragment.newInstance() , CONTENT_FRAGMENT_TAG);
    } else if (mainSceneType == 3
        && !(fragment instanceof FilmstripFragment)) {
      transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.mainFrameLayout, FilmstripFragment.newInstance() , CONTENT_FRAGMENT_TAG);
    } else if (mainSceneType == 5
        && (fragment instanceof ZmImmersiveFragmentImplNew) == false) {
      transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.mainFrameLayout, ZmImmersiveFragmentImplNew.newInstance(0), CONTENT_FRAGMENT_TAG);
    } else if (mainSceneType == 4
        && (!(fragment instanceof GalleryContainerFragment) || mainGalleryShown)) {
      transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.mainFrameLayout, GalleryContainerFragment.newInstance(false) , CONTENT_FRAGMENT_TAG);
    } else if (mainSceneType == 6
        && !(fragment instanceof ParticipantsGridFragment)) {
      transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.mainFrameLayout, ParticipantsGridFragment.newInstance() , CONTENT_FRAGMENT_TAG);
    } else if (mainSceneType == 7
        && !(fragment instanceof PreviewFragment)) {
      transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.mainFrameLayout, PreviewFragment.newInstance(), CONTENT_FRAGMENT_TAG);
    }
    if (transaction != null) {
      // commitNow applies the replace at once, so the next findFragmentById sees the new child;
      // any replacement here means the main gallery is gone.
      transaction.commitNow();
      mainGalleryShown = false;
    }
  }

  @NonNull
  @Override
  protected String getTAG() {
    // Log tag used by this fragment's ZMLog calls.
    return "ZmMainMeetingFragment";
  }
}
