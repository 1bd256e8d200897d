/*
 * Converts the dp space to pixels once, then asks for that space below each item. Grid items also
 * get half of it on each side.
 */
package com.belnetra.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Space in dp below each item of a list; in a grid also between the columns. The list type code
 * names the list that asks for it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.left = space / 2;
            // Two neighbouring cells add up to the full space between columns. For example, 10dp
            // at density 2 gives 10 px on each side, 20 px between columns, and 10 px at the outer
            // edges. An odd pixel count loses one pixel to integer division.
            outRect.right = space / 2;
        }
    }
}
