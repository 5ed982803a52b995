// Stand-in for YSDK (not the real SDK): the login platforms; only the guest one logs in here.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None,
    Guest
}
