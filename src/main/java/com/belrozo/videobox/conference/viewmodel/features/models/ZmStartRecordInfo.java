/*
 * Mutable user name and show flag. The name is null and the flag false until their setters run.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

public class ZmStartRecordInfo {
    private String userName;
    private boolean show;

    public String getUserName() {
        return userName;
    }

    public boolean isShow() {
        return show;
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes the name, so an unset name prints as 'null' inside quotes.
        return "ZmStartRecordInfo{" +
                "userName='" + userName + '\'' +
                ", isShow=" + show +
                '}';
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
