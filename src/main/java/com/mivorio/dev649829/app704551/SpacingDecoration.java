/*
 * Gives every grid cell the same inset on all four sides, half the grid_spacing dimension in
 * pixels, computed once at construction.
 */
package com.mivorio.dev649829.app704551;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Half the grid spacing on each side of a cell, so that two neighbours are a whole spacing apart.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public SpacingDecoration(Context context) {
        // Integer division drops an odd pixel: a 9 px spacing gives 4 px per side, 8 px between
        // cells and 4 px at the outer edges.
        halfSpacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
