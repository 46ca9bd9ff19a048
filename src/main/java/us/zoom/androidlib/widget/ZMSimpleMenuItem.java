package us.zoom.androidlib.widget;

/** A menu entry: a label and the action code it stands for. */
public class ZMSimpleMenuItem {
    private final String mLabel;
    private final int mAction;

    public ZMSimpleMenuItem(String label, int action) {
        mLabel = label;
        mAction = action;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getAction() {
        return mAction;
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
