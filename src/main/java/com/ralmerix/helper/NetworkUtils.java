/*
 * Reports whether the device has a connected active network, resolving ConnectivityManager from
 * either a Service or any Context and sharing one check.
 */
package com.ralmerix.helper;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isOnline(Service servicio) {
        ConnectivityManager cm = (ConnectivityManager) servicio.getSystemService(Context.CONNECTIVITY_SERVICE);
        return isOnline(cm);
    }

    public static boolean isOnline(Context contexto) {
        ConnectivityManager cm = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
        return isOnline(cm);
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, so both null and an
     * unconnected network give false.
     */
    private static boolean isOnline(ConnectivityManager cm) {
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
