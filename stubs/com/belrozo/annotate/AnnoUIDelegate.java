// Stand-in for the annotation UI's delegate (AnnoUIDelegate): which conference instance the annotation tools work on.
package com.belrozo.annotate;

public class AnnoUIDelegate {
    private static final AnnoUIDelegate INSTANCE = new AnnoUIDelegate();

    public int confInstType = 1;

    public static AnnoUIDelegate getInstance() { return INSTANCE; }
    public int getConfInstType() { return confInstType; }
}
