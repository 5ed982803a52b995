/*
 * Checks that WXEntryActivity hands an auth answer to JS and then finishes itself.
 */
package com.taltalin.xwtec.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WXEntryActivityTest extends AppTestBase {

    private static void answer(int errCode, String code) {
        // setup runs onCreate, which hands the launch intent to Wechat.wx_api; onResp is then
        // called directly with a built response.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void authAnswerIsHandedToJs() {
        answer(BaseResp.ErrCode.ERR_OK, "abc");
        // ERR_AUTH_DENIED is -4, so JS gets code 4, and the null data shows as {}.
        answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        idle(1);
        assertEquals(List.of("window.wxSdk.weChatLoginCallFunc({code:0,data:{\"code\":\"abc\"}})",
                "window.wxSdk.weChatLoginCallFunc({code:4,data:{}})"), js());
    }
}
