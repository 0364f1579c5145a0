/*
 * Converts dp to whole pixels, rounding half up.
 */
package com.sy277.app.core.tool.utilcode;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 is 4.5, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
