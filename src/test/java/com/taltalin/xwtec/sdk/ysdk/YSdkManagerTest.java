/*
 * Tests YSdkManager.login and YSDKCallback's handling of login and wakeup. The outcome is read
 * from the JS calls, the anti-addiction log line and a logout message logged under the YSDK tag.
 */
package com.taltalin.xwtec.sdk.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.List;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class YSdkManagerTest extends AppTestBase {
    private final YSDKCallback callback = new YSDKCallback();

    private static UserLoginRet loginRet(int flag, int loginType) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        ret.loginType = loginType;
        return ret;
    }

    private static boolean loggedOut() {
        return ShadowLog.getLogsForTag("YSDK").stream().anyMatch(log -> log.msg.equals("logout"));
    }

    @Test
    public void guestLoginStartsTheGameAndTellsJs() {
        // Here login answers with flag 0, which logs the anti-addiction game start and reaches JS
        // as onCertificateCallBack(0).
        YSdkManager.login();
        idle(1);
        assertEquals(List.of("window.CertificateSdk.onCertificateCallBack(0)"), js());
        assertTrue(logged("anti-addiction game start"));
        assertFalse(loggedOut());
    }

    @Test
    public void loginAnswersFollowTheFlagAndLoginType() {
        ShadowLog.clear();
        // Flag 0 with loginType 2 neither starts the game nor logs out, yet JS still receives the
        // flag.
        callback.OnLoginNotify(loginRet(0, 2));
        assertFalse(logged("anti-addiction game start"));
        assertFalse(loggedOut());
        // Flag 1001 logs out without starting the game and is passed on to JS unchanged.
        callback.OnLoginNotify(loginRet(1001, 1));
        assertTrue(loggedOut());
        assertFalse(logged("anti-addiction game start"));
        idle(1);
        assertEquals(List.of("window.CertificateSdk.onCertificateCallBack(0)",
                "window.CertificateSdk.onCertificateCallBack(1001)"), js());
    }

    @Test
    public void onlyWakeupFlags3302And3303KeepTheSession() {
        for (int flag : new int[]{3302, 3303, 3301}) {
            ShadowLog.clear();
            WakeupRet ret = new WakeupRet();
            ret.flag = flag;
            callback.OnWakeupNotify(ret);
            // Of these three flags, only 3301 ends the session.
            assertEquals(flag == 3301, loggedOut());
        }
    }
}
