/*
 * Shows a list of levels beside a paged grid of goods for the selected level, topped by a banner
 * header. initThis sets up both adapters and the listeners, then calls userLevelList. On first
 * load, its response takes the first entry's level id and calls levelGoodsList. levelGoodsList
 * fetches page mPage for mLevelID and merges the result into mDataList, which mAdapter shares. On
 * page 1 it rebuilds the header, and on the first response with data it attaches mAdapter to the
 * grid. onResume and the refresh event call back into the same two requests, so they all share
 * mLevelID, mPage, mMaxPage, mDataList and firstLoad.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ScreenUtils;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.ShopUserLevelVo;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.GroupListResponseVo;
import com.velletor.niuren.model.network.response.ShopUserLevelListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.RatingBar;
import com.velletor.niuren.view.customview.toolview.SelectableRoundedImageView;
import com.velletor.niuren.view.main.adapter.DianPuAdapter;
import com.velletor.niuren.view.main.adapter.LianMengXingJiAdapter;

import java.util.ArrayList;

/**
 * @描述 $商家联盟 $
 */
public class ShangJiaLianMengActivity extends BaseActivity {

    @BindView(R.id.lv_lianmeng_dengji)
    ListView lv_lianmeng_dengji;
    @BindView(R.id.tv_xingji)
    TextView tv_xingji;
    @BindView(R.id.tv_level)
    RatingBar tv_level;
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.le_empty)
    public ListEmptyView le_empty;
    @BindView(R.id.gvs_container)
    GridViewWithHeaderAndFooter mLvConntainer;
    /**
     * Header view currently attached to the grid, kept so that a page-1 response can remove it
     * before adding a new one instead of stacking banners.
     */
    private View mHeadView;
    private LianMengXingJiAdapter mLianMengXingJiAdapter;
    /**
     * Server level entries plus one trailing entry of type 1 added locally; indexes match the rows
     * of lv_lianmeng_dengji.
     */
    private ArrayList<ShopUserLevelVo> mShopUserLevelList;
    private DianPuAdapter mAdapter; //产品列表
    /**
     * Level whose goods are shown; it stays 0 until the first level response, and selectPosition
     * compares against it so re-tapping the current level sends no request.
     */
    private int mLevelID;
    private int mPage = 1;
    /**
     * Total page count from the last goods response; load-more only requests while mPage does not
     * exceed it.
     */
    private int mMaxPage = 1;
    /**
     * Same list object that mAdapter is given, so clearing or appending here changes what the grid
     * shows once setData is called again.
     */
    private ArrayList mDataList = new ArrayList();
    private boolean firstLoad = true;//第一次加载数据
    /**
     * Shop level from the level response; 6 selects the fixed-text display, and the refresh event
     * uses it to pick a row.
     */
    private int mShopLevel = 0;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shang_jia_lian_meng;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "商家联盟");
        TopUtil.setRightImage(this, R.drawable.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startSearchLianMengShangPinActivity(ShangJiaLianMengActivity.this);
            }
        });
        mLianMengXingJiAdapter = new LianMengXingJiAdapter(this, R.layout.item_lianmeng_fenji);
        lv_lianmeng_dengji.setAdapter(mLianMengXingJiAdapter);
        userLevelList();

        // Created here but attached to the grid only inside the first goods response that carries
        // data.
        mAdapter = new DianPuAdapter(this, R.layout.item_lianmeng_good);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                levelGoodsList();
                // The refresh indicator is closed at once rather than when the response arrives.
                mRefreshLayout.finishRefresh();// 告诉控件刷新结束
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore();
                // mPage is advanced before the bound check; a failed later page steps it back in
                // levelGoodsList.
                mPage++;
                if (mPage <= mMaxPage) {
                    levelGoodsList();
                }
            }
        });

        lv_lianmeng_dengji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are acted on only when checkList accepts the level list that userLevelList
                // fills.
                if (checkList(mShopUserLevelList)) {
                    selectPosition(position);
                }
            }
        });

        setOnClickListener(findViewById(R.id.tv_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startLianMengInFoActivity(ShangJiaLianMengActivity.this);
            }
        });

        loadCircleImage(iv_user_head, LoginUtil.getHeadImg());
    }



    /**
     * Switches the grid to the level at position. It empties mDataList and pushes it to mAdapter
     * first, so the old level's goods disappear while page 1 loads. It then sets mLevelID before
     * calling levelGoodsList, so that request captures the new id and replies for the old level
     * are dropped. Picking the level already shown changes nothing.
     */
    private void selectPosition(int position) {
        ShopUserLevelVo shopUserLevelVo = mShopUserLevelList.get(position);
        if (checkObject(shopUserLevelVo)) {
            if (mLevelID != shopUserLevelVo.getLevelId()) {
                mDataList.clear();
                mAdapter.setData(mDataList);
                mLevelID = shopUserLevelVo.getLevelId();
                mPage = 1;
                levelGoodsList();
                mLianMengXingJiAdapter.setSelectPosition(position);
                lv_lianmeng_dengji.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Fetches the level entries and the shop's own level. Each response replaces
     * mShopUserLevelList. The first entry becomes the shown level only while firstLoad is set, so
     * a later call from onResume keeps the user's selection.
     */
    private void userLevelList() {
        getData("shop/user/userLevelList", getNetWorkManager().userLevelList(getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ShopUserLevelListResponseVo userLevelListResponseVo = (ShopUserLevelListResponseVo) JsonUtil.response2Bean(responseVo, ShopUserLevelListResponseVo.class);
                ShopUserLevelListResponseVo.DataBean data = userLevelListResponseVo.getData();
                if (data != null) {
                    mShopUserLevelList = data.getShopUserLevelList();
                    if (checkList(mShopUserLevelList)) {
                        ShopUserLevelVo shopUserLevelVo = mShopUserLevelList.get(0);
                        if (checkObject(shopUserLevelVo)) {
                            if (firstLoad) {
                                mLevelID = shopUserLevelVo.getLevelId();
                                levelGoodsList();
                            }
                        }
                        // The type-1 entry is appended after index 0 was read, so the first-load
                        // choice always comes from a server entry.
                        shopUserLevelVo = new ShopUserLevelVo();
                        shopUserLevelVo.setType(1);
                        mShopUserLevelList.add(shopUserLevelVo);
                        mLianMengXingJiAdapter.setData(mShopUserLevelList);
                    }

                    mShopLevel = data.getShopLevel();
                    // Level 6 hides the rating and shows fixed text. Any other value shows the
                    // rating with that many selected and a label built from the number: level 3
                    // gives "3星商家" and 3 selected.
                    if (6 == mShopLevel) {
                        gone(tv_level);
                        setText(tv_xingji, "自营商家");
                    } else {
                        visible(tv_level);
                        setText(tv_xingji, mShopLevel + "星商家");
                        tv_level.setCountSelected(mShopLevel);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        userLevelList();
    }

    /**
     * Takes a snapshot of page and level into final locals so that the response can be compared
     * with the state at the time it arrives.
     */
    private void levelGoodsList() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setLevelId(mLevelID + "");
        simpleRequestVo.setPageIndex(mPage + "");
        final int requestPage = mPage;
        final int requestLevelId = mLevelID;

        getData("goods/levelGoodsList", getNetWorkManager().levelGoodsList(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A response for another level, or for a later page after a refresh went back to
                // page 1, is stale and dropped. Pages are judged by the page that was requested.
                if (requestLevelId != mLevelID || (requestPage != 1 && mPage == 1)) {
                    return;
                }
                // A failed later page steps mPage back, so the next load-more asks for the same
                // page again: a failed page 3 leaves mPage at 2, and the next pull requests 3.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                GroupListResponseVo groupListResponseVo = (GroupListResponseVo) JsonUtil.response2Bean(responseVo, GroupListResponseVo.class);
                GroupListResponseVo.DataBean data = groupListResponseVo.getData();
                if (data != null) {
                    // The total is refreshed from every response with data, so each level can have
                    // its own page count.
                    mMaxPage = data.getPageTotalNum();

                    // Page 1 replaces the list and later pages append to it; requestPage is used
                    // because mPage may have moved since the request.
                    if (requestPage == 1) {
                        mDataList.clear();
                    }
                    ArrayList<BusinessEntity> goodsList = data.getGoodsList();
                    mDataList.addAll(goodsList);
                    mAdapter.setData(mDataList);
                    // The empty view shows only when page 1 returns no goods; an empty later page
                    // leaves earlier goods visible.
                    if (1 == requestPage && mDataList.size() == 0) {
                        le_empty.setReloadText("暂无商品");
                        visible(le_empty);
                    } else {
                        gone(le_empty);
                    }
                    if (requestPage == 1) {
                        if (checkObject(mHeadView)) {
                            mLvConntainer.removeHeaderView(mHeadView);
                        }
                        //广告
                        mHeadView = View.inflate(ShangJiaLianMengActivity.this, R.layout.view_lianmeng_head, null);
                        // The banner is screen width minus 105dp wide, and its height keeps a
                        // 40:139 ratio. For example, if the screen is 1080 px and 105dp converts
                        // to 315 px, width is 765 and height 40*765/139 ≈ 220.1, cast to 220.
                        float width = ScreenUtils.getScreenWidth(ShangJiaLianMengActivity.this) - DensityUtil.dp2px(105.0F);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) width, (int) (40.0F * width / 139.0F));
                        mHeadView.setLayoutParams(params);
                        SelectableRoundedImageView iv_image = (SelectableRoundedImageView) mHeadView.findViewById(R.id.iv_image);
                        ImgLoader.loadImage(ShangJiaLianMengActivity.this, iv_image, data.getLevelImage());
                        TextView tv_content = (TextView) mHeadView.findViewById(R.id.tv_content);
                        setText(tv_content, data.getLevelExplain());
                        iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonExtraData commonExtraData = new CommonExtraData();
                                // Reads mLevelID when the banner is clicked, which is the level
                                // shown at that moment.
                                commonExtraData.setBusinessId(mLevelID);
                                JumpUtil.startXingJiShangPinActivity(ShangJiaLianMengActivity.this, commonExtraData);
                            }
                        });

                        mLvConntainer.addHeaderView(mHeadView);
                    }
                    // The adapter is set once, after the first header has been added; later
                    // responses only call setData on it.
                    if (firstLoad) {
                        firstLoad = false;
                        mLvConntainer.setAdapter(mAdapter);
                    }
                }
            }
        });
    }


    //===================================初初始化EventBus===================================================start
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Reacts only to a String event equal to "RefreshShangJiaLianMengActivity" and selects a row
     * counted from the end of the list. With 6 server entries plus the appended one (size 7) and
     * mShopLevel 3, position is 7-3-1 = 3. mShopLevel 0 lands on the appended entry. Negative
     * results are skipped.
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                Object data = event.getData();
                if (data instanceof String) {
                    String eventMsg = (String) data;
                    if ("RefreshShangJiaLianMengActivity".equals(eventMsg)) {
                        int position = checkList(mShopUserLevelList) ? mShopUserLevelList.size() - mShopLevel - 1 : -1;//定位
                        if (position >= 0) {
                            //先判断是否存在
                            boolean checkList = checkList(mShopUserLevelList);
                            if (position < mShopUserLevelList.size() & checkList) {
                                selectPosition(position);
                            }
                        }
                    }
                }
            }
        }
    }
    //===================================初初始化EventBus===================================================end
}
