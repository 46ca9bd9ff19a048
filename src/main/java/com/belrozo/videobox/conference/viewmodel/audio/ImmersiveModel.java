/*
 * Routes immersive-mode UI commands to per-command LiveData channels after the base model has had
 * the first chance to handle them. Each of the nine recognised command types only signals its own
 * channel with true; the command's value is ignored. A true return tells the caller the command
 * was consumed, and false lets it try other models.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.ZMLog;

/**
 * Has no fields of its own, so handleUICommand is stateless and reentrant apart from the LiveData
 * writes.
 */
public class ImmersiveModel extends ConfBaseModel {

    public ImmersiveModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        // Log tag passed to ZMLog in handleUICommand below.
        return "ZmImmersiveModel";
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICmd<T> uiCmd, @Nullable T value) {
        // The base class runs first; if it claims the command, none of the immersive branches
        // below run.
        boolean ret = super.handleUICommand(uiCmd, value);
        if (ret) {
            return true;
        }
        // The type is logged before matching, so unhandled types still leave a trace.
        @NonNull ZmConfUICmdType type = uiCmd.getCmdInfo().getType();
        ZMLog.i(getTag(), "handleUICommand, type=%s", type.name());
        if (type == ZmConfUICmdType.IMMERSE_MODE_CROP_CHANGED) {
            // The channel is keyed by the same command type, and a missing channel (null) is
            // skipped silently but still counts as handled.
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_CROP_CHANGED);
            if (liveData != null) {
                // true acts only as a trigger; observers must read the real state elsewhere, since
                // value is never forwarded.
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_MODE_ENABLE) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_ENABLE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_MODE_DISABLE) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_DISABLE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_MODE_UPDATE) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_UPDATE);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        } else if (type == ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD) {
            ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        }
        // Reached for any type outside the nine immersive ones, so a dispatcher can offer the
        // command to another model.
        return false;
    }
}
