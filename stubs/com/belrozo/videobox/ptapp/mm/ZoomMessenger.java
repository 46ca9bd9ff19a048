// Stand-in for the messenger engine (ZoomMessenger): the emoji package version it knows and the downloads asked of it.
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.List;

public class ZoomMessenger {
    /** JSON with an "emojione" object holding the latest emoji package "version". */
    public String emojiVersionJson;
    /** Requested downloads as {key, url, destination}; the result comes later through ZoomMessengerUI. */
    public final List<String[]> downloads = new ArrayList<>();

    public String emojiVersionGetJsonStr() { return emojiVersionJson; }

    public String downloadFileByUrl(String url, String destPath, boolean overwrite) {
        String key = "download-" + (downloads.size() + 1);
        downloads.add(new String[] {key, url, destPath});
        return key;
    }
}
