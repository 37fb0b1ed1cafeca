/*
 * Checks connectivity through ConnectivityManager; a missing service or no active network counts
 * as offline.
 */
package com.pritelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetInfo {

    /**
     * True when the device reports a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is only connecting does not count; isConnected must be true.
        return info != null && info.isConnected();
    }
}
