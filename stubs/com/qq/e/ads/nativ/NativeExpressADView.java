// Stand-in for the GDT ad SDK (not the real SDK): a feed placeholder view; FULL_WIDTH is the
// screen width and AUTO_HEIGHT is width * 9 / 16, other sizes are in dp.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

/**
 * render() never fails unless destroyed: width 360 dp at density 2 gives 720 px, and AUTO_HEIGHT
 * then gives 720 * 9 / 16 = 405 px; exposure follows one main-thread turn later, and no ad content
 * is drawn.
 */
public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
        setBackgroundColor(0xFF1B5E20);
    }

    public void render() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w = size.width == ADSize.FULL_WIDTH ? dm.widthPixels : Math.round(size.width * dm.density);
            int h = size.height == ADSize.AUTO_HEIGHT ? w * 9 / 16 : Math.round(size.height * dm.density);
            int lpWidth = size.width == ADSize.FULL_WIDTH ? LayoutParams.MATCH_PARENT : w;
            setLayoutParams(new LayoutParams(lpWidth, h));
            listener.onRenderSuccess(this);
            handler.post(() -> {
                if (!destroyed) {
                    listener.onADExposure(this);
                }
            });
        });
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
