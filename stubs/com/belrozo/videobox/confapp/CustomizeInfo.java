// Stand-in for the conference engine's customised text shown before joining (CustomizeInfo): a disclaimer or notice.
package com.belrozo.videobox.confapp;

public class CustomizeInfo {
    public int type;
    public String title;
    public String description;

    public boolean isEmpty() {
        return (title == null || title.isEmpty()) && (description == null || description.isEmpty());
    }

    public void setType(int type) { this.type = type; }
}
