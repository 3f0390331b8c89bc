/*
 * Binds one row per shop user in a shopping-card list, showing the holder's header, a summed card
 * price and a collapsible inner list of that user's cards. convert picks the styling by card type
 * and wires the bill, shopping and store-entry buttons. It then fills a new GouWuKaAdapterV2 with
 * the entity's card list. defaultStyle collapses the inner list and labels the expander with the
 * card count, and changeStatus toggles between that and the expanded state. Long-pressing an inner
 * card deletes it on the server, shortens the list and rebinds the outer list.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCardEntity;
import com.velletor.niuren.model.bean.entity.ShopCardListUserEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class ShopUserCardAdapter extends BaseListViewAdapter {
    public ShopUserCardAdapter(Context context, int itemViewResourceId) {
        super(context, itemViewResourceId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        // Items rejected by checkObject leave the row as it was bound before. Every branch below
        // sets both the shown and the hidden state of its views, so a row bound earlier for
        // another entity does not keep stale visibility.
        if(checkObject(item)){
            final ShopCardListUserEntity shopCardListUserEntity = (ShopCardListUserEntity) item;

            LinearLayout ll_user_root = helper.getView(R.id.ll_user_root);
            final ListViewInScroll lv_content = helper.getView(R.id.lv_content);
            final TextView tv_card_name = helper.getView(R.id.tv_card_name);
            TextView tv_title = helper.getView(R.id.tv_title);

            ImageView iv_user_head = helper.getView(R.id.iv_user_head);
            LinearLayout ll_root = helper.getView(R.id.ll_root);
            //商户昵称
            setText(tv_title,shopCardListUserEntity.getNickName());
            loadCircleImage(iv_user_head,shopCardListUserEntity.getHeadImg());


            // cardType 1 marks the platform-wide card, and any other value is treated as a shop
            // card. The same rule drives the styling here, the tv_qugouwu target and the
            // tv_shangjia rule below.
            int cardType = shopCardListUserEntity.getCardType();

            final TextView tv_qugouwu = helper.getView(R.id.tv_qugouwu);
            TextView tv_houzhui = helper.getView(R.id.tv_houzhui);
            TextView tv_guize = helper.getView(R.id.tv_guize);
            // tv_action gets its visibility only from the card-type branch and the one-card case
            // below, because defaultStyle changes its text and arrow but not its visibility. A
            // platform card holding several cards therefore has no visible expander and toggles
            // only through the row click.
            final TextView tv_action = helper.getView(R.id.tv_action);
            if(1 == cardType){
                //平台通用购物卡
                gone(tv_houzhui);
                setText(tv_card_name,"平台通用购物卡");

                setText(tv_qugouwu,"五星商城");

                ll_root.setBackgroundResource(R.drawable.pingtai_tongyong_gouwuka);

                gone(tv_action);
                //显示购买规则
                visible(tv_guize);
            }else{
                //商户购物卡
                visible(tv_houzhui);
                setText(tv_card_name,shopCardListUserEntity.getNickName());
                setText(tv_qugouwu,"进店看看");

                ll_root.setBackgroundResource(R.drawable.shape_bg_jianbian_gouwuka);

                visible(tv_action);
                gone(tv_guize);
            }

            //菜单
            visible(helper.getView(R.id.ll_menu));
            //账单
            setOnClickListener(helper.getView(R.id.tv_zhangdan), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //个人子账单
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setFromClass("qianbao_GouWuKa_geren");
                    commonExtraData.setFirstString("" + shopCardListUserEntity.getShopUserId());

                    JumpUtil.startChildZhangDanActivity(mContext, commonExtraData);
                }
            });

            //去购物
            setOnClickListener(tv_qugouwu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card type is read again at click time from the captured entity. Type 1
                    // opens startShangJiaLianMengActivity with no extra data, and other types open
                    // the shop page for getShopUserId.
                    if(1 == shopCardListUserEntity.getCardType()){
                        //商盟
                        JumpUtil.startShangJiaLianMengActivity(mContext);
                    }else{
                        //商户详情
                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setUserID("" + shopCardListUserEntity.getShopUserId());
                        JumpUtil.startDianPuActivity(mContext,commonExtraData);

                    }
                }
            });


            // tv_shangjia shows for merchants, and for non-merchants only when the card is a
            // platform card. For example, state 0 with cardType 2 hides it, while state 0 with
            // cardType 1 shows it.
            final int shopStoreState = shopCardListUserEntity.getShopStoreState();
            //1:是商户
            if(1 == shopStoreState){
                //商家
                //门店主页
                applyShopState(helper, shopCardListUserEntity);
            }else{
                //普通人
                if(1 == cardType){
                    applyShopState(helper, shopCardListUserEntity);
                }else{
                    gone(helper.getView(R.id.tv_shangjia));
                }
            }

            //商家距离
            TextView tv_distance = helper.getView(R.id.tv_distance);
            String distance = shopCardListUserEntity.getDistance();
            // A distance such as "1.5" is shown as "1.5km", and anything checkString rejects hides
            // the field.
            if(checkString(distance)){
                visible(tv_distance);
                setText(tv_distance,distance + "km");
            }else{
                gone(tv_distance);
            }

            // A new inner adapter is made on every bind, so the toggles and the long-click handler
            // below always act on this entity's cards.
            final GouWuKaAdapterV2 mAdapter = new GouWuKaAdapterV2(mContext,R.layout.item_gouwuka_v2);
            lv_content.setAdapter(mAdapter);
            final List<ShopCardEntity> mShopCardList = shopCardListUserEntity.getShopCardList();

            // Card prices are summed as ints before formatting. For example, cards of 100 and 250
            // pass 350 to parsePriceNoYuan.
            int priceAll = 0;

            TextView tv_card_price = helper.getView(R.id.tv_card_price);

            for (ShopCardEntity entity : mShopCardList) {
                priceAll = priceAll + entity.getCardPrice();
            }


            setText(tv_card_price,parsePriceNoYuan(priceAll));


            // With exactly one card, the inner list and the expander are hidden and the row click
            // is cleared, so a row reused from a multi-card user does not keep its toggle. The
            // inner adapter is not filled in this case.
            if(mShopCardList.size() == 1){
                gone(tv_action);
                gone(lv_content);
                ll_user_root.setOnClickListener(null);
            }else{
                // Every bind starts collapsed, for example "展开3张" for three cards. Each tap on the
                // row or on tv_action then flips the state through changeStatus.
                defaultStyle(lv_content, tv_action, mShopCardList.size());
                setOnClickListener(ll_user_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStatus(lv_content, tv_action, mShopCardList.size());
                    }
                });

                //展开
                setOnClickListener(tv_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeStatus(lv_content,tv_action,mShopCardList.size());
                    }
                });
                mAdapter.setData(mShopCardList);

                //长按事件删除
                lv_content.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                        final ShopCardEntity shopCardEntity = mShopCardList.get(position);
                        if(checkObject(shopCardEntity)){
                            DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定删除此购物卡吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                                    simpleRequestVo.setShopCardId(shopCardEntity.getCardId() + "");

                                    // A fresh presenter and progress dialog are made for each
                                    // delete. The dialog is dismissed on every response, and a
                                    // failed response leaves the list untouched.
                                    final IBasePresenter presenter = new IBasePresenter(mContext);
                                    final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理");
                                    horizontalProgressDialog.show();

                                    presenter.requestData("shop/card/removeShopCard", NetworkManager.getInstance().removeShopCard(presenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                                        @Override
                                        public void onResponse(ResponseVo responseVo) {
                                            horizontalProgressDialog.dismiss();
                                            if(responseVo.isSucceed()){
                                                ToastUtil.success(responseVo.getMessage());
                                               //移除刷新
                                                mShopCardList.remove(position);

                                                mAdapter.setData(mShopCardList);
                                                ShopUserCardAdapter.this.notifyDataSetChanged();
                                                // When checkList rejects the shortened list, the
                                                // refreshGouWuKaActivity event is also sent through
                                                // EventUtil.
                                                if(!checkList(mShopCardList)){
                                                    //刷新当前页面
                                                    EventUtil.sendEvent("refreshGouWuKaActivity");
                                                }

                                            }
                                        }
                                    });

                                }
                            });
                        }




                        // Returning true consumes the long press, so the ListView does not also
                        // treat it as a normal item click.
                        return true;
                    }
                });
            }

        }
    }

    /**
     * Shows tv_shangjia and binds it to open the store map screen for the entity's shop user id.
     * It is shared by the merchant path and the platform-card path in convert.
     */
    private void applyShopState(BaseListViewHolder helper, final ShopCardListUserEntity shopCardListUserEntity) {
        //点击进店
        visible(helper.getView(R.id.tv_shangjia));
        setOnClickListener(helper.getView(R.id.tv_shangjia), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商家门店主页
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setUserID(shopCardListUserEntity.getShopUserId()+"");
                JumpUtil.startDiMianDianMapActivity(mContext,commonExtraData);
            }
        });
    }

    /**
     * 改变商品布局样式
     */
    private void changeStatus(ListViewInScroll lv_content, TextView iv_action, int size) {
        // isShown serves as the toggle state: a visible list collapses back to defaultStyle, and a
        // hidden one opens with the up arrow and the "收起" label.
        if(lv_content.isShown()){
            //在显示
            defaultStyle(lv_content, iv_action, size);
        }else{
            visible(lv_content);
            StringUtil.setwDrawableRight(iv_action, mContext.getResources().getDrawable(R.drawable.arrow_shang));
            setText(iv_action,"收起");
        }
    }

    /**
     * 默认样式
     */
    private void defaultStyle(ListViewInScroll lv_content, TextView iv_action, int size) {
        // For example, size 4 gives the label "展开4张" with the down arrow.
        gone(lv_content);
        StringUtil.setwDrawableRight(iv_action, mContext.getResources().getDrawable(R.drawable.arrow_xia));
        setText(iv_action,"展开" + size + "张");
    }
}
