/*
 * Static helpers for custom views: resolve a measured size from a measure spec and a preferred
 * size, convert dp to pixels with rounding, and reverse an array in place.
 */
package com.dratavan.ukiss.widght.waveprogress;

import android.content.Context;
import android.view.View;

public class MeasureUtils {
    public static int measure(int measureSpec, int wrapSize) {
        int size;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int limit = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            size = limit;
        } else if (mode == View.MeasureSpec.AT_MOST) {
            // AT_MOST caps the preferred size at the parent's limit: wrapSize 300 with limit 200
            // gives 200, and with limit 500 gives 300. UNSPECIFIED falls through to wrapSize.
            size = Math.min(wrapSize, limit);
        } else {
            size = wrapSize;
        }
        return size;
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so adding ±0.5 rounds half away from zero: 1.5dp at density 3 gives
        // 4.5+0.5, which is 5, and -1.5dp gives -5.
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static <T> T[] reverse(T[] arr) {
        if (arr == null) {
            return null;
        }

        int length = arr.length;
        T left, right;
        // Swaps mirrored pairs up to length/2, so an odd-length middle element stays put. The
        // passed array itself is changed and returned.
        for (int start = 0, mid = length / 2, end = length - 1; start < mid; start++, end--) {
            left = arr[start];
            right = arr[end];

            arr[start] = right;
            arr[end] = left;
        }

        return arr;
    }
}
