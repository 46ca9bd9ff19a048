/*
 * Keeps the immersive-mode UI in step with conference events for one activity. When attached to a
 * session group, it registers for the command types in IMMERSIVE_CMD_TYPES. handleConfUICmd then
 * routes each command to the UI proxy, which builds or removes the immersive view, the download
 * bar and tips. The proxy is told when the UI attaches and detaches. Events 0 and 1 and the two
 * update commands refresh the gallery lock state, but only while immersive mode is on.
 */
package com.belrozo.videobox.conference.context.uisession.immersive;

import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveUIProxy;
import com.belrozo.videobox.conference.context.BaseUISession;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.model.session.ConfSessionCallbacks;
import com.belrozo.videobox.conference.model.session.ConfSessionHost;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.share.util.VideoUtils;
import com.belrozo.videobox.core.module.ImmersiveModeHelper;

import java.util.HashSet;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Session:iMmersive 的context管理
 */
public class ImmersiveSession extends BaseUISession {

    private static final String SESSION_TAG = "ZmImmersiveSession";


    /**
     * Only these command types are registered with the host, so a type left out here never reaches
     * handleConfUICmd through that registration. The set is static, shared by every instance, and
     * filled once at class load.
     */
    private static final HashSet<ZmConfUICmdType> IMMERSIVE_CMD_TYPES = new HashSet<>();

    static {
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.IMMERSE_MODE_ENABLE);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.IMMERSE_MODE_DISABLE);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.USER_EVENTS);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.IMMERSE_MODE_UPDATE);
        IMMERSIVE_CMD_TYPES.add(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD);
    }

    /**
     * immersive 相关的UI能力的代理类
     */
    private ZmImmersiveUIProxy immersiveUIProxy = new ZmImmersiveUIProxy();

    public ImmersiveSession(ConfSessionHost sessionHost, ConfSessionCallbacks sessionCallbacks) {
        super(sessionHost, sessionCallbacks);
    }

    @Override
    public void onSessionAttached(ZMActivity activity, ZmContextGroupSessionType sessionGroupType) {
        super.onSessionAttached(activity, sessionGroupType);
        // Registration is skipped when no host was given, so this session registers no immersive
        // commands.
        if (mSessionHost != null) {
            mSessionHost.registerUICmds(this, IMMERSIVE_CMD_TYPES);
        }
    }

    @Override
    public void onUIAttached(ZMActivity activity) {
        super.onUIAttached(activity);
        // The proxy only learns of an activity once the parent has set mActivity.
        if (mActivity != null) {
            immersiveUIProxy.notifyUIAttached(mActivity);
        }
    }

    @Override
    public void onActivityDestroy(ZMActivity activity) {
        // The proxy is detached before the parent's teardown runs.
        immersiveUIProxy.notifyUIDetached();
        super.onActivityDestroy(activity);
    }

    @Override
    protected ZmUISessionType getUISessionType() {
        return ZmUISessionType.Immersive;
    }

    @Override
    protected boolean handleSessionEvent(boolean isUIAttached, int event,
                                         List<UserEvent> eventInfoList) {
        // Events 0 and 1 both refresh the lock and count as handled. Every other event returns
        // false and stays unhandled here.
        switch (event) {
            case 0:
            case 1:
                refreshImmersiveGalleryLock();
                return true;
        }
        return false;
    }

    /**
     * 根据当前场景刷新immersive图库视图的锁定状态
     */
    private void refreshImmersiveGalleryLock() {
        // Outside immersive mode the lock is left untouched.
        if (!ImmersiveModeHelper.getInstance().isInImmersiveMode()) {
            return;
        }
        // The lock state comes from the immersive manager singleton, not from the event, so any
        // trigger reapplies the manager's current answer.
        immersiveUIProxy
                .lockImmersiveGalleryView(ZmImmersiveMgr.getInstance().shouldLockImmersiveGalleryView());
    }


    @Override
    protected <T> boolean handleConfUICmd(ConfUICmd<T> cmd) {

        switch (cmd.getCmdInfo().getType()) {
            case IMMERSE_MODE_ENABLE: {
                immersiveUIProxy.applyImmersiveView();
                // Default video effects are reapplied both on entering and on leaving immersive
                // mode.
                VideoUtils.applyDefaultVideoEffects();
                return true;
            }
            case IMMERSE_MODE_DISABLE: {
                immersiveUIProxy.destroyImmersiveView();
                VideoUtils.applyDefaultVideoEffects();
                return true;
            }
            case IMMERSE_MODE_UPDATE_RELOAD:
            // These two cases break rather than return, so after refreshing the lock they still
            // report false, unlike the other handled cases.
            case IMMERSE_MODE_UPDATE: {
                refreshImmersiveGalleryLock();
                break;
            }
            case IMMERSE_MODE_SHOW_DOWNLOAD_BAR: {
                immersiveUIProxy.checkShowDownloadBar();
                return true;
            }
            case IMMERSE_MODE_HIDE_DOWNLOAD_BAR: {
                immersiveUIProxy.destroyDownloadBar();
                return true;
            }
            case IMMERSE_TIP_VERSION_INCOMPATIBLE: {
                immersiveUIProxy.checkShowImmersiveTip(
                        R.string.zm_msg_immersive_parser_version_not_compatible_258863);
                return true;
            }
            case IMMERSE_TIP_DOWNLOAD_FAILED: {
                immersiveUIProxy.checkShowImmersiveTip(R.string.zm_msg_immersive_download_failed_206958);
                return true;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    protected String getTag() {
        return SESSION_TAG;
    }
}
