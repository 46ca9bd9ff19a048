package us.zoom.androidlib.data;

/**
 * A screen element (fragment or activity) that queued event actions run on.
 */
public interface IUIElement {
}
