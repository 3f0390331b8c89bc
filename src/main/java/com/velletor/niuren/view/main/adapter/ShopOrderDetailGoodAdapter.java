/*
 * Binds the shop rows of one order's detail page. Each row shows price text built from order-level
 * totals, the shop's avatar and name, and one ShangPinOrderShangPinItemView per goods entry.
 * setData(int, ShopOrderEntity) must run before binding, because convert reads the order fields it
 * copies. A row for another user's shop gets a P2P-session button, and while invoiceState is 1
 * also the tv_suoyao button. That button opens the shared FaPiaoInputDialog and, on a positive
 * result, reloads the hosting ShangPinOrderDetailActivity and changes its own text.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCarGoodsEntity;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.bean.entity.ShopUserVo;
import com.velletor.niuren.view.customview.custom.FaPiaoInputDialog;
import com.velletor.niuren.view.customview.custom.ShangPinOrderShangPinItemView;
import com.velletor.niuren.view.main.activity.ShangPinOrderDetailActivity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class ShopOrderDetailGoodAdapter extends BaseListViewAdapter {
   /**
    * Order-level values copied in setData. The same values feed the price text of every row.
    */
   private int orderPrice,freight,goodsCount,goodsType,invoiceState;
    private String orderId;
    /**
     * A single dialog instance shared by the tv_suoyao buttons of all rows.
     */
    private FaPiaoInputDialog mFaPiaoInputDialog=new FaPiaoInputDialog(mContext);

    /**
     * orderId is stored as a string via concatenation. An invoiceState of 1 is what lets the
     * tv_suoyao button appear.
     */
    public void setData(int invoiceState ,ShopOrderEntity shopOrderEntity){
        goodsCount=shopOrderEntity.getGoodsCount();
        freight=shopOrderEntity.getFreight();
        orderPrice=shopOrderEntity.getOrderPrice();
        orderId=shopOrderEntity.getOrderId()+"";
        this.invoiceState=invoiceState;
        goodsType=shopOrderEntity.getGoodsType();
        super.setData(shopOrderEntity.getShopUserList());
    }

    public ShopOrderDetailGoodAdapter(Context context,  int itemLayoutId) {
        super(context,  itemLayoutId);
    }



    @Override
    public void convert(BaseListViewHolder helper, Object o, int position) {
        final LinearLayout ll_container=helper.getView(R.id.ll_container);
        // Clears goods views left by a recycled row. The select button is always hidden in this
        // list, with view_space shown in its place.
        ll_container.removeAllViews();
        gone(helper.getView(R.id.iv_select_btn));
        visible(helper.getView(R.id.view_space));
        ShopUserVo shopUserVo=(ShopUserVo)o;
        if(checkObject(shopUserVo)){
                visible(helper.getView(R.id.llxiaoji));
                TextView tv_xiaoji=helper.getView(R.id.tv_xiaoji);
                // A temporary ShopUserVo is filled with order totals instead of this shop's own
                // values, so every row in one order shows the same figures.
                ShopUserVo shopUserV=new ShopUserVo();
                shopUserV.setGoodsType(goodsType);
                shopUserV.setGoodsCount(goodsCount);
                shopUserV.setTotalPrice(orderPrice);
                shopUserV.setFreight(freight);
                CommonBusinessUtil.setShopCarTotalPrice(shopUserV,tv_xiaoji);



            ImageView iv_user_head=helper.getView(R.id.iv_user_head);
            LinearLayout ll_user_title=helper.getView(R.id.ll_user_title);
            // Tapping the title area opens the shop page for this shop user id.
            setOnClickListener(ll_user_title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData=new CommonExtraData();
                    commonExtraData.setUserID(""+shopUserVo.getShopUserId());
                    JumpUtil.startDianPuActivity(mContext,commonExtraData);
                }
            });
            loadCircleImage(iv_user_head,shopUserVo.getHeadImg());

            TextView tv_user_name=helper.getView(R.id.tv_user_name);
            setText(tv_user_name,shopUserVo.getNickName());

            final List<ShopCarGoodsEntity> shopCarGoodsList=shopUserVo.getShopCarGoodsList();
            if(checkList(shopCarGoodsList)){
                for (ShopCarGoodsEntity shopCarGoodsEntity:shopCarGoodsList){
                    if(checkObject(shopCarGoodsEntity)){
                        ShangPinOrderShangPinItemView shangPinOrderShangPinItemView=new ShangPinOrderShangPinItemView(mContext);
                        shangPinOrderShangPinItemView.setShopOrderDetailData(shopCarGoodsEntity);
                        ll_container.addView(shangPinOrderShangPinItemView);
                    }
                }
            }

            TextView tv_goutong=helper.getView(R.id.tv_goutong);
           // Hidden on the logged-in user's own shop. Otherwise it opens a P2P session with the
           // shop user id through JumpUtil.
           if(LoginUtil.isMe(""+shopUserVo.getShopUserId())){
               gone(tv_goutong);
           }else{
               visible(tv_goutong);
               setOnClickListener(tv_goutong, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       JumpUtil.startP2PSession(mContext,""+shopUserVo.getShopUserId());
                   }
               });
           }

            final TextView tv_suoyao=helper.getView(R.id.tv_suoyao);
            // Hidden first so a recycled row does not keep it visible from a previous shop.
            gone(tv_suoyao);
            if(!LoginUtil.isMe(""+shopUserVo.getShopUserId())&&1==invoiceState){
                visible(tv_suoyao);
                setOnClickListener(tv_suoyao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // On a positive result, mContext is cast to ShangPinOrderDetailActivity to
                      // reload the order, and this throws ClassCastException under any other
                      // context. The button's listener is then replaced by an empty one, so later
                      // taps do nothing.
                      mFaPiaoInputDialog.show(orderId, new FaPiaoInputDialog.OnEditFaPiaoListener() {
                          @Override
                          public void onEdit(boolean needFaPiao) {
                              if(needFaPiao){
                                  ((ShangPinOrderDetailActivity)mContext).requestData();
                                  tv_suoyao.setText("已索要发票");
                                  tv_suoyao.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {

                                      }
                                  });
                              }
                          }
                      });
                    }
                });
            }




        }




    }



}
