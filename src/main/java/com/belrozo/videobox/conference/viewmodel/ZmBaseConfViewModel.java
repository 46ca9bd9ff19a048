/*
 * Keeps the sub-models in a LinkedHashMap so that every dispatch follows the order in which
 * addModel registered them. The command, user and chat methods walk that order and stop at the
 * first true, while onViewModeChanged reaches every listener without stopping. Lifecycle calls fan
 * out to all models: onCreate after super, onDestroy before super. onCleared then empties the map
 * and both live-data stores, so nothing can be looked up afterwards.
 */
package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.viewmodel.audio.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfViewModeListener;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.impl.ConfMutableLiveDataStore;
import com.belrozo.videobox.conference.viewmodel.livedata.impl.ConfSingleLiveDataStore;

import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.androidlib.mvvm.viewmodel.ZmBaseViewModel;

/**
 * Holds the conference sub-models by class name, with the live data and single-shot events they
 * share. Commands, user callbacks and chat messages go to the sub-models in the order they were
 * added; the first one that returns true consumes them.
 */
public abstract class ZmBaseConfViewModel extends ZmBaseViewModel {

    /**
     * Keyed by runtime class name. Adding a second model of the same class replaces the first but
     * keeps its place in the order, because re-putting an existing key does not move it.
     */
    private final LinkedHashMap<String, ConfBaseModel> models = new LinkedHashMap<>();

    private final ConfMutableLiveDataStore mutableLiveDataStore = new ConfMutableLiveDataStore();

    private final ConfSingleLiveDataStore singleLiveDataStore = new ConfSingleLiveDataStore();

    protected void addModel(ConfBaseModel model) {
        // Lookups must use the fully qualified Class.getName() form of the name, not the simple
        // class name.
        models.put(model.getClass().getName(), model);
    }

    @SuppressWarnings("unchecked")
    public <T> T getConfModel(String className) {
        // An unknown name returns null. A wrong T is not caught here; the ClassCastException
        // appears at the caller's assignment.
        return (T) models.get(className);
    }

    public <T> T getModel(String className) {
        return getConfModel(className);
    }

    public LiveDataProvider getMutableLiveDataProvider() {
        return mutableLiveDataStore;
    }

    public ConfSingleLiveDataStore getSingleEventProvider() {
        return singleLiveDataStore;
    }

    public <T> boolean handleUICommand(ConfUICmd<T> cmd) {
        for (ConfBaseModel model : models.values()) {
            // Each model gets both the command and its data, and a true return stops later models
            // from seeing the command.
            if (model.handleUICommand(cmd, cmd.getData())) {
                return true;
            }
        }
        // False means no model consumed the command, which is also the result when no models are
        // registered.
        return false;
    }

    public boolean onUserStatusChanged(int instType, int status, long userId, int data) {
        // The remaining dispatch methods follow the same rule: first true wins, otherwise the
        // result is false.
        for (ConfBaseModel model : models.values()) {
            if (model.onUserStatusChanged(instType, status, userId, data)) {
                return true;
            }
        }
        return false;
    }

    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int status, List<Long> userList) {
        for (ConfBaseModel model : models.values()) {
            if (model.onUsersStatusChanged(instType, isLargeGroup, status, userList)) {
                return true;
            }
        }
        return false;
    }

    public boolean onUserEvents(int instType, boolean isLargeGroup, int event, List<UserEvent> userList) {
        for (ConfBaseModel model : models.values()) {
            if (model.onUserEvents(instType, isLargeGroup, event, userList)) {
                return true;
            }
        }
        return false;
    }

    public boolean onChatMessagesReceived(boolean isLargeGroup, List<ChatMessage> messageList) {
        for (ConfBaseModel model : models.values()) {
            if (model.onChatMessagesReceived(isLargeGroup, messageList)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells every sub-model that listens for view-mode changes.
     */
    public void onViewModeChanged(ZmConfViewMode mode) {
        for (ConfBaseModel model : models.values()) {
            // Not short-circuited: every listener is told, in registration order, whatever any of
            // them does.
            if (model instanceof ConfViewModeListener) {
                ((ConfViewModeListener) model).onViewModeChanged(mode);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Models are created after the base, in registration order.
        for (ConfBaseModel model : models.values()) {
            model.onCreated();
        }
    }

    @Override
    public void onDestroy() {
        // Models are torn down before the base's own onDestroy runs.
        for (ConfBaseModel model : models.values()) {
            model.onDestroyed();
        }
        super.onDestroy();
    }

    @Override
    protected void onCleared() {
        for (ConfBaseModel model : models.values()) {
            model.onCleared();
        }
        // After this, getConfModel returns null for every name, and the shared live-data stores
        // are emptied as well.
        models.clear();
        mutableLiveDataStore.clearAll();
        singleLiveDataStore.clearAll();
        super.onCleared();
    }
}
