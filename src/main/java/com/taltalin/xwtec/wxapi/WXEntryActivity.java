/*
 * Receives the result intent from WeChat and lets Wechat.wx_api parse it and call back onReq or
 * onResp on this activity, which then closes. Only auth responses reach JS; every other request or
 * response just finishes the activity.
 */
package com.taltalin.xwtec.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.taltalin.xwtec.sdk.Wechat;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.DeviceModule;
import org.json.JSONObject;

/**
 * WeChat delivers the answer to an auth request here; it is handed on to JS through
 * Wechat.weChatLoginCallFunc.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wechat.wx_api must already be set, as Wechat.init does in AppActivity, because a null
        // field here throws before any callback can run.
        Wechat.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) resp).code;
                // quote escapes the code into a JSON string, so the code abc is handed on as
                // {"code":"abc"}.
                Wechat.weChatLoginCallFunc(DeviceModule.CONST_WX_RESP_CODE.OK.ordinal(), "{\"code\":" + JSONObject.quote(code) + "}");
            } else {
                // CONST_WX_RESP_CODE's ordinals are minus WeChat's error codes.
                Wechat.weChatLoginCallFunc(-resp.errCode, null);
            }
        }
        finish();
    }
}
