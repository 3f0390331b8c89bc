package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;

/**
 * Throw-away image that an ObjectAnimator flies across its parent through the "mPointF"
 * property: each value moves it to that point.
 */
public class RxFakeAddImageView extends AppCompatImageView {

    public RxFakeAddImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF pointF) {
        setX(pointF.x);
        setY(pointF.y);
    }
}
