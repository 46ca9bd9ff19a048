/*
 * Conference model that turns app-related UI commands into live-data updates and keeps the icon
 * and learn-more data it receives. `handleUICommand` lets the base class try first, then routes
 * four command types. `refreshConfAppList` caches the app manager's updated flag and posts it.
 * `showWebinarToast` posts a toast tip only when the webinar feature is on and the current user
 * may talk or is not view-only.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.tip.TipMessage;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.model.data.ConfAppData;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.helper.conf.ConfFeatureHelper;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class AppSignalConfModel extends ConfBaseModel {

  /**
   * Grows by one entry for each icon-update command carrying `ConfAppData` whose live data exists;
   * it is not cleared here and duplicates are kept.
   */
  private List<ConfAppData> appIconList = new ArrayList<>();
  private List<ConfAppData> learnMoreLinkList = new ArrayList<>();
  /**
   * Cached by `refreshConfAppList`; false until that method first runs with an app manager
   * present.
   */
  private boolean confAppListUpdated;

  public AppSignalConfModel(ZmBaseConfViewModel viewModel) {
    super(viewModel);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> boolean handleUICommand(@NonNull ConfUICmd<T> cmd, @Nullable T data) {
    if (super.handleUICommand(cmd, data)) {
      return true;
    }
    ZmConfUICmdType type = cmd.getCmdInfo().getType();
    ZMLog.d(getTag(), "handleUICommand type=%s", type.name());

    if (type == ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST) {
      // Data that is not a Boolean is still reported as handled without any update; a missing live
      // data returns false.
      if (data instanceof Boolean) {
        ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.ON_REQUEST_CONF_APP_LIST);
        if (liveData == null) {
          return false;
        }
        liveData.setValue((Boolean) data);
      }
      return true;
    } else if (type == ZmConfUICmdType.ON_CONF_APP_LIST_UPDATED) {
      // Whether the command counts as handled is the result of the refresh.
      return refreshConfAppList();
    } else if (type == ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED) {
      if (data instanceof ConfAppData) {
        ZmMutableLiveData<ConfAppData> liveData = getUICmdLiveData(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED);
        if (liveData != null) {
          ConfAppData conFApp = (ConfAppData) data;
          // The entry is added before `setValue`, so an observer reading `getAppIconList` during
          // delivery already sees it.
          appIconList.add(conFApp);
          liveData.setValue(conFApp);
        }
      }
      return true;
    } else if (type == ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK) {
      if (data instanceof ConfAppData) {
        ZmMutableLiveData<ConfAppData> liveData = getUICmdLiveData(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK);
        if (liveData != null) {
          ConfAppData conFApp = (ConfAppData) data;
          learnMoreLinkList.add(conFApp);
          liveData.setValue(conFApp);
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Returns the field itself, so callers see later additions.
   */
  public List<ConfAppData> getAppIconList() {
    return appIconList;
  }

  public List<ConfAppData> getLearnMoreLinkList() {
    return learnMoreLinkList;
  }

  public boolean isConfAppListUpdated() {
    return confAppListUpdated;
  }

  public boolean refreshConfAppList() {
    CmmConfAppMgr appMgr = ConfContextHolder.getInstance().getConfMgr().getConfAppMgr();
    if (appMgr == null) {
      return false;
    }
    // Returns false when the app manager or the live data is missing; the flag is cached before
    // the live-data check.
    confAppListUpdated = appMgr.isConfAppListUpdated();
    ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.CONF_APP_LIST_UPDATED);
    if (liveData == null) {
      return false;
    }
    liveData.postValue(confAppListUpdated);
    return true;
  }

  /**
   * Returns whether the feature is enabled, not whether a toast was posted. For example, with the
   * feature on and no current user, the result is true and nothing is shown.
   */
  public boolean showWebinarToast(int strResId, int duration) {
    CmmUser other = ConfContextHolder.getInstance().getUserList().getMyself();
    boolean isSupportGetty = ConfFeatureHelper.isWebinarGettyEnabled();
    if (isSupportGetty) {
      if (other != null && (other.isViewOnlyUserCanTalk() || !other.isViewOnlyUser())) {
        ZmSingleLiveDataEvent<TipMessage> eventLiveData = getDialogEvent(ZmConfDialogLiveDataType.SHOW_TOAST_TIP);
        if (eventLiveData != null) {
          ZmSceneConfModel uiModel = (ZmSceneConfModel) (viewModel == null ? null : viewModel.getConfModel(
              ZmSceneConfModel.class.getName()));
          // A null `viewModel` is reported and is the only case in which an enabled feature
          // returns false.
          if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("showWebinarGettyToast");
            return false;
          }
          // The third argument is true only when a scene model exists and its scene is active.
          eventLiveData.setValue(new TipMessage(
              VideoBoxApplication.getNonNullInstance().getString(strResId),
              duration,
              uiModel != null && uiModel.getSceneState().isActive()));
        }
      }
    }
    return isSupportGetty;
  }

  @Override
  protected String getTag() {
    return "ZmAppSignalConfModel";
  }
}
