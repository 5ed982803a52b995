// Stand-in for YSDK (not the real SDK): the answer when the game is woken by another app.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;

    @Override
    public String toString() {
        return "WakeupRet{flag=" + flag + "}";
    }
}
