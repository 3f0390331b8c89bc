/*
 * Stacks a text view over a right-aligned toggle label; the text is cut to four lines while folded
 * and unlimited while expanded. Tapping the toggle flips mExpanded and reapplies the state through
 * showState. setText starts every new text folded and decides after layout whether the toggle is
 * shown at all.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in its first four lines, with 展开 / 收起 below it to show all or fold it again.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;
    private final TextView mTvContent;
    private final TextView mTvToggle;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvContent = new TextView(context);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvContent.setTextColor(Color.parseColor("#333333"));
        mTvContent.setLineSpacing(0, 1.2f);
        mTvToggle = new TextView(context);
        mTvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvToggle.setTextColor(Color.parseColor("#999999"));
        mTvToggle.setGravity(Gravity.END);
        mTvToggle.setPadding(0, (int) (6 * getResources().getDisplayMetrics().density), 0, 0);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTvToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTvToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the line limit and label change on a tap; the toggle's visibility stays as
                // setText last set it.
                mExpanded = !mExpanded;
                showState();
            }
        });
    }

    public void setText(CharSequence text) {
        // Reset before showState so a new text always starts folded with the 展开 label, whatever
        // state the previous text was left in.
        mExpanded = false;
        mTvContent.setText(text);
        showState();
        // Posted so the check runs after the text view is laid out with the new text; before that
        // getLayout can be null, which here hides the toggle.
        mTvContent.post(new Runnable() {
            @Override
            public void run() {
                // The toggle is only needed when the text is longer than the folded lines.
                boolean longer = mTvContent.getLayout() != null && mTvContent.getLayout().getLineCount() > COLLAPSED_LINES;
                mTvToggle.setVisibility(longer || mExpanded ? VISIBLE : GONE);
            }
        });
    }

    private void showState() {
        mTvContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mTvToggle.setText(mExpanded ? "收起" : "展开");
    }
}
