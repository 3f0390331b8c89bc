package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The four-digit form of SecurityCodeView_6 (red packet passwords).
 */
public class SecurityCodeView_4 extends SecurityCodeView_6 {

    public SecurityCodeView_4(Context context) {
        this(context, null);
    }

    public SecurityCodeView_4(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
    }
}
