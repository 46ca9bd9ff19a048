package us.zoom.androidlib.data.emoji;

/** One emoji: its name and the text it outputs. */
public class CommonEmoji {
    private final String mName;
    private final String mOutput;

    public CommonEmoji(String name, String output) {
        mName = name;
        mOutput = output;
    }

    public String getName() {
        return mName;
    }

    public String getOutput() {
        return mOutput;
    }
}
