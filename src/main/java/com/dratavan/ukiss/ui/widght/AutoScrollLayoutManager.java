/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a slower scroller with a fixed time per
 * pixel. The scroll direction comes from the manager's own vector calculation, so it matches the
 * orientation and reverse-layout settings.
 */
package com.dratavan.ukiss.ui.widght;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class AutoScrollLayoutManager extends LinearLayoutManager {

    public AutoScrollLayoutManager(Context context) {
        super(context);
    }

    public AutoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AutoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds a new scroller on each call and starts it toward the given adapter position.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        //使用自定义速度的平滑滚动
        LinearSmoothScroller smoothScroller
                = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return AutoScrollLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
            //返回滚动每个像素所需要的时间 毫秒
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The time is 30 ms per density-independent pixel. At density 2 that is 15 ms per
                // screen pixel, so moving 1000 px takes 15 seconds.
                return 30F / displayMetrics.density;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
