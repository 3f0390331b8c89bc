/*
 * One editable spec row whose inputs map to a GoodsSpecEntity's name, day and month prices, spec
 * count, start day, start month and free days. setData fills the inputs from an entity and
 * registers the delete listener; getData writes the current inputs back into that same entity, or
 * a new one, and returns it. Prices are held as ints in hundredths. setData shows them through
 * parsePriceNoYuan, and getData rounds typed text back. An empty field becomes an empty name or 0.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.view.customview.BaseCustomView;

public class ZuLinGuiGeItemView extends BaseCustomView {
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.et_guige)
    EditText et_guige;
    @BindView(R.id.et_rizuzu_price)
    TextView et_rizuzu_price;
    @BindView(R.id.et_yuezu_price)
    EditText et_yuezu_price;
    @BindView(R.id.et_kucun)
    EditText et_kucun;
    @BindView(R.id.et_rizu_qizu)
    EditText et_rizu_qizu;
    @BindView(R.id.et_yuezuzu_qizu)
    EditText et_yuezuzu_qizu;
    @BindView(R.id.et_rizu_zumanjisong)
    EditText et_rizu_zumanjisong;

    public ZuLinGuiGeItemView(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.item_view_zulin_guige;
    }

    @Override
    protected void initView() {
        // The click reaches the container only when a listener was set; rows without one ignore
        // it.
        iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkObject(onGuiGeDelLisener)) {
                    onGuiGeDelLisener.onDel(ZuLinGuiGeItemView.this);
                }
            }
        });
    }

    /**
     * The entity passed to setData, kept so getData edits it in place; null until setData receives
     * one or getData first creates it.
     */
    private GoodsSpecEntity goodsSpecEntity;

    public GoodsSpecEntity getData() {
        if (!checkObject(goodsSpecEntity)) {
            goodsSpecEntity = new GoodsSpecEntity();
        }
        String specName = et_guige.getText().toString();
        if (checkString(specName)) {
            goodsSpecEntity.setSpecName(specName);
        } else {
            goodsSpecEntity.setSpecName("");
        }

        String price = et_rizuzu_price.getText().toString();
        if (checkString(price)) {
            // Yuan text becomes an int count of hundredths, rounded: "2.5" gives 250, and
            // "2.555" gives 256. Text that is not a number, such as a lone ".", counts as empty.
            try {
                float aFloat = Float.valueOf(price);
                int priceInt = Math.round(aFloat * 100);
                goodsSpecEntity.setDayPrice(priceInt);
            } catch (NumberFormatException e) {
                goodsSpecEntity.setDayPrice(0);
            }
        } else {
            goodsSpecEntity.setDayPrice(0);
        }

        // Month price uses the same rounding as the day price, e.g. "30" gives 3000.
        String yuezu = et_yuezu_price.getText().toString();
        if (checkString(yuezu)) {
            try {
                float aFloat = Float.valueOf(yuezu);
                int priceInt = Math.round(aFloat * 100);
                goodsSpecEntity.setMonthPrice(priceInt);
            } catch (NumberFormatException e) {
                goodsSpecEntity.setMonthPrice(0);
            }
        } else {
            goodsSpecEntity.setMonthPrice(0);
        }

        // These counts use Integer.valueOf with no catch, so text that is not a whole number, such
        // as "1.5", makes getData throw NumberFormatException.
        String count = et_kucun.getText().toString();
        if (checkString(count)) {
            goodsSpecEntity.setSpecCount(Integer.valueOf(count));
        } else {
            goodsSpecEntity.setSpecCount(0);
        }
        String qizuRiZu = et_rizu_qizu.getText().toString();
        if (checkString(qizuRiZu)) {
            goodsSpecEntity.setStartDay(Integer.valueOf(qizuRiZu));
        } else {
            goodsSpecEntity.setStartDay(0);
        }
        String qizuYueZu = et_yuezuzu_qizu.getText().toString();
        if (checkString(qizuYueZu)) {
            goodsSpecEntity.setStartMonth(Integer.valueOf(qizuYueZu));
        } else {
            goodsSpecEntity.setStartMonth(0);
        }
        String zumanjisong_day = et_rizu_zumanjisong.getText().toString();
        if (checkString(zumanjisong_day)) {
            goodsSpecEntity.setFreeDay(Integer.valueOf(zumanjisong_day));
        } else {
            goodsSpecEntity.setFreeDay(0);
        }
        return goodsSpecEntity;
    }

    /**
     * A non-null listener is stored and reveals the delete icon. A non-null entity is stored and
     * copied into the inputs. Counts and prices of 0 or less show as blank, except start day and
     * start month, which show "0".
     */
    public void setData(GoodsSpecEntity goodsSpecEntity, OnGuiGeDelLisener onGuiGeDelLisener) {
        if (checkObject(onGuiGeDelLisener)) {
            this.onGuiGeDelLisener = onGuiGeDelLisener;
            visible(iv_del);
        }
        if (checkObject(goodsSpecEntity)) {
            this.goodsSpecEntity = goodsSpecEntity;
            String specName = goodsSpecEntity.getSpecName();
            if (checkString(specName)) {
                setText(et_guige, specName);
            } else {
                setText(et_guige, "");
            }

            int specCount = goodsSpecEntity.getSpecCount();
            if (specCount > 0) {
                setText(et_kucun, "" + specCount);
            } else {
                setText(et_kucun, "");
            }

            int specPrice = goodsSpecEntity.getDayPrice();
            if (specPrice > 0) {
                // A stored day price of 250 is passed as 250 to parsePriceNoYuan for display.
                setText(et_rizuzu_price, parsePriceNoYuan(specPrice));
            } else {
                setText(et_rizuzu_price, "");
            }
            int yuezu = goodsSpecEntity.getMonthPrice();
            if (yuezu > 0) {
                setText(et_yuezu_price, parsePriceNoYuan(yuezu));
            } else {
                setText(et_yuezu_price, "");
            }
            int qizuRiZu = goodsSpecEntity.getStartDay();
            if (qizuRiZu > 0) {
                setText(et_rizu_qizu, "" + qizuRiZu);
            } else {
                setText(et_rizu_qizu, "0");
            }
            int qizuYueZu = goodsSpecEntity.getStartMonth();
            if (qizuYueZu > 0) {
                setText(et_yuezuzu_qizu, "" + qizuYueZu);
            } else {
                setText(et_yuezuzu_qizu, "0");
            }
            int jisong_day = goodsSpecEntity.getFreeDay();
            if (jisong_day > 0) {
                setText(et_rizu_zumanjisong, "" + jisong_day);
            } else {
                setText(et_rizu_zumanjisong, "");
            }
        }
    }

    /**
     * Null until setData is given a listener; the delete click checks it first.
     */
    private OnGuiGeDelLisener onGuiGeDelLisener;

    /**
     * The row passes itself so the container can remove exactly that child.
     */
    public interface OnGuiGeDelLisener {
        public void onDel(ZuLinGuiGeItemView zuLinGuiGeItemView);
    }
}
