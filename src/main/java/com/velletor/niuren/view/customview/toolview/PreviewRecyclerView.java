package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the full-screen preview pages (pictures and videos, one per screen).
 */
public class PreviewRecyclerView extends RecyclerView {

    public PreviewRecyclerView(Context context) {
        super(context);
    }

    public PreviewRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
