/*
 * Base for drop-down popups. The constructor inflates the given layout and applies full-width,
 * wrap-height, unclipped settings and the show animation. Only after that does it call initView
 * with the inflated view. show anchors the popup directly under a view with no offset.
 */
package com.velletor.niuren.view.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velletor.niuren.R;

public abstract class BaseDownMenuPopupWindow extends PopupWindow {

    public Context mContext;

    public abstract void initView(View view);
    protected abstract boolean touchable();

    public BaseDownMenuPopupWindow(Context context, @LayoutRes int layoutRes) {
        mContext = context;
        View view = View.inflate(mContext, layoutRes, null);
        setContentView(view);
        // touchable() is called during construction, before subclass fields are initialized.
        setOutsideTouchable(touchable());
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showPopupAnimation);
        setClippingEnabled(false);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(view);
    }

    public void show(View view) {
        showAsDropDown(view, 0, 0);
    }
}
