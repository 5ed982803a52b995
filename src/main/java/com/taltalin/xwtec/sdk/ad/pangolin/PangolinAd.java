/*
 * Wraps one ad SDK behind static entry points for banner, feed, Draw feed, interstitial, rewarded
 * video and splash ads shown in a game activity. init, run on an instance, copies the activity and
 * ad container from AdSdkManager into static fields, starts the SDK through TTAdManagerHolder and
 * stores itself in adSdk, so every static method depends on init having run first. Each show
 * method builds an AdSlot and asks the loader for an ad. Its load callback keeps the ad in an
 * instance field reached through adSdk, attaches listeners, then renders or shows it. Banner, feed
 * and splash views share adFrameLayout, while Draw feed views go into the activity's own frame
 * layout. Rewarded video hands payout to AdSdkManager through its static isSendReward flag.
 */
package com.taltalin.xwtec.sdk.ad.pangolin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.taltalin.xwtec.sdk.ad.AdSdkManager;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class PangolinAd {
    private static final String TAG = "cocos日志 穿山甲";
    /**
     * Activity used for UI-thread posting, dislike dialogs and showing full-screen ads; it stays
     * null until init copies it from AdSdkManager.
     */
    private static  AppActivity appActivity;
    /**
     * Ad loader created in init from the application context; the static show methods reach it as
     * adSdk.mTTAdNative, so it is per instance while the entry points are static.
     */
    private TTAdNative mTTAdNative;
    /**
     * Container shared by banner, feed and splash views, so clearing it for one ad type also
     * removes the views of the others.
     */
    private static FrameLayout adFrameLayout;
    /**
     * Instance stored at the end of init; every static method reaches the loader and the ad fields
     * through it.
     */
    private static PangolinAd adSdk;

    /**
     * Set in the reward load callback and only read inside that same callback; it keeps the last
     * reward ad until the next load overwrites it.
     */
    private TTRewardVideoAd mttRewardVideoAd = null;
    /**
     * Banner held until hideBannerAd, a dislike choice, or the next banner load destroys it.
     */
    private TTNativeExpressAd mttBannerAd = null;
    /**
     * Set when the interstitial's media is cached and cleared right after it is shown, so it is
     * non-null only during that callback.
     */
    private TTFullScreenVideoAd mttInterstitialAd = null;
    /**
     * Feed ad held until hideFeedAd or the next feed load destroys it; a dislike choice only
     * clears the container and leaves the ad here.
     */
    private TTNativeExpressAd mttFeedAd = null;
    /**
     * Its view lives in the activity's frame layout rather than adFrameLayout, so the hide methods
     * never touch it.
     */
    private TTNativeExpressAd mttDrawFeedAd = null;//Draw信息流广告

    /**
     * 隐藏banner广告
     */
    public static void hideBannerAd() {
        Log.e(TAG, "穿山甲隐藏banneer广告");
        try {
            // The work is posted to the UI thread because it changes the view tree; the catch
            // covers only the posting, so an exception thrown inside run() happens later on the UI
            // thread and is not caught here.
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removes every child of the shared container, so a feed or splash view
                    // currently shown disappears along with the banner.
                    adFrameLayout.removeAllViews();
                    // The null check lets repeated hide calls skip destroy, and clearing the field
                    // lets the next showBannerAd start with no banner held.
                    if(adSdk.mttBannerAd != null){
                        adSdk.mttBannerAd.destroy();
                        adSdk.mttBannerAd = null;
                    }
                }
            });


        }catch (Exception e){
            e.printStackTrace();

        }


    }

    /**
     * 隐藏信息流广告
     */
    public static void hideFeedAd(){
        Log.e(TAG, "穿山甲隐藏信息流广告");

        try{
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Also clears every child, banner included, but only the feed ad is destroyed;
                    // a banner ad object stays held in mttBannerAd.
                    adFrameLayout.removeAllViews();
                    if(adSdk.mttFeedAd != null){
                        adSdk.mttFeedAd.destroy();
                        adSdk.mttFeedAd = null;
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();

        }

    }



    /**
     * 显示banner广告
     */
    public static void showBannerAd(String mCodeId) {
            Log.e(TAG, "穿山甲显示banner广告");
        // The width is the container width passed through UIUtils.px2dip and the height is a
        // quarter of it: a width of 360 gives a height of 90, the size requested in the slot.
        int width = UIUtils.px2dip(appActivity, adFrameLayout.getWidth());
        int height = (int)(width * 0.25);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width,height) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // Loading is asynchronous: showBannerAd returns at once and the banner appears only after
        // the load callback and then the render callback succeed.
        adSdk.mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿山甲banner开屏广告请求失败： "+ code + "," + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    Log.e(TAG, "banner广告为空");
                    return;
                }
                // Only the first ad is used; setAdCount(1) asks for one. An earlier banner is
                // destroyed first; its view is cleared when the new one renders.
                if (adSdk.mttBannerAd != null) {
                    adSdk.mttBannerAd.destroy();
                }
                adSdk.mttBannerAd = ads.get(0);
                adSdk.mttBannerAd.setExpressInteractionListener( new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "点击banner广告");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "显示banner广告");
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "banner广告渲染失败");
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, "banner广告渲染成功");
                        // Clearing first keeps a single banner view in the container, and also
                        // drops any feed or splash view that was there.
                        adFrameLayout.removeAllViews();
                        adFrameLayout.addView(view);
                        // 贴在容器底部
                        float dp = UIUtils.dp2px(appActivity, height);
                        // y is the container height minus UIUtils.dp2px of the rendered height;
                        // with a container 1920 tall and a converted height of 270, the view's top
                        // lands at 1650.
                        float y = adFrameLayout.getHeight() - dp;
                        view.setY(y);
                    }
                });
                adSdk.mttBannerAd.setDislikeCallback(appActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // A dislike choice removes the banner the same way hideBannerAd does, but
                        // directly in the callback rather than through runOnUiThread.
                        adFrameLayout.removeAllViews();
                        if(adSdk.mttBannerAd != null){
                            adSdk.mttBannerAd.destroy();
                            adSdk.mttBannerAd = null;
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });
                // render() leads to onRenderSuccess or onRenderFail; the view is added to the
                // container only on success.
                adSdk.mttBannerAd.render();
            }
        });
    }

    /**
     * 展示draw信息流视频广告
     */
    public static void showDrawFeedAd(String mCodeId){
        float expressViewWidth = UIUtils.getScreenWidthDp(appActivity);
        float expressViewHeight = UIUtils.getHeight(appActivity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adSdk.mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "加载Draw信息流广告失败: " + code +", " +message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "加载Draw信息流广告成功");
                if (ads == null || ads.isEmpty())  {
                    Log.e(TAG, "Draw信息流广告为空");
                    return;
                }
                // The previous Draw ad is taken off the layout and destroyed before the field is
                // replaced, so at most one is held.
                if (adSdk.mttDrawFeedAd != null) {
                    // If the earlier view was already removed when its video completed, removeView
                    // finds no such child and does nothing, so only destroy has an effect.
                    appActivity.getMFrameLayout().removeView(adSdk.mttDrawFeedAd.getExpressAdView());
                    adSdk.mttDrawFeedAd.destroy();
                    adSdk.mttDrawFeedAd = null;
                }
                adSdk.mttDrawFeedAd = ads.get(0);
                adSdk.mttDrawFeedAd.setCanInterruptVideoPlay(true);
                adSdk.mttDrawFeedAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                        Log.e(TAG, "Draw信息流视频广告加载成功");
                    }
                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        Log.e(TAG, "Draw信息流视频广告加载失败: " + errorCode + ", " + extraCode);
                    }
                    @Override
                    public void onVideoAdStartPlay() {
                        Log.e(TAG, "Draw信息流视频广告开始播放");
                    }
                    @Override
                    public void onVideoAdPaused() {
                        Log.e(TAG, "Draw信息流视频广告暂停");
                    }
                    @Override
                    public void onVideoAdContinuePlay() {
                        Log.e(TAG, "Draw信息流视频广告续播");
                    }
                    @Override
                    public void onProgressUpdate(long duration, long currentPosition) {
                        //视频进度回调
                    }
                    @Override
                    public void onVideoAdComplete() {
                        Log.e(TAG, "Draw信息流视频广告播放完成");
                        // The view is taken out when the video completes but the ad is not
                        // destroyed; mttDrawFeedAd keeps it until the next showDrawFeedAd destroys
                        // it.
                        View expressAdView = adSdk.mttDrawFeedAd.getExpressAdView();
                        appActivity.getMFrameLayout().removeView(expressAdView);
                    }
                    @Override
                    public void onClickRetry() {
                        Log.e(TAG, "点击重播Draw信息流视频广告");
                    }
                });
                adSdk.mttDrawFeedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "点击Draw信息流广告");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "显示Draw信息流广告");
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "Draw信息流广告渲染失败");
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.e(TAG, "Draw信息流广告渲染成功");
                        // Unlike the banner, the Draw view is added without clearing the layout or
                        // setting a position, so it takes the layout's default placement.
                        appActivity.getMFrameLayout().addView(view);
                    }
                });
                Log.e(TAG, "开始渲染Draw信息流广告");
                adSdk.mttDrawFeedAd.render();
            }
        });
    }

    /**
     * 显示信息流广告
     * @param pstY 广告在容器中的纵向位置，按容器高度的比例
     */
    public static void showFeedAd(String mCodeId, float pstY) {
        Log.e(TAG, "showFeedAd: pstY" + pstY);
        float expressViewWidth = UIUtils.getScreenWidthDp(appActivity);
        // The slot gives the UIUtils screen width and a height argument of 0; the rendered size
        // reported later is ignored, since placement depends only on pstY.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adSdk.mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "信息流广告请求失败: " + code+", "+message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "加载信息流广告成功");
                if (ads == null || ads.size() == 0) {
                    Log.e(TAG, "信息流广告为空");
                    return;
                }
                // The earlier feed ad is taken out of the container and destroyed before the new
                // one replaces it.
                if(adSdk.mttFeedAd != null){
                    adFrameLayout.removeView(adSdk.mttFeedAd.getExpressAdView());
                    adSdk.mttFeedAd.destroy();
                    adSdk.mttFeedAd = null;
                }

                adSdk.mttFeedAd = ads.get(0);
                adSdk.mttFeedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "点击信息流广告");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(TAG, "显示信息流广告");
                    }
                    @Override
                    public void onRenderFail(View view, String desc, int code) {
                        Log.e(TAG, "信息流广告渲染失败");
                    }
                    @Override
                    public void onRenderSuccess(View view, float vw, float vh) {
                        Log.e(TAG, "信息流广告渲染成功");
                        // The view is added without clearing the container, so a banner already
                        // shown stays beside it.
                        adFrameLayout.addView(view);
                        int height = adFrameLayout.getHeight();
                        // y is pstY times the container height read at render time, e.g. pstY 0.6
                        // with a height of 2000 gives y 1200; nothing clamps pstY, so a value
                        // outside 0 to 1 puts the view beyond the container's bounds.
                        float y = pstY * height;
                        view.setY(y);
                    }
                });
                adSdk.mttFeedAd.setDislikeCallback(appActivity, new TTAdDislike.DislikeInteractionCallback() {

                    @Override
                    public void onShow() {
                        Log.e(TAG, "dislike弹窗展示");
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.e(TAG, "点击"+value);
                        // Clears the whole container, banner view included, while mttFeedAd stays
                        // set and undestroyed until hideFeedAd or the next feed load.
                        adFrameLayout.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "点击取消");
                    }
                });
                adSdk.mttFeedAd.render();
            }
        });
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitialAd(String mCodeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adSdk.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "插屏广告请求失败: "+ code+", "+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Only logs; the ad is kept and shown in onFullScreenVideoCached(ad) once its
                // media is cached, so an ad whose media never caches is never shown.
                Log.e(TAG, "插屏广告加载完成");
            }

            // The no-argument overload is left empty; the overload that receives the ad does all
            // the work.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.e(TAG, "插屏广告视频/图片加载完成");
                adSdk.mttInterstitialAd = ad;
                adSdk.mttInterstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "插屏广告展示");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "插屏广告下载bar点击");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "插屏广告关闭");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "插屏广告视频播放完毕");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "插屏广告跳过视频播放");
                    }
                });

                // The ad is shown as soon as its media is cached and the field is cleared
                // immediately after, so no later call can reach this ad through mttInterstitialAd.
                adSdk.mttInterstitialAd.showFullScreenVideoAd(appActivity);
                adSdk.mttInterstitialAd = null;
            }
        });
    }
    /**
     * 显示激励广告
     * @param mCodeId  激励广告代码位
     */
    public static void showRewardVideoAd(String mCodeId) {
        Log.e(TAG, "代码位: " + mCodeId);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setExpressViewAcceptedSize(1080, 1920)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The reward ad is shown straight from onRewardVideoAdLoad; both cached callbacks only
        // log, so showing does not wait for caching.
        adSdk.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿山甲请求激励视频广告失败: " + code+", "+message);
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "视频广告的素材加载完毕");
                adSdk.mttRewardVideoAd = ad;
                adSdk.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "视频广告播放");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "广告下载bar点击回调");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "广告关闭回调");
                        // 奖励已验证时，关闭广告后再发放
                        if(AdSdkManager.isSendReward){
                            AdSdkManager.isSendReward = false;
                            AdSdkManager.sendReward();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "视频播放完成回调");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "视频播放异常回调");
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {

                        String msg = "verify:" + verify + " amount:" + amount + " name:" + name + " errorCode:" + errorCode + " errorMsg:" + errorMsg;

                        Log.e(TAG, "视频播放完成后，奖励验证回调 --> " + msg);
                        // The flag is set only on a passed verification without an error code. It
                        // is static in AdSdkManager and stays true until the next onAdClose
                        // consumes it.
                        if (verify && errorCode == 0) {
                            AdSdkManager.isSendReward = true;
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        //视频跳过回调
                        Log.e(TAG, "跳过视频播放回调");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        String msg = "isRewardValid:" + isRewardValid + " rewardType:" + rewardType + " extraInfo:" + extraInfo;
                        Log.e(TAG, "视频播放完成后，奖励验证回调 --> " + msg);
                    }
                });
                adSdk.mttRewardVideoAd.showRewardVideoAd(appActivity);

            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "视频广告加载后");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "视频广告加载后");
            }
        });
    }

    /**
     * 显示开屏广告
     */
    public static void showSplashAd(String mCodeId) {
        // The slot asks for the container's pixel size as the accepted image size, so the
        // container must already be laid out; before layout both values are 0.
        int width = adFrameLayout.getWidth();
        int height = adFrameLayout.getHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(width,height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adSdk.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                Log.e(TAG, "开屏广告物料或素材加载成功");
            }
            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                Log.e(TAG,"开屏广告物料或素材加载失败或超时： " + adError.getCode()+", "+adError.getMsg());
            }
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad is logged and dropped; otherwise the listener is set before the view
                // is added, so the close handler is attached by the time the splash is visible.
                if (ad == null)
                {
                    Log.e(TAG,"开屏广告为空");
                    return;
                }

                View splashView = ad.getSplashView();
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.e(TAG, "开屏广告展示");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.e(TAG, "开屏广告点击");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        Log.e(TAG, "开屏广告关闭");
                        // Closing clears the whole shared container, which also removes any banner
                        // or feed view added while the splash was up.
                        adFrameLayout.removeAllViews();
                    }
                });
                // The splash view is added without clearing the container first, so it sits on top
                // of any views already there.
                adFrameLayout.addView(splashView);
            }
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError adError) {
                Log.e(TAG, "开屏广告渲染失败或超时： " + adError.getCode()+", "+adError.getMsg());
            }

        }, 3000);
    }

    /**
     * Must be called once, on an instance, before any static method, and only after AdSdkManager's
     * appActivity and adFrameLayout are set, since both are copied from there.
     */
    public void init(){
        Log.e(TAG, "初始化穿山甲" );
        System.out.println("初始化穿山甲");
        appActivity = AdSdkManager.appActivity;
        adFrameLayout = AdSdkManager.adFrameLayout;
        //step1:初始化sdk
        TTAdManagerHolder.init(appActivity);
        // The SDK is initialized through TTAdManagerHolder before get() is called, and the manager
        // it returns creates the loader below.
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(appActivity);
        //step3:创建TTAdNative对象,用于调用广告请求接口

        mTTAdNative = mTTAdManager.createAdNative(appActivity.getApplicationContext());


        // adSdk is assigned last, so the static methods only reach an instance whose loader
        // already exists.
        adSdk = this;
    }
}
