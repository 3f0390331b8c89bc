/*
 * Shows one product line of a shop order: image, name, spec, price, bought count, a marker for
 * shop type 1, and an optional review button. setShopOrderDetailData and setShangPinOrderListData
 * both pass through applyData, which stores the entity and fills the views; only the detail
 * variant makes the whole row open the product page. The review button shows only when the list
 * variant was called with canShowDianPing true. For an unreviewed item it opens the review screen
 * with the order id, the item's car-goods id and the first shop user from the order.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCarGoodsEntity;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.bean.entity.ShopUserVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.customview.BaseCustomView;

import java.util.ArrayList;

/*
 * 描述：商品订单商品item
 */
public class ShangPinOrderShangPinItemView extends BaseCustomView {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_good_img)
    ImageView iv_good_img;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_good_spec)
    TextView tv_good_spec;
    @BindView(R.id.tv_dianping)
    TextView tv_dianping;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_ziying)
    ImageView iv_ziying;

    /**
     * Set only by setShangPinOrderListData; after only the detail setter it keeps its default
     * false, so the review button stays hidden.
     */
    private boolean mCanShowDianPing;
    private ShopCarGoodsEntity mShopCarGoodsEntity;
    /**
     * Needed by userPingJia for the order id and shop users; only setShangPinOrderListData sets
     * it.
     */
    private ShopOrderEntity shopOrderEntity;
    @Override
    protected int setContentView() {
        return R.layout.item_view_shop_order_good;
    }

    public ShangPinOrderShangPinItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

    }

    /**
     * 给订单详情页面使用，点击跳转商品详情
     */
    public void setShopOrderDetailData(ShopCarGoodsEntity shopCarGoodsEntity) {
        applyData(shopCarGoodsEntity,true);
    }

    /**
     * Order-list variant: the row itself gets no click listener, and the review state follows
     * canShowDianPing.
     */
    public void setShangPinOrderListData(ShopOrderEntity shopOrderEntity,ShopCarGoodsEntity shopCarGoodsEntity, boolean canShowDianPing) {
        this.shopOrderEntity = shopOrderEntity;
        mCanShowDianPing = canShowDianPing;
        applyData(shopCarGoodsEntity, false);
    }
    /**
     * Stores the entity first because the click listeners read mShopCarGoodsEntity when tapped,
     * not when attached.
     */
    private void applyData(ShopCarGoodsEntity shopCarGoodsEntity, boolean needRootClick){
        mShopCarGoodsEntity = shopCarGoodsEntity;
        String goodsSpecName = mShopCarGoodsEntity.getGoodsSpecName();
        setText(tv_good_spec, goodsSpecName);
        int goodsCount = mShopCarGoodsEntity.getGoodsCount();
        // A count of zero or below shows as 0.
        if(goodsCount>0){
            setText(tv_count, "购买数量："+goodsCount);
        }else{
            setText(tv_count, "购买数量：0");
        }
        loadImage(iv_good_img, mShopCarGoodsEntity.getGoodsImg());
        setText(tv_good_name, mShopCarGoodsEntity.getGoodsName());
        // Price text and format are left to CommonBusinessUtil.
        CommonBusinessUtil.setGoodPrice(mShopCarGoodsEntity,tv_good_price);
        if(1==mShopCarGoodsEntity.getShopType()){
            visible(iv_ziying);
        }else{
            gone(iv_ziying);
        }
        // A row set up without a root click keeps any listener an earlier call attached to
        // ll_root.
        if(needRootClick){
            setOnClickListener(ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(mShopCarGoodsEntity.getGoodsId());
                    JumpUtil.startShangPinDetailActivity(mContext,commonExtraData);
                }
            });
        }
        if(mCanShowDianPing){
            //可以点评
            visible(tv_dianping);
            int evaluateState = mShopCarGoodsEntity.getEvaluateState();
            // Only evaluateState 0 offers a review; any other value is shown as already reviewed.
            if(evaluateState==0){
                tv_dianping.setText("去点评");
                tv_dianping.setBackgroundResource(R.drawable.shape_bg_kongxin_theme_round_5);
                setOnClickListener(tv_dianping, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userPingJia(mShopCarGoodsEntity.getCarGoodsId());
                    }
                });
            }else{
                tv_dianping.setText("已点评");
                tv_dianping.setBackgroundResource(R.color.white);
                // The reviewed state gets a listener that does nothing, so tapping the button has
                // no effect.
                setOnClickListener(tv_dianping, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }else{
            //不可以点评
            gone(tv_dianping);
        }
    }

    /**
     * Nothing happens when the order has no shop users or the first one fails checkObject; only
     * the first entry is used.
     */
    private void userPingJia(int carGoodsId) {
        ArrayList<ShopUserVo> shopUserList = shopOrderEntity.getShopUserList();
        if(checkList(shopUserList)){
            ShopUserVo shopUserVo = shopUserList.get(0);
            if(checkObject(shopUserVo)){
                UserDataBean userDataBean = new UserDataBean();
                userDataBean.setUserType(2);
                userDataBean.setNickName(shopUserVo.getNickName());
                userDataBean.setHeadImg(shopUserVo.getHeadImg());
                // The shop user's id becomes the target user's id for the review screen.
                userDataBean.setId(shopUserVo.getShopUserId());

                CommonExtraData commonExtraData = new CommonExtraData();
                // The order id is passed as text, so a numeric id 123 becomes "123".
                commonExtraData.setOrderId(shopOrderEntity.getOrderId()+"");
                commonExtraData.setBusinessId(carGoodsId);
                commonExtraData.setUserData(userDataBean);
                JumpUtil.startShangPinPingJiaActivity(mContext,commonExtraData);
            }
        }
    }
}
