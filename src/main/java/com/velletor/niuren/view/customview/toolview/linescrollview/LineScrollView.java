/*
 * Shows a list of strings one line at a time, flipping to the next every 3000 ms with a 500 ms
 * slide. The incoming line rises from one own-height below, and the outgoing one rises out by its
 * own height. setLines rebuilds the children and starts the timer only when there is more than one
 * line.
 */
package com.velletor.niuren.view.customview.toolview.linescrollview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of text at a time from a list, the next one scrolling up into place every three
 * seconds, as a notice ticker.
 */
public class LineScrollView extends ViewFlipper {

    public LineScrollView(Context context) {
        this(context, null);
    }

    public LineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height: 1f is one full height below, and -1f one
     * full height above.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setLines(List<String> lines) {
        // The timer stops before the children are cleared. On null or empty input the view ends up
        // empty and still.
        stopFlipping();
        removeAllViews();
        if (lines != null) {
            for (String line : lines) {
                TextView tv = new TextView(getContext());
                tv.setText(line);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        // With zero or one line there is nothing to flip to, so the timer stays stopped.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
