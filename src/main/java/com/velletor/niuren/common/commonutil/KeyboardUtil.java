/*
 * Opens and hides the soft keyboard through InputMethodManager. A null view, context or activity
 * is ignored without doing anything.
 */
package com.velletor.niuren.common.commonutil;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 类描述: 软键盘的打开和隐藏
 */
public class KeyboardUtil {

    /**
     * 让输入框获得焦点并打开软键盘
     */
    public static void openKeybord(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        // The view must hold focus before showSoftInput, because the input method shows for the
        // focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the input method may decline.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏该输入框的软键盘
     */
    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the window token, so any view in the same window can be used;
            // the Activity overload depends on this.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboard(view, view.getContext());
        }
    }

    /**
     * 隐藏当前页面获得焦点的输入框的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view stands in because it shares the window token.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view, activity);
    }
}
