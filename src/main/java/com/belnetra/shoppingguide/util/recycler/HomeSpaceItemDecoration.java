/*
 * A space decoration for the home lists with list type 0.
 */
package com.belnetra.shoppingguide.util.recycler;

import android.content.Context;

/**
 * The home lists' space between the items, in dp.
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 0, spaceDp);
    }
}
