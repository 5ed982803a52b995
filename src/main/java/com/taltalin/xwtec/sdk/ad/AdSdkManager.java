/*
 * Routes ad requests from the JS layer to one of two ad channel classes and tells JS when a reward
 * is due. initSdk must run first: it stores the activity and adds a full-screen FrameLayout to the
 * activity's main layout, and both are kept in static fields. showAd parses a JSON string and
 * picks a handler by adJavaFunName. Each handler then picks a channel by comparing the integer
 * adChanelType with the ordinals of Constants.AD_CHANNEL_TYPE. Unknown names, None or unknown
 * channels, and bad JSON all end without showing anything.
 */
package com.taltalin.xwtec.sdk.ad;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taltalin.xwtec.constants.Constants;
import com.taltalin.xwtec.sdk.ad.pangolin.PangolinAd;
import com.taltalin.xwtec.sdk.ad.unionqq.UnionQQAd;
import com.taltalin.xwtec.util.Util;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkManager {
    public static final String TAG = "cocos日志";

    // 当前广告是否发奖
    public static boolean isSendReward = false;
    // appActivity 主activity
    public static AppActivity appActivity;
    // 广告布局视图
    public static FrameLayout adFrameLayout;

    /**
     * An instance method that writes static fields; sendReward relies on appActivity being set
     * here beforehand.
     */
    public void initSdk(AppActivity activity) {
        appActivity = activity;

        adFrameLayout = new FrameLayout(appActivity);
        // MATCH_PARENT in both directions makes the container fill the main layout; it is added as
        // the last child, so a FrameLayout draws it above earlier children.
        adFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        appActivity.getMFrameLayout().addView(adFrameLayout);

        Log.i("AdSdkManager", "initSdk");
    }


    /**
     * Each channel is initialised through a fresh instance, while all later show and hide calls go
     * through static methods on those classes.
     */
    public static void initAdSdks() {
        Log.i("AdSdkManager", "initAdSdks begin");
        new PangolinAd().init();
        new UnionQQAd().init();
        Log.i("AdSdkManager", "initAdSdks end");
    }


    // 广告结束发奖，通知JS层
    public static void sendReward() {
        Log.e(TAG, "奖励发放java调用");
        //在cocos2dx的GL线程中执行
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                //在这里，完全可以调用引擎中提供的此类方法来执行JS脚本
                Cocos2dxJavascriptJavaBridge.evalString("AdSdkManager.onAdEnd()");
                Log.e(TAG, "奖励发放完毕");
            }
        });
    }

    // 消息分发
    public static void showAd(String str) {
        JSONObject params = Util.getJSONObjectByStringParams(str);
        // If the string does not parse to an object, no ad is shown.
        if (params == null) {
            return;
        }
        String adJavaFunName;
        String adCodeId;
        int adChannelType;
        // Any of the three keys missing throws JSONException, which is printed, and no handler
        // runs; the key read is spelled "adChanelType", so the JS side must use that exact
        // spelling.
        try {
            adJavaFunName = params.getString("adJavaFunName");
            adCodeId = params.getString("adCodeId");
            // e.g. 1 matches PANGOLIN and 2 matches UNION_QQ; 0 (None) matches neither branch in
            // any handler.
            adChannelType = params.getInt("adChanelType");

            // Names are matched exactly and case-sensitively; a name that matches no branch is
            // ignored.
            if (adJavaFunName.equals("showRewardVideoAd")) {
                // 激励广告
                showRewardVideoAd(adCodeId, adChannelType, params);
            } else if (adJavaFunName.equals("showBannerAd")) {
                // banner广告
                showBannerAd(adCodeId, adChannelType, params);
            } else if (adJavaFunName.equals("hideBannerAd")) {
                // 隐藏banner广告
                hideBannerAd(adCodeId, adChannelType, params);
            } else if (adJavaFunName.equals("showInterstitialAd")) {
                // 插页广告
                showInterstitialAd(adCodeId, adChannelType, params);
            } else if (adJavaFunName.equals("showFeedAd")) {
                // 信息流广告
                showFeedAd(adCodeId, adChannelType, params);
            } else if (adJavaFunName.equals("showDrawFeedAd")) {
                // 视频大图广告
                showDrawFeedAd(adCodeId, adChannelType, params);
            } else if (adJavaFunName.equals("showSplashAd")) {
                // 开屏广告
                showSplashAd(adCodeId, adChannelType, params);
            } else if (adJavaFunName.equals("hideFeedAd")) {
                // 隐藏信息流广告
                hideFeedAd(adCodeId, adChannelType, params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 激励广告
    public static void showRewardVideoAd(String adCodeId, int adChannelType, JSONObject paramJson) {
        // The check is against the enum ordinal, so reordering AD_CHANNEL_TYPE changes which
        // integer picks which channel.
        if (adChannelType == Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal()) {
            PangolinAd.showRewardVideoAd(adCodeId);
        } else if (adChannelType == Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal()) {
            UnionQQAd.showRewardVideoAd(adCodeId);
        }
    }

    // 隐藏banner广告
    public static void hideBannerAd(String adCodeId, int adChannelType, JSONObject paramJson) {
        // Hiding does not use adCodeId; the channel alone decides which banner is hidden.
        if (adChannelType == Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal()) {
            PangolinAd.hideBannerAd();
        } else if (adChannelType == Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal()) {
            UnionQQAd.hideBannerAd();
        }
    }

    // banner广告
    public static void showBannerAd(String adCodeId, int adChannelType, JSONObject paramJson) {
        if (adChannelType == Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal()) {
            PangolinAd.showBannerAd(adCodeId);
        } else if (adChannelType == Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal()) {
            UnionQQAd.showBannerAd(adCodeId);
        }
    }

    // 插页广告
    public static void showInterstitialAd(String adCodeId, int adChannelType, JSONObject paramJson) {
        if (adChannelType == Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal()) {
            PangolinAd.showInterstitialAd(adCodeId);
        } else if (adChannelType == Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal()) {
            UnionQQAd.showInterstitialAd(adCodeId);
        }
    }

    // 信息流广告
    public static void showFeedAd(String adCodeId, int adChannelType, JSONObject paramJson) {
        if (adChannelType == Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal()) {
            // showAd never passes null, but direct callers might, and pstY cannot be read without
            // the JSON.
            if (paramJson == null) {
                return;
            }
            double pstY;
            try {
                // pstY is required and cast from double to float; if it is missing, the exception
                // is printed and no feed ad is shown.
                pstY = paramJson.getDouble("pstY");
                PangolinAd.showFeedAd(adCodeId, (float) pstY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (adChannelType == Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal()) {
            if (paramJson == null) {
                return;
            }
            double pstY;
            try {
                pstY = paramJson.getDouble("pstY");
                UnionQQAd.showFeedAd(adCodeId, (float) pstY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideFeedAd(String adCodeId, int adChannelType, JSONObject paramJson) {
        Log.e(TAG, "隐藏信息流广告---------------: ");
        // As with the other handlers, a channel value matching neither ordinal makes this do
        // nothing beyond the log line.
        if (adChannelType == Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal()) {
            PangolinAd.hideFeedAd();
        } else if (adChannelType == Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal()) {
            UnionQQAd.hideFeedAd();
        }
    }

    // 视频大图广告
    public static void showDrawFeedAd(String adCodeId, int adChannelType, JSONObject paramJson) {
        if (adChannelType == Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal()) {
            // Only adCodeId is forwarded; the other JSON fields are not used for this ad type.
            PangolinAd.showDrawFeedAd(adCodeId);
        } else if (adChannelType == Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal()) {
            UnionQQAd.showDrawFeedAd(adCodeId);
        }
    }

    // 开屏广告
    public static void showSplashAd(String adCodeId, int adChannelType, JSONObject paramJson) {
        if (adChannelType == Constants.AD_CHANNEL_TYPE.PANGOLIN.ordinal()) {
            // Splash ads take only the code id; which of the two channels runs depends on the
            // ordinal match above.
            PangolinAd.showSplashAd(adCodeId);
        } else if (adChannelType == Constants.AD_CHANNEL_TYPE.UNION_QQ.ordinal()) {
            UnionQQAd.showSplashAd(adCodeId);
        }
    }
}
