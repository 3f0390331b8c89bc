/*
 * Places visible children left to right at the top padding, each shifted back by a third of its
 * own width so its left third lies over the right third of the child before; later children draw
 * over earlier ones. onMeasure and onLayout must apply the same step so the measured width matches
 * the laid-out row.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (avatars) in a row, each covering the left part of the one before it by a
 * third of its width.
 */
public class PileView extends ViewGroup {

    public PileView(Context context) {
        super(context);
    }

    public PileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Three 60-pixel children measure 60 + 40 + 40 = 140 wide.
            width += width == 0 ? child.getMeasuredWidth() : step(child);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!first) {
                // For those children the second starts at 60 + 40 - 60 = 40 and the third at 100 +
                // 40 - 60 = 80, ending at 140.
                x += step(child) - child.getMeasuredWidth();
            }
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            first = false;
        }
    }

    private static int step(View child) {
        return child.getMeasuredWidth() * 2 / 3;
    }
}
