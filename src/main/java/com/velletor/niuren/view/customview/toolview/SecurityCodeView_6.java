package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit password field: a row of boxes, one dot per digit typed, over a hidden EditText
 * that takes the input. The listener hears when the last digit is typed, when one is deleted and
 * when the boxes are not all filled.
 */
public class SecurityCodeView_6 extends FrameLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);

        /** Fewer digits than the boxes after a change; the four-digit dialog doesn't listen for it. */
        default void inputNotComplete() {
        }
    }

    private final EditText mEditText;
    private final TextView[] mBoxes;
    private InputCompleteListener mInputCompleteListener;
    private int mLastLength;

    public SecurityCodeView_6(Context context) {
        this(context, null);
    }

    public SecurityCodeView_6(Context context, AttributeSet attrs) {
        this(context, attrs, 6);
    }

    SecurityCodeView_6(Context context, AttributeSet attrs, int length) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        mBoxes = new TextView[length];
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < length; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) density, Color.parseColor("#DDDDDD"));
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (45 * density), 1);
            lp.leftMargin = lp.rightMargin = (int) (3 * density);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < mBoxes.length; i++) {
                    mBoxes[i].setText(i < s.length() ? "●" : "");
                }
                if (mInputCompleteListener != null) {
                    if (s.length() == mBoxes.length) {
                        mInputCompleteListener.inputComplete();
                    } else {
                        if (s.length() < mLastLength) {
                            mInputCompleteListener.deleteContent(true);
                        }
                        mInputCompleteListener.inputNotComplete();
                    }
                }
                mLastLength = s.length();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        mInputCompleteListener = inputCompleteListener;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getEditContent() {
        return mEditText.getText().toString();
    }

    public void clearEditText() {
        mEditText.setText("");
    }
}
