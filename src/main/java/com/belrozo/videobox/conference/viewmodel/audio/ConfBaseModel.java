/*
 * Gives conference view-model parts access to live-data channels and one-shot events held by a
 * shared ZmBaseConfViewModel, and receives conference callbacks. Each getter forwards to the view
 * model's mutable live-data provider or single-event provider. Once onCleared drops the view model
 * reference, every getter returns null, so callers must handle null after clearing. The callback
 * hooks only log under the subclass tag and return false, which subclasses can override.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.impl.ConfEventListener;
import com.belrozo.videobox.mainboard.Mainboard;

import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.mvvm.viewmodel.ZmBaseModel;
import us.zoom.androidlib.util.ZMLog;

public abstract class ConfBaseModel extends ZmBaseModel implements LiveDataProvider, ConfEventListener {
    /**
     * Shared view model behind every getter: set in the constructor, nulled in onCleared, and
     * checked for null before each use.
     */
    protected ZmBaseConfViewModel viewModel;

    public ConfBaseModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
        this.viewModel = viewModel;
    }

    /**
     * Supplied by each subclass and used as the tag for every log line in this class.
     */
    @Override
    protected abstract String getTag();

    /**
     * Calls toString on confUICmd for the log, so a null command throws NullPointerException.
     * Always returns false here.
     */
    public <T> boolean handleUICommand(ConfUICmd<T> confUICmd, T value) {
        ZMLog.d(getTag(), "handleUICommand confUICmd=%s", confUICmd.toString());
        return false;
    }

    public void onCreated() {
        ZMLog.i(getTag(), "onCreated");
    }

    public void onDestroyed() {
        ZMLog.i(getTag(), "onDestroyed");
    }

    @Override
    public ZmMutableLiveData getShareLiveData(ZmShareLiveDataType type) {
        // Null guard used by every getter: after onCleared, the getter returns null instead of
        // dereferencing the dropped view model.
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getShareLiveData(type);
        }
    }

    @Override
    public ZmMutableLiveData getStatusLiveData(int type) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getStatusLiveData(type);
        }
    }

    /**
     * True only when Mainboard.getMainboard() returns an instance and that instance reports it is
     * initialized. A null mainboard gives false, not an exception.
     */
    protected boolean isMainboardReady() {
        Mainboard mainboard = Mainboard.getMainboard();
        return mainboard != null && mainboard.isInitialized();
    }

    @Override
    public void onCleared() {
        // The superclass cleanup runs before the reference is dropped. After this line, every
        // getter in this class returns null.
        super.onCleared();
        viewModel = null;
    }

    /**
     * Logs only the large-group flag, not the message list, and returns false.
     */
    public boolean onChatMessagesReceived(boolean isLargeGroup, List<ChatMessage> messageList) {
        ZMLog.d(getTag(), "onChatMessagesReceived isLargeGroup=%b", isLargeGroup);
        return false;
    }

    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int status, List<Long> userList) {
        // The status value is logged under the label cmd; the user list is not logged.
        ZMLog.d(getTag(), "onUsersStatusChanged instType=%d cmd=%d", instType, status);
        return false;
    }

    @Override
    public ZmMutableLiveData getBOLiveData(BOLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getBOLiveData(type);
        }
    }

    public boolean onUserStatusChanged(int instType, int status, long userId, int data) {
        // Single-user variant of onUsersStatusChanged: userId and data are not logged, and it
        // returns false.
        ZMLog.d(getTag(), "onUserStatusChanged instType=%d cmd=%d", instType, status);
        return false;
    }

    @Override
    public ZmMutableLiveData getLeaveLiveData(LeaveLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getLeaveLiveData(type);
        }
    }

    public boolean onUserEvents(int instType, boolean isLargeGroup, int event, List<UserEvent> userList) {
        // Logs the large-group flag and event type but not the user list; returns false.
        ZMLog.d(getTag(), "onUserEvents isLargeGroup =%b eventType=%d", isLargeGroup, event);
        return false;
    }

    @Override
    public ZmMutableLiveData getConfLiveData(ZmConfLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getConfLiveData(type);
        }
    }

    /**
     * The getEventLiveData live data, named by the conference status command it is keyed by.
     */
    public ZmMutableLiveData getConfCmdLiveData(int cmd) {
        // Goes through the overridable getEventLiveData rather than the provider, so a subclass
        // override of getEventLiveData also changes this result and the null-after-clear rule
        // still applies.
        return getEventLiveData(cmd);
    }

    /**
     * The getStatusLiveData live data, named by the user status command it is keyed by.
     */
    public ZmMutableLiveData getUserCmdLiveData(int cmd) {
        // Delegates through getStatusLiveData in the same way, so for a given cmd it returns the
        // same object a caller of getStatusLiveData would get.
        return getStatusLiveData(cmd);
    }

    @Override
    public ZmMutableLiveData getEventLiveData(int event) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getEventLiveData(event);
        }
    }

    @Override
    public ZmMutableLiveData getUICmdLiveData(ZmConfUICmdType type) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getUICmdLiveData(type);
        }
    }

    @Override
    public ZmSingleLiveDataEvent getDialogEvent(ZmConfDialogLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            // Dialog events come from the single-event provider, while getDialogLiveData reads the
            // mutable provider for the same ZmConfDialogLiveDataType, so the two are separate
            // channels.
            return viewModel.getSingleEventProvider().getDialogEvent(type);
        }
    }

    @Override
    public ZmMutableLiveData getSceneLiveData(ZmSceneLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getSceneLiveData(type);
        }
    }

    @Override
    public ZmMutableLiveData getDialogLiveData(ZmConfDialogLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getMutableLiveDataProvider().getDialogLiveData(type);
        }
    }

    @Override
    public ZmSingleLiveDataEvent getJoinConfirmEvent(ZmJoinConfirmMLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            // Join-confirm events are available only as single events; this class has no mutable
            // live-data getter for ZmJoinConfirmMLiveDataType.
            return viewModel.getSingleEventProvider().getJoinConfirmEvent(type);
        }
    }

    @Override
    public ZmSingleLiveDataEvent getShareEvent(ZmShareLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            // The share single event is separate from the mutable channel returned by
            // getShareLiveData for the same type.
            return viewModel.getSingleEventProvider().getShareEvent(type);
        }
    }

    @Override
    public ZmSingleLiveDataEvent getConfEvent(int event) {
        if (viewModel == null) {
            return null;
        } else {
            // Keyed by an int event code, like getEventLiveData, but read from the single-event
            // provider rather than the mutable one.
            return viewModel.getSingleEventProvider().getConfEvent(event);
        }
    }

    @Override
    public ZmSingleLiveDataEvent getAnnotationEvent(ZmAnnotationLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            return viewModel.getSingleEventProvider().getAnnotationEvent(type);
        }
    }


    @Override
    public ZmSingleLiveDataEvent getSceneEvent(ZmSceneLiveDataType type) {
        if (viewModel == null) {
            return null;
        } else {
            // The scene single event is separate from the mutable channel returned by
            // getSceneLiveData for the same ZmSceneLiveDataType.
            return viewModel.getSingleEventProvider().getSceneEvent(type);
        }
    }
}
