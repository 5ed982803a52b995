/*
 * Wraps YSDK setup and session calls. init must run before login, and it registers two separate
 * YSDKCallback instances, one as user listener and one as anti-addiction listener.
 */
package com.taltalin.xwtec.sdk.ysdk;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

public class YSdkManager {

    public static void init() {
        YSDKApi.init();
        YSDKApi.setUserListener(new YSDKCallback());
        YSDKApi.setAntiAddictListener(new YSDKCallback());
    }

    public static void login() {
        YSDKApi.login(ePlatform.Guest);
    }

    public static void userLogout() {
        YSDKApi.logout();
    }
}
