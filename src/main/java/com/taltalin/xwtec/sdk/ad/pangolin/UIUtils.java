/*
 * Converts between pixels and dp using the density in the context's display metrics, and reports
 * the screen size in pixels or in dp.
 */
package com.taltalin.xwtec.sdk.ad.pangolin;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int px2dip(Context context, float pxValue) {
        // Adds 0.5 before truncating, so positive values round to the nearest whole dp: 45 px at
        // density 3 gives 15.0 + 0.5, which truncates to 15.
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    public static float dp2px(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static float getScreenWidthDp(Context context) {
        return metrics(context).widthPixels / metrics(context).density;
    }

    // 屏幕高度，单位dp
    public static float getHeight(Activity activity) {
        return getScreenHeight(activity) / metrics(activity).density;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
