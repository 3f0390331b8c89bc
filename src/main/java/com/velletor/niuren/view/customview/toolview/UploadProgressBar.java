/*
 * Draws a pill-shaped progress bar in the primary colour: a 1 dp outline, and a fill clipped to
 * the progress share of the width. The percentage, or the finish text, is centred on top. The
 * setters store their value and invalidate, and onDraw reads the fields on the next frame.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velletor.niuren.R;

/**
 * Rounded upload bar that fills with the percentage given and shows it as text; at 100 it shows
 * the finish text instead.
 */
public class UploadProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mColor;
    private float mProgress;
    private String mFinishText = "上传完成";

    public UploadProgressBar(Context context) {
        this(context, null);
    }

    public UploadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * progress is a percentage from 0 to 100; values outside are kept within it.
     */
    public void setProgress(float progress) {
        // Math.min and Math.max pass NaN through unchanged, so NaN is mapped to 0 first; 120
        // becomes 100 and -5 becomes 0.
        mProgress = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setFinishText(String finishText) {
        mFinishText = finishText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density;
        float radius = getHeight() / 2f;
        // The rectangle is inset by half the stroke, so the outline lies wholly inside the view; a
        // radius of half the height gives round ends.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        // The fill reuses the rounded rectangle and only clips its width, so its left end stays
        // round: a 300 px bar at 40 percent clips to 0..120.
        canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        canvas.restore();
        // The int cast truncates, so 99.9 shows "99%"; only a value of 100 shows the finish text.
        String text = mProgress >= 100 ? mFinishText : (int) mProgress + "%";
        mPaint.setTextSize(getHeight() * 0.45f);
        // From 50 percent the fill reaches the centre where the text sits, so the text turns
        // white.
        mPaint.setColor(mProgress >= 50 ? Color.WHITE : mColor);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting the midpoint of ascent (negative) and descent from the centre puts the
        // text's visual middle on the view's middle.
        canvas.drawText(text == null ? "" : text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
