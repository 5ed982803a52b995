// Stand-in for the Pangle ad SDK (not the real SDK): an express ad whose view is one solid colour block.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * render() never calls onRenderFail: unless destroyed, it reports success, then a show with type
 * 1, and for draw ads a video that starts and completes three seconds later, whereas the real SDK
 * renders served content. setCanInterruptVideoPlay ignores its argument, and a missing height
 * becomes 9/16 of the width.
 */
public class TTNativeExpressAd {
    private final View view;
    private final float widthDp;
    private final float heightDp;
    private final boolean draw;
    private ExpressAdInteractionListener listener;
    private ExpressVideoAdListener videoListener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot, int color, boolean draw) {
        this.draw = draw;
        widthDp = slot.getExpressViewAcceptedWidth();
        float h = slot.getExpressViewAcceptedHeight();
        heightDp = h > 0 ? h : widthDp * 9 / 16;
        float density = context.getResources().getDisplayMetrics().density;
        view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new FrameLayout.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long duration, long currentPosition);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    // No dislike dialog is offered here.
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(view, widthDp, heightDp);
            }
            if (!destroyed && listener != null) {
                listener.onAdShow(view, 1);
            }
            if (!destroyed && draw && videoListener != null) {
                videoListener.onVideoLoad();
                videoListener.onVideoAdStartPlay();
                handler.postDelayed(() -> {
                    if (!destroyed && videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }, 3000);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
