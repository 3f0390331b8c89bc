// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): what the time and options
// pickers share, a dialog at the bottom of the screen with "取消", a title, "确定" and a row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context mContext;
    private final Dialog mDialog;
    protected final LinearLayout mWheels;
    private final TextView mTitle;
    private final View mDivider;
    private int mTextColorCenter = Color.BLACK;
    private int mTextSize = 18;
    private View mClickView;

    protected BasePickerView(Context context) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(14);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = label("取消", 0xff999999);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        bar.addView(cancel);
        mTitle = label("", Color.BLACK);
        mTitle.setGravity(Gravity.CENTER);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = label("确定", 0xff057dff);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                onConfirm(mClickView);
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        mDivider = new View(context);
        mDivider.setBackgroundColor(0xffd5d5d5);
        root.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        root.addView(mWheels);

        // A Dialog at the bottom of the window here; the library by default draws the picker over
        // the activity's decor view instead.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Title, colour of the line under the title bar, colour and size (sp) of the wheels' text. */
    public void setStyle(String title, int dividerColor, int textColorCenter, int textSize) {
        mTitle.setText(title);
        mDivider.setBackgroundColor(dividerColor);
        mTextColorCenter = textColorCenter;
        mTextSize = textSize;
    }

    public void show() {
        show(null);
    }

    /** Shows the picker; v comes back in the confirm callback. */
    public void show(View v) {
        mClickView = v;
        mDialog.show();
    }

    /** Called on "确定", after the dialog closed. */
    protected abstract void onConfirm(View clickView);

    /** A wheel added to the row, optionally followed by a unit label. */
    protected NumberPicker addWheel(String unit) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker takes a text colour and size only from Android 10, so older devices ignore
        // the style given to setStyle; the one colour also covers every row, unlike the library's
        // separate colour for rows off centre.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(mTextColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, mContext.getResources().getDisplayMetrics()));
        }
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (unit != null) {
            mWheels.addView(label(unit, mTextColorCenter));
        }
        return wheel;
    }

    private TextView label(String text, int color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    protected int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
