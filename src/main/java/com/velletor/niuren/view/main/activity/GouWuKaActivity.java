/*
 * Shows a paged list of ShopCardEntity rows loaded from shop/card/shopCardList, and works in one
 * of two modes picked by mCommonExtraData.getFromClass(). When the caller is one of seven named
 * activities, the screen is a picker. Tapping a usable card returns its id and price through
 * setResult, and a right-hand title returns -1 for both. Otherwise it shows the adapter menu and a
 * search icon, and opens a map for cards whose store state is 1. requestData, applyData and the
 * refresh, load-more and event handlers share mPage, mMaxPage and mDataList: page 1 replaces the
 * list and later pages append to it.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCardEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.GouWuKaAdapter;

import java.util.ArrayList;

public class GouWuKaActivity extends BaseActivity {

    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    ListEmptyView empty_view;
    private GouWuKaAdapter mAdapter;

    /**
     * One-based page index sent as pageIndex; pull-to-refresh and the refresh event set it back to
     * 1.
     */
    private int mPage = 1;
    /**
     * Page total from the last response. It starts at 1, so before any response arrives a
     * load-more from page 1 is treated as the end.
     */
    private int mMaxPage = 1;

    /**
     * Rows from every loaded page, in adapter order. The click and long-click handlers index it
     * directly by ListView position, so it must hold exactly what the adapter shows.
     */
    private ArrayList<ShopCardEntity> mDataList = new ArrayList<>();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gou_wu_ka;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "卡券包");
        // initList must run before the mode check below, because mAdapter.showMenu() needs the
        // adapter that initList creates.
        initList();
        findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title text opens a web page built from Constants.BASE_URL plus a
                // fixed FAQ path.
                JumpUtil.startCommonWebActivity(GouWuKaActivity.this, Constants.BASE_URL + "system/faq/faqDetail/37");
            }
        });
        // Browsing mode is used when the caller is none of the seven picker callers. The item
        // click handler tests the same seven names, so a new picker caller must be added to both
        // lists.
        if (!"ShangPinPayActivity".equals(mCommonExtraData.getFromClass()) && !"ErWeiMaFuKuanActivity".equals(mCommonExtraData.getFromClass()) && !"PinTuDaHuiActivity".equals(mCommonExtraData.getFromClass()) && !"FaHongBaoActivity".equals(mCommonExtraData.getFromClass()) && !"ShenQingNiuQuanActivity".equals(mCommonExtraData.getFromClass()) && !"ZuLinPayActivity".equals(mCommonExtraData.getFromClass()) && !"ZuLinXuZuActivity".equals(mCommonExtraData.getFromClass())) {
            mAdapter.showMenu();
            TopUtil.setRightImage(this, R.drawable.search, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startSearchCardActivity(GouWuKaActivity.this, new CommonExtraData());
                }
            });
        } else {
            // Picker mode: the right-hand title lets the caller go on without any card.
            TopUtil.setRightTitle(this, "不使用优惠券", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The launching intent is reused as the result, so any extras it already
                    // carried go back along with the two -1 values.
                    Intent intent = getIntent();
                    intent.putExtra("shopCardId", -1);
                    intent.putExtra("cardPrice", -1);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        // First load, with mPage still 1.
        requestData();
    }

    private void initList() {
        mAdapter = new GouWuKaAdapter(this, R.layout.item_gouwuka);
        mLvConntainer.setAdapter(mAdapter);
        // 下拉刷新 上拉加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data flag so load-more works again after the last page was
                // reached earlier.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                // finishRefresh runs right after the request is issued, not in its callback, so
                // the pull indicator closes before the data arrives.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mMaxPage 3 and page 3 shown, load-more makes mPage 4, which is
                // over the total, so no request is sent. mPage stays 4 until a refresh or the
                // refresh event sets it to 1.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopCardEntity shopCardEntity = mDataList.get(position);
                if (checkObject(shopCardEntity)) {
                    int shopStoreState = shopCardEntity.getShopStoreState();
                    if ("ShangPinPayActivity".equals(mCommonExtraData.getFromClass()) || "ErWeiMaFuKuanActivity".equals(mCommonExtraData.getFromClass()) || "FaHongBaoActivity".equals(mCommonExtraData.getFromClass()) || "PinTuDaHuiActivity".equals(mCommonExtraData.getFromClass()) || "ShenQingNiuQuanActivity".equals(mCommonExtraData.getFromClass()) || "ZuLinPayActivity".equals(mCommonExtraData.getFromClass()) || "ZuLinXuZuActivity".equals(mCommonExtraData.getFromClass())) {
                        // In picker mode only cards with getCanUse() equal to 0 are returned. Any
                        // other value leaves the screen open and does nothing.
                        if (shopCardEntity.getCanUse() == 0) {
                            Intent intent = getIntent();
                            intent.putExtra("shopCardId", shopCardEntity.getCardId());
                            intent.putExtra("cardPrice", shopCardEntity.getCardPrice());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // In browsing mode only a store state of 1 opens the map; other states
                        // ignore the tap.
                        if (1 == shopStoreState) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            // The shop user id is turned into a string because CommonExtraData
                            // carries the user id as text.
                            commonExtraData.setUserID(shopCardEntity.getShopUserId() + "");
                            JumpUtil.startDiMianDianMapActivity(GouWuKaActivity.this, commonExtraData);
                        }
                    }
                }
            }
        });

        mLvConntainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                delShopOrder(position);
                // Returning true consumes the long press, so the item click handler does not also
                // fire for it.
                return true;
            }
        });
    }

    // 删除购物卡
    private void delShopOrder(final int position) {
        // Asks for confirmation, then sends the card id to shop/card/removeShopCard. On success it
        // drops the row at the position captured at long-press time.
        final ShopCardEntity shopCardEntity = mDataList.get(position);
        if (checkObject(shopCardEntity)) {
            DialogUtil.showConfirmDialog(this, "温馨提示", "确定删除此购物卡吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                    simpleRequestVo.setShopCardId(shopCardEntity.getCardId() + "");
                    // Uses a fresh IBasePresenter for the delete instead of the activity's getData
                    // path used for list loads.
                    IBasePresenter presenter = new IBasePresenter(GouWuKaActivity.this);
                    final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(GouWuKaActivity.this, "正在处理");
                    horizontalProgressDialog.show();
                    presenter.requestData("shop/card/removeShopCard", NetworkManager.getInstance().removeShopCard(presenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // The progress dialog is dismissed before the result is checked, so it
                            // also closes when the delete fails.
                            horizontalProgressDialog.dismiss();
                            if (responseVo.isSucceed()) {
                                ToastUtil.success(responseVo.getMessage());
                                // The row is removed locally instead of reloading, so mPage and
                                // mMaxPage stay as they were.
                                mDataList.remove(position);
                                mAdapter.setData(mDataList);
                            }
                        }
                    });
                }
            });
        }
    }

    // 获取列表数据
    private void requestData() {
        // Builds the list request from mPage and the caller name; the response goes to applyData.
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(mPage + "");
        if ("FaHongBaoActivity".equals(mCommonExtraData.getFromClass()) || "PinTuDaHuiActivity".equals(mCommonExtraData.getFromClass())) {
            // 红包使用时传入此字段
            simpleRequestVo.setCardType("1");
        }
        if ("ZuLinXuZuActivity".equals(mCommonExtraData.getFromClass()) || "ZuLinPayActivity".equals(mCommonExtraData.getFromClass())) {
            // 展示房租
            simpleRequestVo.setCardType("3");
        }
        // Card type 3 leaves out the order id and shop user id. FaHongBaoActivity sets type 1 and
        // still sends both. ZuLinPayActivity sets type 3 and sends neither. Other callers set no
        // type and send both.
        if (!"3".equals(simpleRequestVo.getCardType())) {
            simpleRequestVo.setOrderId(mCommonExtraData.getBusinessId() + "");
            simpleRequestVo.setShopUserId(mCommonExtraData.getUserID());
        }

        // The price from the extra data is sent for every caller.
        simpleRequestVo.setRedpackPrice(mCommonExtraData.getPrice() + "");
        getData("shop/card/shopCardList", getNetWorkManager().shopCardList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Runs on every response, success or failure, so the load-more spinner always
                // stops.
                mRefreshLayout.finishLoadMore();
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                    // A response with no data body changes neither the list nor the empty view.
                    if (checkObject(simpleResponseVoData)) {
                        applyData(simpleResponseVoData);
                    }
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    private void applyData(SimpleResponseVo.DataBean data) {
        // Each response replaces the page total, so a later page can raise or lower the load-more
        // limit.
        mMaxPage = data.getPageTotalNum();
        ArrayList<ShopCardEntity> shopCardList = data.getShopCardList();
        // Page 1 replaces the list, and any other page appends to it.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(shopCardList);
        mAdapter.setData(mDataList);
        // The empty view is hidden when the list has rows and shown otherwise.
        if (checkList(mDataList)) {
            gone(empty_view);
        } else {
            visible(empty_view);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on event bus delivery so onReceiveEvent gets called.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                Object data = event.getData();
                if (data instanceof String) {
                    String eventMsg = (String) data;
                    // GouWuKaActivityV2 listens for the same string. This reload also clears the
                    // no-more-data flag and goes back to page 1.
                    if ("refreshGouWuKaActivity".equals(eventMsg)) {
                        mRefreshLayout.setNoMoreData(false);
                        mPage = 1;
                        requestData();
                    }
                }
            }
        }
    }


}
