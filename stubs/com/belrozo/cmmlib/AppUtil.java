// Stand-in for the native common library's app helpers (AppUtil): where the app keeps cached files.
package com.belrozo.cmmlib;

public class AppUtil {
    /** Android sets java.io.tmpdir to the app's cache directory. */
    public static String cachePath = System.getProperty("java.io.tmpdir");

    public static String getCachePath() { return cachePath; }
}
