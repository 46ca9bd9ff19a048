package us.zoom.androidlib.data.event;

import us.zoom.androidlib.data.IUIElement;

/**
 * Work queued for a UI element; it runs with the element once that element is resumed.
 */
public abstract class EventAction {
    private final String mName;

    public EventAction(String name) {
        mName = name;
    }

    public abstract void run(IUIElement element);

    @Override
    public String toString() {
        return mName;
    }
}
