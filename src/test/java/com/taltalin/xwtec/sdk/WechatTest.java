/*
 * Tests Wechat's login and sharing under Robolectric. installWechat swaps wx_api for a proxy that
 * records each sendReq, and png writes small solid-colour PNG files for the share calls. The tests
 * check the requests sent, the thumbnails' size and pixels, and the JS calls read from the log.
 * Without installWechat, the API that AppActivity set up stays in place.
 */
package com.taltalin.xwtec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make Bitmap compress, decode and getPixel work on real pixel data, which the
 * thumbnail checks need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WechatTest extends AppTestBase {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final List<BaseReq> sent = new ArrayList<>();

    /** WeChat is installed: the real SDK can't see it on this host, so the API answers as it would then. */
    private void installWechat() {
        Wechat.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            // Boolean methods answer true, so the code sees WeChat as installed and ready. Every
            // other method gives null, so only methods that return objects or void can be called
            // on this proxy.
            return method.getReturnType() == boolean.class ? true : null;
        });
    }

    private String png(int color) throws Exception {
        File file = dir.newFile();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored and each pixel keeps its exact
            // colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void loginWithoutNetworkOrWechatTellsJs() {
        // With a network but no WeChat seen by the real SDK, JS gets code 5, the UNSUPPORT
        // ordinal; with no active network it gets 7, the NETWORK_ERR ordinal.
        Wechat.wxLogin();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Wechat.wxLogin();
        // The JS calls reach the log only after the main looper is idled.
        idle(1);
        assertEquals(List.of("window.wxSdk.weChatLoginCallFunc({code:5,data:{}})",
                "window.wxSdk.weChatLoginCallFunc({code:7,data:{}})"), js());
    }

    @Test
    public void loginSendsAnAuthRequest() {
        installWechat();
        Wechat.wxLogin();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
    }

    @Test
    public void shareImageGoesToChatOrTimeline() throws Exception {
        installWechat();
        // Scene 0 sends to a chat and scene 1 to the timeline.
        Wechat.weChatShareImg(png(Color.RED), 0);
        Wechat.weChatShareImg(png(Color.RED), 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
        Bitmap thumb = BitmapFactory.decodeByteArray(((SendMessageToWX.Req) sent.get(1)).message.thumbData, 0, ((SendMessageToWX.Req) sent.get(1)).message.thumbData.length);
        // The 4 by 4 source is scaled so that the thumbnail is 120 pixels wide.
        assertEquals(120, thumb.getWidth());
    }

    @Test
    public void shareUrlFlattensTheThumbnailOntoWhite() throws Exception {
        installWechat();
        Wechat.weChatShareURL("{\"sharedUrl\":\"https://example.com/g\",\"title\":\"t\",\"sharedDes\":\"d\",\"isToAll\":false,\"imagePath\":\"" + png(0x80000000) + "\"}");
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://example.com/g", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        // Alpha 0x80 is 128 of 255, so black over white gives 255 × 127 / 255 = 127 in each
        // channel.
        assertEquals(Color.rgb(127, 127, 127), thumb.getPixel(0, 0));
        // Without a readable image the page is shared with no thumbnail, and an image share is dropped.
        Wechat.weChatShareURL("{\"sharedUrl\":\"https://example.com/h\"}");
        // This file does not exist, so nothing is sent and the count stays at two requests.
        Wechat.weChatShareImg(dir.getRoot() + "/none.png", 0);
        assertEquals(2, sent.size());
        assertEquals(null, ((SendMessageToWX.Req) sent.get(1)).message.thumbData);
    }

    @Test
    public void changeColorBlendsEachPixelWithWhite() {
        Bitmap bitmap = Bitmap.createBitmap(new int[]{0x00000000, 0xFF102030, 0x80FF0000}, 3, 1, Bitmap.Config.ARGB_8888);
        Bitmap flat = Wechat.changeColor(bitmap);
        assertEquals(Color.WHITE, flat.getPixel(0, 0));
        assertEquals(0xFF102030, flat.getPixel(1, 0));
        // Red stays at 255, while green and blue take white's share: 0 × 128/255 + 255 × 127/255 =
        // 127.
        assertEquals(Color.rgb(255, 127, 127), flat.getPixel(2, 0));
        assertTrue(Wechat.changeColor(null) == null);
    }
}
