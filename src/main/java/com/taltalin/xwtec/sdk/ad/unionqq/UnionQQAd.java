/*
 * Drives banner, feed, interstitial, rewarded-video and splash ads through static methods that
 * share state set by the instance method init. init copies the activity and container layout from
 * AdSdkManager, starts GDTAdSdk and stores itself in adSdk. The fields of adSdk hold the current
 * ad of each kind, so every show and hide method needs init to have run first. Each show method
 * builds a listener, creates a new ad object and loads it. The listener then shows the ad or
 * places its view in adFrameLayout. Rewards pass through AdSdkManager.isSendReward, which onReward
 * sets and onADClose consumes.
 */
package com.taltalin.xwtec.sdk.ad.unionqq;

import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.taltalin.xwtec.sdk.ad.AdSdkManager;

import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class UnionQQAd {
    private static final String TAG = "cocos日志 优量汇";
    private static AppActivity appActivity;
    /**
     * Shared container for banner, feed and splash views. Banner and splash paths clear all of its
     * children, while feed paths remove only their own view.
     */
    private static FrameLayout adFrameLayout;
    /**
     * The instance that last ran init. Listeners reach the current ad objects through its fields
     * rather than through captured locals.
     */
    private static UnionQQAd adSdk;

    private static final String appId = "YOUR_GDT_APP_ID";

    /**
     * One slot per ad kind. Each show call overwrites its slot, and listeners read the slot when
     * they fire, so they act on the latest object.
     */
    private RewardVideoAD qqRewardVideoAd = null;
    private UnifiedInterstitialAD qqInterstitialAD = null;
    private NativeExpressAD qqNativeExpressAD = null;
    private NativeExpressADView qqNativeExpressADView = null;
    private UnifiedBannerView qqBannerAD = null;

    //隐藏banner广告
    public static void hideBannerAd() {
        Log.e(TAG, "优量汇隐藏banneer广告");
        // The try only covers posting the Runnable, such as a null appActivity before init.
        // Exceptions thrown inside run occur later on the UI thread and are not caught here.
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Removes every child, so a feed or splash view in the container disappears
                    // along with the banner.
                    adFrameLayout.removeAllViews();
                    // Nulling the field after destroy makes a repeated hide call skip destroy.
                    if (adSdk.qqBannerAD != null) {
                        adSdk.qqBannerAD.destroy();
                        adSdk.qqBannerAD = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //隐藏信息流广告
    public static void hideFeedAd() {
        Log.e(TAG, "优量汇隐藏信息流广告");

        // Runs on the caller's thread, unlike hideBannerAd. The field is not cleared, so a later
        // call relies on isValid.
        if(adSdk.qqNativeExpressADView != null && adSdk.qqNativeExpressADView.isValid()) {
            adSdk.qqNativeExpressADView.destroy();
            adFrameLayout.removeView(adSdk.qqNativeExpressADView);
        }
    }

    //显示横幅广告
    public static void showBannerAd(String posId) {
        Log.e(TAG, "优量汇显示banneer广告");
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, "优量汇banner广告加载或展示过程中出错");
            }

            @Override
            public void onADReceive() {
                Log.e(TAG, "优量汇banner广告加载成功");
                // Clearing first leaves the banner as the only child, which also drops any feed
                // view.
                adFrameLayout.removeAllViews();
                adFrameLayout.addView(adSdk.qqBannerAD);
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "优量汇banner广告曝光");
                int height = adFrameLayout.getHeight();
                // Pins the banner to the container's bottom edge. For example, a 1920 px container
                // and a 150 px banner give Y = 1920 - 150 = 1770.
                adSdk.qqBannerAD.setY(height - adSdk.qqBannerAD.getHeight());
            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "优量汇banner广告关闭");
            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "优量汇banner广告点击");
            }

            @Override
            public void onADLeftApplication() {
                Log.e(TAG, "由于优量汇banner广告点击离开APP");
            }
        };
        // The listener looks up adSdk.qqBannerAD only when a callback fires, so it adds whichever
        // banner was created last.
        adSdk.qqBannerAD = new UnifiedBannerView(appActivity, posId, bannerListener);
        adSdk.qqBannerAD.loadAD();
    }

    //抖音式信息流广告（空实现）
    public static void showDrawFeedAd(String posId) {
    }

    //显示信息流广告
    public static void showFeedAd(String posId, float posY) {
        Log.e(TAG, "优量汇显示信息流广告");
        Log.e(TAG, "posID:" + posId);
        Log.e(TAG, "pstY:" + posY);

        NativeExpressAD.NativeExpressADListener feedListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "优量汇信息流广告数据加载成功");
                // loadAD(1) asks for a single ad, hence index 0. Rendering is asynchronous and
                // ends in onRenderSuccess or onRenderFail.
                NativeExpressADView adViewItem = list.get(0);
                adViewItem.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                Log.e(TAG, "优量汇渲染信息流广告失败");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                Log.e(TAG, "优量汇渲染信息流广告成功");

                // Only one feed view is tracked, so the earlier one is destroyed and taken out of
                // the layout before the new one is stored.
                if (adSdk.qqNativeExpressADView != null && adSdk.qqNativeExpressADView.isValid()) {
                    adSdk.qqNativeExpressADView.destroy();
                    adFrameLayout.removeView(adSdk.qqNativeExpressADView);
                }
                adSdk.qqNativeExpressADView = view;
                adFrameLayout.addView(view);
                int height = adFrameLayout.getHeight();
                // posY is a fraction of the container height. For example, posY 0.25 in a 1600 px
                // container places the feed's top at 0.25 × 1600 = 400 px.
                view.setY(posY * height);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                Log.e(TAG, "优量汇信息流广告曝光");
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                Log.e(TAG, "优量汇信息流广告点击");
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                Log.e(TAG, "优量汇信息流广告关闭");
                // The view is destroyed and detached, but qqNativeExpressADView still refers to
                // it. Later checks depend on isValid.
                view.destroy();
                adFrameLayout.removeView(view);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                Log.e(TAG, "因为优量汇信息流广告点击等原因离开当前app");
                // Leaving the app tears down the feed view the same way closing it does.
                view.destroy();
                adFrameLayout.removeView(view);
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, String.format("优量汇信息流广告加载或展示过程中出错：%s,%s", error.getErrorCode(),
                        error.getErrorMsg()));
            }
        };

        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消除边距使用FULL_WIDTH
        adSdk.qqNativeExpressAD = new NativeExpressAD(appActivity, adSize, posId, feedListener);
        adSdk.qqNativeExpressAD.loadAD(1);
    }

    //显示插屏广告
    public static void showInterstitialAd(String posId) {
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.e(TAG, "优量汇插屏广告加载完毕");
                // Shows as soon as loading finishes, so one showInterstitialAd call both loads and
                // displays.
                adSdk.qqInterstitialAD.show();
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "优量汇插屏视频广告，视频素材下载完成");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e(TAG, String.format("优量汇插屏广告加载或展示过程中出错：%s,%s", error.getErrorCode(),
                        error.getErrorMsg()));
            }

            @Override
            public void onADOpened() {
                Log.e(TAG, "优量汇插屏广告展开");

            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "优量汇插屏广告曝光");

            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "优量汇插屏广告点击");

            }

            @Override
            public void onADLeftApplication() {
                Log.e(TAG, "优量汇插屏广告点击离开应用");

            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "优量汇插屏广告关闭");

            }

            @Override
            public void onRenderSuccess() {
                Log.e(TAG, "优量汇插屏广告渲染成功");

            }

            @Override
            public void onRenderFail() {
                Log.e(TAG, "优量汇插屏广告渲染失败");

            }
        };
        //重新加载
        UnifiedInterstitialAD uiAD = adSdk.qqInterstitialAD;
        // Any earlier interstitial is destroyed and the slot emptied before the replacement is
        // built, so only one is held.
        if (uiAD != null) {
            uiAD.destroy();
            adSdk.qqInterstitialAD = null;
        }
        // The new listener reads adSdk.qqInterstitialAD only in onADReceive, after this assignment
        // has run.
        adSdk.qqInterstitialAD = new UnifiedInterstitialAD(appActivity, posId, interstitialListener);
        adSdk.qqInterstitialAD.loadAD();
    }

    //显示视频广告
    public static void showRewardVideoAd(String posId) {
        Log.e(TAG, "优量汇显示激励视频广告");

        RewardVideoADListener rewardListener = new RewardVideoADListener() {

            @Override
            public void onADExpose() {
                Log.e(TAG, "优量汇激励视频广告曝光");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.e(TAG, "优量汇激励视频广告激励发放");
                // Only records that the reward was earned. The payout is deferred to onADClose.
                AdSdkManager.isSendReward = true;
            }

            @Override
            public void onADClick() {
                Log.e(TAG, "优量汇激励视频广告被点击");
            }

            @Override
            public void onVideoComplete() {
                Log.e(TAG, "优量汇激励视频广告播放完毕");
            }

            @Override
            public void onADClose() {
                Log.e(TAG, "优量汇激励视频广告被关闭");
                // The flag is cleared before sendReward, so a second close event does not pay
                // again. If onReward never fired, closing pays nothing.
                if (AdSdkManager.isSendReward) {
                    AdSdkManager.isSendReward = false;
                    AdSdkManager.sendReward();
                }
            }

            @Override
            public void onADLoad() {
                Log.e(TAG, "优量汇激励视频广告加载成功");
                // Displays right after loading, so showRewardVideoAd needs no separate show step.
                adSdk.qqRewardVideoAd.showAD();
            }

            @Override
            public void onVideoCached() {
                Log.e(TAG, "优量汇激励视频素材缓存成功");
            }

            @Override
            public void onADShow() {
                Log.e(TAG, "优量汇激励视频广告页面展示");

            }

            @Override
            public void onError(AdError error) {
                Log.e(TAG, String.format("优量汇激励视频广告加载或展示过程中出错：%s,%s", error.getErrorCode(),
                        error.getErrorMsg()));
            }
        };
        // Each call creates and loads a fresh ad. onADLoad shows whatever this field holds at that
        // moment.
        adSdk.qqRewardVideoAd = new RewardVideoAD(appActivity, posId, rewardListener);
        adSdk.qqRewardVideoAd.loadAD();
    }

    //显示开屏广告
    public static void showSplashAd(String posId) {
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.e(TAG, "优量汇开屏广告广告关闭");
                // The splash view is drawn inside adFrameLayout, so dismissal, failure and click
                // each clear the whole container, banner or feed included.
                adFrameLayout.removeAllViews();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, String.format("优量汇开屏广告加载或展示过程中出错：%s,%s", adError.getErrorCode(),
                        adError.getErrorMsg()));
                adFrameLayout.removeAllViews();
            }

            @Override
            public void onADPresent() {
                Log.e(TAG, "优量汇开屏广告成功展示");
            }

            @Override
            public void onADClicked() {
                Log.e(TAG, "优量汇开屏广告被点击");
                adFrameLayout.removeAllViews();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.e(TAG, "优量汇开屏广告倒计时:" + millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "优量汇开屏广告曝光");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                //广告被成功加载的回调
                Log.e(TAG, "优量汇开屏广告加载成功");
            }
        };
        SplashAD splashAD = new SplashAD(appActivity, posId, splashListener);
        // Loads and shows straight into adFrameLayout. No field keeps the SplashAD, so hide
        // methods cannot reach it.
        splashAD.fetchAndShowIn(adFrameLayout);
    }

    /**
     * Reads AdSdkManager.appActivity and adFrameLayout at call time, so those need to be set
     * before this runs or the static methods meet nulls.
     */
    public void init() {
        Log.e(TAG, "初始化优量汇");
        appActivity = AdSdkManager.appActivity;
        adFrameLayout = AdSdkManager.adFrameLayout;
        GDTAdSdk.init(appActivity, appId);
        // Assigned last. A later init replaces adSdk, and the static methods then stop reaching
        // ads held in the earlier instance's fields.
        adSdk = this;
    }
}
