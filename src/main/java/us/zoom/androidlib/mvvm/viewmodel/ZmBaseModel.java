/*
 * Base for models that hold their view model until onCleared, which logs with the subclass tag and
 * drops the reference.
 */
package us.zoom.androidlib.mvvm.viewmodel;

import us.zoom.androidlib.util.ZMLog;

public abstract class ZmBaseModel {

    /**
     * 对应的mViewModel对象
     */
    private ZmBaseViewModel mViewModel;

    public ZmBaseModel(ZmBaseViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    public void onCleared() {
        ZMLog.d(getTag(), "onCleared");
        mViewModel = null;
    }

    /**
     * 该对象的tag，用于打印日志
     */
    protected abstract String getTag();
}
