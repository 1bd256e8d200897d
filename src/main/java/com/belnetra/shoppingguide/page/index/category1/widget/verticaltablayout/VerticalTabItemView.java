/*
 * Abstract FrameLayout base for vertical tab items; subclasses must supply the Checkable methods,
 * and the constructor only passes the context up.
 */
package com.belnetra.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 描述：tab item布局
 */
public abstract class VerticalTabItemView extends FrameLayout implements Checkable {

    public VerticalTabItemView(Context context) {
        super(context);

    }
}
