/*
 * Starts the TTAdSdk ad SDK with a fixed configuration and gives access to its ad manager. init
 * calls doInit, which asks TTAdSdk to initialize only while the static flag sInit is false. The
 * flag is then set right after the request, so later init calls do nothing. The init callbacks
 * only log the result.
 */
package com.taltalin.xwtec.sdk.ad.pangolin;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

    private static final String appId = "YOUR_PANGLE_APP_ID";
    /**
     * Becomes true as soon as TTAdSdk.init has been called, whatever its callback later reports,
     * and is never reset. It is a plain static flag with no locking.
     */
    private static boolean sInit;


    private static final String TAG = "TTAdManagerHolder";

    /**
     * The context parameter is not used. The config depends only on constants.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true) //可以通过日志排查问题
                .directDownloadNetworkType(4, 3) //允许直接下载的网络类型
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    private static void doInit(Context context) {
        if (!sInit) {
            Log.i(TAG,"穿山甲开始初始化");
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    // Logs isInitSuccess, so the log line also shows the SDK's own view of the
                    // init state.
                    Log.i(TAG,"穿山甲初始化成功: "+TTAdSdk.isInitSuccess());
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i(TAG,"穿山甲初始化失败:  code = " + code +" msg = " + msg);
                }
            });
            sInit = true;
        }
    }

    /**
     * Does not check sInit and does not trigger initialization. It returns whatever
     * TTAdSdk.getAdManager gives.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }
}
