package com.belrozo.videobox.share.model;

/**
 * A web page to share.
 */
public class ShareWebPageInfo {

    private final String url;

    public ShareWebPageInfo(String url) {
        this.url = url;
    }
}
