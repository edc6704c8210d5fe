/*
 * Passes measuring through unchanged while expanded is false. setExpanded does not request a
 * layout, so the change takes effect only on the next measure pass.
 */
package com.pellania.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures to the full height of all its rows, so it can sit whole
 * inside a ScrollView.
 */
public class ExpandableHeightGridView extends GridView {

    public boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a MeasureSpec,
     * whose top two bits hold the mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST bound this large makes the list measure every row.
        super.onMeasure(widthMeasureSpec, expanded
                ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
