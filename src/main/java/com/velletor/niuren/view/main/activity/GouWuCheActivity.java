/*
 * Shows the shopping cart as a paged list of shops with their items, keeps a running total of the
 * selected items, and submits the selection as an order. Pages are loaded by refreshData or by the
 * load-more listener through requestData, whose response goes through applyData into mDataList.
 * That list is shared by the adapter, refreshAllPrice, the select-all click and createOrder. Every
 * selection change ends in refreshAllPrice, which recomputes the total and also resets cancleAll
 * and the select-all icon from the per-shop flags. The screen can also empty the cart on the
 * server and closes itself when it receives the FinishGouWuCheActivity event.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.ShopCarGoodsEntity;
import com.velletor.niuren.model.bean.entity.ShopUserVo;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.BillDetailListResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.ShopCarListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GouWuCheActivity extends BaseWithEmptyListViewActivity {
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.iv_select_btn)
    ImageView iv_select_btn;
    @BindView(R.id.ll_quanxuan)
    LinearLayout ll_quanxuan;
    /**
     * Receives mDataList in applyData and in the select-all click, and calls back through
     * OnPriceChangeListener when the user changes a selection inside the list.
     */
    private ShopCarListAdapter mAdapter;
    /**
     * True means not every shop is selected. It drives the select-all icon, which is yuan_kong when
     * true and yuan_shi_02 when false.
     */
    private boolean cancleAll = false;
    /**
     * The last page whose response has been applied. onLoadMore raises it only while the request
     * is being built.
     */
    private int mPage = 1;
    /**
     * Set from pageTotalNum in each applied response. It is 1 until the first response arrives.
     */
    private int mMaxPage = 1;
    /**
     * Pages of shops accumulated in load order. It is cleared only when page 1 is applied, so
     * later pages append to it.
     */
    private ArrayList<ShopUserVo> mDataList = new ArrayList<>();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gou_wu_che;
    }

    @Override
    protected void initThis() {
        super.initThis();

        TopUtil.setTitle(this, "购物车");
        initView();
        // On confirm, asks the server to empty the cart. On success it reloads from page 1 and
        // broadcasts refreshShangPinDetailActivity. On failure nothing is shown here.
        TopUtil.setRightTitle(this, "清空购物车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(GouWuCheActivity.this, "温馨提示", "确定要删除购物车内所有商品吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getData("shop/car/cleanShopCar",
                                getNetWorkManager().cleanShopCar(getParmasMap(new RequestVo()))
                                , new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        if (responseVo.isSucceed()) {
                                            ToastUtil.success(responseVo.getMessage());
                                            refreshData();
                                            CommonEvent commonEvent = new CommonEvent();
                                            commonEvent.setData("refreshShangPinDetailActivity");
                                            EventUtil.sendEvent(commonEvent);
                                        }
                                    }
                                });
                    }
                });


            }
        });
        // Checkout runs only when ClickUtils.canClickNoToast() returns true.
        findViewById(R.id.tv_jiesuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.canClickNoToast()) {
                    createOrder();
                }
            }
        });
        controlProgressShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, resetting to the first page.
        refreshData();
    }

    /**
     * 结算商品
     */
    private void createOrder() {
        // Builds comma-joined id strings with a trailing comma, which is trimmed below. Example:
        // shops 7 (items 11 and 12 selected) and 9 (item 20 selected) give "11,12,20," and "7,9,".
        String goodsIdList = "";
        String subGoodIds = "";
        String shopUserIdList = "";
        String subShopUserIds = "";
        if (checkList(mDataList)) {
            for (ShopUserVo shopUserVo : mDataList) {
                // This shop's own flag, not the cancleAll field: true means the shop is
                // deselected.
                boolean shopCancleAll = shopUserVo.isCancleAll();
                if (!shopCancleAll) {
                    if (checkObject(shopUserVo)) {
                        String shopUserId = "" + shopUserVo.getShopUserId();
                        shopUserIdList = shopUserIdList + shopUserId + ",";
                        List<ShopCarGoodsEntity> shopCarGoodList = shopUserVo.getShopCarGoodsList();
                        if (checkList(shopCarGoodList)) {
                            for (ShopCarGoodsEntity shopCarGoodsEntity : shopCarGoodList) {
                                if (checkObject(shopCarGoodsEntity) && !shopCarGoodsEntity.isCancleGood()) {
                                    int carGoodsId = shopCarGoodsEntity.getCarGoodsId();
                                    goodsIdList = goodsIdList + carGoodsId + ",";
                                    int goodsSpecCount = shopCarGoodsEntity.getGoodsSpecCount();
                                    //goodsSpecCount小于1表示商品已售罄，不能结算
                                    if (goodsSpecCount < 1) {
                                        String msg = "您的购物车包含已售罄的商品，请先取消选择这些商品再结算";
                                        DialogUtil.showNoticeDialog(this, msg);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // lastIndexOf returns -1 when nothing was appended, which leaves the sub string empty.
        // Otherwise only the final trailing comma is cut.
        int pos = goodsIdList.lastIndexOf(",");
        if (pos > -1) {
            subGoodIds = goodsIdList.substring(0, pos);
        }
        int pos2 = shopUserIdList.lastIndexOf(",");
        if (pos2 > -1) {
            subShopUserIds = shopUserIdList.substring(0, pos2);
        }
        // An empty item list means no item was selected, and the user gets a prompt instead of a
        // request.
        if (checkString(subGoodIds)) {
            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
            simpleRequestVo.setGoodsIdList(subGoodIds);
            simpleRequestVo.setShopUserIdList(subShopUserIds);
            // The dialog cannot be cancelled by the user. It is dismissed first in the response
            // callback, whatever the result.
            HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在处理，请稍候");
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();
            getData("shop/order/createOrder", getNetWorkManager().createOrder(getParmasMap(simpleRequestVo))
                    , new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            horizontalProgressDialog.dismiss();
                            if (responseVo.isSucceed()) {
                                SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                SimpleResponseVo.DataBean data = simpleResponseVo.getData();
                                // The new order's id is handed to the payment screen as the
                                // businessId.
                                if (checkObject(data)) {
                                    int orderId = data.getOrderId();
                                    CommonExtraData commonExtraData = new CommonExtraData();
                                    commonExtraData.setBusinessId(orderId);
                                    //商品支付页面
                                    JumpUtil.startShangPinPayActivity(GouWuCheActivity.this, commonExtraData);
                                }
                            }

                        }
                    });
        } else {
            ToastUtil.tiShi("请选择商品进行结算");
        }
    }

    //购物车列表
    @Override
    public void requestData() {
        // Fetches the page held in mPage and applies it only if the response carries data.
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(mPage + "");
        // Captured because onLoadMore lowers mPage again right after this call. The response then
        // commits the page it actually asked for.
        final int requestPage = mPage;
        getData("shop/car/shopCarList",
                getNetWorkManager().shopCarList(getParmasMap(simpleRequestVo))
                , new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        BillDetailListResponseVo detailListResponseVo = (BillDetailListResponseVo) JsonUtil.response2Bean(responseVo, BillDetailListResponseVo.class);
                        BillDetailListResponseVo.DataBean data = detailListResponseVo.getData();
                        // With null data, mPage keeps its old value, so the next load-more asks
                        // for the same page again.
                        if (data != null) {
                            mPage = requestPage;
                            applyData(data);
                        }
                        // Runs whether or not data came back, so the load-more footer never stays
                        // spinning.
                        mRefreshLayout.finishLoadMore();
                    }

                }

        );
    }

    /**
     * Replaces the list on page 1 and appends on any later page, then redraws and recomputes the
     * total. Example: with mMaxPage 3, page 2 adds its shops after those of page 1.
     */
    private void applyData(BillDetailListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<ShopUserVo> shopUserVos = data.getShopCarList();
        if (mPage == 1) {//刷新
            mDataList.clear();
        }
        mDataList.addAll(shopUserVos);
        // Passes the listener on every apply, so adapter-side selection changes always recompute
        // the total.
        mAdapter.setData("ShopCarStyle", mDataList, new ShopCarListAdapter.OnPriceChangeListener() {
            @Override
            public void onPriceChange() {
                refreshAllPrice();
            }
        });
        refreshAllPrice();
    }

    //计算所有勾选商品的总价并更新全选按钮
    private void refreshAllPrice() {
        // Sums goodsPrice times goodsCount over selected items in selected shops, using ints.
        // Example: price 1500 with count 2 adds 3000. parsePrice turns the sum into the displayed
        // text.
        int allPrice = 0;
        int selectedShopCount = 0;
        for (ShopUserVo shopUserVo : mDataList) {
            boolean shopCancleAll = shopUserVo.isCancleAll();
            if (!shopCancleAll) {
                selectedShopCount++;
                List<ShopCarGoodsEntity> shopCarGoodsEntities = shopUserVo.getShopCarGoodsList();
                if (checkList(shopCarGoodsEntities)) {
                    for (ShopCarGoodsEntity shopCarGoodsEntity : shopCarGoodsEntities) {
                        // Skipped items add nothing, but their shop still counts in
                        // selectedShopCount.
                        if (!shopCarGoodsEntity.isCancleGood()) {
                            BusinessEntity goods = shopCarGoodsEntity.getGoods();
                            if (checkObject(goods) && !shopCarGoodsEntity.isCancleGood()) {
                                int goodsCount = shopCarGoodsEntity.getGoodsCount();
                                int goodsPrice = goods.getGoodsPrice();
                                int tmpPrice = goodsPrice * goodsCount;
                                allPrice += tmpPrice;
                            }
                        }
                    }
                }
            }
        }
        // Any shop not selected shows select-all as off, and every shop selected shows it as on.
        if (selectedShopCount == 0 || selectedShopCount < mDataList.size()) {
            cancleAll = true;
            iv_select_btn.setImageResource(R.drawable.yuan_kong);
        } else if (selectedShopCount == mDataList.size()) {
            cancleAll = false;
            iv_select_btn.setImageResource(R.drawable.yuan_shi_02);
        }
        tv_all_price.setText(parsePrice(allPrice));
    }

    /**
     * Pull-to-refresh is turned off, so reloading only happens through refreshData. Load-more
     * pages through the cart.
     */
    private void initView() {
        mAdapter = new ShopCarListAdapter(this, R.layout.view_gouwuche);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page to test it against mMaxPage. When that page exists it
                // is requested and the step is undone below.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                    // mPage moves to the requested page only when its response arrives.
                    mPage--;
                }
            }
        });

        //控制勾选全部点击事件
        ll_quanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the list is empty. Otherwise it flips cancleAll and writes the
                // new value into every shop flag and every item flag. refreshAllPrice then
                // re-derives cancleAll from those flags, which agrees with the flipped value.
                if (checkList(mDataList)) {
                    if (cancleAll) {
                        cancleAll = false;
                    } else {
                        cancleAll = true;
                    }
                    if (cancleAll) {
                        iv_select_btn.setImageResource(R.drawable.yuan_kong);
                    } else {
                        iv_select_btn.setImageResource(R.drawable.yuan_shi_02);
                    }
                    for (ShopUserVo shopUserVo : mDataList) {
                        shopUserVo.setCancleAll(cancleAll);
                        List<ShopCarGoodsEntity> shopCarGoodsList = shopUserVo.getShopCarGoodsList();
                        if (checkList(shopCarGoodsList)) {
                            if (shopCarGoodsList != null && shopCarGoodsList.size() > 0) {
                                for (ShopCarGoodsEntity shopCarGoodsEntity : shopCarGoodsList) {
                                    if (shopCarGoodsEntity != null) {
                                        shopCarGoodsEntity.setCancleGood(cancleAll);
                                    }
                                }
                            }
                        }
                    }
                    mAdapter.setGouWuCheData(mDataList);
                    refreshAllPrice();
                }
            }
        });
    }

    //刷新
    private void refreshData() {
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        requestData();
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event) && checkObject(event.getData())) {
            Object object = event.getData();
            if (object instanceof String) {
                String eventMessage = (String) object;
                if ("FinishGouWuCheActivity".equals(eventMessage)) {
                    //关闭该界面
                    finish();
                }
            }

        }

    }
}
