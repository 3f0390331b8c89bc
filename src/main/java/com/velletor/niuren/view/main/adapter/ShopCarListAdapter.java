/*
 * Binds one list row per shop user (ShopUserVo). Each row gets one GouWuCheItemView per goods
 * entry, and the styleType mode string decides which parts of the row show. Callers pick the mode
 * through one of the three setters before the list binds. In "ShopCarStyle" the per-shop select
 * button shows. In "ShangPinPayActivity" the price text and an editable remark show, and the
 * remark is saved through the "shop/order/editShopOrder" request. In "ShangPinOrderDetailActivity"
 * only the price text shows. The select button and the goods views keep the shop's isCancleAll
 * flag in step in both directions, and removing a shop's last goods entry drops the shop row from
 * mDatas.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCarGoodsEntity;
import com.velletor.niuren.model.bean.entity.ShopUserVo;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.custom.GouWuCheItemView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarListAdapter extends BaseListViewAdapter {

    /**
     * Set only by setData(String, List, listener); the other two setters leave it unchanged, so it
     * can be null. The select-button tap checks it before calling, and it is also handed to every
     * GouWuCheItemView.
     */
    private OnPriceChangeListener mOnPriceChangeListener;
    private String styleType="";//购物车"ShopCarStyle"，商品支付"ShangPinPayActivity"
    /**
     * Sent as the order id with every remark edit from any row. Only setShangPinPayData sets it,
     * so in other modes it stays null.
     */
    private String shopOrderId;
    // Remarks set in pay mode, keyed by shop user id, so a rebound row shows its own remark.
    private final Map<String,String> mRemarks=new HashMap<String,String>();

    public ShopCarListAdapter(Context context,  int itemLayoutId) {
        super(context,  itemLayoutId);
    }

    /**
     * General setter for a caller-chosen mode. It is the only way to reach modes such as
     * "ShangPinOrderDetailActivity" that have no dedicated setter.
     */
    public void setData(String styleType,List<ShopUserVo> datas,OnPriceChangeListener onPriceChangeListener) {
        super.setData(datas);
        this.mOnPriceChangeListener=onPriceChangeListener;
        this.styleType = styleType;
    }
    /**
     * Cart mode. Any price listener set earlier is kept.
     */
    public void setGouWuCheData(List<ShopUserVo> datas) {
        this.styleType= "ShopCarStyle";
        super.setData(datas);
    }
    /**
     * Pay mode. The order id given here is shared by the remark requests of all rows.
     */
    public void setShangPinPayData(String shopOrderId,List<ShopUserVo> datas ) {
        this.styleType="ShangPinPayActivity";
        this.shopOrderId=shopOrderId;
        super.setData(datas);
    }
    /**
     * Fired after a select-all tap on a shop row. It is also passed into each goods view, which
     * may fire it too.
     */
    public interface OnPriceChangeListener {
        void onPriceChange();
    }

    @Override
    public void convert(BaseListViewHolder helper, Object o, int position) {
        // Row views are recycled, so every branch below sets the remark, price and select parts
        // explicitly instead of relying on their previous state.
        final LinearLayout ll_container=helper.getView(R.id.ll_container);
        final LinearLayout ll_remark=helper.getView(R.id.ll_remark);
        final TextView et_nick_name=helper.getView(R.id.et_nick_name);
        // Without clearing, a recycled row would append this shop's goods views after the ones
        // left by the shop it showed before.
        ll_container.removeAllViews();

        final ShopUserVo shopUserVo=(ShopUserVo)o;
        if(checkObject(shopUserVo)){
            // The price text shows in both pay and order-detail modes, while the remark part shows
            // only in pay mode.
            if(TextUtils.equals("ShangPinPayActivity",styleType)||TextUtils.equals("ShangPinOrderDetailActivity",styleType)){
                visible(helper.getView(R.id.llxiaoji));
                TextView tv_xiaoji=helper.getView(R.id.tv_xiaoji);
                CommonBusinessUtil.setShopCarTotalPrice(shopUserVo,tv_xiaoji);
                if(TextUtils.equals("ShangPinPayActivity",styleType)){
                    visible(ll_remark);
                    // Reads the cached remark for this shop id. A shop with no cached entry gets
                    // null, which empties text left over from a recycled row.
                    et_nick_name.setText(mRemarks.get(""+shopUserVo.getShopUserId()));
                    setOnClickListener(et_nick_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new dialog view is built on every tap and prefilled with the
                            // current remark, so the user edits it rather than retyping it.
                            View view_edittext=View.inflate(mContext,R.layout.view_edittext,null);
                            final EditText et_edittext=(EditText) view_edittext.findViewById(R.id.et_edittext);
                            et_edittext.setHint("请填写订单备注");
                            et_edittext.setText(et_nick_name.getText().toString().trim());
                            DialogUtil.showEditTextDialog(mContext, "订单备注", view_edittext, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String remark= et_edittext.getText().toString().trim();
                                    // An empty or whitespace-only remark only shows a toast; no
                                    // request is sent.
                                    if(TextUtils.isEmpty(remark)){
                                        ToastUtil.tiShi("请填写订单备注");
                                    }else{
                                        KeyboardUtil.hideKeyboard(et_edittext,mContext);
                                        IBasePresenter presenter=new IBasePresenter(mContext);
                                        // The progress dialog is dismissed in the response
                                        // callback whether or not the request succeeded.
                                        final HorizontalProgressDialog horizontalProgressDialog=new HorizontalProgressDialog(mContext,"正在设置");
                                        horizontalProgressDialog.show();
                                        SimpleRequestVo simpleRequestVo=new SimpleRequestVo();
                                        simpleRequestVo.setShopUserId(""+shopUserVo.getShopUserId());
                                        simpleRequestVo.setShopOrderId(shopOrderId);
                                        simpleRequestVo.setRemark(remark);
                                        // On success the remark is cached in mRemarks before the
                                        // text view is updated, so a later rebind of this shop
                                        // shows it. On failure the old text stays.
                                        presenter.requestData("shop/order/editShopOrder", NetworkManager.getInstance().editShopOrder(presenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                                            @Override
                                            public void onResponse(ResponseVo response) {
                                                horizontalProgressDialog.dismiss();
                                                if(response.isSucceed()){
                                                    mRemarks.put(""+shopUserVo.getShopUserId(),remark);
                                                    et_nick_name.setText(remark);
                                                }
                                            }

                                        });
                                    }
                                }
                            });
                        }
                    });
                }else{
                    gone(ll_remark);
                }

            }else{
                gone(ll_remark);
                gone(helper.getView(R.id.llxiaoji));
            }



            // Taps on the avatar and on the name both open the shop page for this shop user id. In
            // pay mode they do nothing.
            ImageView iv_user_head=helper.getView(R.id.iv_user_head);
            setOnClickListener(iv_user_head, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.equals("ShangPinPayActivity",styleType)){
                        CommonExtraData commonExtraData=new CommonExtraData();
                        commonExtraData.setUserID(""+shopUserVo.getShopUserId());
                        JumpUtil.startDianPuActivity(mContext,commonExtraData);
                    }
                    
                }
            });
            loadCircleImage(iv_user_head,shopUserVo.getHeadImg());

            TextView tv_user_name=helper.getView(R.id.tv_user_name);
            setText(tv_user_name,shopUserVo.getNickName());
            setOnClickListener(tv_user_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.equals("ShangPinPayActivity",styleType)){
                        CommonExtraData commonExtraData=new CommonExtraData();
                        commonExtraData.setUserID(""+shopUserVo.getShopUserId());
                        JumpUtil.startDianPuActivity(mContext,commonExtraData);
                    }
                }
            });

            final ImageView iv_select_btn=helper.getView(R.id.iv_select_btn);
            // isCancleAll true means the whole shop is deselected. The icon is chosen from the
            // stored flag so a recycled row shows this shop's state.
            if(shopUserVo.isCancleAll()){
                iv_select_btn.setImageResource(R.drawable.yuan_kong);
            }else{
                iv_select_btn.setImageResource(R.drawable.yuan_shi_02);
            }

            final List<ShopCarGoodsEntity> shopCarGoodsList=shopUserVo.getShopCarGoodsList();
            if(checkList(shopCarGoodsList)){
                for (ShopCarGoodsEntity shopCarGoodsEntity:shopCarGoodsList){
                    if(checkObject(shopCarGoodsEntity)){
                        // Each goods view gets a callback bound to this row's goods list, select
                        // button and ShopUserVo, so its changes update only this shop.
                        GouWuCheItemView gouWuCheItemView=new GouWuCheItemView(mContext, styleType, mOnPriceChangeListener,new OnChildSelectChangeListener() {
                            @Override
                            public void onselectStatusChange() {
                                // Recounts the goods that are not cancelled. The shop flag becomes
                                // true only when that count is 0. For example, with 3 goods of
                                // which 2 are cancelled, normalCount is 1, so the flag is false
                                // and the selected icon shows.
                                int normalCount=0;
                                for (ShopCarGoodsEntity shopCarGood:shopCarGoodsList){
                                    if(!shopCarGood.isCancleGood()){
                                        normalCount++;
                                    }
                                }
                                if(normalCount==0){
                                    iv_select_btn.setImageResource(R.drawable.yuan_kong);
                                    shopUserVo.setCancleAll(true);
                                }else{
                                    iv_select_btn.setImageResource(R.drawable.yuan_shi_02);
                                    shopUserVo.setCancleAll(false);
                                }
                            }

                            @Override
                            public void onChildDel(int carGoodsId) {
                              //删除该商品
                             int position=-1;
                                // Finds the index of the entry with this carGoodsId; a repeated id
                                // yields the last match, and no match leaves -1. It then removes
                                // both the list entry and the ll_container child at that same
                                // index.
                                for(int i=0;i<shopCarGoodsList.size();i++){
                                    ShopCarGoodsEntity shopCarGoodsEntity= shopCarGoodsList.get(i);
                                    if(checkObject(shopCarGoodsEntity)){
                                        if(carGoodsId==shopCarGoodsEntity.getCarGoodsId()){
                                            position=i;
                                        }
                                    }
                                }
                                if(position>-1){
                                    shopCarGoodsList.remove(position);
                                    ll_container.removeViewAt(position);
                                }
                                // Once the shop has no goods left, the whole shop row is removed
                                // from the adapter data and the list is redrawn.
                                if(shopCarGoodsList.size()==0){
                                    mDatas.remove(shopUserVo);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        // In pay mode every goods entity gets goodsId -1 before binding. This
                        // changes the entity object held in the shop's list itself.
                        if(TextUtils.equals("ShangPinPayActivity",styleType)){
                            shopCarGoodsEntity.setGoodsId(-1);
                        }
                        gouWuCheItemView.setData(shopCarGoodsEntity);
                        ll_container.addView(gouWuCheItemView);
                    }
                }
            }
            // A tap flips the shop flag and pushes the same cancelled state to every goods view in
            // ll_container. It then asks for a price recompute if a listener is set.
            iv_select_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!shopUserVo.isCancleAll()){
                        iv_select_btn.setImageResource(R.drawable.yuan_kong);
                        shopUserVo.setCancleAll(true);
                        changeChildSelectStstus(ll_container,true);
                    }else{
                        iv_select_btn.setImageResource(R.drawable.yuan_shi_02);
                        shopUserVo.setCancleAll(false);
                        changeChildSelectStstus(ll_container,false);
                    }

                    if(checkObject(mOnPriceChangeListener)){
                        mOnPriceChangeListener.onPriceChange();
                    }

                }
            });
//            设置购物车显示模式
            if(TextUtils.equals("ShopCarStyle",styleType)){
                // Only cart mode shows the select button. Every other mode hides it and shows
                // view_space instead.
                visible( helper.getView(R.id.iv_select_btn));
                gone( helper.getView(R.id.view_space));
            }else{
                gone( helper.getView(R.id.iv_select_btn));
                visible(helper.getView(R.id.view_space));
            }

        }




    }



    /**
     * 改变子项目的状态
     * @param ll_container
     * @param isCancleGood
     */
    private void changeChildSelectStstus(LinearLayout ll_container,boolean isCancleGood){
        // Each child is cast to GouWuCheItemView, since convert adds only that type to
        // ll_container. With no children nothing happens.
        int childCount=ll_container.getChildCount();
        if(childCount>0){
            for(int i=0;i<childCount;i++){
                View view=ll_container.getChildAt(i);
                if(checkObject(view)){
                    GouWuCheItemView gouWuCheItemView=(GouWuCheItemView)view;
                    gouWuCheItemView.applySelectStatus(isCancleGood);
                }
            }
        }

    }

    /**
     * Implemented per shop row in convert. onselectStatusChange runs after a goods entry's
     * selection changes, and onChildDel runs with the deleted entry's carGoodsId.
     */
    public interface OnChildSelectChangeListener{
        void onselectStatusChange();
        void onChildDel(int carGoodsId);
    }


}
