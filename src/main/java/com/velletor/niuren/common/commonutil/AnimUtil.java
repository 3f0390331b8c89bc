/*
 * Starts view animations: half-turn rotations about the view centre that keep their end pose, a
 * short shake, and an endless Y-axis flip built on FlipAnimation. Each call goes through
 * View.startAnimation, so it replaces any animation already on the view.
 */
package com.velletor.niuren.common.commonutil;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 类描述: 常用的 View 动画
 */
public class AnimUtil {

    /**
     * 顺时针从 0 转到 180 度并停住（展开时的箭头）
     */
    public static void shun180Animation(View view) {
        // Pairs with shun360Animation: this one ends at 180 and that one starts at 180, so
        // alternating calls flip an arrow back and forth without a jump.
        rotate(view, 0, 180);
    }

    /**
     * 顺时针从 180 转到 360 度并停住（收起时的箭头，或图标转一圈）
     */
    public static void shun360Animation(View view) {
        rotate(view, 180, 360);
    }

    /**
     * 左右晃动，提示可以点击
     */
    public static void startShakeByViewAnim(View view) {
        // Pivot values of 0.5 relative to self put the pivot at the view centre.
        RotateAnimation animation = new RotateAnimation(0, 15,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // A CycleInterpolator outputs a sine wave, so within the 1000 ms the angle swings between
        // -15 and +15 degrees three times and ends back at 0.
        animation.setInterpolator(new CycleInterpolator(3));
        animation.setDuration(1000);
        view.startAnimation(animation);
    }

    /**
     * 绕 Y 轴一直翻转（开红包按钮等待结果时），由 clearAnimation 停止
     */
    public static void yAnimation(View view) {
        // The pivot comes from the current size. If the view has not been laid out, both are 0 and
        // the flip turns about the left edge. A depth of 0 means no Z movement.
        FlipAnimation animation = new FlipAnimation(0, 360, view.getWidth() / 2f, view.getHeight() / 2f, 0, false);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    private static void rotate(View view, float from, float to) {
        RotateAnimation animation = new RotateAnimation(from, to,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        // Without fill-after, the view would snap back to 0 degrees when the 300 ms run ends.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
