/*
 * Tracks the local share status and turns it, and present-to-room status callbacks, into
 * ZmPresentRoomUIInfo updates published on one live-data channel. setShareStatus stores the status
 * and posts the refresh flags for that state; on sharing it also selects screen sharing on
 * ShareConfModel. getPresentRoomInfo reads the conference status and the stored share status to
 * decide whether presenting to a room is allowed. The status listener is registered in onCreated
 * and removed in onCleared.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.PresentRoomInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmPresentRoomUIInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.delegate.PTUIDelegation;
import com.belrozo.videobox.share.util.ShareUtils;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class PresentConfModel extends ConfBaseModel {

    public static final int SHARE_STATUS_IDLE = 0;
    public static final int SHARE_STATUS_SHARING = 1;
    public static final int SHARE_STATUS_PAUSED = 2;


    /**
     * Holds one of the three SHARE_STATUS constants; setShareStatus also accepts other values but
     * posts nothing for them.
     */
    private int shareStatus = SHARE_STATUS_IDLE;

    public PresentConfModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        PTUIDelegation.getInstance().addPresentToRoomStatusListener(presentRoomListener);
    }

    public boolean isShareIdle() {
        return shareStatus == SHARE_STATUS_IDLE;
    }

    /**
     * Presenting is allowed only when the conference status is 13 or 15, the stored status is idle
     * and no share is in progress elsewhere. In every other case the returned info keeps its
     * defaults.
     */
    public PresentRoomInfo getPresentRoomInfo() {
        PresentRoomInfo presentRoomInfo = new PresentRoomInfo();
        int state = ConfContextHolder.getInstance().getDefaultConfInst().getConfStatus();
        if (state == 13
                || state == 15) {
            if (isShareIdle() && !ShareUtils.isShareInProgress()) {
                presentRoomInfo.setCanPresentToRoom(true);
            }
        }
        return presentRoomInfo;
    }

    public boolean isSharePaused() {
        return shareStatus == SHARE_STATUS_PAUSED;
    }

    /**
     * Status 21 refreshes only the share button; 20 refreshes the share button and the toolbar;
     * any other status is ignored.
     */
    private PTUI.IPresentToRoomStatusListener presentRoomListener = new PTUI.IPresentToRoomStatusListener() {
        @Override
        public void presentToRoomStatusUpdate(int status) {
            if (status == 21) {
                ZmPresentRoomUIInfo presentRoomUIChange = new ZmPresentRoomUIInfo();
                presentRoomUIChange.setRefreshShareButton(true);
                postPresentRoomUiChange(presentRoomUIChange);
            } else if (status == 20) {
                ZmPresentRoomUIInfo presentRoomUIChange = new ZmPresentRoomUIInfo();
                presentRoomUIChange.setRefreshShareButton(true);
                presentRoomUIChange.setRefreshToolbar(true);
                postPresentRoomUiChange(presentRoomUIChange);
            }
        }
    };


    @Override
    public void onCleared() {
        PTUIDelegation.getInstance().removePresentToRoomStatusListener(presentRoomListener);
        super.onCleared();
    }

    /**
     * The status is stored before the UI info is built, so isShareIdle and isSharePaused already
     * see the new value when observers react.
     */
    public void setShareStatus(int status) {
        ZMLog.d(getTag(), "setShareStatus status=" + status);
        this.shareStatus = status;
        ZmPresentRoomUIInfo uiChange = new ZmPresentRoomUIInfo();
        boolean doPost = false;
        if (shareStatus == SHARE_STATUS_SHARING) {
            if (viewModel != null) {
                // A missing view model or ShareConfModel is reported through the dump helper, but
                // the button and toolbar refresh is still posted.
                ShareConfModel videoConfModel = (ShareConfModel) viewModel.getConfModel(ShareConfModel.class.getName());
                if (videoConfModel != null) {
                    videoConfModel.selectShareType(ShareOptionType.SHARE_SCREEN);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("setShareStatus");
                }
            } else {
                ZmExceptionDumpUtils.throwNullPointException("setShareStatus");
            }
            uiChange.setRefreshShareButton(true);
            uiChange.setRefreshToolbar(true);
            doPost = true;
        } else if (shareStatus == SHARE_STATUS_PAUSED) {
            uiChange.setShowPausedStatus(true);
            uiChange.setShowPausedHint(true);
            doPost = true;
        } else if (shareStatus == SHARE_STATUS_IDLE) {
            uiChange.setRefreshToolbar(true);
            doPost = true;
        }
        if (doPost) {
            postPresentRoomUiChange(uiChange);
        }
    }


    private void postPresentRoomUiChange(ZmPresentRoomUIInfo uiChange) {
        ZmMutableLiveData<ZmPresentRoomUIInfo> data = getConfLiveData(ZmConfLiveDataType.PRESENT_ROOM_UICHANGED);
        if (data != null) {
            data.setValue(uiChange);
        }
    }

    @Override
    protected String getTag() {
        return "ZmPresentConfModel";
    }
}
