package us.zoom.androidlib.util;

import java.util.HashMap;

/**
 * Named parameters kept with the app context (for example those a meeting link carried).
 */
public class ParamsList extends HashMap<String, Object> {

    /** The value under key if it is an Integer, else defValue. */
    public int getInt(String key, int defValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }
}
