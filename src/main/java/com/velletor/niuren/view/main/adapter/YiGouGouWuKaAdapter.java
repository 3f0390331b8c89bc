/*
 * Binds each shop card entry to a list row: it shows the face value, the card number and password,
 * and styling that depends on the card's status. Status 4 shows the right-hand menu with red
 * status text. Status 5 hides the menu and adds lines for who activated the card and when. Any
 * other status leaves the menu, background and status text as they are. The transfer button opens
 * a WeChat share built from the card id and the current uid. The activate button confirms with the
 * user, posts the request, and on success sends a refresh event and swaps the list entry for the
 * server's copy.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.ShopCardNumEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * 类描述：购物卡适配器
 */
public class YiGouGouWuKaAdapter extends BaseListViewAdapter {
    /**
     * Kept as an Activity because the share dialog is built from it; the same object is also
     * passed to the base class, which provides mContext.
     */
    private Activity mActivity;


    /**
     * 构造方法
     *
     * @param context      环境
     * @param itemLayoutId 子项布局
     */
    public YiGouGouWuKaAdapter(Activity context, int itemLayoutId) {
        super(context, itemLayoutId);
        mActivity = context;
    }


    @Override
    public void convert(BaseListViewHolder helper, final Object item, final int position) {
        // When an item fails checkObject, its row is left unbound.
        if (checkObject(item)) {
            final ShopCardNumEntity shopCardNumEntity = (ShopCardNumEntity) item;

            LinearLayout ll_root = helper.getView(R.id.ll_root);//跟布局
            LinearLayout ll_root_layout = helper.getView(R.id.ll_root_layout);//跟布局
            TextView tv_card_status = helper.getView(R.id.tv_card_status);//卡片状态
            TextView tv_card_price = helper.getView(R.id.tv_card_price);//卡片面额
            LinearLayout ll_menu = helper.getView(R.id.ll_menu);//右边的文字按钮菜单


            // Face value text with the electronic card suffix appended, e.g. a price formatted as
            // "50" is shown as "50(电子卡)".
            setText(tv_card_price, parsePriceNoFree(shopCardNumEntity.getCardPrice()) + "(电子卡)");//面额

            // Each bind adds new TextViews to ll_root, so it is cleared first. Without this,
            // binding the same row view again would stack duplicate lines.
            ll_root.removeAllViews();
            // Card number and password share one line, separated by four spaces.
            addTextView(ll_root, "卡号：" + shopCardNumEntity.getCardNo() + "    密码：" + shopCardNumEntity.getCardPwd());

            int status = shopCardNumEntity.getStatus();

            UserDataBean receiveUser = shopCardNumEntity.getReceiveUser();


            // Only status 4 shows the menu that holds the transfer and activate buttons.
            if (4 == status) {//待激活
                visible(ll_menu);
                ll_root_layout.setBackgroundResource(R.drawable.shape_bg_jianbian_gouwuka);
                tv_card_status.setTextColor(mContext.getResources().getColor(R.color.color_red_text));
                setText(tv_card_status, "待激活");


            } else if (5 == status) {//已激活
                // For status 5 the menu is hidden, so transfer and activate can no longer be
                // tapped on this row.
                setText(tv_card_status, "已激活");
                tv_card_status.setTextColor(mContext.getResources().getColor(R.color.white));
                gone(ll_menu);
                ll_root_layout.setBackgroundResource(R.drawable.shape_bg_jianbian_gouwuka_qian);

                // The activator line is only added when receiveUser passes checkObject. The
                // activation time line that follows is always added for status 5.
                if (checkObject(receiveUser)) {
                    addTextView(ll_root, "激活人：" + receiveUser.getNickName());
                }
                addTextView(ll_root, "激活时间：" + TimeUtil.getListTime(shopCardNumEntity.getReceiveTime()));
            }

            // The entity's notice message fills the validity field unchanged.
            setText((TextView) helper.getView(R.id.tv_youxiaoqi), shopCardNumEntity.getNoticeMsg());//有效期
            // The share link puts "shopCardNum_<cardId>_<uid>" into inviterCode. For example, card
            // 12 shared by uid 345 gives inviterCode=shopCardNum_12_345 after BASE_URL and the
            // OAuth path.
            setOnClickListener(helper.getView(R.id.tv_zhuanrang), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到分享页面

                    ShareDialog mShareDialog = new ShareDialog(mActivity);
                    mShareDialog.shareUrlOnLyWechat(
                            "我用顶尖牛人App送你一张购物卡",
                            "购物卡面额" + parsePriceNoFree(shopCardNumEntity.getCardPrice()) + "，覆盖了附近很多商家，消费全优惠，快来领取吧",
                            Constants.BASE_URL + "wechat/oAuth/doUserOAuth?inviterCode=shopCardNum_" + shopCardNumEntity.getCardId() + "_" + LoginUtil.getUid(),
                            LoginUtil.getHeadImg());
                    mShareDialog.show();
                }
            });

            // Only the position is captured, so openShopCard reads the entry from mDatas at click
            // time, not at bind time.
            setOnClickListener(helper.getView(R.id.tv_jihuo), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                //开卡
                    openShopCard(position);
                }
            });
        }

    }


    /**
     * 开卡，激活购物卡
     * @param position
     */
    private void openShopCard(final int position) {
        // Assumes position still indexes the same card in mDatas when the click happens.
        final ShopCardNumEntity shopCardNumEntity = (ShopCardNumEntity) mDatas.get(position);
       final int cardId= shopCardNumEntity.getCardId();

        DialogUtil.showConfirmDialog(mContext, "温馨提示",
                "确定立即激活使用此购物卡吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确定激活
                        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                        // The card id is sent as a decimal string made by concatenating it with an
                        // empty string.
                        simpleRequestVo.setShopCardNumId(""+cardId);
                        final IBasePresenter presenter = new IBasePresenter(mContext);
                        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理");
                        horizontalProgressDialog.show();
                        // The first argument is the request path, passed alongside the matching
                        // NetworkManager call.
                        presenter.requestData("shop/card/num/openShopCard",
                                NetworkManager.getInstance().openShopCard(presenter.getParmasMap(simpleRequestVo)),
                                new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        // The progress dialog is dismissed before the success
                                        // check, so it closes on a failed response as well.
                                        horizontalProgressDialog.dismiss();

                                        if (responseVo.isSucceed()) {
                                            DialogUtil.showNoticeDialog(mContext, responseVo.getMessage());

                                            //刷新购物卡页面
                                            EventUtil.sendEvent("refreshGouWuKaActivity");
                                            // Parsed only on success; the returned card sits under
                                            // data.shopCardNum.
                                            SimpleResponseVo businessInfoResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                            SimpleResponseVo.DataBean data = businessInfoResponseVo.getData();

                                            // If either level is missing, the list keeps its old
                                            // entry and the row is not redrawn.
                                            if (checkObject(data) && checkObject(data.getShopCardNum())) {
                                                ShopCardNumEntity shopCardNum = data.getShopCardNum();
                                                // The entry is replaced in place and the list is
                                                // redrawn from the server's copy. For example, a
                                                // card returned with status 5 is then drawn without
                                                // the menu and with the activation lines.
                                                mDatas.set(position, shopCardNum);
                                                notifyDataSetChanged();
                                            }

                                        }
                                    }
                                });


                    }
                });
    }

    /**
     * 往linearLayout添加TextView
     *
     * @param ll_root
     * @param msg
     */
    public void addTextView(LinearLayout ll_root, String msg) {
        // Builds a white, 15sp line with 10px vertical padding and appends it to the given layout;
        // convert is the caller that decides which lines a row gets.
        TextView textView = new TextView(mContext);
        textView.setText(msg);
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        textView.setTextSize(15);
        textView.setPadding(0, 10, 0, 10);
        ll_root.addView(textView);
    }

}
