/*
 * Keeps the ViewModels of one owner in a map under string keys. Adding and removing both log with
 * getTag() and report calls made off the main thread, because the HashMap has no synchronization.
 */
package us.zoom.androidlib.mvvm.viewmodel;

import java.util.HashMap;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public abstract class ZmBaseViewModelMgr {
    /**
     * 该对象的所有ViewModel对象
     */
    private HashMap<String, ZmBaseViewModel> mViewModels = new HashMap<>();

    /**
     * 添加ViewModel对象，必须保证在主线程
     * @param key ViewModel对象的key
     * @param viewModel ViewModel对象
     */
    public void addViewModel(String key, ZmBaseViewModel viewModel) {
        // viewModel is dereferenced here, so a null one fails before the thread check.
        ZMLog.d(getTag(), "addViewModel key=%s viewModel=%s", key, viewModel.getTag());
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("addViewModel");
        }
        // An existing entry with the same key is replaced.
        mViewModels.put(key, viewModel);
    }

    /**
     * 移除ViewModel对象，必须保证在主线程
     * @param key ViewModel对象的key
     */
    public void removeViewModel(String key) {
        ZMLog.d(getTag(), "removeViewModel key=%s", key);
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwIllegalThreadStateException("removeViewModel");
        }
        // Removing an absent key does nothing.
        mViewModels.remove(key);
    }

    protected abstract String getTag();
}
