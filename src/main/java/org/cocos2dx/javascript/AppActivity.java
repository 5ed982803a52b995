/*
 * Starts the engine activity and stores it in the static app field, then brings up the ad SDKs,
 * WeChat and YSDK in that order. runJsCode uses the stored activity to run script on the engine's
 * GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.taltalin.xwtec.sdk.Wechat;
import com.taltalin.xwtec.sdk.ad.AdSdkManager;
import com.taltalin.xwtec.sdk.ysdk.YSdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // 广告层、微信、YSDK 须在其他调用之前初始化
        new AdSdkManager().initSdk(this);
        AdSdkManager.initAdSdks();
        Wechat.init();
        YSdkManager.init();
    }

    // 在GL线程中执行JS脚本
    public static void runJsCode(final String js) {
        // Reads the static app, so this works only after onCreate has run; the script is queued
        // for the GL thread rather than run on the caller's thread.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    public FrameLayout getMFrameLayout() {
        return mFrameLayout;
    }
}
