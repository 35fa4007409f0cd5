/*
 * Thin static wrappers that pass debug and warning messages to Android's Log.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

public class LogUtil {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }
}
