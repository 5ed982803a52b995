// Stand-in for the Pangle ad SDK (not the real SDK): a splash whose view is one solid colour block
// of the slot's image size; it shows once attached and closes after a three-second countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class CSJSplashAd {
    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot slot) {
        view = new View(context);
        view.setBackgroundColor(0xFFFB8C00);
        int w = slot.getImgAcceptedWidth();
        int h = slot.getImgAcceptedHeight();
        view.setLayoutParams(new FrameLayout.LayoutParams(w > 0 ? w : FrameLayout.LayoutParams.MATCH_PARENT,
                h > 0 ? h : FrameLayout.LayoutParams.MATCH_PARENT));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> listener.onSplashAdShow(CSJSplashAd.this));
                handler.postDelayed(() -> listener.onSplashAdClose(CSJSplashAd.this, 3), 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
