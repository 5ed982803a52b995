// Stand-in for YSDK (not the real SDK): an anti-addiction notice.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public String content;

    @Override
    public String toString() {
        return "AntiAddictRet{content=" + content + "}";
    }
}
