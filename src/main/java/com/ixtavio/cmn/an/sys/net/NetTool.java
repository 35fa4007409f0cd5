/*
 * Tells whether the active network connection is Wi-Fi, using ConnectivityManager.
 */
package com.ixtavio.cmn.an.sys.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetTool {
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is false, so being offline is treated the same as
        // mobile data.
        return null != info && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
