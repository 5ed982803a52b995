/*
 * Static log wrappers sharing one tag. While isTracer stays false, as it is set here, both i and e
 * print nothing.
 */
package com.taltalin.xwtec.util;

import android.util.Log;

public class Logger {
    private static boolean isTracer = false;
    private static String TAG = "LUA-print-js";

    public static void i(String message) {
        if(!isTracer)return;
        Log.i(TAG, message);
    }

    public static void e(String message) {
        if(!isTracer)return;
        Log.e(TAG, message);
    }
}
