/*
 * Lists purchased shopping cards page by page from shop/card/num/shopCardNumList, with
 * pull-to-refresh, load-more, tap to open the card's batch detail and long-press to delete. Unlike
 * the other list screens it holds its own ListView, RefreshLayout and empty view fields.
 * requestData, applyData and the listeners share mPage, mMaxPage and mDataList, and list positions
 * are used directly as indexes into mDataList. Deletion goes through a separate IBasePresenter
 * with a progress dialog and, on success, removes the entry locally instead of reloading.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCardNumEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.adapter.YiGouGouWuKaAdapter;

import java.util.ArrayList;

public class YiGouGouWuKaActivity extends BaseActivity {

    /**
     * These three fields are assigned by YiGouGouWuKaActivity_ViewBinding from their layout ids.
     */
    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    ListEmptyView empty_view;

    /**
     * Page to request; load-more raises it, refresh resets it to 1, and a failed later page lowers
     * it again.
     */
    private int mPage = 1;//当前页码
    private int mMaxPage = 1;//最大页码
    /**
     * Loaded cards in display order; click and delete both look entries up here by list position.
     */
    private ArrayList<ShopCardNumEntity> mDataList = new ArrayList<>();
    private YiGouGouWuKaAdapter mAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_yigou_gou_wu_ka;
    }

    @Override
    protected void initThis() {

        TopUtil.setTitle(this,"已购购物卡");
        initList();
        requestData();
    }



    private void initList() {

        mAdapter = new YiGouGouWuKaAdapter(this,R.layout.item_gouwuka_yigou);
        mLvConntainer.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears no-more-data; finishRefresh runs right
                // after requestData is called, not when the reply arrives.
                mRefreshLayout.setNoMoreData(false);
                mPage = 1;
                requestData();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: mMaxPage 1 and mPage 1 gives 2, which exceeds 1, so no request is made
                // and the footer shows no more data.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });

        mLvConntainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Returning true consumes the long press so it does not also trigger an item
                // click.
                delShopOrder(position); return true;
            }
        });

        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click position indexes mDataList directly; the card's batch id, with
                // business type GouWuKaType, identifies the detail to open.
                ShopCardNumEntity shopCardEntity = mDataList.get(position);
                if(checkObject(shopCardEntity)){
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setBusinessId(shopCardEntity.getBatchId());
                    commonExtraData.setBusinessType("GouWuKaType");
                    JumpUtil.startShangPinDetailActivity(YiGouGouWuKaActivity.this,commonExtraData);
                }
            }
        });
    }

    private void delShopOrder(final int position) {

         ShopCardNumEntity shopCardEntity = mDataList.get(position);
        // Only entries accepted by checkObject with a status other than 0 can be deleted; a long
        // press on a status 0 card does nothing.
        if(checkObject(shopCardEntity) && shopCardEntity.getStatus() != 0) {
            DialogUtil.showConfirmDialog(this, "温馨提示", "确定删除此购物卡吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                    // The card is identified by its card id, sent as a string.
                    simpleRequestVo.setCardNumId(shopCardEntity.getCardId()+"");
                    // A fresh presenter and progress dialog are made for each deletion; the dialog
                    // is dismissed on every response.
                    final IBasePresenter presenter = new IBasePresenter(YiGouGouWuKaActivity.this);
                    final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(YiGouGouWuKaActivity.this, "正在处理");
                    horizontalProgressDialog.show();
                    presenter.requestData("shop/card/num/removeCardNum",NetworkManager.getInstance().removeCardNum(presenter.getParmasMap(simpleRequestVo)),new ResponseListener(){
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            horizontalProgressDialog.dismiss();
                            if (responseVo.isSucceed()) {
                                ToastUtil.success(responseVo.getMessage());
                                // On success the entry at the long-pressed position is removed and
                                // the adapter rebound; on failure the list stays unchanged.
                                mDataList.remove(position);
                                mAdapter.setData(mDataList);

                            }
                        }
                    });

                }
            });

        }
    }

    private void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setPageIndex(""+mPage);
        this.getData("shop/card/num/shopCardNumList",getNetWorkManager().shopCardNumList(getParmasMap(simpleRequestVo)),new ResponseListener(){
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The footer is stopped first, before any result handling.
                mRefreshLayout.finishLoadMore();
                // Only a successful reply is parsed; a failed later page steps mPage back, e.g.
                // from 3 to 2, so load-more retries page 3.
                if(responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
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
        //分页信息
        mMaxPage = data.getPageTotalNum();
        ArrayList<ShopCardNumEntity> shopCardList = data.getShopCardNumList();
        // Page 1 replaces the list; later pages append.
        if(mPage == 1){
            mDataList.clear();
        }
        mDataList.addAll(shopCardList);
        mAdapter.setData(mDataList);

        // Empty-view visibility is decided by checkList on the whole accumulated list, not on the
        // latest page alone.
        if(checkList(mDataList)){
            gone(empty_view);
        }else{
            visible(empty_view);
        }

    }
}
