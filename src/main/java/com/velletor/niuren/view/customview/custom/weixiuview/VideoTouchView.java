package com.velletor.niuren.view.customview.custom.weixiuview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a video page's texture view; the adapters size it to the video's aspect
 * ratio, and the LikeView over it takes the taps.
 */
public class VideoTouchView extends FrameLayout {

    public VideoTouchView(Context context) {
        super(context);
    }

    public VideoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
