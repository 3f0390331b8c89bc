/*
 * Binds a ShopCardEntity to a card row: name, background, shop head image, validity range,
 * remaining balance, distance and notice text, with an expired marker when the status is 2. Card
 * type 1 is shown as the platform-wide card; every other type shows the shop user's nickname and a
 * suffix view. showMenu, which only showMenu() sets, changes the background choice for
 * non-platform cards and adds a menu with bill, shop and store-map links. Call it before the list
 * binds so that every row reflects it.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCardEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class GouWuKaAdapter extends BaseListViewAdapter {
    /**
     * Package-private and false by default; within this class only showMenu() sets it, and only to
     * true.
     */
    boolean showMenu;

    public GouWuKaAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {

        if(checkObject(item)){
            final ShopCardEntity shopCardEntity= (ShopCardEntity) item;
            final UserDataBean shopUser=shopCardEntity.getShopUser();

            TextView tv_card_name= (TextView) helper.getView(R.id.tv_card_name);

            LinearLayout ll_root= (LinearLayout) helper.getView(R.id.ll_root);

            ImageView iv_head= (ImageView) helper.getView(R.id.iv_head);

            ImageView iv_guoqi= (ImageView) helper.getView(R.id.iv_guoqi);

            int status=shopCardEntity.getStatus();
            // Status 2 shows the iv_guoqi marker; every other status hides it.
            if(2==status){
                visible(iv_guoqi);
            }else{
                gone(iv_guoqi);
            }

            int cardType=shopCardEntity.getCardType();

            TextView tv_qugouwu= (TextView) helper.getView(R.id.tv_qugouwu);
            TextView tv_houzhui= (TextView) helper.getView(R.id.tv_houzhui);


            if(1==cardType){
                gone(tv_houzhui);
                setText(tv_card_name,"平台通用购物卡");
                setText(tv_qugouwu,"五星商城");
                ll_root.setBackgroundResource(R.drawable.pingtai_tongyong_gouwuka);

            }else{
                visible(tv_houzhui);

                if(checkObject(shopUser)){
                    setText(tv_card_name,shopUser.getNickName());
                }else{
                    setText(tv_card_name,"");
                }

                setText(tv_qugouwu,"进店看看");

                // The qian background is used only for a usable card (canUse 1) while the menu is
                // off; with the menu on, every non-platform card gets the plain gradient.
                if(1==shopCardEntity.getCanUse()&&!showMenu){
                    ll_root.setBackgroundResource(R.drawable.shape_bg_jianbian_gouwuka_qian);
                }else{
                    ll_root.setBackgroundResource(R.drawable.shape_bg_jianbian_gouwuka);
                }
            }

            // The head image and its tap to the user center depend only on shopUser, so a platform
            // card that has a shop user still shows it.
            if(checkObject(shopUser)) {
                loadCircleImage(iv_head, shopUser.getHeadImg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext, shopUser);
                    }
                });
                visible(iv_head);
            }else{
                gone(iv_head);
            }


            TextView tv_youxiaoqi= (TextView) helper.getView(R.id.tv_youxiaoqi);
            setText(tv_youxiaoqi,"有效期："+ TimeUtil.getChinaTime(shopCardEntity.getBeginTime())+" - "+
                    TimeUtil.getChinaTime(shopCardEntity.getEndTime()));

            //余额
            TextView tv_card_price= (TextView) helper.getView(R.id.tv_card_price);

            // A balance of exactly 0 shows the used-up text; any other value, negative included,
            // goes through parsePriceNoFree.
            int cardPrice=shopCardEntity.getCardPrice();
            if(0==cardPrice){
                setText(tv_card_price, "已用完");
            }else{
                setText(tv_card_price, parsePriceNoFree(cardPrice)
                        );
            }

            if(showMenu){
                visible(helper.getView(R.id.ll_menu));

                setOnClickListener(helper.getView(R.id.tv_zhangdan), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData commonExtraData=new CommonExtraData();
                        commonExtraData.setFromClass("qianbao_GouWuKa");
                        commonExtraData.setFirstString(""+shopCardEntity.getCardId());
                        JumpUtil.startChildZhangDanActivity(mContext,commonExtraData);
                    }
                });

                // The target is chosen at tap time from the card type: type 1 opens the
                // ShangJiaLianMeng screen, and other types open the shop of getShopUserId.
                setOnClickListener(tv_qugouwu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(1==shopCardEntity.getCardType()){
                            JumpUtil.startShangJiaLianMengActivity(mContext);
                        }else{
                            CommonExtraData commonExtraData=new CommonExtraData();
                            commonExtraData.setUserID(shopCardEntity.getShopUserId()+"");
                            JumpUtil.startDianPuActivity(mContext,commonExtraData);
                        }

                    }
                });

                int shopStoreState=shopCardEntity.getShopStoreState();
                // The store-map link shows only when shopStoreState is 1 and passes the shop user
                // id as text.
                if(1==shopStoreState){
                    visible(helper.getView(R.id.tv_shangjia));
                    setOnClickListener(helper.getView(R.id.tv_shangjia), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //商家分布
                            CommonExtraData commonExtraData=new CommonExtraData();
                            commonExtraData.setUserID(shopCardEntity.getShopUserId()+"");
                            JumpUtil.startDiMianDianMapActivity(mContext,commonExtraData);
                        }
                    });

                }else{
                    gone(helper.getView(R.id.tv_shangjia));
                }
            }

            TextView tv_distance= (TextView) helper.getView(R.id.tv_distance);
            String distance=shopCardEntity.getDistance();
            // Distance arrives as text and gets a km suffix, e.g. "1.5" shows "1.5km"; if
            // checkString rejects it, the view is hidden.
            if(checkString(distance)){
                visible(tv_distance);
                setText(tv_distance,distance+"km");
            }else{
                gone(tv_distance);
            }

            TextView tv_guize= (TextView) helper.getView(R.id.tv_guize);
            setText(tv_guize,shopCardEntity.getNoticeMsg());
        }
    }

    /**
     * Only switches the menu on; rows already bound keep their old look until they are bound
     * again.
     */
    public void showMenu() {
        showMenu=true;
    }
}
