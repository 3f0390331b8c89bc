package com.velletor.niuren.view.customview.toolview;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point from start to end along a quadratic Bezier curve bent towards the control point,
 * for the arc of an item flying into the cart.
 */
public class RxPointFTypeEvaluator implements TypeEvaluator<PointF> {

    private final PointF mControl;

    public RxPointFTypeEvaluator(PointF control) {
        mControl = control;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        return new PointF(u * u * start.x + 2 * t * u * mControl.x + t * t * end.x,
                u * u * start.y + 2 * t * u * mControl.y + t * t * end.y);
    }
}
