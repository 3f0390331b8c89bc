/*
 * Renders one shopping-cart goods row and edits it in place, in either the cart style or the
 * purchase-page style that the constructor picks once. setData binds a ShopCarGoodsEntity, and
 * every click handler then reads and writes that same entity, so setData must run before any tap.
 * Plus and minus taps change the shown count and the entity at once and tell the price listener.
 * They then debounce a settingCarGoods request whose answer may overwrite the count. The delete
 * button confirms, calls removeCarGoods and on success reports the removed id and posts a refresh
 * event; the select icon flips the entity's isCancleGood flag and notifies both listeners.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.ShopCarGoodsEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.ShopCarListAdapter;

public class GouWuCheItemView extends BaseCustomView {
    private ShopCarGoodsEntity mShopCarGoodsEntity;
    private String mStyleType;

    public GouWuCheItemView(Context context, String styleType, ShopCarListAdapter.OnPriceChangeListener onPriceChangeListener
            , ShopCarListAdapter.OnChildSelectChangeListener onChildSelectChangeListener) {
        super(context);
        // Listeners are stored before initStyle and setData so later callbacks find them;
        // callListener and callChildListener skip a listener that is null.
        this.onPriceChangeListener = onPriceChangeListener;
        this.onChildSelectChangeListener = onChildSelectChangeListener;
        mStyleType = styleType;
        // The invoice label starts hidden. setData makes it visible only for the
        // "ShangPinPayActivity" style with invoice state 1, and hides it otherwise.
        gone(tv_fapiao);
        initStyle(styleType);
    }


    /**
     * 样式 ShopCarStyle应用到购物车中 ShangPinPayActivity应用到商品购买界面中
     * @param styleType
     */
    private void initStyle(String styleType) {
        // Only the exact string "ShopCarStyle" selects the cart layout with the select icon and
        // edit controls; any other value, null included, falls to the purchase-page layout, which
        // shows the count text instead.
        if(TextUtils.equals("ShopCarStyle",styleType)){//应用到购物车中
            visible(iv_select);
            gone(view_space);
            gone(tv_count);
            //设置点击事件 防止用户点击事件穿透
            visible(ll_edit_layout);
            // The empty listener makes the edit area clickable, so taps on the plus, minus and
            // delete strip are consumed there and do not reach ll_root, whose listener opens the
            // goods detail page.
            setOnClickListener(ll_edit_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else{//应用到商品的购买界面中

            gone(iv_select);
            visible(view_space);
            visible(tv_count);
            gone(ll_edit_layout);


        }
    }

    @Override
    protected int setContentView() {
        return R.layout.item_view_gouwuche;
    }

    @Override
    protected void initView() {

    }


    @OnClick({R.id.iv_add_good, R.id.iv_del_good,R.id.iv_del_all,R.id.iv_select})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                changeSelectStatus();
                break;
            case R.id.iv_del_good:
                addGood(false);
                break;
            case R.id.iv_add_good:
                addGood(true);
                break;
            case R.id.iv_del_all:
                // Deletion waits for the confirm button and sends the cart row id. On a failed
                // response only the progress dialog is dismissed, leaving the row and totals as
                // they were.
                DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要删除此商品吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final HorizontalProgressDialog horizontalProgressDialog=new HorizontalProgressDialog(mContext,"正在删除购物车商品");
                        horizontalProgressDialog.show();
                        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                        simpleRequestVo.setCarGoodsId(""+mShopCarGoodsEntity.getCarGoodsId());
                        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                        iBasePresenter.requestData("shop/car/removeCarGoods",
                                NetworkManager.getInstance().removeCarGoods(iBasePresenter.getParmasMap(simpleRequestVo)),
                                new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo vo) {
                                        horizontalProgressDialog.dismiss();
                                        if (vo.isSucceed()) {
                                            ToastUtil.success(vo.getMessage());
                                            // The list owner learns which id went away before
                                            // callListener recomputes the price, and the event
                                            // carrying "refreshShangPinDetailActivity" is sent
                                            // last through EventUtil.
                                            onChildSelectChangeListener.onChildDel(mShopCarGoodsEntity.getCarGoodsId());
                                            callListener();

                                            //刷新商品详情
                                            CommonEvent commonEvent= new CommonEvent<>();
                                            commonEvent.setData("refreshShangPinDetailActivity");
                                            EventUtil.sendEvent(commonEvent);

                                        }
                                    }
                                });
                    }
                });
                break;

        }

    }

    /**
     * Asks the owner to recompute the total after a count, selection or deletion change, and is
     * skipped when no price listener was given.
     */
    private void callListener() {
        if (checkObject(onPriceChangeListener)) {
            onPriceChangeListener.onPriceChange();
        }
    }

    /**
     * Reports a selection change to the owner and is skipped when no listener was given;
     * changeSelectStatus calls it before callListener.
     */
    private void callChildListener() {
        if (checkObject(onChildSelectChangeListener)) {
            onChildSelectChangeListener.onselectStatusChange();
        }
    }

    /**
     * 加减商品数量
     *
     * @param addGood
     */
    private void addGood(boolean addGood) {
        // The count is read back from the text view, not from the entity, so it includes taps
        // whose server update is still pending; empty text counts as 0.
        String countString = tv_good_count.getText().toString();
        mCount = 0;
        if (checkString(countString)) {
            mCount = Integer.valueOf(countString);
        }
        if (addGood) {
            // Stock cap: with goodsSpecCount 5 and 5 shown, a plus tap only shows the hint and
            // nothing changes; with goodsSpecCount 0 every plus tap is refused.
            if (mCount + 1 > goodsSpecCount) {
                ToastUtil.tiShi("已达库存极限 不支持增加商品数量");
                return;
            }
            mCount++;
            setText(tv_good_count, "" + mCount);
        } else {
            // Floor of 1: at a count of 1 the minus tap is refused, so the row can only be removed
            // through the delete button.
            if (mCount < 2) {
                ToastUtil.tiShi("不能再减少了哦！");
                return;
            }
            mCount--;
            setText(tv_good_count, "" + mCount);
        }
        // The entity and the total are updated before the server answers, so the price reacts at
        // once to each tap.
        mShopCarGoodsEntity.setGoodsCount(mCount);
        callListener();
        // Removing and then reposting the runnable debounces taps. Starting from 2, taps at 0, 100
        // and 200 ms raise the count to 5 and send a single request with 5 at about 500 ms.
        tv_good_count.removeCallbacks(mRunnable);
        tv_good_count.postDelayed(mRunnable, 300);
    }

    /**
     * Shared between addGood and mRunnable. The request sends whatever value it holds when the
     * runnable finally runs, and a successful reply with data replaces it with the server's count.
     */
    private Integer mCount;
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            final HorizontalProgressDialog horizontalProgressDialog=new HorizontalProgressDialog(mContext,"正在处理数据，请稍候");
            // The dialog cannot be cancelled, so it stays up over the row until the
            // settingCarGoods reply dismisses it.
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();
            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
            simpleRequestVo.setCarGoodsId("" + mShopCarGoodsEntity.getCarGoodsId());
            simpleRequestVo.setGoodsCount("" + mCount);
            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            iBasePresenter.requestData("shop/car/settingCarGoods",
                    NetworkManager.getInstance().settingCarGoods(iBasePresenter.getParmasMap(simpleRequestVo)),
                    new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo vo) {
                            horizontalProgressDialog.dismiss();
                            if (vo.isSucceed()) {
                                SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(vo, SimpleResponseVo.class);
                                SimpleResponseVo.DataBean dataBean = checkObject(simpleResponseVo) ? simpleResponseVo.getData() : null;
                                // The server's goodsCount overrides the local count only when the
                                // reply carries data; either way a successful reply triggers a
                                // total refresh.
                                if (checkObject(dataBean)) {
                                    mCount = dataBean.getGoodsCount();
                                    mShopCarGoodsEntity.setGoodsCount(mCount);
                                    setText(tv_good_count, "" + mCount);
                                }
                                callListener();
                            }
                        }
                    });
        }
    };
    private ShopCarListAdapter.OnPriceChangeListener onPriceChangeListener;
    private ShopCarListAdapter.OnChildSelectChangeListener onChildSelectChangeListener;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.iv_del_all)
    ImageView iv_del_all;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;//根写点击事件
    @BindView(R.id.iv_good_img)
    ImageView iv_good_img;
    @BindView(R.id.view_space)
    View view_space;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_good_spec)
    TextView tv_good_spec;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.tv_good_count)
    TextView tv_good_count;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_fapiao)
    TextView tv_fapiao;
    @BindView(R.id.ll_edit_layout)
    LinearLayout ll_edit_layout;
    @BindView(R.id.iv_ziying)
    ImageView iv_ziying;


    /**
     * Stock of the chosen spec, taken from the entity in setData. It caps plus taps, and when it
     * is 0 the price is replaced by the 已售罄 text.
     */
    private int goodsSpecCount;//产品规格时的库存
    public void setData(ShopCarGoodsEntity bean) {
        // A pending count update is cancelled first. mRunnable reads mShopCarGoodsEntity when it
        // runs, so it would otherwise send the previous row's count under the newly bound row's
        // id.
        tv_good_count.removeCallbacks(mRunnable);
        this.mShopCarGoodsEntity = bean;

        goodsSpecCount=mShopCarGoodsEntity.getGoodsSpecCount();
        String goodsSpecName=mShopCarGoodsEntity.getGoodsSpecName();
        setText(tv_good_spec, goodsSpecName+"库存："+goodsSpecCount);
        int goodsCount = mShopCarGoodsEntity.getGoodsCount();
        // Zero or negative counts from the entity are shown as 0 in both count views.
        if (goodsCount > 0) {
            setText(tv_good_count, "" + goodsCount);
            setText(tv_count, "购买数量：" + goodsCount);
        } else {
            setText(tv_good_count, "0");
            setText(tv_count, "购买数量：0");
        }

        BusinessEntity businessEntity = mShopCarGoodsEntity.getGoods();
        // A missing goods object leaves only emptyStyle's placeholders; the spec and count lines
        // set above still show.
        if (checkObject(businessEntity)) {
            if (1 == businessEntity.getShopType()) {
                visible(iv_ziying);
            }else{
                gone(iv_ziying);
            }
            loadImage(iv_good_img, businessEntity.getGoodsImg());
            setText(tv_good_name, businessEntity.getGoodsName());
            //设置商品价格
            if(goodsSpecCount==0){
                setText(tv_good_price, "已售罄");
            }else{
                CommonBusinessUtil.setGoodPrice(businessEntity, tv_good_price);
            }

            if (1 == businessEntity.getInvoiceState() && TextUtils.equals("ShangPinPayActivity", mStyleType)) {
                visible(tv_fapiao);
            } else {
                gone(tv_fapiao);
            }


        } else {
            emptyStyle();
        }

        // Re-applying the entity's own flag only brings the icon in line with it.
        applySelectStatus(mShopCarGoodsEntity.isCancleGood());


        // The listener is replaced on each bind and reads the current entity at click time; a row
        // whose goodsId is 0 or less does nothing when tapped.
        setOnClickListener(ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShopCarGoodsEntity.getGoodsId() > 0) {
                    CommonExtraData commonExtraData=new CommonExtraData();
                    commonExtraData.setBusinessId(mShopCarGoodsEntity.getGoodsId());
                    JumpUtil.startShangPinDetailActivity(mContext,commonExtraData);
                }
            }
        });
    }

    /**
     * Sets the icon and the entity flag together from the given value: false shows yuan_shi_02 and
     * true shows yuan_kong, the same mapping that changeSelectStatus toggles between.
     */
    public void applySelectStatus(boolean isCancleGood) {
        if (!isCancleGood) {
            iv_select.setImageResource(R.drawable.yuan_shi_02);
            mShopCarGoodsEntity.setCancleGood(false);
        } else {
            iv_select.setImageResource(R.drawable.yuan_kong);
            mShopCarGoodsEntity.setCancleGood(true);

        }
    }

    private void changeSelectStatus() {
        // Inverts the flag, so two taps return to the starting state; both listeners fire after
        // every toggle, the selection listener first and then the total.
        if (!mShopCarGoodsEntity.isCancleGood()) {
            iv_select.setImageResource(R.drawable.yuan_kong);
            mShopCarGoodsEntity.setCancleGood(true);
        } else {
            iv_select.setImageResource(R.drawable.yuan_shi_02);
            mShopCarGoodsEntity.setCancleGood(false);
        }
        callChildListener();
        callListener();
    }

    /**
     * Used for rows whose goods object is null: blank image and name, 无效商品 as the price, and the
     * iv_ziying badge hidden.
     */
    private void emptyStyle() {
        loadImage(iv_good_img, "");
        setText(tv_good_name, "");
        setText(tv_good_price, "无效商品");
        gone(iv_ziying);
    }
}
