/*
 * Gallery pager whose paging is allowed only when the `AttendeeScene` model's `canSwitch(dx,
 * true)` agrees. Touch checks through `canScroll` and key checks through `isDisableKeyEvent` both
 * end in `isDisableScroll`. Key paging is also blocked when no activity is found or the meeting is
 * in picture-in-picture mode. Saved pager state is restored only when `ConfStateHolder` says the
 * conference UI needs restoring.
 */
package com.belrozo.videobox.conference.ui.view.viewpager;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.model.scene.AttendeeScene;
import com.belrozo.videobox.state.conf.ConfStateHolder;
import com.belrozo.videobox.meetingui.MeetingUIHelper;
import com.belrozo.videobox.util.ViewActivityUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.widget.ZMViewPager;

public class ZmGalleryViewPager extends ZMViewPager {

  private static final String TAG = "ZmGalleryViewPager";

  public ZmGalleryViewPager(Context context) {
    this(context, null);
  }

  public ZmGalleryViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected String getTAG() {
    return TAG;
  }

  @Override
  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    ZMLog.d(TAG,
        "canScroll() called with: v = [" + v + "], checkV = [" + checkV + "], dx = [" + dx + "], x = [" + x + "], y = ["
            + y + "]");
    return isDisableScroll(dx);
  }

  @Override
  public boolean isDisableKeyEvent(KeyEvent event) {
    ZMLog.d(TAG, "isDisableKeyEvent() called with: event = [" + event + "]");
    if (super.isDisableKeyEvent(event)) {
      return true;
    }
    ZMActivity activity = ViewActivityUtil.getZMActivity(this);
    // With no activity, the key event counts as disabled.
    if (activity == null) return true;
    if (MeetingUIHelper.isPipMode(activity)) {
      return true;
    }
    // DPAD_LEFT maps to dx 1, DPAD_RIGHT to -1 and any other key to 0; dx 0 is still checked with
    // `canSwitch`.
    int dx = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ? 1 : event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ? -1 : 0;
    ZMLog.d(TAG, "executeKeyEvent: isDisableScroll(dx) " + isDisableScroll(dx));
    if (isDisableScroll(dx)) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isDisableScroll(int dx) {
    if (super.isDisableScroll(dx)) {
      return true;
    }

    AttendeeScene uiModel = (AttendeeScene) ConfViewModelManager.getInstance()
        .getConfModel(ViewActivityUtil.getZMActivity(this), AttendeeScene.class.getName());

    if (uiModel == null) {
      return true;
    }

    return !uiModel.canSwitch(dx, true);
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    ZMLog.d(TAG, "onRestoreInstanceState isNeedRestoreConfUI=" + ConfStateHolder.getInstance().isNeedRestoreConfUI());
    // When no restore is needed, the parent is handed null in place of the saved state.
    if (ConfStateHolder.getInstance().isNeedRestoreConfUI()) {
      super.onRestoreInstanceState(state);
    } else {
      super.onRestoreInstanceState(null);
    }
  }
}
