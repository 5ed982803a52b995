// Stand-in for the Pangle ad SDK (not the real SDK): holds the dislike callback type; no dialog is shown.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
