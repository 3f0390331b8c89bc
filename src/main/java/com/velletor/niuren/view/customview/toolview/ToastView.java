/*
 * Builds custom toasts in code. Each public method picks an icon and a background colour and
 * passes them to make, which lays out a padded horizontal row with a rounded coloured background,
 * an optional 20 dp icon and white 14 sp text. The toast comes back unshown, so the caller must
 * call show() on it.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts drawn as a rounded, coloured box with an optional icon before the text: success
 * (green), info (blue), wenXinTiShi (a gentle warning, orange) and normal (grey). A duration
 * other than Toast.LENGTH_SHORT shows the toast long.
 */
public class ToastView {

    public static Toast success(Context context, String message, int duration, boolean withIcon) {
        // The system check-box drawable is fetched only when withIcon is true; otherwise make gets
        // null and the row holds only the text.
        return make(context, message, duration, withIcon ? ContextCompat.getDrawable(context, android.R.drawable.checkbox_on_background) : null, "#4CAF50");
    }

    public static Toast info(Context context, String message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon ? ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_info) : null, "#3F51B5");
    }

    public static Toast wenXinTiShi(Context context, String message, int duration, boolean withIcon) {
        return make(context, message, duration, withIcon ? ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert) : null, "#FFA900");
    }

    public static Toast wenXinTiShi(Context context, String message) {
        return wenXinTiShi(context, message, Toast.LENGTH_SHORT, false);
    }

    public static Toast normal(Context context, String message) {
        return normal(context, message, null);
    }

    public static Toast normal(Context context, String message, Drawable icon) {
        // Always short; a null icon leaves only the text.
        return make(context, message, Toast.LENGTH_SHORT, icon, "#353A3E");
    }

    @SuppressWarnings("deprecation")
    private static Toast make(Context context, String message, int duration, Drawable icon, String color) {
        // Every size below is dp times density, cast down to whole pixels. At density 2.0 the
        // padding is 32 px left and right and 20 px top and bottom, the corners are 40 px, and the
        // icon is 40 by 40 px with a 16 px gap.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        GradientDrawable background = new GradientDrawable();
        // parseColor throws IllegalArgumentException on a malformed string; every caller here
        // passes a fixed #RRGGBB literal.
        background.setColor(Color.parseColor(color));
        background.setCornerRadius(20 * density);
        layout.setBackground(background);
        if (icon != null) {
            ImageView iv = new ImageView(context);
            iv.setImageDrawable(icon);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density));
            lp.rightMargin = (int) (8 * density);
            layout.addView(iv, lp);
        }
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(tv);
        Toast toast = new Toast(context);
        toast.setView(layout);
        // Only the two Toast constants are valid durations, so any other int shows long:
        // LENGTH_SHORT (0) stays short, while 1, 3000 or -1 become LENGTH_LONG.
        toast.setDuration(duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        return toast;
    }
}
