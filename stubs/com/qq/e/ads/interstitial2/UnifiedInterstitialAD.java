// Stand-in for the GDT ad SDK (not the real SDK): an interstitial with no view that opens on
// show() and closes itself three seconds later.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        later(0, () -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(4001, "posId is blank"));
            } else {
                loaded = true;
                listener.onADReceive();
            }
        });
    }

    // Does nothing until a load has succeeded.
    public void show() {
        if (!loaded) {
            return;
        }
        later(0, () -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onRenderSuccess();
        });
        later(3000, listener::onADClosed);
    }

    public void destroy() {
        destroyed = true;
    }

    private void later(long delayMs, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) {
                r.run();
            }
        }, delayMs);
    }
}
