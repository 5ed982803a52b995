/*
 * Receives YSDK user and anti-addiction callbacks once YSdkManager.init registers it. A login
 * result either logs the user out on a nonzero flag or starts anti-addiction timing. Either way,
 * the flag is then passed to the JavaScript layer through AppActivity.runJsCode. A wakeup result
 * with any flag other than two values also logs out. Relation and anti-addiction notices only
 * build text or write to the log.
 */
package com.taltalin.xwtec.sdk.ysdk;

import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;

public class YSDKCallback implements UserListener, AntiAddictListener {

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Log.d("YSDK_LOGIN", "YSDKCallback#OnLoginNotify>>>" + ret.toString());
        Log.d("YSDK_LOGIN", "called");
        Log.d("YSDK_LOGIN", "ret.flag" + ret.flag);
        // Any nonzero flag takes the logout path. Zero is the only flag that can start
        // anti-addiction timing.
        if (ret.flag != 0) {
            YSdkManager.userLogout();
        } else {
            // A successful login of type 2 skips setAntiAddictGameStart, and every other login
            // type starts it.
            if (ret.getLoginType() != 2) {
                YSDKApi.setAntiAddictGameStart();
            }
        }
        // This runs on both branches, so JS always receives the raw flag. For example, flag 0
        // becomes window.CertificateSdk.onCertificateCallBack(0).
        AppActivity.runJsCode(String.format(Locale.getDefault(), "window.CertificateSdk.onCertificateCallBack(%d)", ret.flag));
    }

    @Override
    public void OnRelationNotify(UserRelationRet relationRet) {
        // Collects the flag, message and platform as text, plus the fields of the first person
        // only.
        StringBuilder sb = new StringBuilder();
        sb.append("flag:").append(relationRet.flag).append("\n");
        sb.append("msg:").append(relationRet.msg).append("\n");
        sb.append("platform:").append(relationRet.platform).append("\n");
        // A null or empty persons list appends a marker line in place of the person fields.
        if (relationRet.persons != null && relationRet.persons.size() > 0) {
            PersonInfo person = relationRet.persons.firstElement();

            sb.append("UserInfoResponse json:").append("\n");
            sb.append("nick_name: ").append(person.nickName).append("\n");
            sb.append("open_id: ").append(person.openId).append("\n");
            sb.append("userId: ").append(person.userId).append("\n");
            sb.append("gender: ").append(person.gender).append("\n");
            sb.append("picture_small: ").append(person.pictureSmall).append("\n");
            sb.append("picture_middle: ").append(person.pictureMiddle).append("\n");

            sb.append("picture_large: ").append(person.pictureLarge).append("\n");
            sb.append("provice: ").append(person.province).append("\n");
            sb.append("city: ").append(person.city).append("\n");
            sb.append("country: ").append(person.country).append("\n");
        } else {
            sb.append("relationRet.persons is bad");
        }

    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        Log.d("YSDK", "YSDKCallback#OnWakeupNotify>>>" + ret.toString());

        // Any flag other than 3302 and 3303 logs the user out, while those two leave the session
        // as it is.
        if (3302 != ret.flag && ret.flag != 3303) {
            YSdkManager.userLogout();
        }
    }

    /**
     * 防沉迷提示
     */
    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        // Login-limit notices are only logged, and the game takes no action on them.
        Log.d("YSDK", "YSDKCallback#onLoginLimitNotify>>>" + ret.toString());
    }

    /**
     * Time-limit notices are likewise only logged.
     */
    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        Log.d("YSDK", "YSDKCallback#onTimeLimitNotify>>>" + ret.toString());
    }
}
