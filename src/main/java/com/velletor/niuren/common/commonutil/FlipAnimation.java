/*
 * An Animation that, on each frame, rotates the view about a vertical axis through (centerX,
 * centerY) using a graphics Camera, and can also move it along Z. The angle is interpolated
 * linearly from fromDegrees to toDegrees. applyTransformation uses the Camera created in
 * initialize, which the framework calls before it draws any frame.
 */
package com.velletor.niuren.common.commonutil;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画。reverse 为 true 时视图同时向后退到 depthZ，为 false 时从 depthZ 回到原处
 */
public class FlipAnimation extends Animation {

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final boolean mReverse;
    private Camera mCamera;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Each initialize creates a new Camera for the next run.
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 0 to 360 at interpolated time 0.25 gives 90 degrees, where the view is
        // seen edge-on.
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // With reverse set, Z grows from 0 to depthZ over the run; without it, Z shrinks from
        // depthZ to 0.
        mCamera.translate(0.0f, 0.0f, mReverse ? mDepthZ * interpolatedTime : mDepthZ * (1.0f - interpolatedTime));
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Moving the centre to the origin before the camera matrix and back after it makes the
        // turn happen about the centre. Without these two steps the view would turn about its
        // top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
