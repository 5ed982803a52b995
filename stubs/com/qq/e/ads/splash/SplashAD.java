// Stand-in for the GDT ad SDK (not the real SDK): a splash placeholder that fills the container,
// counts down three seconds and is dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * No fetch happens: ticks for 3000, 2000 and 1000 ms left are posted at 0, 1 and 2 seconds,
 * dismissal comes at 3 seconds, and the loaded expiry is always thirty minutes ahead.
 */
public class SplashAD {
    private static final long DURATION_MS = 3000;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(4001, "posId is blank"));
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            View view = new View(context);
            view.setBackgroundColor(0xFFC62828);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            for (long left = DURATION_MS; left > 0; left -= 1000) {
                long tick = left;
                handler.postDelayed(() -> listener.onADTick(tick), DURATION_MS - tick);
            }
            handler.postDelayed(listener::onADDismissed, DURATION_MS);
        });
    }
}
