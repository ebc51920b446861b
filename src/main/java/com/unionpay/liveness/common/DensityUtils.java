/*
 * Converts dp values to pixels with the display density.
 */
package com.unionpay.liveness.common;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DensityUtils {

    /**
     * dp 转 px，四舍五入到整数像素。
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds: 10dp at density 2.75 gives 27.5, plus 0.5 makes
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
