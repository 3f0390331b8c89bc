// Plain stand-in for CameraView (com.cjt2325.cameralibrary; a device, not served): there is no camera
// here, so the view says so, reports an error to the error listener once shown, and its back button
// calls the left-click listener. It never captures or records.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private ErrorListener mErrorListener;
    private ClickListener mLeftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView message = new TextView(context);
        message.setText("没有可用的相机");
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null) mLeftClickListener.onClick();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mErrorListener != null) mErrorListener.onError();
    }

    public void setSaveVideoPath(String path) {
    }

    /** Whether the button takes photos, records or both; nothing can be captured here. */
    public void setFeatures(int features) {
    }

    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener listener) {
        mErrorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
    }

    public void setLeftClickListener(ClickListener listener) {
        mLeftClickListener = listener;
    }
}
