package org.cocos2dx.javascript;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DeviceModule {
    /**
     * Codes JS receives as ordinals. The order follows WeChat's BaseResp.ErrCode, so an ordinal is
     * minus WeChat's errCode; NETWORK_ERR is this app's own.
     */
    public enum CONST_WX_RESP_CODE {
        OK,
        COMM,
        USER_CANCEL,
        SENT_FAILED,
        AUTH_DENIED,
        UNSUPPORT,
        BAN,
        NETWORK_ERR
    }

    // 当前网络类型，无网络时返回 "NONE"
    public static String getNetworkStatus() {
        ConnectivityManager manager = (ConnectivityManager) Cocos2dxActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }
}
