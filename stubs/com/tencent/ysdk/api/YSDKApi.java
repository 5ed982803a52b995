// Stand-in for YSDK (not the real SDK, no sign-in service behind it): a guest login after init
// succeeds on this device; everything else answers the user listener with a failure flag.
package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    public static final String TAG = "YSDK";
    private static boolean initialised;
    private static UserListener userListener;

    public static void init() {
        initialised = true;
        Log.i(TAG, "init");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    // No anti-addiction notices are sent here.
    public static void setAntiAddictListener(AntiAddictListener listener) {
    }

    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        if (!initialised) {
            ret.flag = 1001;
            ret.msg = "YSDK is not initialised";
        } else if (platform != ePlatform.Guest) {
            ret.flag = 3000;
            ret.msg = "platform " + platform + " is not available";
        } else {
            ret.platform = ePlatform.Guest.ordinal();
            ret.loginType = 1;
            ret.msg = "guest login";
        }
        UserListener listener = userListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.OnLoginNotify(ret));
        }
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    public static void setAntiAddictGameStart() {
        Log.i(TAG, "anti-addiction game start");
    }
}
