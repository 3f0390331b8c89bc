/*
 * Base for compound views built on LinearLayout. Every constructor funnels into the three-argument
 * one, which inflates the subclass layout into this view, binds ButterKnife fields against it and
 * then calls initView. The other methods are helpers for subclasses: most skip null views before
 * touching them, several load images through ImgLoader, and several turn prices in cents into
 * display text. The price methods differ in how they label zero or negative amounts.
 */
package com.velletor.niuren.view.customview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.image.ImgLoader;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BaseCustomView extends LinearLayout {
    public Context mContext;

    protected abstract void initView();

    protected abstract int setContentView();

    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // inflate with this as root attaches the layout and returns this view, so ButterKnife
        // binds the subclass's annotated fields. Binding must come before initView, which uses
        // those fields, and both abstract calls run before subclass field initializers.
        ButterKnife.bind(inflate(context, setContentView(), this));
        initView();
    }

    public void setOnClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * These three dereference view directly, so a null view throws NullPointerException.
     */
    public void goneView(View view) {
        view.setVisibility(GONE);
    }

    public void visibleView(View view) {
        view.setVisibility(VISIBLE);
    }

    public void inVisibleView(View view) {
        view.setVisibility(INVISIBLE);
    }

    /**
     * A null image view is ignored; otherwise the url goes to ImgLoader unchanged.
     */
    public void loadImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImgLoader.loadImage(mContext, imageView, url);
        }
    }
    public void loadSuoLueImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImgLoader.loadSuoLueFourImage(mContext, imageView, url);
        }
    }

    public void loadImage(ImageView imageView, String url, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadImage(mContext, imageView, url);
            imageView.setOnClickListener(onClickListener);
        }
    }
    public void loadSuoLueImage(ImageView imageView, String url, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadSuoLueFourImage(mContext, imageView, url);
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void loadImageNoCrop(ImageView imageView, String url, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadImageNoCrop(mContext, imageView, url);
            imageView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Price is in cents: 150 gives "1.50" followed by the R.string.yuan text, while zero or
     * negative gives "免费".
     */
    public String parsePrice(long price) {
        String temp = "";
        float priceF = price / 100f;
        DecimalFormat df = new DecimalFormat("0.00");
        String number = df.format(priceF);
        if (price > 0) {
            temp = number + StringUtil.getString(R.string.yuan);
        } else {
            temp = "免费";
        }
        return temp;
    }

    /**
     * Same as parsePrice(long), except that zero or negative gives the literal "0元".
     */
    public String parsePriceNoFree(long price) {
        String temp = "";
        float priceF = price / 100f;
        DecimalFormat df = new DecimalFormat("0.00");
        String number = df.format(priceF);
        if (price > 0) {
            temp = number + StringUtil.getString(R.string.yuan);
        } else {
            temp = "0元";
        }
        return temp;
    }

    /**
     * Builds the price like parsePrice(long), using "0" plus R.string.yuan for non-positive
     * prices; a null entity yields an empty string.
     */
    public String parsePrice(BusinessEntity businessEntity) {
        String temp = "";
        if (businessEntity == null) return temp;
        long price = businessEntity.getPrice();
        float priceF = price / 100f;
        DecimalFormat df = new DecimalFormat("0.00");
        String number = df.format(priceF);
        if (price > 0) {
            temp = number + StringUtil.getString(R.string.yuan);
        } else {
            temp = "0" + StringUtil.getString(R.string.yuan);
        }
        // Text equal to "0元" becomes "免费" and gets no suffix. Otherwise, entities of type 0 get
        // "/", the voice time and R.string.fenzhong appended: price 990, type 0 and voice time 5
        // give "9.90", the yuan text, "/5" and the fenzhong text.
        if ("0元".equals(temp)) {
            temp = "免费";
        } else {
            if (businessEntity.getType() == 0) {
                temp += "/";
                temp += businessEntity.getVoiceTime();
                temp += StringUtil.getString(R.string.fenzhong);
            }
        }
        return temp;
    }

    public void loadCircleImage(ImageView imageView, String url, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadCircleImage(mContext, imageView, url);
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void loadCircleImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImgLoader.loadCircleImage(mContext, imageView, url);
        }
    }

    public void setImageResource(ImageView imageView, @DrawableRes int res) {
        if (imageView != null) {
            imageView.setImageResource(res);
        }
    }

    /**
     * Concatenating "" turns a null text into the string "null" rather than clearing the view.
     */
    public void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text + "");
        }
    }

    /**
     * A null listener leaves any existing click listener in place instead of removing it.
     */
    public void setText(TextView textView, String text, View.OnClickListener onClickListener) {
        if (textView != null) {
            textView.setText(text + "");
            if (onClickListener != null) {
                textView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public boolean checkList(List list) {
        if (list == null || list.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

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
     * Rejects null, empty, "[null]" and "null"; any other text passes, including whitespace only.
     */
    public boolean checkString(String string) {
        if (TextUtils.isEmpty(string) || TextUtils.equals("[null]", string) || TextUtils.equals("null", string)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null array and null entries are skipped, so callers may pass views that are null.
     */
    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(VISIBLE);
                }
            }
        }
    }

    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Like parsePrice(long) but with no suffix: 150 gives "1.50", and zero or negative gives "0".
     */
    public String parsePriceNoYuan(long price) {
        String temp = "";
        if (price > 0) {
            float priceF = price / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            String number = df.format(priceF);
            if (price > 0) {
                temp += "" + number;
            }
        } else {
            temp = "0";
        }
        return temp;
    }

    public void loadRound10Image(ImageView imageView, String iconUrl) {
        if (imageView != null) {
            ImgLoader.loadRound10Image(mContext, imageView, iconUrl);
        }
    }
}
