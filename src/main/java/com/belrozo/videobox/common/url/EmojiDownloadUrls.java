package com.belrozo.videobox.common.url;

/**
 * Where the emoji packages are downloaded from.
 */
public class EmojiDownloadUrls {
    /** The download server; a setting, so a run or a test may point it elsewhere. */
    public static String baseUrl = "https://download.videobox.example/emoji/";

    public static String getEmojiPackageUrl(String version) {
        return baseUrl + version + "/emojione.zip";
    }
}
