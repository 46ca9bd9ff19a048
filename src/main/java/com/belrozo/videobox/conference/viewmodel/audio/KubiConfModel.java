/*
 * Tracks the connection state of a Kubi device during a meeting. A listener registered with
 * KUBIDeviceController calls updateKubiStatus on every status change, which publishes an icon and
 * a text resource to the KUBI_UI_UPDATE live data. When the status crosses 4 in either direction,
 * the listener also sends a conference command. registerKubiListener must be called to start
 * updates, and onCleared removes the listener. Two Bluetooth helpers read and switch on the
 * default adapter.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import android.bluetooth.BluetoothAdapter;

import com.belrozo.nydus.KUBIDeviceController;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmKubiUIInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.videomeetings.R;

/**
 * Kubi相关信息处理
 */
public class KubiConfModel extends ConfBaseModel {

    /**
     * The UI is refreshed on every change, but commands are sent only on crossings. For example,
     * 2→4 sends 65, 4→0 sends 66, and 2→3 sends nothing.
     */
    private KUBIDeviceController.SimpleKubiListener kubiListener = new KUBIDeviceController.SimpleKubiListener() {
        @Override
        public void onKubiManagerStatusChanged(int oldStatus, int newStatus) {
            updateKubiStatus();

            // 4: 已连接
            if (oldStatus != 4 && newStatus == 4) {
                //连接上了
                ConfContextHolder.getInstance().getConfCmdHandler().handleConfCmd(65);
            } else if (oldStatus == 4 && newStatus != 4) {
                //连接断开了
                ConfContextHolder.getInstance().getConfCmdHandler().handleConfCmd(66);
            }
        }
    };

    public KubiConfModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        return "ZmKubiConfModel";
    }

    /**
     * 获取当前的蓝牙是否开启
     */
    public boolean isBluetoothEnabled() {
        // A device with no Bluetooth adapter reports false rather than failing.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        }
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * The listener added here is removed in onCleared; it is added once however often the meeting screen is made.
     */
    public void registerKubiListener() {
        KUBIDeviceController kubiDeviceCtrl = KUBIDeviceController.getInstance();
        if (kubiDeviceCtrl != null) {
            // Removing before adding means repeated calls leave this model's listener registered
            // only once.
            kubiDeviceCtrl.removeKubiListener(kubiListener);
            kubiDeviceCtrl.addKubiListener(kubiListener);
        }
    }

    public void enableBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable is called only while the adapter is off. Android's BluetoothAdapter.enable starts
        // the switch without waiting for it to finish.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    public void updateKubiStatus() {
        IDefaultConfContext confContext = ConfContextHolder.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }

        // Nothing is published unless the conference is connected and Kubi is enabled for it.
        if (!ConfContextHolder.getInstance().getConfStatus().isConfConnected() || !confContext.isKubiEnabled()) {
            return;
        }

        ZmKubiUIInfo kubiUIInfo = new ZmKubiUIInfo();
        KUBIDeviceController kubiDeviceCtrl = KUBIDeviceController.getInstance();
        if (kubiDeviceCtrl == null) {
            return;
        }
        int kubiStatus = kubiDeviceCtrl.getKubiStatus();
        // Status 1 keeps the connected icon but shows the disconnecting text; statuses 2, 3 and 5
        // share the connecting text. Any other value leaves the resource ids unset, but the info
        // object is still published.
        switch (kubiStatus) {
            case 4:
                kubiUIInfo.setImageResourceId(R.drawable.zm_ic_kubi_connected);
                kubiUIInfo.setTxtResourceId(R.string.zm_kubi_status_connected);
                break;
            case 1: {
                kubiUIInfo.setImageResourceId(R.drawable.zm_ic_kubi_connected);
                kubiUIInfo.setTxtResourceId(R.string.zm_kubi_status_disconnecting);
                break;
            }
            case 2:
            case 3:
            case 5:
                kubiUIInfo.setImageResourceId(R.drawable.zm_ic_kubi_disconnected);
                kubiUIInfo.setTxtResourceId(R.string.zm_kubi_status_connecting);
                break;
            case 0:
                kubiUIInfo.setImageResourceId(R.drawable.zm_ic_kubi_disconnected);
                kubiUIInfo.setTxtResourceId(R.string.zm_kubi_status_disconnected);
                break;
        }

        ZmMutableLiveData data = getConfLiveData(ZmConfLiveDataType.KUBI_UI_UPDATE);
        if (data != null) {
            data.setValue(kubiUIInfo);
        }
    }

    @Override
    public void onCleared() {
        // The listener is removed before the base cleanup, so the controller stops calling into a
        // cleared model.
        KUBIDeviceController kubiDeviceCtrl = KUBIDeviceController.getInstance();
        if (kubiDeviceCtrl != null) {
            kubiDeviceCtrl.removeKubiListener(kubiListener);
        }
        super.onCleared();
    }
}
