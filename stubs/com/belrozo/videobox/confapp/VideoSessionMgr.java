// Stand-in for the conference engine's video session of one meeting (VideoSessionMgr): my camera and video, the
// pinned ("selected") user, the active speaker and far-end camera control, as plain state.
package com.belrozo.videobox.confapp;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoSessionMgr {
    private final ConfInstance inst;
    /** The camera in use; null for the device's default one. */
    public String defaultDevice;
    public boolean previewing, manualMode, leadShipMode, hideNoVideoUserInWallView;
    public long selectedUser, activeUserID;
    /** The video the host locked for everyone; 0 when none. */
    public long lockedUserId;
    public int mcVideoAction;
    public String backsplashPath = "";
    /** Who controls whose camera: the key's camera is controlled by the value's user. */
    public final Map<Long, Long> camControllers = new HashMap<>();
    /** Users whose camera I may control. */
    public final Set<Long> controllableCams = new HashSet<>();

    public VideoSessionMgr(ConfInstance inst) {
        this.inst = inst;
    }

    public int getConfinstType() { return inst.type; }
    public int getNumberOfCameras() { return ZMCameraMgr.getNumberOfCameras(); }

    public List<MediaDevice> getCamList() {
        List<MediaDevice> list = new ArrayList<>();
        for (ZMCameraCharacteristic camera : ZMCameraMgr.cameras) {
            list.add(new MediaDevice(camera.id));
        }
        return list;
    }

    public String getDefaultDevice() {
        return defaultDevice != null ? defaultDevice : ZMCameraMgr.getDefaultCameraId();
    }

    public void setDefaultDevice(String cameraId) {
        defaultDevice = cameraId;
    }

    public boolean switchCamera(String cameraId) {
        if (ZMCameraMgr.getCamera(cameraId) == null) {
            return false;
        }
        defaultDevice = cameraId;
        return true;
    }

    public boolean switchToNextCam() {
        List<ZMCameraCharacteristic> cameras = ZMCameraMgr.cameras;
        if (cameras.size() < 2) {
            return false;
        }
        int index = cameras.indexOf(ZMCameraMgr.getCamera(getDefaultDevice()));
        defaultDevice = cameras.get((index + 1) % cameras.size()).id;
        return true;
    }

    /** True while my user sends video. */
    public boolean isVideoStarted() {
        CmmUser me = inst.getMyself();
        return me != null && me.getVideoStatusObj().getIsSending();
    }

    public boolean startMyVideo(long userId) { return setMyVideo(true); }
    public boolean stopMyVideo(long userId) { return setMyVideo(false); }

    private boolean setMyVideo(boolean sending) {
        CmmUser me = inst.getMyself();
        if (me == null || (sending && ZMCameraMgr.getNumberOfCameras() == 0)) {
            return false;
        }
        me.getVideoStatusObj().isSending = sending;
        return true;
    }

    public boolean isPreviewing() { return previewing; }

    public boolean stopPreviewDevice(long handle) {
        previewing = false;
        return true;
    }

    public boolean isManualMode() { return manualMode; }
    public boolean isLeadShipMode() { return leadShipMode; }
    public long getSelectedUser() { return selectedUser; }
    public boolean isSelectedUser(long userId) { return userId == selectedUser; }

    public boolean setManualMode(boolean manual, long userId) {
        manualMode = manual;
        selectedUser = manual ? userId : 0;
        return true;
    }

    public long getActiveUserID() { return activeUserID; }
    public int getMcVideoAction() { return mcVideoAction; }

    public boolean rotateDevice(int action, long handle) {
        mcVideoAction = action;
        return true;
    }

    public String getBacksplashPath() { return backsplashPath; }
    public void setHideNoVideoUserInWallView(boolean hide) { hideNoVideoUserInWallView = hide; }

    public boolean leaveVideoCompanionMode() {
        boolean was = inst.inVideoCompanionMode;
        inst.inVideoCompanionMode = false;
        return was;
    }

    /** The user controlling the camera of userId (0 for my own camera); 0 when nobody does. */
    public long whoControlTheCam(long userId) {
        Long controller = camControllers.get(userId == 0 ? inst.userList.myselfId : userId);
        return controller == null ? 0 : controller;
    }

    public boolean canControlltheCam(long userId) { return controllableCams.contains(userId); }

    /** Far-end camera control on my camera: 13 gives operator the control, 12 takes it back. */
    public boolean handleFECCCmd(int cmd, long operator) {
        long me = inst.userList.myselfId;
        if (cmd == 13) {
            camControllers.put(me, operator);
        } else if (cmd == 12) {
            camControllers.remove(me);
        } else {
            return false;
        }
        return true;
    }
}
