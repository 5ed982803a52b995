// Stand-in for the Pangle ad SDK (not the real SDK): the load type named in ad slots.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
