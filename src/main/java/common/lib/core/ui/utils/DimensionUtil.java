/*
 * Converts density-independent sizes and dimension resources to pixels.
 */
package common.lib.core.ui.utils;

import android.content.Context;

import androidx.annotation.DimenRes;

public final class DimensionUtil {

    private DimensionUtil() {
    }

    /**
     * Rounds to the nearest whole pixel: at density 2.75, 10 dp is 27.5, which Math.round makes
     * 28.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The framework converts the dimension resource to whole pixels itself; dpToPx's rounding is
     * not used here.
     */
    public static int getPixelSize(Context context, @DimenRes int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
