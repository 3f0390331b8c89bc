/*
 * Binds each ordered business item to a row showing the item's image, name and price and, below
 * it, one DianPingItemView per evaluation of that order. Tapping the item opens the goods, service
 * or rental detail page according to its type. setActivity must run before rows are bound, because
 * evaluations are added only when a FragmentManager is set. The flag given to setData is passed on
 * as isHideHuiFu to each evaluation view.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessGoodsOrderVo;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.model.bean.entity.OrderEvaluateEntity;
import com.velletor.niuren.view.customview.custom.DianPingItemView;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class DianPingAdapter extends DongTaiAdapter {

    public DianPingAdapter(Activity mContext, int layoutId) {
        super(mContext, layoutId);
    }

    private boolean isHideHuiFu = false;

    /**
     * This private field hides any mActivity of the parent class; only setActivity fills it, and
     * it is handed to every DianPingItemView.
     */
    private Activity mActivity;

    private FragmentManager mFragmentManager;

    public void setActivity(Activity activity, FragmentManager mFragmentManager) {
        this.mActivity = activity;
        this.mFragmentManager = mFragmentManager;
    }

    /**
     * Stores the flag along with the data; it takes effect for rows bound from then on.
     */
    public void setData(List mDatas, boolean isHideHuiFu) {
        super.setData(mDatas);
        this.isHideHuiFu = isHideHuiFu;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object data, final int position) {
        // Items must be non-null BusinessGoodsOrderVo; only the business goods inside is
        // null-checked.
        final BusinessGoodsOrderVo businessGoodsOrderVo = (BusinessGoodsOrderVo) data;

        final BusinessGoodsVo business = businessGoodsOrderVo.getBusinessGoods();
        if (checkObject(business)) {
            visible(helper.getView(R.id.ll_root_layout));
            setOnClickListener(helper.getView(R.id.ll_root_layout), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int type = business.getType();
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(business.getTypeId());
                    // 1: goods, 0: service, 2: rental
                    if (type == 1) {
                        JumpUtil.startShangPinDetailActivity(mContext, commonExtraData);
                    } else if (type == 0) {
                        JumpUtil.startFuWuDetailActivity(mContext, commonExtraData);
                    } else if (type == 2) {
                        JumpUtil.startZuLinDetailActivity(mContext, commonExtraData);
                    }
                }
            });

            ImageView iv_img = helper.getView(R.id.iv_img);
            loadImage(iv_img, business.getImg());
            TextView tv_title = helper.getView(R.id.tv_title);
            setText(tv_title, business.getName());
            TextView tv_price = helper.getView(R.id.tv_price);
            CommonBusinessUtil.setGoodPrice(business, tv_price);
        } else {
            // Without business goods the header is gone, but the evaluations below are still
            // shown.
            gone(helper.getView(R.id.ll_root_layout));
        }

        List<OrderEvaluateEntity> orderEvaluateList = businessGoodsOrderVo.getOrderEvaluateList();

        LinearLayout ll_content_container = helper.getView(R.id.ll_content_container);

        // Rows are recycled, so old evaluation views are removed before new ones are added;
        // otherwise they would pile up on each bind.
        if (ll_content_container.getChildCount() > 0) {
            ll_content_container.removeAllViews();
        }

        if (checkList(orderEvaluateList)) {

            for (OrderEvaluateEntity orderEvaluateEntity : orderEvaluateList) {
                // Null evaluations are skipped, and nothing is added while mFragmentManager is
                // null. Each evaluation gets a fresh view built on every bind.
                if (checkObject(orderEvaluateEntity) && checkObject(mFragmentManager)) {
                    DianPingItemView dianPingItemView = new DianPingItemView(mContext);
                    dianPingItemView.setActivity(mActivity);
                    dianPingItemView.setHideHuiFu(isHideHuiFu);
                    dianPingItemView.setData(orderEvaluateEntity, mFragmentManager, mActivity);
                    ll_content_container.addView(dianPingItemView);
                }
            }
        }

    }
}
