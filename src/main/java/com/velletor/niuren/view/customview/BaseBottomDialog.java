/*
 * Base for dialogs that slide up from the bottom. The constructor builds the content view from the
 * subclass's layout id and hands it to initThis before it is set as content. It then pins the
 * window to the bottom at full width. It registers with EventUtil only when isRegisterEventBus is
 * overridden to return true. Incoming CommonEvent posts are filtered for null and forwarded to two
 * hooks that do nothing by default. The remaining methods are null/empty checks and formatters
 * that turn prices in cents into text.
 */
package com.velletor.niuren.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.model.bean.CommonEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBottomDialog extends Dialog {
    protected abstract void initThis(View view);

    public abstract int setLayoutResouse();

    public Context mContext;

    /**
     * This runs from the subclass's super call, so setLayoutResouse, initThis and
     * isRegisterEventBus execute before subclass field initializers; implementations must not
     * depend on subclass fields.
     */
    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
        initContentView();
        if (isRegisterEventBus()) {
            EventUtil.register(this);
        }
    }

    private void initContentView() {
        // Inflating with a null parent drops the root's own layout params, so the window size set
        // below decides the width and height instead.
        View view = LayoutInflater.from(mContext).inflate(setLayoutResouse(), null);
        initThis(view);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    /**
     * Ordinary posts reach both subscriber methods; sticky=true also delivers the latest sticky
     * CommonEvent at registration time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(CommonEvent event) {
        if (event != null) {
            onReceiveStickyEvent(event);
        }
    }

    protected void onReceiveEvent(CommonEvent event) {
    }

    protected void onReceiveStickyEvent(CommonEvent event) {
    }

    public boolean checkList(List list) {
        if (list == null || list.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean checkObject(Object object) {
        if (object == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean checkString(String string) {
        if (TextUtils.isEmpty(string) || TextUtils.equals("[null]", string) || TextUtils.equals("", string)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Treats price as cents: 150 gives "1.50", while 0 or any negative value gives "0" with no
     * decimals.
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

    /**
     * Same cents conversion plus a 元 suffix: 150 gives "1.50元", and zero or negative gives "0元".
     */
    public String parsePrice(long price) {
        String temp = "";
        if (price > 0) {
            float priceF = price / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            String number = df.format(priceF);
            if (price > 0) {
                temp += number + "元";
            }
        } else {
            temp = "0元";
        }
        return temp;
    }

    /**
     * Rounds to one decimal by formatting and then reparsing; Locale.US keeps the '.' separator
     * that Float.valueOf needs. For example, 2.46 formats to "2.5" and returns 2.5f, while zero or
     * negative input returns 0.
     */
    public float getMoneyOneWeiNumber(float money) {
        float temp = 0;
        if (money > 0) {
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            String number = df.format(money);
            if (money >0) {
                temp = Float.valueOf(number);
            }
        }
        return temp;
    }
}
