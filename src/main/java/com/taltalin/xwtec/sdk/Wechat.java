/*
 * Connects the Cocos JS layer to the WeChat open SDK for login, image sharing and webpage sharing.
 * init must run first, because it creates the static wx_api that every send and install check
 * uses. Failures found before contacting WeChat go back to JS through weChatLoginCallFunc, which
 * builds a JS call string and runs it through AppActivity. Both share paths decode an image file,
 * turn a bitmap into PNG bytes for the thumbnail, and send a SendMessageToWX request tagged with a
 * transaction id from buildTransaction.
 */
package com.taltalin.xwtec.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.DeviceModule;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Wechat {
    /**
     * Used both to create the API instance and to register the app in init, so one value serves
     * both calls.
     */
    private static String WX_APP_ID = "YOUR_WX_APP_ID";

    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI wx_api;

    /**
     * 将bitmap压缩为PNG字节数组
     *
     * @param bmp         源图
     * @param needRecycle 转换后是否回收源图
     * @return PNG字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 100 here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling comes after compress, so the pixel data is already in the stream when the
            // source is freed.
            bmp.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect on
        // the buffer.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // The type prefix plus the current millisecond count, e.g. "img" at millis 12345 gives
        // "img12345"; a null type gives just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Builds a new opaque ARGB_8888 bitmap of the same size, with each pixel blended over white;
     * null input returns null.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (oldBitmap == null) {
            return null;
        }
        int color;
        int newColor;
        int bitmapW = oldBitmap.getWidth();
        int bitmapH = oldBitmap.getHeight();
        // Filled row by row, so pixel (w, h) lands at index h * bitmapW + w, which matches
        // createBitmap's row width of bitmapW.
        int[] pixels = new int[bitmapW * bitmapH];
        int i = 0;
        for (int h = 0; h < bitmapH; h++) {
            for (int w = 0; w < bitmapW; w++) {
                color = oldBitmap.getPixel(w, h);
                //按透明度与白色混合，得到不透明的颜色值
                newColor = getMixtureWhite(color);
                pixels[i++] = newColor;

            }
        }
        return Bitmap.createBitmap(pixels, bitmapW, bitmapH, Bitmap.Config.ARGB_8888);
    }

    public static void console(String str) {
        System.out.println(str);
    }

    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        r = getSingleMixtureWhite(r, alpha);
        g = getSingleMixtureWhite(g, alpha);
        b = getSingleMixtureWhite(b, alpha);
        // Color.rgb sets alpha to 255, so the result is fully opaque.
        return Color.rgb(r, g, b);
    }

    private static int getSingleMixtureWhite(int color, int a) {
        // Blends one channel over white as color * a / 255 + (255 - a), using integer division;
        // e.g. color 100, alpha 128 gives 12800 / 255 = 50, then 255 + 50 - 128 = 177. Alpha 0
        // gives 255 (white) and alpha 255 gives the channel unchanged.
        int result = 255 + color * a / 255 - a;
        return result <= 255 ? result : 255;
    }

    public static void init() {
        /*
        创建IWXAPI的时候一定要填入wx_app_id，否则无法拉起微信客户端
        通过WXAPIFactory工厂获取IWXApI的实例
         */
        wx_api = WXAPIFactory.createWXAPI(Cocos2dxActivity.getContext(), WX_APP_ID);
        /*
        将应用APP_ID注册到微信
         */
        wx_api.registerApp(WX_APP_ID);
    }

    public static boolean isWeChatInstalled() {
        // Needs init to have run first, or wx_api is null.
        return wx_api.isWXAppInstalled();
    }

    public static void weChatLoginCallFunc(int resCode, String data) {
        String d = data;
        if (d == null) {
            d = "{}";
        }
        // data is inserted raw as a JS object literal, so it must be valid object text; e.g. code
        // 2 with null data gives window.wxSdk.weChatLoginCallFunc({code:2,data:{}}).
        String js = String.format(Locale.getDefault(), "window.wxSdk.weChatLoginCallFunc({code:%d,data:%s})", resCode, d);
        AppActivity.runJsCode(js);
    }

    /**
     * shareType 0 sends to a chat session and 1 to the timeline; any other value leaves req.scene
     * at its default.
     */
    public static void weChatShareImg(String imgPath, int shareType) {
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        // An unreadable image gives nothing to share.
        if (bmp == null) {
            return;
        }
        //初始化WXImageObject 和WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        bmp.recycle();
        msg.thumbData = Wechat.bmpToByteArray(thumbBmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Wechat.buildTransaction("img");
        req.message = msg;
        if (shareType == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            msg.messageExt = "WXSceneSession";
        } else if (shareType == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            msg.messageExt = "WXSceneTimeline";
        }
        wx_api.sendReq(req);
    }

    public static void weChatShareURL(String info) {
        // If WeChat is missing, the UNSUPPORT ordinal goes back through the login callback and
        // nothing is sent.
        if (!Wechat.isWeChatInstalled()) {
            System.out.println("未安装微信！！！！！！！");
            Wechat.weChatLoginCallFunc(DeviceModule.CONST_WX_RESP_CODE.UNSUPPORT.ordinal(), null);
            return;
        }
        System.out.println(info);
        String sharePath = "";
        String title = "";
        String des = "";
        boolean isToAll = true;
        String imgPath = "";
        // Parsing stops at the first missing or mistyped key, and fields not yet read keep their
        // defaults; e.g. without "isToAll", isToAll stays true and imgPath stays "".
        try {
            JSONObject jsonObject = new JSONObject(info);
            sharePath = jsonObject.getString("sharedUrl");
            title = jsonObject.getString("title");
            des = jsonObject.getString("sharedDes");
            isToAll = jsonObject.getBoolean("isToAll");
            imgPath = jsonObject.getString("imagePath");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = sharePath;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // decodeFile gives null for an empty or unreadable path, and changeColor passes that null
        // through.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

        // Transparent areas of the thumbnail become white. An unreadable image leaves the share
        // without a thumbnail.
        Bitmap thumbBitmap = changeColor(bitmap);
        if (thumbBitmap != null) {
            byte[] bytes = Wechat.bmpToByteArray(thumbBitmap, true);
            msg.thumbData = bytes;
            thumbBitmap.recycle();
        }

        msg.title = title;
        msg.description = des;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Wechat.buildTransaction("webpage");
        req.message = msg;
        // isToAll true posts to the timeline; false sends to a single chat session.
        req.scene = isToAll ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wx_api.sendReq(req);
    }

    public static void wxLogin() {
        // The network check runs before the install check, and each failure reports its own code
        // without calling WeChat.
        if ("NONE".equals(DeviceModule.getNetworkStatus())) {
            System.out.println("无网络！！！！！！！");
            Wechat.weChatLoginCallFunc(DeviceModule.CONST_WX_RESP_CODE.NETWORK_ERR.ordinal(), null);
            return;
        }
        if (!Wechat.isWeChatInstalled()) {
            System.out.println("未安装微信！！！！！！！");
            Wechat.weChatLoginCallFunc(DeviceModule.CONST_WX_RESP_CODE.UNSUPPORT.ordinal(), null);
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-info authorisation; WeChat returns the state string with
        // the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        System.out.println("req is " + req);
        // This only dispatches the request; the login result comes back later, outside this
        // method.
        wx_api.sendReq(req);
        System.out.println("发送请求完毕");
        System.out.println("In AppActivity api is "+wx_api);
    }
}
