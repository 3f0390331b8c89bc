/*
 * Scrollable editor holding one vertical column of text fields and picture frames. A text field
 * becomes the insertion target when it is created or gains focus. insertImage splits that field
 * around its cursor and places a picture frame between the two parts, and each frame's corner
 * button removes it. A frame keeps its image path as its view tag, which buildEditData reads back
 * while walking the column in order.
 */
package com.velletor.niuren.view.customview.toolview.richtext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velletor.niuren.model.image.ImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor of text mixed with pictures: a column of text fields and pictures. A picture goes in at
 * the cursor of the field last focused, splitting its text; the × on a picture removes it.
 * buildEditData returns the column in order.
 */
public class RichTextEditor extends ScrollView {

    public interface OnDeleteImageListener {
        void onDeleteImage(String imagePath);
    }

    /** One entry of the column: inputStr for a text field, imagePath for a picture. */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    /**
     * This is the ScrollView's only child; its child order is the document order.
     */
    private final LinearLayout mAllLayout;
    /**
     * The field a picture goes into. It is set on creation and on focus, and is null after
     * clearAllLayout.
     */
    private EditText mLastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The editor starts with one empty field at the top, which becomes the target and gets the
        // hint.
        addEditTextAtIndex(0, "");
        mLastFocusEdit.setHint("请输入内容");
    }

    public void clearAllLayout() {
        // This leaves the column empty with no target, so the next insertImage appends a picture
        // and a fresh field at the end.
        mAllLayout.removeAllViews();
        mLastFocusEdit = null;
    }

    public int getLastIndex() {
        // The child count, used as the index for appending.
        return mAllLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        final EditText editText = new EditText(getContext());
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setText(text);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus counts. Losing focus keeps this field as the target, so an
                // insert triggered from elsewhere still lands here.
                if (hasFocus) {
                    mLastFocusEdit = editText;
                }
            }
        });
        mAllLayout.addView(editText, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A new field becomes the target at once, even without focus.
        mLastFocusEdit = editText;
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        final FrameLayout frame = new FrameLayout(getContext());
        // The tag is where buildEditData finds the path later.
        frame.setTag(imagePath);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImgLoader.loadImage(getContext(), imageView, imagePath);
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(Color.parseColor("#80000000"));
        // 28 dp in pixels, for example 84 px at density 3. The frame's top and bottom margins are
        // a third of that, 28 px at that density.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        frame.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the frame is removed; the text fields on either side stay as separate
                // entries.
                mAllLayout.removeView(frame);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = lp.bottomMargin = size / 3;
        mAllLayout.addView(frame, index, lp);
    }

    /**
     * Puts the picture at the cursor of the field last focused: the text before the cursor stays
     * above it, the text after goes into a new field below it.
     */
    public void insertImage(String imagePath) {
        EditText edit = mLastFocusEdit;
        // With no target, or one no longer in the column, the picture and a new empty field are
        // appended at the end.
        if (edit == null || mAllLayout.indexOfChild(edit) < 0) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        String text = edit.getText().toString();
        // The cursor is clamped to 0..length, so a selection start of -1 becomes 0. For example,
        // with "abcdef" and the cursor at 2 in the field at index 0, the field keeps "ab", the
        // frame goes to 1 and a new field with "cdef" goes to 2.
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        int index = mAllLayout.indexOfChild(edit);
        edit.setText(text.substring(0, cursor));
        addImageViewAtIndex(index + 1, imagePath);
        addEditTextAtIndex(index + 2, text.substring(cursor));
        // The field just added after the picture is now the target and takes focus, so the next
        // insert goes below the picture.
        mLastFocusEdit.requestFocus();
    }

    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            EditData data = new EditData();
            // Any child that is not an EditText is taken as a picture frame, and its tag is cast
            // to String.
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }
}
