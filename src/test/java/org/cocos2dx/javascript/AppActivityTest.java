/*
 * Checks what AppActivity's start sets up and how DeviceModule.getNetworkStatus reads the active
 * network.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taltalin.xwtec.sdk.Wechat;
import com.taltalin.xwtec.sdk.ad.AdSdkManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class AppActivityTest extends AppTestBase {

    @Test
    public void startSetsUpAdLayerWechatAndYsdk() {
        assertSame(activity, AppActivity.app);
        // The ad layer sits inside the engine's frame layout and has been laid out with a nonzero
        // width.
        assertSame(activity.getMFrameLayout(), AdSdkManager.adFrameLayout.getParent());
        assertTrue(AdSdkManager.adFrameLayout.getWidth() > 0);
        assertTrue(logged("穿山甲初始化成功: true"));
        assertTrue(logged("初始化优量汇"));
        assertNotNull(Wechat.wx_api);
    }

    @Test
    public void networkStatusIsTheConnectedTypeOrNone() {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so mTypeName is set by reflection for getTypeName to
        // return MOBILE.
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(manager).setActiveNetworkInfo(mobile);
        assertEquals("MOBILE", DeviceModule.getNetworkStatus());

        // An active network that is not connected also reads as NONE.
        shadowOf(mobile).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        assertEquals("NONE", DeviceModule.getNetworkStatus());

        // No active network at all gives NONE as well.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("NONE", DeviceModule.getNetworkStatus());
    }
}
