/*
 * Grid layout manager that can raise its column count to fit the RecyclerView's width, treating
 * the count last passed to setSpanCount as the minimum. On attach it stores the RecyclerView in a
 * weak reference and recomputes the span; if the view has no width yet, a one-shot global layout
 * listener recomputes it after layout. Counts chosen internally go straight to super.setSpanCount,
 * so columnCount keeps the caller's value.
 */
package com.mivorio.dev649829.app704551;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    protected int columnCount;
    /**
     * Starts empty and is cleared on detach, so while detached calculateSpanCount returns the
     * minimum unchanged. Being weak, it does not keep the view from being garbage collected.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);

    protected final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public GlobalLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public final void onGlobalLayout() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // The listener removes itself first so each registration recomputes only once;
                // below API 16 only the older method name exists.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ColumnGridLayoutManager.super.setSpanCount(calculateSpanCount(columnCount));
        }
    }

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * minSpanCount must be positive, because the base width is divided by it.
     */
    protected final int calculateSpanCount(int minSpanCount) {
        RecyclerView recycler = this.recyclerRef.get();
        if (recycler == null) {
            return minSpanCount;
        }
        if (recycler.getWidth() == 0) {
            // Not laid out yet; recompute once the width is known.
            recycler.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(recycler));
            return minSpanCount;
        }
        Context context = recycler.getContext();
        if (!DisplayUtils.shouldScaleColumns(context)) {
            return minSpanCount;
        } else {
            int bestSpanCount = minSpanCount;
            int recordDiff = Integer.MAX_VALUE;
            int lastDiff = Integer.MAX_VALUE;
            int width = recycler.getWidth();
            // The target column width is the base width split across the minimum count; for
            // example, a base of 600 with a minimum of 2 gives 300.
            int columnWidth = DisplayUtils.getBaseWidth(context) / minSpanCount;
            // Try up to 9 extra columns and keep the count whose column width is closest to the target.
            for (int i = 0; i < 9; i++) {
                int spanCount = minSpanCount + i;
                // Example: width 1000 and target 300 give a difference of 200 for 2 columns and 33
                // for 3. With 4 columns it is 50, worse than the previous 33, so the method
                // returns 3.
                int diff = Math.abs((width / spanCount) - columnWidth);
                if (diff < recordDiff) {
                    recordDiff = diff;
                    bestSpanCount = spanCount;
                } else if (diff > lastDiff) {
                    return bestSpanCount;
                }
                lastDiff = diff;
            }
            return bestSpanCount;
        }
    }

    /**
     * Uses columnCount rather than the current span, so repeated attaches do not push the count
     * higher each time.
     */
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerRef = new WeakReference<>(recyclerView);
        super.setSpanCount(calculateSpanCount(this.columnCount));
    }

    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        this.recyclerRef = new WeakReference<>(null);
    }

    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Records the requested count, which recomputations use as their minimum; the counts they
        // compute bypass this, so attaching again starts from the same minimum.
        this.columnCount = spanCount;
    }
}
