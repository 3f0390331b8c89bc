/*
 * Binds BusinessGoodsVo items to RecyclerView rows, showing the image, name, price and a marker
 * image, and opening a detail screen chosen by the item's type when a row is clicked. Which method
 * filled the data sets a mode flag that convert reads: addData sets fromClass, which shows the
 * overlay and a working delete button, and setDataFromWeiXiu sets isFromWeiXiu, which gives fixed
 * dp widths and a rounded background. Neither flag is cleared by this class. Row width also
 * depends on whether the list holds exactly one item.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.ScreenUtils;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品服务展示
 */

public class ShangPinShowAdapter extends BaseRecyclerViewAdapter {


    /**
     * Set only by addData. While it holds "CommonShangPinSelectView", convert shows the overlay
     * and the delete button on every row, not just the added one.
     */
    private String fromClass;
    /**
     * Read once in the constructor. It sizes the row only when there is exactly one item outside
     * the WeiXiu mode.
     */
    private int mScreenWidth;
    /**
     * Set true by setDataFromWeiXiu and never reset here. It selects the dp widths and the rounded
     * background in convert.
     */
    private boolean isFromWeiXiu = false;

    public ShangPinShowAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
    }

    /**
     * 设置数据
     *
     * @param mDatas
     */
    @Override
    public void setData(List mDatas) {
        // Hands the list to the base adapter without touching either mode flag, so a mode chosen
        // earlier stays in effect.
        super.setData(mDatas);

    }

    public void setDataFromWeiXiu(List<BusinessGoodsVo> mDatas) {
        super.setData(mDatas);
        isFromWeiXiu = true;
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(BusinessGoodsVo data) {
        // Switches the whole adapter into selectable mode, so the next bind gives every row its
        // delete control.
        fromClass = "CommonShangPinSelectView";
        // When checkList rejects the current list, a new list replaces it so the add has somewhere
        // to go.
        if (!checkList(mDatas)) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(data);
        // A full refresh is needed because the item count decides row width, so every row must be
        // rebound when it changes.
        notifyDataSetChanged();

    }

    /**
     * 获取数据
     *
     */
    public List<BusinessGoodsVo> getData() {
        // The returned object is mDatas itself, so a caller that edits it edits the adapter's
        // data.
        if (!checkList(mDatas)) {
            mDatas = new ArrayList<>();
        }

        return mDatas;

    }

    /**
     * 在此写绑定数据的逻辑
     *
     * @param helper   建议使用BaseRecycleViewHolder
     * @param item     数据列表的javaBean对象
     * @param position 数据的下标
     */
    @Override
    public void convert(BaseRecyclerViewHolder helper, Object item, int position) {

        // A null item skips all binding, so the row keeps whatever the recycled view last showed.
        if (item != null) {

            final BusinessGoodsVo businessGoodsVo;

            businessGoodsVo = (BusinessGoodsVo) item;

            setOnClickListener((helper.getView(R.id.ll_root_layout)), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int type = businessGoodsVo.getType();
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(businessGoodsVo.getTypeId());
                    // Example: type 1 opens the product detail, type 2 the lease detail, and any
                    // other value opens the service detail. All three receive typeId as the
                    // business id.
                    switch (type) {
                        case 1://产品
                            JumpUtil.startShangPinDetailActivity(mContext, commonExtraData);
                            break;
                        case 2://租赁
                            JumpUtil.startZuLinDetailActivity(mContext, commonExtraData);
                            break;
                        default://其他按服务处理
                            JumpUtil.startFuWuDetailActivity(mContext, commonExtraData);
                            break;
                    }

                }
            });

            ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
            ImageView iv_ziying = (ImageView) helper.getView(R.id.iv_ziying);

            loadRound2Image(iv_img, businessGoodsVo.getImg());

            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            setText(tv_title, businessGoodsVo.getName());

            TextView tv_price = (TextView) helper.getView(R.id.tv_price);
            CommonBusinessUtil.setGoodPrice(businessGoodsVo, tv_price);

            // Comparing from the literal means a null fromClass, meaning addData was never called,
            // takes the else branch.
            if ("CommonShangPinSelectView".equals(fromClass)) {
                visible(helper.getView(R.id.iv_mengceng));
                visible(helper.getView(R.id.tv_del));
                setOnClickListener(helper.getView(R.id.tv_del), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes the item at the position this row was bound with. The full
                        // refresh then rebinds the remaining rows with their new positions.
                        mDatas.remove(position);
                        notifyDataSetChanged();
                    }
                });


            } else {
                gone(helper.getView(R.id.iv_mengceng));
                gone(helper.getView(R.id.tv_del));
                // Installs a listener that does nothing, so the hidden delete button has no remove
                // action in this mode.
                setOnClickListener(helper.getView(R.id.tv_del), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                    }
                });

            }

            // The marker needs both values to be 1. For example, shopType 1 with type 2 hides it.
            if (1 == businessGoodsVo.getShopType() && 1 == businessGoodsVo.getType()) {
                visible(iv_ziying);
            } else {
                gone(iv_ziying);
            }


            //设置item宽度
            LinearLayout root = (LinearLayout) helper.getView(R.id.ll_root_layout);

            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();

            // Example: in WeiXiu mode a single item is 290dp wide, while with two or more items
            // each row is 320dp.
            if (isFromWeiXiu) {
                if (1 == mDatas.size()) {
                    layoutParams.width = DensityUtil.dp2px(290);
                } else {
                    layoutParams.width = DensityUtil.dp2px(320);
                }
                root.setLayoutParams(layoutParams);


                helper.getView(R.id.ll_root_layout).setBackgroundResource(R.drawable.shape_bg_shixin_f6f6f6_round_5);


            } else {

                // Outside WeiXiu mode a lone item takes the screen width minus 30dp. For example,
                // a 1080px screen gives 1080 minus the pixel value of 30dp. Several items are
                // 320dp each.
                if (1 == mDatas.size()) {
                    layoutParams.width = mScreenWidth - DensityUtil.dp2px(30);
                } else {
                    layoutParams.width = DensityUtil.dp2px(320);
                }
                root.setLayoutParams(layoutParams);
                helper.getView(R.id.ll_root_layout).setBackgroundColor(mContext.getResources().getColor(R.color.color_f6f6f6));
            }
        }
    }


}
