/*
 * Builds an intent with this class's ACTION around a FrequentEmojiBroadcast and sends it to
 * receivers registered for that action.
 */
package com.belrozo.videobox.broadcast;

import android.content.Context;
import android.content.Intent;

import com.belrozo.videobox.broadcast.model.FrequentEmojiBroadcast;

/**
 * Sends broadcasts to the PT (main app) process.
 */
public class ZmPtBroadCastReceiver {

    public static final String ACTION = "com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver";

    public static void sendBroadcast(Context context, FrequentEmojiBroadcast broadcast) {
        Intent intent = new Intent(ACTION);
        // With the package set to this app's own, receivers in other apps do not get it; readers
        // find the payload under data.
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", broadcast);
        context.sendBroadcast(intent);
    }
}
