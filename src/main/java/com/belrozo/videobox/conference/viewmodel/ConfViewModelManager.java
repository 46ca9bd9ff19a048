package com.belrozo.videobox.conference.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Finds a conference sub-model through the ZmConfMainViewModel of an activity.
 */
public class ConfViewModelManager {

    private static final ConfViewModelManager INSTANCE = new ConfViewModelManager();

    public static ConfViewModelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the activity is null or keeps no view models.
     */
    public <T> T getViewModel(Activity activity, String className) {
        if (!(activity instanceof ViewModelStoreOwner)) {
            return null;
        }
        ZmConfMainViewModel mainViewModel = new ViewModelProvider((ViewModelStoreOwner) activity,
                new ViewModelProvider.NewInstanceFactory()).get(ZmConfMainViewModel.class);
        return mainViewModel.getConfModel(className);
    }

    public <T> T getConfModel(Activity activity, String className) {
        return getViewModel(activity, className);
    }
}
