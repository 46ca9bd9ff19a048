/*
 * Static helpers that the meeting screen calls to turn current conference state into UI actions:
 * show or dismiss tips, dialogs, sheets and leave panels, or build localized and accessibility
 * text. Most methods read the default or current conference instance through ConfContextHolder,
 * ask CameraStateUtil or ShareUtils about roles and sharing, and look up per-activity view models
 * through ConfViewModelManager. Nothing is cached between calls, so every result reflects state at
 * call time. The three chat label methods share one private builder that returns a sender/receiver
 * pair. The foldable checks choose between foldable and standard dialog and sheet classes. The two
 * lifecycle helpers bind a value-less LiveData to an owner so that its active/inactive hooks
 * follow that owner.
 */
package com.belrozo.videobox.meetingui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.audio.AudioDeviceDialog;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.bo.BOUtil;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.actionsheet.MoreActionSheet;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ConfUICmdParams;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.ConfBaseActivity;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import com.belrozo.videobox.conference.ui.bottomsheet.BottomActionSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.MoreBottomSheet;
import com.belrozo.videobox.conference.ui.bottomsheet.PresentingSheet;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.dialog.AudioSourceDialog;
import com.belrozo.videobox.conference.ui.dialog.ConfUserDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataLifecycleListener;
import com.belrozo.videobox.conference.viewmodel.audio.LeaveTipViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.TopTitleConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.features.models.FeccDeclineData;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmNamedPathInfo;
import com.belrozo.videobox.config.AppConfig;
import com.belrozo.videobox.fragment.meeting.qa.QaDialogHelper;
import com.belrozo.videobox.fragment.meeting.qa.QaViewOnlyDialog;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.share.util.ShareUtils;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.meeting.conf.ConfAudioManager;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.meeting.event.ConfEventDispatcher;
import com.belrozo.videobox.ptapp.PTSettingHelper;
import com.belrozo.videobox.sdk.ConfSdkHelper;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.util.UrlOpener;
import com.belrozo.videobox.util.ViewActivityUtil;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ChatMessageItem;
import com.belrozo.videobox.view.ConfBottomSheetDialog;
import com.belrozo.videobox.view.ConfDialogFragment;
import com.belrozo.videobox.view.ConfSideDialog;
import com.belrozo.videobox.view.TimedTipDialog;
import com.belrozo.videobox.view.TipFragmentUtil;
import com.belrozo.videobox.view.panel.LeaveBtnAction;
import com.belrozo.videobox.view.panel.LeaveMeetingPanel;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.androidlib.util.ZMHtmlUtil;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.androidlib.utils.ZmResourcesUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

/**
 * All members are static and the only field is a constant, so callers use the class without an
 * instance and no call depends on an earlier one.
 */
public class MeetingUIHelper {

  /**
   * Tag for the debug logs written from the LiveData hooks in observeLiveDataLifecycle and
   * runOnResume.
   */
  private static final String logTag = "ZmMeetingUIHelper";

  /**
   * answers weather the param activity is in pip mode
   */
  public static boolean isPipMode(@Nullable Activity activity) {
    // Stays false unless AppConfig reports picture-in-picture support, so isInPictureInPictureMode
    // is only queried on activities where the platform feature applies.
    boolean isInPipMode = false;
    if (AppConfig.isPipSupported(activity)) {
      isInPipMode = activity.isInPictureInPictureMode();
    }
    return isInPipMode;
  }

  /**
   * Check the data network is  low speed or not
   */
  public static boolean isLowSpeedDataNetwork() {
    // Only data network types 2 and 3 from ZmNetworkUtils count as low speed; every other value,
    // including unknown ones, gives false.
    int type = ZmNetworkUtils.getDataNetworkType(VideoBoxApplication.getNonNullInstance());
    return (type == 2 || type == 3);
  }

  /**
   * Returns empty text when there is no activity, no debrief session, or the local user is
   * view-only; otherwise the wording depends on role.
   */
  @NonNull
  public static String getDebriefStartText(@Nullable ZMActivity activity) {
    if (activity == null) {
      return "";
    }

    if (!ConfContextHolder.getInstance().getDefaultConfInst().isInDebriefSession()) {
      return "";
    }

    CmmUser me = ConfContextHolder.getInstance().getConfInst(ConfContextHolder.DEFAULT_TYPE).getMyself();
    // A missing local user is treated as not view-only, so debrief text can still be returned.
    boolean isViewOnly = me != null && me.isViewOnlyUser();
    if (isViewOnly) {
      return "";
    }
    // Checks run in order: host or co-host wins even inside GR, then GR backstage panelists, then
    // webinar panelists as the fallback.
    return
        CameraStateUtil.isHostOrCoHost()
            ? activity.getString(R.string.zm_gr_host_start_debrief_267913)
            : GRMgr.getInstance().isInGR()
                ? activity.getString(R.string.zm_gr_panelists_backstage_start_debrief_267913)
                : activity.getString(R.string.zm_gr_panelists_webinar_start_debrief_267913);
  }

  /**
   * whether the no arrow accelerator config is enabled
   */
  public static boolean isNoArrowAcceleratorEnabled(@Nullable ZMActivity activity) {
    // false is the fallback handed to ZmResourcesUtils when the config flag cannot be resolved.
    return ZmResourcesUtils.getBoolean(activity,
        R.bool.zm_config_no_arrow_accelerator, false);
  }

  /**
   * True only when all three hold: the device is foldable, the activity is a
   * ZmFoldableConfActivity, and its TopTitleConfModel exists and reports a compact layout; a
   * missing model counts as not split.
   */
  public static boolean isFoldableSplitActive(ZMActivity activity) {
    boolean isFoldable = AppConfig.isFoldable();
    if (!isFoldable) {
      return false;
    }

    if (!(activity instanceof ZmFoldableConfActivity)) {
      return false;
    }
    TopTitleConfModel model =
        (TopTitleConfModel) ConfViewModelManager.getInstance().getViewModel(activity, TopTitleConfModel.class.getName());
    if (model == null) {
      return false;
    }
    return model.isCompactLayout();
  }

  public static void showQaPanel(@Nullable ZMActivity zmActivity) {
    if (zmActivity == null) {
      return;
    }

    // In a view-only meeting the read-only QA dialog is shown instead of the full one.
    if (ConfContextHolder.getInstance().getDefaultConfInst().isViewOnlyMeeting()) {
      QaViewOnlyDialog.show(zmActivity);
    } else {
      QaDialogHelper.show(zmActivity);
    }
  }

  /**
   * 返回显示区域的高度
   */
  public static int getFoldableDisplayHeight(ZMActivity zmActivity) {
    boolean isFoldable = AppConfig.isFoldable();
    // On a foldable conference activity the height comes from the view model's control layout; a
    // missing model or any other activity falls through to the full display height.
    if (isFoldable && zmActivity instanceof ZmFoldableConfActivity) {
      TopTitleConfModel model = (TopTitleConfModel) ConfViewModelManager.getInstance().getViewModel(zmActivity, TopTitleConfModel.class.getName());
      if (model != null) {
        return model.getControlLayoutHeight();
      }
    }
    //normal
    return ZmUIUtils.getDisplayHeight(zmActivity);
  }

  public static Class<?> getConfActivityClass() {
    // Logs each lookup, then returns whichever activity class ConfSdkHelper is configured with.
    ConfLog.log("getConfActivityImplClass");
    return ConfSdkHelper.getInstance().getConfActivityImplClass();
  }

  /**
   * check the main data struct is not set free
   *
   * @return false while data struct is set free
   */
  public static boolean checkMainboardReady(ConfBaseActivity activity) {
    // When the mainboard is absent or not initialized the screen is torn down: preferences are
    // re-initialized, the activity finishes, the conference service stops and false tells the
    // caller to stop its own setup.
    Mainboard mainboard = Mainboard.getMainboard();
    if (mainboard == null || !mainboard.isInitialized()) {
      PreferenceUtil.initialize(VideoBoxApplication.getInstance());
      // The uninit flag is set before finish(true) so it is already in place while the activity is
      // finishing.
      if (activity instanceof ConfActivity) {
        ((ConfActivity) activity).isFinishByUnInit = true;
      }
      activity.finish(true);
      VideoBoxApplication videoBoxApplication = VideoBoxApplication.getInstance();
      if (videoBoxApplication != null) {
        videoBoxApplication.stopConfService();
      }
      return false;
    }
    return true;
  }

  /**
   * While a scene is active, the meeting screen shows it again: the record of the scene shown is cleared and
   * the scene change is posted (carrying notify), so the screen rebuilds its content.
   */
  public static void refreshUI(@Nullable ZMActivity activity, boolean isSceneActive, boolean notify) {
    // The model is fetched first, but the call has no effect when no scene is active or the
    // activity has no scene model.
    ZmSceneConfModel sceneConfModel = ConfViewModelManager.getInstance().getViewModel(activity, ZmSceneConfModel.class.getName());
    if (!isSceneActive || sceneConfModel == null) {
      return;
    }
    sceneConfModel.getSceneState().resetShowedSceneUIInfo();
    ZmMutableLiveData<Boolean> sceneChanging = sceneConfModel.getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGING);
    if (sceneChanging != null) {
      sceneChanging.setValue(notify);
    }
  }

  public static void showPracticeModeTip(@Nullable final ZMActivity activity, boolean hideSelf,
      final boolean isWebinar) {
    if (activity == null) {
      return;
    }
    // View-only users never get the practice mode tip.
    CmmUser me = ConfContextHolder.getInstance().getConfInst(ConfContextHolder.DEFAULT_TYPE).getMyself();
    boolean isViewOnly = me != null && me.isViewOnlyUser();
    if (isViewOnly) {
      return;
    }
    // A missing local user counts as not host or co-host.
    boolean isHostCoHost = me != null && me.isHostCoHost();
    // 5 * 1000 = 5000 is handed to TimedTipDialog as its display delay; the other timed tips in
    // this class use the same value.
    long delay = 5 * 1000;
    // Decision table: webinar flag set and backstage tip suppressed gives no tip; webinar flag set
    // otherwise shows backstage text; flag clear and host or co-host gives no tip; flag clear
    // otherwise keeps this default panelist text.
    String hint = activity.getString(R.string.zm_gr_practice_mode_webinar_panelist);
    if (isWebinar) {
      if (CameraStateUtil.isBackstageTipSuppressed()) {
        return;
      }
      hint = activity.getString(R.string.zm_gr_practice_mode_backstage_panelist);
    } else if (isHostCoHost) {
      return;
    }
    TimedTipDialog.show(activity.getSupportFragmentManager(), hint, delay, hideSelf);

    // The same hint is spoken through the decor view when a screen reader is on, since a timed tip
    // can vanish before it is found by touch.
    if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
      View decorView = activity.getWindow().getDecorView();
      ZmAccessibilityUtils.announceForAccessibilityCompat(decorView, hint, true);
    }
  }

  public static void observeLiveDataLifecycle(
      @NonNull LifecycleOwner owner,
      @NonNull LiveDataLifecycleListener listener) {
    // Despite the non-null annotation, a null owner is reported through ZmExceptionDumpUtils and
    // the method returns without observing.
    if (owner == null) {
      ZmExceptionDumpUtils.throwNullPointException("runOnReume");
      return;
    }
    // The LiveData never gets a value; it exists only for onActive and onInactive, which LiveData
    // calls when its observer's owner reaches at least STARTED and when it drops below that again.
    ZmMutableLiveData<Boolean> liveData = new ZmMutableLiveData<Boolean>() {

      @Override
      protected void onActive() {
        super.onActive();
        ZMLog.d(logTag, "listenerLiveDataLifecycle onActive");
        listener.onActive();
      }

      @Override
      protected void onInactive() {
        super.onInactive();
        ZMLog.d(logTag, "listenerLiveDataLifecycle onInactive");
        listener.onInactive();
      }
    };
    // The empty observer is what makes the hooks fire: with no observer bound to the owner, the
    // LiveData never becomes active. Observation ends by itself when the owner is destroyed.
    liveData.observe(
        owner,
        new Observer<Boolean>() {

          @Override
          public void onChanged(Boolean aBoolean) {

          }
        }
    );
  }

  public static void showWebinarEndedTip(@Nullable final ZMActivity activity, boolean hideSelf) {
    if (activity == null) {
      return;
    }
    long delay = 5 * 1000;
    // Host or co-host gets the all-attendees-left text, everyone else the host-ended text; both
    // strings come from the application context rather than the activity.
    String hint =
        CameraStateUtil.isHostOrCoHost()
            ? VideoBoxApplication.getNonNullInstance().getString(R.string.zm_gr_all_attendees_have_left_267913)
            : VideoBoxApplication.getNonNullInstance().getString(R.string.zm_gr_host_end_webinar_for_attendees_267913);
    TimedTipDialog.show(activity.getSupportFragmentManager(), hint, delay, hideSelf);

    if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
      View decorView = activity.getWindow().getDecorView();
      ZmAccessibilityUtils.announceForAccessibilityCompat(decorView, hint, true);
    }
  }

  public static void runOnResume(@NonNull LifecycleOwner owner, @NonNull Runnable r) {
    // As in observeLiveDataLifecycle, a null owner is reported and nothing is scheduled.
    if (owner == null) {
      ZmExceptionDumpUtils.throwNullPointException("runOnReume");
      return;
    }
    // onActive fires when the owner first reaches STARTED and again after every stop and start, so
    // r can run several times over the owner's life, not just once.
    ZmMutableLiveData<Boolean> liveData = new ZmMutableLiveData<Boolean>() {

      @Override
      protected void onActive() {
        super.onActive();
        ZMLog.d(logTag, "runOnReume onActive");
        r.run();
      }
    };
    liveData.observe(
        owner,
        new Observer<Boolean>() {

          @Override
          public void onChanged(Boolean aBoolean) {

          }
        }
    );
  }

  public static String getReceiveMessageAccessibilityText(
      Context context,
      ChatMessageItem chatMessageItem) {
    // Null message or context gives empty text instead of an exception.
    if (chatMessageItem == null || context == null) {
      return "";
    }
    String  receiver = chatMessageItem.receiverName;
    String sender = chatMessageItem.senderName;
    // The receiver id is checked against the local user, so a message addressed to me is labelled
    // with the "me" string unless the message type overrides it.
    String[] result = buildChatLabelPair(context, chatMessageItem.msgType, receiver, sender,
        CameraStateUtil.isMyself(ConfContextHolder.DEFAULT_TYPE, chatMessageItem.receiverId));
    // The format receives the sender label, the receiver label and then the raw message content.
    return context.getResources().getString(R.string.zm_accessibility_receive_message_19147,
        result[0], result[1], chatMessageItem.content);
  }

  public static String getWebinarLabelText(
      Context context,
      ChatMessageItem chatMessageItem,
      boolean isTo) {
    if (chatMessageItem == null || context == null) {
      return "";
    }
    String  receiver = chatMessageItem.receiverName;
    String sender = chatMessageItem.senderName;
    String[] result =
        buildChatLabelPair(context, chatMessageItem.msgType, receiver, sender,
            CameraStateUtil.isMyself(ConfContextHolder.DEFAULT_TYPE, chatMessageItem.receiverId));
    // For the "to" form only the receiver label is used; the "from" form takes sender then
    // receiver.
    return isTo ?
        context.getString(R.string.zm_webinar_txt_label_to_289161, result[1]) : context.getString(R.string.zm_webinar_txt_label_from_289161,
        result[0],
        result[1]);
  }

  public static String getChatMessageLabel(
      Context context,
      ConfChatMessage chatMessageItem
  ) {
    if (chatMessageItem == null || context == null) {
      return "";
    }

    // Null display names become safe strings before labelling, so the label format never receives
    // null names.
    String receiver = ZmStringUtils.safeString(chatMessageItem.getReceiverDisplayName());
    String sender = ZmStringUtils.safeString(chatMessageItem.getSenderDisplayName());
    String[] result =
        buildChatLabelPair(context, chatMessageItem.getMsgType(), receiver, sender,
            CameraStateUtil.isMyself(ConfContextHolder.DEFAULT_TYPE, chatMessageItem.getReceiverID()));
    return context.getString(R.string.zm_webinar_txt_label_from_289161,
        result[0],
        result[1]);
  }

  /**
   * Returns {sender, receiver}; callers rely on index 0 being the sender and index 1 the receiver.
   */
  @NonNull
  private static String[] buildChatLabelPair(Context context, int msgType, String receiver,
      String sender, boolean isReceiverSelf) {
    // The self substitution runs first, so types 0, 1, 4, 6 and 7 replace it, type 2 embeds it in
    // its format, and types 5 and unknown types keep it.
    if (isReceiverSelf) {
      receiver = context.getString(R.string.zm_lbl_content_me);
    }
    switch (msgType) {
      case 0:
        receiver = context.getString(R.string.zm_mi_everyone_122046);
        break;
      case 1:
        receiver = context.getString(R.string.zm_webinar_txt_all_panelists_289161);
        break;
      case 2:
        // The current receiver, which may already be the "me" label, is wrapped together with the
        // all-panelists text in one formatted label.
        receiver = context.getString(R.string.zm_webinar_txt_label_ccPanelist, receiver,
            context.getString(R.string.zm_webinar_txt_all_panelists_289161));
        break;
      case 4:
        // For types 4 and 5 the sender is replaced by the waiting-room host title only when
        // CameraStateUtil reports host waiting-room chat.
        if (CameraStateUtil.isHostInWaitingRoomChat()) {
          sender = context.getString(R.string.zm_lbl_waiting_room_chat_title_host);
        }
        receiver = context.getString(R.string.zm_mi_waiting_room_participants_289161);
        break;
      case 5:
        // Example: receiver "Ann", not self, gives "Ann" followed by the waiting-room role suffix;
        // when the receiver is self the "me" label stays without a suffix.
        if (!isReceiverSelf) {
          receiver = receiver + context.getString(R.string.zm_lbl_role_in_waiting_room_289161);
        }
        if (CameraStateUtil.isHostInWaitingRoomChat()) {
          sender = context.getString(R.string.zm_lbl_waiting_room_chat_title_host);
        }
        break;
      case 6:
        // Here the suffix goes on the sender instead, and the receiver becomes the hosts label.
        sender = sender + context.getString(R.string.zm_lbl_role_in_waiting_room_289161);
        receiver = context.getString(R.string.zm_webinar_txt_hosts_289161);
        break;
      case 7:
        receiver = context.getString(R.string.zm_mi_everyone_chat_gr_267913);
        break;
      default:
        break;
    }
    return new String[] {sender, receiver};
  }

  public static CharSequence getArchiveTipsHtml(final Context context,
      final IDefaultConfStatus status, final long archiveMask, final String authName) {
    // The tip wording depends on whether the archive status and mask allow more than one option;
    // both variants embed authName.
    boolean hasMultipleOptions = CameraStateUtil.hasMultipleArchiveOptions(status, archiveMask);
    String archiveTipsText = hasMultipleOptions ?
        context.getString(R.string.zm_archive_tips_294175, authName)
        : context.getString(R.string.zm_archive_one_option_tip_294175, authName);
    IDefaultConfContext confContext = ConfContextHolder.getInstance().getDefaultConfContext();
    // With no conference context or an empty privacy URL, a generic account-owner link string is
    // used instead.
    String hostPP = confContext != null ? confContext.getAccountPrivacyURL() : "";
    if (ZmStringUtils.isEmptyOrNull(hostPP)) {
      hostPP = context.getString(R.string.zm_archive_account_owner_link_262229);
    }
    String archiveMsgText = context.getString(R.string.zm_archive_account_owner_msg_262229, hostPP);
    // Both parts are joined before HTML parsing, so links in either part get the same click
    // handling.
    CharSequence txtHintMsg = ZMHtmlUtil.fromHtml(context,
        archiveTipsText + archiveMsgText,  new ZMHtmlUtil.OnURLSpanClickListener() {

          @Override
          public void onClick(@NonNull View widget, @NonNull String href, @NonNull String txt) {
            // The click resolves the activity from the clicked view; if none is found the click
            // does nothing.
            ZMActivity activity = ViewActivityUtil.getZMActivity(widget);
            if (activity != null) {
              UrlOpener.openUrl(activity, href, txt);
            }
          }
        });
    return txtHintMsg;
  }

  public static String getFeccRequestMessage(@NonNull Context context, @NonNull ZmNamedPathInfo pathInfo) {
    // Both names give the take-over text, a user name alone gives the plain request, and a missing
    // user name gives empty text even when the other name is set.
    if (pathInfo.getUserName() != null && pathInfo.getOtherUserName() != null) {
      return context.getString(R.string.zm_fecc_msg_request_take_over_245134, pathInfo.getUserName(), pathInfo.getOtherUserName());
    } else if (pathInfo.getUserName() != null) {
      return context.getString(R.string.zm_fecc_msg_request_245134, pathInfo.getUserName());
    }
    return "";
  }

  public static String getFeccResultMessage(@NonNull Context context, @NonNull FeccDeclineData feccDeclineData) {
    long type = feccDeclineData.getType();
    // Example: type 4 with the other name missing returns empty rather than falling through to the
    // decline text; only types other than 4 and 5 reach the decline branch.
    if (type == 4) {
      if (feccDeclineData.getUserName() != null && feccDeclineData.getOtherUserName() != null) {
        return context.getString(R.string.zm_fecc_msg_others_take_over_245134, feccDeclineData.getUserName(),
            feccDeclineData.getOtherUserName());
      }
    } else if (type == 5) {
      if (feccDeclineData.getUserName() != null) {
        return context.getString(R.string.zm_fecc_msg_stop_245134, feccDeclineData.getUserName());
      }
    } else if (feccDeclineData.getUserName() != null) {
      return context.getString(R.string.zm_fecc_msg_decline_245134, feccDeclineData.getUserName());
    }
    return "";
  }

  public static void updateSharingTitle(@Nullable Context context, int confinstType, long activeUserId,
      View viewTitle) {
    // The background is reset to the full color first so a half background from an earlier call
    // does not persist once my name is hidden.
    viewTitle.setBackgroundResource(R.color.zm_sharing_title_bg);
    IConfInst confContext = ConfContextHolder.getInstance().getConfInst(confinstType);
    // A non-positive id leaves only the background reset; both text views keep their previous
    // content.
    if (activeUserId > 0) {
      // The sharer is looked up in the instance for confinstType, while my own name below comes
      // from the current instance.
      CmmUser activeUser = confContext.getUserById(activeUserId);
      if (activeUser != null) {
        String screenName = activeUser.getScreenName();
        screenName = ZmStringUtils.safeString(screenName);
        TextView txtSharingTitle = (TextView) viewTitle.findViewById(R.id.txtSharingTitle);
        // endsWith is case-sensitive: "James" picks the _s string, but "JAMES" or an empty name
        // picks the plain one.
        if (screenName.endsWith("s")) {
          txtSharingTitle.setText(context.getString(R.string.zm_msg_sharing_s, screenName));
        } else {
          txtSharingTitle.setText(context.getString(R.string.zm_msg_sharing, screenName));
        }
      }

      TextView txtMyScreenName = (TextView) viewTitle.findViewById(R.id.txtMyScreenName);
      // My name is hidden first and shown again only when the share title should include it and
      // the local user exists, then with the half background.
      txtMyScreenName.setVisibility(View.GONE);
      if (CameraStateUtil.shouldShowMyNameInShareTitle()) {
        viewTitle.setBackgroundResource(R.color.zm_sharing_title_half_bg);
        activeUser = ConfContextHolder.getInstance().getCurrentConfInst().getMyself();
        if (activeUser != null) {
          txtMyScreenName.setVisibility(View.VISIBLE);
          txtMyScreenName.setText(activeUser.getScreenName());
        }
      }
    }
  }

  public static void updateMeetingNumberWidth(Context context, View platformView) {
    if (platformView == null) {
      return;
    }
    int orientation = context.getResources().getConfiguration().orientation;
    TextView txtMeetingNumber = (TextView) platformView.findViewById(R.id.txtMeetingNumber);
    // A layout without the meeting number view is reported and left unchanged.
    if (txtMeetingNumber == null) {
      ZmExceptionDumpUtils.throwNullPointException("updateMeetingNumberTextViewWidth");
      return;
    }

    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Multiplying before dividing keeps integer precision: a 1080 px wide display gives 1080 * 4
      // / 9 = 480 in portrait, and 1080 * 5 / 8 = 675 otherwise.
      txtMeetingNumber.setMaxWidth(ZmUIUtils.getDisplayWidth(context) * 4 / 9);
    } else {
      txtMeetingNumber.setMaxWidth(ZmUIUtils.getDisplayWidth(context) * 5 / 8);
    }
  }

  public static void showAudioSwitchDialog(int confinstType, @Nullable ZMActivity activity) {
    if (activity == null) {
      return;
    }
    // The device picker dialog appears only when Bluetooth and wired headsets are both on;
    // otherwise the source is switched directly without asking.
    if (HeadsetUtil.getInstance().isBTAndWiredHeadsetsOn()) {
      AudioDeviceDialog.show(
          activity.getSupportFragmentManager()
      );
    } else {
      CameraStateUtil.switchAudioSource(confinstType, activity);
    }
  }

  public static void showPracticeStartedTip(@Nullable ZMActivity activity, boolean hideSelf,
      boolean isToast) {
    if (activity == null) {
      return;
    }
    long delay = 5 * 1000;
    String hint = activity.getString(R.string.zm_webinar_practice_has_started_txt_244724);

    // The toast path makes no accessibility announcement here; the dialog path announces the
    // string resource itself.
    if (isToast) {
      ZMToast.show(activity, hint, Toast.LENGTH_LONG);
    } else {
      TimedTipDialog.show(activity.getSupportFragmentManager(), hint, delay, hideSelf);
      if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
        View decorView = activity.getWindow().getDecorView();
        ZmAccessibilityUtils.announceForAccessibilityCompat(decorView, R.string.zm_webinar_practice_has_started_txt_244724);
      }
    }
  }

  public static void handleLeaveClick(@Nullable FragmentActivity activity, ZmLeaveContainer leaveContainer) {
    if (activity == null) {
      return;
    }
    // TalkBack counts as in use only when accessibility is enabled and touch exploration is on.
    AccessibilityManager accessmgr = (AccessibilityManager) activity
        .getSystemService(Context.ACCESSIBILITY_SERVICE);
    boolean isUsingTalkback = false;
    if (accessmgr != null && accessmgr.isEnabled()
        && accessmgr.isTouchExplorationEnabled()) {
      isUsingTalkback = true;
    }
    CmmUser myself = ConfContextHolder.getInstance().getConfInst(ConfContextHolder.DEFAULT_TYPE).getMyself();
    // Branches are tried in order and the first match wins; a missing local user skips this branch
    // and the TalkBack branch but can still match the later ones.
    if (GRMgr.getInstance().isGREnable() && myself != null && !myself.isHostCoHost()) {
      leaveContainer.showLeavePanel(new LeaveMeetingPanel(LeaveMeetingType.GR_NORMAL_MEETING_LEAVE));
      return;
    } else if (BOUtil.isInBOMeeting() || (BOUtil.isInBOController() && BOUtil
        .getBOControlStatus() == 2)) {
      // In a BO meeting, or as BO controller while the control status is 2, the BO leave panel is
      // shown.
      leaveContainer.showLeavePanel(new LeaveMeetingPanel(LeaveMeetingType.BO_MEETING_LEAVE));
      return;
    } else if (isUsingTalkback && myself != null && !myself.isHost()
        && CameraStateUtil.getConfOptionValue(1) != 1L) {
      // With TalkBack on, a non-host user leaves at once without a panel when conference option 1
      // is not 1; status 8 or 9 records leave reason 10, any other status records reason 1.
      int status = ConfContextHolder.getInstance().getDefaultConfInst().getConfStatus();
      if (status == 8 || status == 9) {
        ConfContextHolder.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(10), true);
      } else {
        ConfContextHolder.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(1), true);
      }
      // The reason is recorded in every case, but the leave itself runs only for a
      // ConfBaseActivity.
      if (activity instanceof ConfBaseActivity) {
        ConfActivityHelper.leaveConference((ConfBaseActivity) activity);
      }
    } else if (!PTSettingHelper.isAskLeavingEnabled() && (myself == null || !myself.isHostCoHost())) {//cohost should always confirm leaving
      // With leave confirmation turned off, non-host users leave through the view model's leave
      // action; a missing view model is reported and nothing happens.
      LeaveTipViewModel viewModel = (LeaveTipViewModel) ConfViewModelManager.getInstance().getViewModel(
          activity,
          LeaveTipViewModel.class.getName()
      );
      if (viewModel != null) {
        viewModel.performLeaveAction(LeaveBtnAction.LEAVE_MEETING_BTN);
      } else {
        ZmExceptionDumpUtils.throwNullPointException("onClickLeave");
      }
    } else {
      // Every remaining case, including any host or co-host not caught above, gets the normal
      // confirmation panel.
      leaveContainer.showLeavePanel(new LeaveMeetingPanel(LeaveMeetingType.NORMAL_MEETING_LEAVE));
    }
  }

  public static void refreshAudioSourceButton(@Nullable FragmentActivity activity,
      @Nullable ImageView ivAudioSource) {
    if (activity == null) {
      ConfLog.log("Please note : Exception happens refreshAudioSourceBtn");
      return;
    }
    // The view model only gates the refresh; if it is missing, the button is left untouched.
    TopTitleConfModel viewModel = (TopTitleConfModel) ConfViewModelManager.getInstance()
        .getViewModel(activity, TopTitleConfModel.class.getName());
    if (viewModel == null) {
      ConfLog.log("Please note : Exception happens refreshAudioSourceBtn");
      return;
    }
    if (ivAudioSource != null) {
      // Visible only when the audio manager reports switchable sources and the conference context
      // has not disabled the button.
      if (ConfAudioManager.getInstance().isAudioSourceSwitchable()
          && !ConfContextHolder.getInstance().getConfContext().isSwitchAudioSourceButtonDisabled()) {
        ivAudioSource.setVisibility(View.VISIBLE);
      } else {
        ivAudioSource.setVisibility(View.GONE);
      }
      int audio_src = ConfAudioManager.getInstance().getAudioSourceType();
      // Defaults cover unknown types: for example type 7 keeps the speaker-off icon with the
      // speakerphone description, while type 1 pairs the same icon with the earphone description.
      int resId = R.drawable.zm_ic_speaker_off;
      String state = activity.getString(R.string.zm_description_btn_audio_source_speaker_phone);
      switch (audio_src) {
        case 1:
          resId = R.drawable.zm_ic_speaker_off;
          state = activity.getString(R.string.zm_description_btn_audio_source_ear_phone);

          break;
        case 0:
          resId = R.drawable.zm_ic_speaker_on;
          state = activity.getString(R.string.zm_description_btn_audio_source_speaker_phone);

          break;
        case 2:
          resId = R.drawable.zm_ic_current_headset;
          state = activity.getString(R.string.zm_description_btn_audio_source_wired);

          break;
        case 3:
          resId = R.drawable.zm_ic_current_bluetooth;
          state = activity.getString(R.string.zm_description_btn_audio_source_bluetooth);
          break;
        default:
          break;
      }

      ivAudioSource.setImageResource(resId);
      ivAudioSource.setContentDescription(state);

    }
  }

  public static void showConfDialog(@Nullable ZMActivity activity, int dialogType) {
    // The same dialogType goes to the foldable AudioSourceDialog or to the standard
    // ConfDialogFragment, chosen by AppConfig.isFoldable().
    if (AppConfig.isFoldable()) {
      AudioSourceDialog.show(
          activity.getSupportFragmentManager(),
          dialogType
      );
    } else {
      ConfDialogFragment.show(
          activity.getSupportFragmentManager(),
          dialogType
      );

    }
  }

  public static void dismissMoreActionSheet(ZMActivity zmActivity) {
    // Which sheet class is dismissed depends only on AppConfig.isFoldable().
    if (AppConfig.isFoldable()) {
      BottomActionSheet.dismiss((zmActivity.getSupportFragmentManager()));
    } else {
      MoreActionSheet.dismiss((zmActivity.getSupportFragmentManager()));
    }
  }

  public static void dismissBottomSheets(Fragment bottomSheetsParent) {
    // Both sheets of the selected pair are dismissed through the parent fragment's manager.
    if (AppConfig.isFoldable()) {
      PresentingSheet.dismiss(bottomSheetsParent.getFragmentManager());
      MoreBottomSheet.dismiss(bottomSheetsParent.getFragmentManager());
    } else {
      ConfSideDialog.dismiss(bottomSheetsParent.getFragmentManager());
      ConfBottomSheetDialog.dismiss(bottomSheetsParent.getFragmentManager());
    }
  }

  // 判断是否处于折叠屏分屏显示
  public static boolean isFoldableConfView(View anchor) {
    // A view whose activity is not a ZMActivity, or has none, gives false.
    FragmentActivity activity = ZmUIUtils.getActivityFromView(anchor);
    if (activity instanceof ZMActivity) {
      ZMActivity zmActivity = (ZMActivity) activity;
      return isFoldableSplitActive(zmActivity);
    }
    return false;
  }

  public static void dismissDialogForUser(long prevSelectUserId, FragmentManager fm) {
    // No local user in the main instance means nothing is dismissed.
    CmmUser me = ConfContextHolder.getInstance().getMainConfInst().getMyself();
    if (me == null) {
      return;
    }

    ConfInstance instance = ConfContextHolder.getInstance().getConfInstance(ConfContextHolder.DEFAULT_TYPE);
    long myUserId = me.getNodeId();
    // The user dialog closes only when the previously selected id matches the local user according
    // to isSameUser, both ids taken in the default instance.
    if (instance != null && instance.isSameUser(
        ConfContextHolder.DEFAULT_TYPE, myUserId, ConfContextHolder.DEFAULT_TYPE, prevSelectUserId
    )) {
      ConfUserDialog.dismiss(fm);
    }
  }

  public static void showAttendeesWaitingTip(@Nullable ZMActivity activity, boolean hideSelf) {
    if (activity == null) {
      return;
    }
    // Same 5000 display delay and spoken announcement as the other timed tips.
    long delay = 5 * 1000;
    String hint = activity.getString(R.string.zm_gr_attendees_are_waiting_267913);
    TimedTipDialog.show(activity.getSupportFragmentManager(), hint, delay, hideSelf);
    if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
      View decorView = activity.getWindow().getDecorView();
      ZmAccessibilityUtils.announceForAccessibilityCompat(decorView, hint, true);
    }
  }

  public static void refreshPresentingBackstage(
      FragmentActivity fragmentActivity,
      LinearLayout parentLayout,
      AvatarView presentingStatusV,
      TextView backstageWatchWebinar) {
    // Any missing view or activity aborts before anything happens, including the command dispatch
    // below.
    if (presentingStatusV == null
        || backstageWatchWebinar == null
        || parentLayout == null
        || fragmentActivity == null) {
      return;
    }
    // The refresh command is dispatched for the current instance's type before the views change.
    ConfUICmd cmd = new ConfUICmd(new ConfUICmdParams(ConfContextHolder.getInstance()
        .getCurrentConfInst()
        .getConfinstType(), ZmConfUICmdType.ON_REFRESH_PRESENTING_AND_WATCHWEBINAR), true);
    ConfEventDispatcher.getInstance().getConfUICmdDispatcher().dispatch(cmd);
    // All three views are hidden first, so only the branch below that applies makes its own view
    // visible again.
    presentingStatusV.setVisibility(View.GONE);
    parentLayout.setVisibility(View.GONE);
    backstageWatchWebinar.setVisibility(View.GONE);
    if (ShareUtils.isGrHostSharing() || ShareUtils.isGrParticipantSharing()) {
      // In GR sharing without an active share user, the tip is dismissed and all views stay
      // hidden.
      CmmUser cmmUser = ShareUtils.getActiveShareUser(4);
      if (cmmUser != null) {
        presentingStatusV.setVisibility(View.VISIBLE);
        parentLayout.setVisibility(View.VISIBLE);
        presentingStatusV.setAvatar(ShareUtils.createShareAvatar(cmmUser));
        showBackstageTip(
            fragmentActivity,
            fragmentActivity.getString(R.string.zm_gr_backstage_prsenting_267913, ZmStringUtils.safeString(cmmUser.getScreenName())),
            R.id.presentingPropmt);
      } else {
        TipFragmentUtil.dismiss(
            fragmentActivity.getSupportFragmentManager(),
            TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name());
      }
    } else if (CameraStateUtil.isInGR()) {
      backstageWatchWebinar.setVisibility(View.VISIBLE);
      showBackstageTip(
          fragmentActivity,
          fragmentActivity.getString(R.string.zm_gr_backstage_watch_webinar_267913),
          R.id.backstageWatchWebinar);

    } else {
      TipFragmentUtil.dismiss(
          fragmentActivity.getSupportFragmentManager(),
          TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name());
    }
  }

  private static void showBackstageTip(FragmentActivity fragmentActivity, String title, int anchorViewId) {
    // The tip with the same tag is removed first so the new title and anchor replace any earlier
    // tip under that tag.
    TipFragmentUtil.dismiss(fragmentActivity.getSupportFragmentManager(), TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name());
    TipFragmentUtil.show(fragmentActivity.getSupportFragmentManager(),
        TipMessageType.TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR.name(), "", title,
        anchorViewId, 1);
  }

  public static void announceSilentMode(int type, View decorView) {
    // Only type 0 is announced; any other type returns at once.
    if (type != 0) {
      return;
    }
    if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(VideoBoxApplication.getNonNullInstance())) {
      IDefaultConfStatus status = ConfContextHolder.getInstance().getDefaultConfStatus();
      // The silent-mode message is spoken only when conference status is available and non-host
      // lock is not set.
      if (status != null && !status.isNonHostLocked()) {
        ZmAccessibilityUtils.announceForAccessibilityCompat(decorView, R.string.zm_msg_you_are_in_silent_mode);
      }
    }
  }

  public static void announceLiveStreamState(boolean isStart, View view) {
    if (view == null) {
      return;
    }
    // No activity behind the view, or no spoken feedback, means nothing is announced.
    ZMActivity activity = ViewActivityUtil.getZMActivity(view);
    if (activity == null) {
      return;
    }
    if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
      return;
    }
    // Start announces the live stream channel name; stop reuses the view's content description
    // with every occurrence of the live button label removed by String.replace, or an empty name
    // when there is no description.
    String announceText = isStart ? activity.getString(R.string.zm_live_stream_on_316870,
        ZmStringUtils.safeString(CameraStateUtil.getLiveStreamChannelName())):
        activity.getString(R.string.zm_live_stream_stop_316870,
            ZmStringUtils.safeString(ZmStringUtils.safeString(
                view.getContentDescription() != null ? view.getContentDescription().toString() : "")
            .replace(activity.getString(R.string.zm_live_btn_159402), "")));
    ZmAccessibilityUtils.announceForAccessibilityCompat(view, announceText);
  }
}
