/*
 * Maps the active connection to a small generation code. It checks connectivity first, then the
 * transport type, then the mobile subtype.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ZmNetworkUtils {

    /**
     * 0 no network (or unknown), 1 Wi-Fi or other non-mobile, 2 2G, 3 3G, 4 4G, 5 5G.
     */
    public static int getDataNetworkType(Context context) {
        // A missing service, no active network or a network that is not connected gives 0.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 1;
        }
        // Only mobile connections reach this switch; every other transport has already returned 1.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted as 4, together with LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // UNKNOWN is reported as 0, the same as no network, even though a mobile link is
            // connected.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 0;
            // Any subtype not listed, such as UMTS or HSPA, falls here, so any unlisted subtype is
            // reported as 3.
            default:
                return 3;
        }
    }
}
