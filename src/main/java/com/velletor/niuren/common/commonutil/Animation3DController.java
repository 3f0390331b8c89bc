/*
 * Flips a root view between two child layouts with a two-stage 3D rotation. startAnim turns the
 * root out until it is edge-on. OLAnimationListener then swaps which child is visible and turns
 * the root back in from the matching angle. shunAnim and niAnim rotate in opposite directions.
 */
package com.velletor.niuren.common.commonutil;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

/**
 * 在正反两面布局之间做3D翻转切换
 */
public class Animation3DController {
    /**
     * The listener shows mFirstLayout when it is GONE and hides mSecondLayout; in every other case
     * it does the reverse.
     */
    private ViewGroup mFirstLayout, mSecondLayout;
    private ViewGroup mRoot;

    /**
     * 保存3个参数
     *
     * @param firstLayout  正面
     * @param secondLayout 反面
     * @param root         root view
     */
    public Animation3DController(ViewGroup firstLayout, ViewGroup secondLayout, ViewGroup root) {
        mFirstLayout = firstLayout;
        mSecondLayout = secondLayout;
        mRoot = root;
    }

    public void shunAnim() {
        // The out half turns 0 to 90 degrees, leaving the view edge-on. The in half starts at 270,
        // which is also edge-on, and ends at 360 with the face shown.
        float fromDegreeOut = 0;
        float toDegreeOut = 90;
        float fromDegreeIn = 270;
        float toDegreeIn = 360;
        startAnim(fromDegreeOut, toDegreeOut, fromDegreeIn, toDegreeIn);
    }

    public void niAnim() {
        float fromDegreeOut = 0;
        float toDegreeOut = -90;
        float fromDegreeIn = -270;
        float toDegreeIn = -360;
        startAnim(fromDegreeOut, toDegreeOut, fromDegreeIn, toDegreeIn);
    }

    private void startAnim(float fromDegreeOut, float toDegreeOut, float fromDegreeIn, float toDegreeIn) {
        // The pivot is the root's center at call time; for example, a 400x200 root pivots at (200,
        // 100), and before layout both sizes are 0. The out half passes true as the last flag and
        // the in half passes false.
        Animation animation = new FlipAnimation(fromDegreeOut, toDegreeOut, mRoot.getWidth() / 2f, mRoot.getHeight() / 2f, 67.5F, true);
        animation.setAnimationListener(new OLAnimationListener(fromDegreeIn, toDegreeIn));
        // Each half lasts 350 ms, so a full flip takes 700 ms.
        animation.setDuration(350L);
        // 动画效果停留在最后的位置
        animation.setFillAfter(true);
        // 动画的运动轨迹
        animation.setInterpolator(new AccelerateInterpolator());
        // 开始一个view动画
        mRoot.startAnimation(animation);
    }

    private class OLAnimationListener implements Animation.AnimationListener {
        private float fromDegreeIn, toDegreeIn;

        public OLAnimationListener(float fromDegreeIn, float toDegreeIn) {
            this.fromDegreeIn = fromDegreeIn;
            this.toDegreeIn = toDegreeIn;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Visibility is swapped only after the out half ends, while the root is edge-on.
            if (mFirstLayout.getVisibility() == View.GONE) {
                mFirstLayout.setVisibility(View.VISIBLE);
                mSecondLayout.setVisibility(View.GONE);
            } else {
                mFirstLayout.setVisibility(View.GONE);
                mSecondLayout.setVisibility(View.VISIBLE);
            }
            Animation bodyAnim = new FlipAnimation(fromDegreeIn, toDegreeIn, mRoot.getWidth() / 2f, mRoot.getHeight() / 2f, 67.5F, false);
            bodyAnim.setDuration(350L);
            // 动画效果停留在最后的位置
            bodyAnim.setFillAfter(true);
            // 动画的运动轨迹
            bodyAnim.setInterpolator(new AccelerateInterpolator());
            // 开始一个view动画
            mRoot.startAnimation(bodyAnim);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
