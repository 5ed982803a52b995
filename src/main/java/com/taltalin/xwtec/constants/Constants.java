/*
 * Enums whose declaration order sets their ordinal, which callers compare with integer channel
 * codes.
 */
package com.taltalin.xwtec.constants;

public class Constants {
    // 权限请求码
    public enum PERMISSION_REQUEST_CODE {
        None,
        READ_PHONE_STATE,
        AD_PERMISSIONS
    }

    // 广告渠道类型
    public enum AD_CHANNEL_TYPE {
        None,
        PANGOLIN,
        UNION_QQ
    }
}
