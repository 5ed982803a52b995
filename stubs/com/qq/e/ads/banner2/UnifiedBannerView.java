// Stand-in for the GDT ad SDK (not the real SDK): a banner placeholder view, full width and
// screen width / 6.4 high, exposed once it has been laid out.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * loadAD fails only on a null or empty posId, with code 4001, and otherwise receives at once with
 * no network fetch; exposure fires on the first layout with nonzero height.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(0xFF0D47A1);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(width / 6.4f)));
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (!exposed && getHeight() > 0) {
                exposed = true;
                later(listener::onADExposure);
            }
        });
    }

    public void loadAD() {
        later(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(4001, "posId is blank"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    private void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                r.run();
            }
        });
    }
}
