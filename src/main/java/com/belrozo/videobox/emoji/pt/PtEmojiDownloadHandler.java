/*
 * Keeps the common emoji package current through two download paths. installEmoji reads a version
 * from a JSON description. When that version differs from the stored "common_emoji_version", or
 * the emoji are not installed, it queues the package with the Android DownloadManager, records the
 * pending version and download id, and then polls progress in the base class. checkUpgradePkg
 * instead asks the messenger from PTApp for version JSON, starts a messenger download, keeps the
 * returned key and registers uiListener. onDownloadIndicated then matches that key, parses the
 * package and stores the new version as "common_emoji_version", the value both paths compare
 * against.
 */
package com.belrozo.videobox.emoji.pt;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.common.url.EmojiDownloadUrls;
import com.belrozo.videobox.emoji.EmojiDownloadBase;
import com.belrozo.videobox.emoji.EmojiManager;

import java.io.File;

import org.json.JSONObject;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class PtEmojiDownloadHandler extends EmojiDownloadBase {
    private static final String LOG_TAG = "PTDownloadEmojiHandler";

    /**
     * Holds the key the messenger returned for the download started in checkUpgradePkg, and stays
     * null until that method starts one. onDownloadIndicated ignores callbacks whose key is
     * different.
     */
    private String downloadKey;

    /**
     * Registered only while a messenger download is pending. It forwards just the
     * download-finished callback and is removed once the matching key arrives.
     */
    private ZoomMessengerUI.IZoomMessengerUIListener uiListener = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_DownloadFileByUrlIml(String downloadKey, int result) {
            onDownloadIndicated(downloadKey, result);
        }
    };

    @Override
    public void installEmoji(String packageUrl) {
        ZMLog.d(LOG_TAG, "installEmoji  versionInfo=%s", packageUrl);
        // A progress from 0 to 99 means an earlier download is still running, so only polling
        // restarts and no second download is queued. For example, 40 returns here, while 100 or
        // any value outside that range goes on to parse the JSON.
        int progress = getDownloadProgress();
        if (progress >= 0 && progress < 100) {
            startCheckDownloadProgress();
            return;
        }
        try {
            // The argument is parsed as JSON, not used as a URL. A missing nested object makes
            // getJSONObject throw, which the catch below logs, and an empty or absent version
            // leaves everything unchanged.
            JSONObject root = new JSONObject(packageUrl);
            JSONObject emojiInfo = root.getJSONObject("emojione");
            String version = emojiInfo.optString("version");
            if (!ZmStringUtils.isEmptyOrNull(version)) {
                String lastVer = PreferenceUtil.readStringValue("common_emoji_version", null);
                // A download starts when the versions differ or nothing is installed. For example,
                // stored "2.0" with incoming "2.1" downloads, while equal versions with the
                // package installed do nothing.
                if (!ZmStringUtils.isSameString(lastVer, version) || !EmojiManager.getInstance().getCommonEmojiHelper().isEmojiInstalled()) {
                    Context ctx = VideoBoxApplication.getGlobalContext();
                    if (ctx != null) {
                        DownloadManager downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
                        if (downloadManager != null) {
                            String url = EmojiDownloadUrls.getEmojiPackageUrl(version);
                            Request request = new Request(Uri.parse(url));
                            request.setDestinationInExternalFilesDir(ctx, "file",
                                    "zoomEmojiPkg");
                            request.setTitle(ctx.getString(R.string.zm_lbl_emoji_pkg_title_23626));
                            long downloadId = downloadManager.enqueue(request);
                            // Only the pending version and the download id are saved here;
                            // "common_emoji_version" is not changed on this path.
                            PreferenceUtil.saveStringValue("common_emoji_peding_version", version);
                            PreferenceUtil.saveLongValue("common_emoji_download_id", downloadId);
                            if (VideoBoxApplication.getNonNullInstance().isConfProcessReady()) {
                                PreferenceUtil.saveLongValue("common_emoji_download_id", downloadId);
                            }
                            startCheckDownloadProgress();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure on this path is only logged and the method returns without retrying.
            ZMLog.w(LOG_TAG, "installEmoji ,parse json failed", e);
        }
    }

    @Override
    public void startCheckDownloadProgress() {
        super.startCheckDownloadProgress();
    }

    private void onDownloadIndicated(String key, int result) {
        // Callbacks for other downloads reach this listener too, so any key that differs is
        // ignored and the listener stays registered.
        if (ZmStringUtils.isSameString(key, this.downloadKey)) {
            // The version is recorded only when the download reported result 0 and
            // startParseEmojiPackage succeeds. Otherwise the stored version stays old, so a later
            // checkUpgradePkg still sees a different version.
            if (result == 0 && startParseEmojiPackage()) {
                ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    // The saved version is read fresh from the messenger rather than carried over
                    // from checkUpgradePkg.
                    String versionInfo = zoomMessenger.emojiVersionGetJsonStr();
                    if (!ZmStringUtils.isEmptyOrNull(versionInfo)) {
                        try {
                            JSONObject root = new JSONObject(versionInfo);
                            JSONObject emojiInfo = root.getJSONObject("emojione");
                            String version = emojiInfo.optString("version");
                            if (!ZmStringUtils.isEmptyOrNull(version)) {
                                PreferenceUtil.saveStringValue("common_emoji_version", version);
                            }
                        } catch (Exception e) {
                            ZMLog.w(LOG_TAG, "Indicate_DownloadFileByUrlIml failed", e);
                        }
                    }
                }
            }
            // For a matching key the listener is removed whatever the result, so a failed download
            // does not leave it registered.
            ZoomMessengerUI.getInstance().removeListener(this.uiListener);
        }
    }

    /**
     * Runs only when the emoji are already installed, and compares the messenger's version JSON
     * with the stored version.
     */
    public void checkUpgradePkg() {
        if (EmojiManager.getInstance().getCommonEmojiHelper().isEmojiInstalled()) {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                String versionInfo = zoomMessenger.emojiVersionGetJsonStr();
                if (!ZmStringUtils.isEmptyOrNull(versionInfo)) {
                    try {
                        JSONObject root = new JSONObject(versionInfo);
                        JSONObject emojiInfo = root.getJSONObject("emojione");
                        String version = emojiInfo.optString("version");
                        if (!ZmStringUtils.isEmptyOrNull(version)) {
                            String lastVer = PreferenceUtil.readStringValue("common_emoji_version", null);
                            // Only a differing version starts a download, and the cache file name
                            // is fixed, so each upgrade writes to the same path.
                            if (!ZmStringUtils.isSameString(lastVer, version)) {
                                String dest = AppUtil.getCachePath() + File.separator + "emojione.zip";
                                this.downloadKey = zoomMessenger.downloadFileByUrl(EmojiDownloadUrls.getEmojiPackageUrl(version), dest, true);
                                // An empty or null key means no download started, so no listener
                                // is added and nothing waits for a callback.
                                if (!ZmStringUtils.isEmptyOrNull(this.downloadKey)) {
                                    ZoomMessengerUI.getInstance().addListener(this.uiListener);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ZMLog.w(LOG_TAG, "checkUpgradePkg failed", e);
                    }
                }
            }
        }
    }
}
