/*
 * Holds the same null/empty checks as the view bases, for helper classes that are not views
 * themselves; visible skips null arrays and null entries.
 */
package com.velletor.niuren.view.customview;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

public abstract class BaseToolView {
    public boolean checkList(List list) {
        if (list == null || list.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Whitespace-only strings count as present, since TextUtils.isEmpty does not trim.
     */
    public boolean checkStr(String str) {
        return !TextUtils.isEmpty(str);
    }

    public boolean checkObject(Object object) {
        if (object == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rejects only null, empty and "[null]"; unlike BaseCustomView.checkString, the text "null"
     * passes.
     */
    public boolean checkString(String string) {
        if (TextUtils.isEmpty(string) || TextUtils.equals("[null]", string)) {
            return false;
        } else {
            return true;
        }
    }

    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
