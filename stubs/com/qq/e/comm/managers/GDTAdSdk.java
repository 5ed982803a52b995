// Stand-in for the GDT ad SDK (not the real SDK): start-up only writes a log line.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
        Log.i("GDT", "init " + appId);
    }
}
