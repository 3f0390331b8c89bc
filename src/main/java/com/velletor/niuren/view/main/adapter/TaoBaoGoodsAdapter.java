/*
 * Binds product rows for TbkMapEntity items: a title with a leading badge image, a struck-through
 * original price, the discounted price, an image, the coupon amount, monthly sales and a computed
 * cashback. Whether a coupon exists decides the row click, which opens either the coupon page or
 * the item detail through AlibcUtil. The cashback depends on redpackRate, which only the
 * two-argument setData sets. If rows are loaded through the plain base setData, the rate stays 0
 * and the cashback label is always hidden.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.AlibcUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.model.bean.taobao.TbkMapEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class TaoBaoGoodsAdapter extends BaseListViewAdapter {
    private Activity mActivity;
    /**
     * Multiplier in the cashback formula, which stays 0 until setData(List, float) supplies it.
     */
    private float redpackRate;

    public TaoBaoGoodsAdapter(Activity context, int itemViewResourceId) {
        super(context, itemViewResourceId);
        this.mActivity = context;
    }

    public void setData(List mData, float redpackRate) {
        super.setData(mData);
        this.redpackRate = redpackRate;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        if(checkObject(item)){
            final TbkMapEntity tbkCouPonEntity = (TbkMapEntity) item;

            //商品名称
            TextView tv_good_name = helper.getView(R.id.tv_good_name);
            // The title is cleared first because append adds to whatever text a reused row already
            // holds, so titles would otherwise pile up.
            tv_good_name.setText("");
            StringUtil.appendImageSpan(tv_good_name,R.drawable.baoyou);
            tv_good_name.append(" ");
            tv_good_name.append(tbkCouPonEntity.getTitle());

            //原价
            TextView tv_yuanjia = helper.getView(R.id.tv_yuanjia);
            String reserve_price = tbkCouPonEntity.getReserve_price();
            if(checkString(reserve_price)){
                visible(tv_yuanjia);
                tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                setText(tv_yuanjia,"¥" + reserve_price);
            }else{
                gone(tv_yuanjia);
            }

            //商品的优惠后价格
            TextView tv_good_price = helper.getView(R.id.tv_good_price);
            setText(tv_good_price,"¥" + tbkCouPonEntity.getZk_final_price());

            //商品的图片
            ImageView iv_good_img = helper.getView(R.id.iv_good_img);
            loadImage(iv_good_img,tbkCouPonEntity.getPict_url());

            String coupon_amount = tbkCouPonEntity.getCoupon_amount();

            TextView tv_youhuiquan = helper.getView(R.id.tv_youhuiquan);
            TextView tv_fanxian = helper.getView(R.id.tv_fanxian);
            TextView tv_youhuiquan_new = helper.getView(R.id.tv_youhuiquan_new);
            // A coupon counts only when coupon_amount is non-empty and parses to more than 0, and
            // Float.valueOf throws NumberFormatException on non-numeric text. A zero or missing
            // coupon hides both coupon labels and makes the row open the item detail instead.
            if(checkString(coupon_amount)){
                if(Float.valueOf(coupon_amount) > 0){
                    //有优惠券
                    visible(tv_youhuiquan);
                    visible(tv_youhuiquan_new);

                    setText(tv_youhuiquan,"¥" + coupon_amount);
                    setText(tv_youhuiquan_new,"¥" + coupon_amount);
                    youHuiClick(helper,tbkCouPonEntity);
                }else{
                    //没有优惠券 也要返现
                    gone(tv_youhuiquan);
                    gone(tv_youhuiquan_new);
                    notYouHuiClick(helper,tbkCouPonEntity);
                }
            }else{
                gone(tv_youhuiquan);
                gone(tv_youhuiquan_new);
                notYouHuiClick(helper,tbkCouPonEntity);
            }

            //销量
            TextView iv_sale_count = helper.getView(R.id.iv_sale_count);

            long volume = tbkCouPonEntity.getVolume();
            // Sales above 10000 are shown in units of ten thousand with two decimals. For example,
            // 25000 becomes 2.5 and prints "月销量2.50万", while exactly 10000 stays "月销量10000".
            if(volume > 10000){
                DecimalFormat df = new DecimalFormat("0.00");
                float count = ((float)volume)/((float)10000);
                iv_sale_count.setText("月销量" + df.format(count)+"万");
            }else {
                iv_sale_count.setText("月销量" + volume);
            }

            String commission_rate = tbkCouPonEntity.getCommission_rate();

            String finalPrice = tbkCouPonEntity.getZk_final_price();
            if(checkString(commission_rate) && checkString(finalPrice)){
                float rate = Float.valueOf(commission_rate);
                float price = Float.valueOf(finalPrice);
                if(rate > 0 && price > 0){
                    // For example, rate 20, price 50.0 and redpackRate 0.5 give 20×50×0.5/100 =
                    // 5.0, which getMoneyTwoWeiNumber formats. A missing rate or price, or any
                    // factor at or below zero, hides the label.
                    float fanxian = rate * price * redpackRate/100;
                    if(fanxian > 0){
                        visible(tv_fanxian);
                        setText(tv_fanxian,"返现:¥" + getMoneyTwoWeiNumber(fanxian));
                    }else{
                        gone(tv_fanxian);
                    }
                }else{
                    gone(tv_fanxian);
                }
            }else{
                gone(tv_fanxian);
            }
        }
    }

    /**
     * notYouHuiClick and youHuiClick both bind ll_root_layout, and convert calls exactly one of
     * them per bind, so the listener from an earlier binding of the row is always replaced.
     */
    private void notYouHuiClick(BaseListViewHolder helper, final TbkMapEntity tbkCouPonEntity) {
        //整个item布局的点击事件
        setOnClickListener(helper.getView(R.id.ll_root_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlibcUtil.showTaobaoDetail(mActivity,tbkCouPonEntity.getNum_iid()+"");
            }
        });
    }

    private void youHuiClick(BaseListViewHolder helper, final TbkMapEntity tbkCouPonEntity) {
        //整个item布局的点击事件
        setOnClickListener(helper.getView(R.id.ll_root_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored share url gets "https:" prepended before it is opened, so it is used
                // as an address without a scheme.
                AlibcUtil.showTaobaoCoupon(mActivity,"https:" + tbkCouPonEntity.getCoupon_share_url());
            }
        });
    }
}
