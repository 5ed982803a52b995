// Stand-in for the Cocos2d-x JavaScript bridge (not the engine): there is no JavaScript engine
// here, so the script handed to it is written to the log, where the launcher and tests read it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
