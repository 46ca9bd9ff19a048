/*
 * Polls the system DownloadManager on the main thread for the emoji package download whose id is
 * kept in preferences, and on success installs the package through EmojiManager and promotes the
 * pending version. startCheckDownloadProgress starts the loop. checkTask reschedules itself every
 * second while progress is 0 to 99, and stops at 100 or -1.
 */
package com.belrozo.videobox.emoji;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.PreferenceUtil;

import java.io.File;

/**
 * Downloads of the emoji package: the system download's progress, and installing the package when it is done.
 */
public abstract class EmojiDownloadBase {
    static final long CHECK_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A result of -1 ends polling without installing, so a failed or missing download leaves the
     * stored id in place.
     */
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            int progress = getDownloadProgress();
            if (progress == 100) {
                startParseEmojiPackage();
            } else if (progress >= 0) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public abstract void installEmoji(String packageUrl);

    /**
     * 0..100 for the system download of the package, -1 when there is none or it failed.
     */
    protected int getDownloadProgress() {
        // An id of -1 means no download has been recorded.
        long id = PreferenceUtil.readLongValue("common_emoji_download_id", -1);
        Context context = VideoBoxApplication.getGlobalContext();
        DownloadManager manager = context == null ? null : (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (id < 0 || manager == null) {
            return -1;
        }
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor == null || !cursor.moveToFirst()) {
                return -1;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                return 100;
            }
            if (status == DownloadManager.STATUS_FAILED) {
                return -1;
            }
            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Capped at 99 so that only STATUS_SUCCESSFUL yields 100; 950 of 1000 bytes gives 95,
            // and an unknown total of -1 gives 0.
            return total <= 0 ? 0 : (int) Math.min(99, done * 100 / total);
        }
    }

    /**
     * Looks at the download every second until it is done (then installs it) or gone.
     */
    public void startCheckDownloadProgress() {
        // Removing the task first keeps a single polling chain when this is called repeatedly.
        handler.removeCallbacks(checkTask);
        handler.post(checkTask);
    }

    /**
     * Installs the newer of the downloaded packages (the system download's or the messenger's); the pending
     * version becomes the installed one.
     */
    protected boolean startParseEmojiPackage() {
        Context context = VideoBoxApplication.getGlobalContext();
        File systemDownload = context == null ? null : new File(context.getExternalFilesDir("file"), "zoomEmojiPkg");
        File messengerDownload = new File(AppUtil.getCachePath(), "emojione.zip");
        // A missing file has lastModified 0, so the newer file wins when both exist and the
        // messenger file is used when the system download is absent.
        File file = systemDownload != null && systemDownload.lastModified() > messengerDownload.lastModified()
                ? systemDownload : messengerDownload;
        if (!EmojiManager.getInstance().getCommonEmojiHelper().installPackage(file)) {
            return false;
        }
        // The version is promoted and the id cleared only after a successful install, so a failed
        // install can be retried.
        String pending = PreferenceUtil.readStringValue("common_emoji_peding_version", null);
        if (pending != null) {
            PreferenceUtil.saveStringValue("common_emoji_version", pending);
            PreferenceUtil.removeValue("common_emoji_peding_version");
        }
        PreferenceUtil.removeValue("common_emoji_download_id");
        return true;
    }
}
