package us.zoom.androidlib.utils;

public class ZmStringUtils {

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    /** null and "" count as the same string. */
    public static boolean isSameString(String a, String b) {
        return safeString(a).equals(safeString(b));
    }

    /** Same only when both are non-null and equal. */
    public static boolean isSameStringForNotAllowNull(String a, String b) {
        return a != null && a.equals(b);
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }
}
