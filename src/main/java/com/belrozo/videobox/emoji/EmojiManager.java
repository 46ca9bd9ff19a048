/*
 * Singleton holding one CommonEmojiHelper, which turns an emoji package's JSON into categories and
 * a set of excluded names. installPackage reads emoji.json from a zip, parses it into fresh state
 * and writes the JSON to app storage. getCategories parses that stored copy on first use. Both
 * methods are synchronized on the helper, so loading and installing do not interleave.
 */
package com.belrozo.videobox.emoji;

import com.belrozo.videobox.VideoBoxApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import us.zoom.androidlib.data.emoji.CommonEmoji;
import us.zoom.androidlib.data.emoji.EmojiCategory;
import us.zoom.androidlib.util.ZMLog;

/**
 * The emoji set installed from a downloaded package.
 */
public class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();

    private final CommonEmojiHelper commonEmojiHelper = new CommonEmojiHelper();

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    public CommonEmojiHelper getCommonEmojiHelper() {
        return commonEmojiHelper;
    }

    /**
     * The common emoji set. A package is a zip holding emoji.json:
     * {"categories":[{"name":..,"emojis":[{"name":..,"output":..}]}],"excluded":[names]}. It is kept as
     * emoji/emoji.json in the app's files.
     */
    public static class CommonEmojiHelper {
        private static final String TAG = "CommonEmojiHelper";
        private static final String ENTRY = "emoji.json";

        /**
         * Null means not yet read; a failed install sets it back to null so the next getCategories
         * reloads from disk.
         */
        private List<EmojiCategory> categories;
        private final Set<String> excluded = new HashSet<>();

        private static File installedFile() {
            return new File(new File(VideoBoxApplication.getNonNullInstance().getFilesDir(), "emoji"), ENTRY);
        }

        public boolean isEmojiInstalled() {
            return installedFile().isFile();
        }

        /**
         * Calls getCategories only so that the excluded set gets loaded; a null emoji counts as
         * excluded.
         */
        public boolean isExcludedEmoji(CommonEmoji emoji) {
            getCategories();
            return emoji == null || excluded.contains(emoji.getName());
        }

        public synchronized List<EmojiCategory> getCategories() {
            if (categories == null) {
                categories = new ArrayList<>();
                File file = installedFile();
                // With no installed file the list stays empty but non-null, so it is not read
                // again until an install replaces it; if parsing throws, the categories added
                // before the error are kept.
                if (file.isFile()) {
                    try (InputStream in = new java.io.FileInputStream(file)) {
                        parse(readAll(in));
                    } catch (Exception e) {
                        ZMLog.w(TAG, "reading the emoji set failed: %s", e.getMessage());
                    }
                }
            }
            return categories;
        }

        /**
         * Installs the package file; false when it is not a package.
         */
        public synchronized boolean installPackage(File packageFile) {
            try (ZipFile zip = new ZipFile(packageFile)) {
                ZipEntry entry = zip.getEntry(ENTRY);
                if (entry == null) {
                    return false;
                }
                String json;
                try (InputStream in = zip.getInputStream(entry)) {
                    json = readAll(in);
                }
                // State is reset before parsing so that a reinstall replaces the set instead of
                // appending to it; the JSON is parsed before it is written, so a malformed entry
                // throws and is never stored.
                categories = new ArrayList<>();
                excluded.clear();
                parse(json);
                File file = installedFile();
                // A failure while writing is caught below, which clears categories so the next
                // getCategories reads whatever file is on disk.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(json.getBytes("UTF-8"));
                }
                return true;
            } catch (Exception e) {
                ZMLog.w(TAG, "installing the emoji package failed: %s", e.getMessage());
                categories = null;
                return false;
            }
        }

        private void parse(String json) throws Exception {
            JSONObject root = new JSONObject(json);
            JSONArray cats = root.optJSONArray("categories");
            // Missing categories or emojis arrays count as empty, and optString gives an empty
            // string for an absent name or output.
            for (int i = 0; cats != null && i < cats.length(); i++) {
                JSONObject cat = cats.getJSONObject(i);
                JSONArray items = cat.optJSONArray("emojis");
                List<CommonEmoji> emojis = new ArrayList<>();
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    emojis.add(new CommonEmoji(item.optString("name"), item.optString("output")));
                }
                categories.add(new EmojiCategory(cat.optString("name"), emojis));
            }
            JSONArray names = root.optJSONArray("excluded");
            for (int i = 0; names != null && i < names.length(); i++) {
                excluded.add(names.getString(i));
            }
        }

        private static String readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB chunks, then decodes all the bytes at once as UTF-8, so a multibyte
            // character split across chunks still decodes correctly.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
