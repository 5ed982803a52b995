/*
 * Drives AdSdkManager.showAd with JSON requests of the kind JS sends, on both channels 1 and 2.
 * Each test checks what appears in the ad layer, what the engine's layout holds, the log and the
 * JS calls. Each test idles one second for ads to appear and five more for them to close or
 * finish. Private listener fields are reached by reflection so reward callbacks can be fired by
 * hand.
 */
package com.taltalin.xwtec.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.taltalin.xwtec.sdk.ad.pangolin.PangolinAd;
import com.taltalin.xwtec.sdk.ad.unionqq.UnionQQAd;

import java.util.Map;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class AdSdkManagerTest extends AppTestBase {

    private static void showAd(String fun, String codeId, int channel, String extra) {
        // extra is pasted in as raw JSON fields, so it must be empty or start with a comma, as in
        // ,"pstY":0.25.
        AdSdkManager.showAd("{\"adJavaFunName\":\"" + fun + "\",\"adCodeId\":\"" + codeId + "\",\"adChanelType\":" + channel + extra + "}");
    }

    private static FrameLayout layer() {
        return AdSdkManager.adFrameLayout;
    }

    @Test
    public void rewardVideoEndsWithOneOnAdEndAfterClose() {
        for (int channel = 1; channel <= 2; channel++) {
            showAd("showRewardVideoAd", "901", channel, "");
            idle(1);
            // js() is cumulative across the loop, so channel 2 starts with channel 1's onAdEnd
            // already logged: the count is 1 before its close and 2 after.
            assertEquals(channel - 1, js().size());
            idle(5);
            assertEquals(channel, js().size());
            assertEquals("AdSdkManager.onAdEnd()", js().get(channel - 1));
        }
        // A close pays only after a reward callback, and once.
        Object ad = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(UnionQQAd.class, "adSdk"), "qqRewardVideoAd");
        RewardVideoADListener listener = ReflectionHelpers.getField(ad, "listener");
        // A close with no reward before it leaves the count at 2.
        listener.onADClose();
        assertEquals(2, js().size());
        // One reward followed by two closes adds exactly one onAdEnd, giving 3.
        listener.onReward(Map.of());
        listener.onADClose();
        listener.onADClose();
        idle(1);
        assertEquals(3, js().size());
        // A failed verification pays nothing.
        Object pangle = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(PangolinAd.class, "adSdk"), "mttRewardVideoAd");
        TTRewardVideoAd.RewardAdInteractionListener pangleListener = ReflectionHelpers.getField(pangle, "listener");
        // A reward verification that did not pass, followed by a close, keeps the count at 3.
        pangleListener.onRewardVerify(false, 0, "reward", 0, null);
        pangleListener.onAdClose();
        idle(1);
        assertEquals(3, js().size());
    }

    @Test
    public void bannerIsPinnedToTheBottomAndHidden() {
        for (int channel = 1; channel <= 2; channel++) {
            showAd("showBannerAd", "902", channel, "");
            idle(1);
            assertEquals(1, layer().getChildCount());
            View banner = layer().getChildAt(0);
            assertTrue(banner.getHeight() > 0);
            // The banner's bottom edge must match the layer's height to within one pixel.
            assertEquals(layer().getHeight(), banner.getY() + banner.getHeight(), 1);
            showAd("hideBannerAd", "902", channel, "");
            idle(1);
            assertEquals(0, layer().getChildCount());
        }
    }

    @Test
    public void feedAdSitsAtPstYAndIsHidden() {
        for (int channel = 1; channel <= 2; channel++) {
            showAd("showFeedAd", "904", channel, ",\"pstY\":0.25");
            idle(1);
            // A second show of the same feed ad must not stack: the layer still holds one child.
            showAd("showFeedAd", "904", channel, ",\"pstY\":0.25");
            idle(1);
            assertEquals(1, layer().getChildCount());
            // The top edge is pstY times the layer height, so an 800-pixel layer puts it at 200.
            assertEquals(layer().getHeight() * 0.25f, layer().getChildAt(0).getY(), 0.01);
            showAd("hideFeedAd", "904", channel, "");
            idle(1);
            assertEquals(0, layer().getChildCount());
        }
    }

    @Test
    public void interstitialOpensAndCloses() {
        showAd("showInterstitialAd", "903", 1, "");
        // The interstitials on both channels are open after one second and closed five seconds
        // later.
        showAd("showInterstitialAd", "803", 2, "");
        idle(1);
        assertTrue(logged("插屏广告展示") && logged("优量汇插屏广告展开"));
        assertFalse(logged("插屏广告关闭"));
        idle(5);
        assertTrue(logged("插屏广告关闭") && logged("优量汇插屏广告关闭"));
    }

    @Test
    public void drawFeedVideoPlaysOnTheEngineLayoutUntilComplete() {
        int before = activity.getMFrameLayout().getChildCount();
        showAd("showDrawFeedAd", "805", 2, "");
        idle(1);
        // Channel 2 adds nothing to the engine layout. Two channel 1 requests add one view, which
        // is removed once the video completes.
        assertEquals(before, activity.getMFrameLayout().getChildCount());
        showAd("showDrawFeedAd", "905", 1, "");
        idle(1);
        showAd("showDrawFeedAd", "905", 1, "");
        idle(1);
        assertEquals(before + 1, activity.getMFrameLayout().getChildCount());
        idle(5);
        assertTrue(logged("Draw信息流视频广告播放完成"));
        assertEquals(before, activity.getMFrameLayout().getChildCount());
    }

    @Test
    public void splashIsShownInTheAdLayerAndClearedOnClose() {
        for (int channel = 1; channel <= 2; channel++) {
            showAd("showSplashAd", "906", channel, "");
            idle(1);
            assertEquals(1, layer().getChildCount());
            // The splash fills the ad layer's width and is removed when it closes.
            assertEquals(layer().getWidth(), layer().getChildAt(0).getWidth());
            idle(5);
            assertEquals(0, layer().getChildCount());
        }
        assertTrue(logged("开屏广告展示") && logged("优量汇开屏广告成功展示"));
    }

    @Test
    public void requestsThatCannotBeServedShowNothing() {
        // Covers text that is not JSON, a missing code id, channel 0, feed ads without pstY and
        // empty code ids. None of these shows a view or calls JS, and each empty id logs that
        // SDK's load error.
        AdSdkManager.showAd("not json");
        AdSdkManager.showAd("{\"adJavaFunName\":\"showBannerAd\",\"adChanelType\":1}");
        showAd("showBannerAd", "902", 0, "");
        showAd("showFeedAd", "904", 1, "");
        showAd("showFeedAd", "804", 2, "");
        showAd("showRewardVideoAd", "", 1, "");
        showAd("showRewardVideoAd", "", 2, "");
        idle(6);
        assertEquals(0, layer().getChildCount());
        assertTrue(js().isEmpty());
        assertTrue(logged("穿山甲请求激励视频广告失败: 1"));
        assertTrue(logged("优量汇激励视频广告加载或展示过程中出错：4001"));
    }
}
