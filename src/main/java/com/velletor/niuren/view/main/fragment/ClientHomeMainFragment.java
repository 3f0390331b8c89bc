/*
 * Builds the client home screen out of a banner, a tabbed ViewPager of HomeDongTaiListFragment
 * pages, two module views and a notice bar, and keeps them filled from the server. requestData can
 * first paint the banner and tab data from JSON cached in SPUtil under "home_main_card" and
 * "home_main_data", and it then fires the network requests whose responses apply fresh data and
 * refresh that cache. applyData reorders the dictionary entries, builds one page per entry and
 * then hands the same list to applyMoKuaiData, which removes the entries labelled "全部" or "推荐"
 * from it. When the four permissions checked in onResume are held, goldWork refreshes unread
 * counts and claimable redpacks and starts locating again. Scan results come back through
 * onActivityResult, which may open a pay dialog that is created once and kept in
 * mNiuBiHongBaoPayDialog.
 */
package com.velletor.niuren.view.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.AnimUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.map.LocationTask;
import com.velletor.niuren.model.map.OnLocationGetListener;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.GetAdvListResponseVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.model.network.response.GetMessageCountResponseVo;
import com.velletor.niuren.model.network.response.MyNotReceiveListResponse;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.ClientBottomNavigationView;
import com.velletor.niuren.view.customview.custom.NiuBiHongBaoPayDialog;
import com.velletor.niuren.view.customview.toolview.BannerLayout;
import com.velletor.niuren.view.customview.toolview.GouWuKaNoticeDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PinTuYinDaoDialog;
import com.velletor.niuren.view.customview.toolview.RedPacketDialog;
import com.velletor.niuren.view.customview.toolview.SelectableRoundedImageView;
import com.velletor.niuren.view.main.activity.GouWuKaActivity;
import com.velletor.niuren.view.main.activity.SelectCityActivity;
import com.velletor.niuren.view.main.activity.ShangPinPayActivity;
import com.velletor.niuren.view.main.adapter.TabPagerAdapter;
import com.velletor.niuren.view.main.moudleview.clientview.ClientDingJianTouTiaoView;
import com.velletor.niuren.view.main.moudleview.clientview.ClientHomeListView;
import com.velletor.niuren.view.main.moudleview.clientview.ClientHomeMoKuaiView;
import com.velletor.niuren.view.zxing.android.CaptureActivity;
import com.velletor.niuren.view.zxing.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 【雇主】【首页】界面
 */
public class ClientHomeMainFragment extends BaseFragment {

    // 广告栏
    @BindView(R.id.banner)
    BannerLayout mBanner;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tl_indicator_in)
    TabLayout mTabLayoutIn;
    @BindView(R.id.vp_fragment_container)
    ViewPager vp_fragment_container;
    @BindView(R.id.view_dingjianniuren)
    ClientHomeListView view_dingjianniuren;
    @BindView(R.id.view_dingjiantoutiao)
    ClientDingJianTouTiaoView view_dingjiantoutiao;
    @BindView(R.id.vp_mokuai_container)
    ClientHomeMoKuaiView vp_mokuai_container;
    @BindView(R.id.tv_select_city)
    TextView tv_select_city;
    @BindView(R.id.iv_red_pocket)
    SelectableRoundedImageView iv_red_pocket;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.iv_notice_img)
    ImageView iv_notice_img;
    @BindView(R.id.tv_notice_msg)
    TextView tv_notice_msg;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;

    /**
     * LocationTask singleton, fetched again on every initLocation call, which also replaces its
     * listener.
     */
    private LocationTask mLocationTask;
    /**
     * Entries from the latest applyData. The list is changed in place: entries are removed or
     * moved to the front, and applyMoKuaiData removes more of them after the tabs are built.
     */
    private List<DictEntity> getDictListByNameResponseData;
    /**
     * Stays null until an applyData call with a non-empty list. The refresh button checks it, so
     * no refresh event is sent before the tabs exist.
     */
    private TabPagerAdapter mTabPagerAdapter;
    /**
     * Ids, as strings, of redpacks whose RedPacketDialog is open. showRedPack skips any id already
     * here, and each of the dialog's three callbacks removes it again.
     */
    private ArrayList<String> mRedpacks = new ArrayList<>();
    /**
     * Matched in onActivityResult to recognise a result from CaptureActivity.
     */
    private int REQUEST_CODE_SCAN = 111;
    private static final int REQUEST_CODE_PERMISSION_GPS = 1002;
    private NiuBiHongBaoPayDialog mNiuBiHongBaoPayDialog;

    /**
     * Price passed to GouWuKaActivity and compared with cardPrice * 100 in onActivityResult.
     * Nothing in this class assigns it again.
     */
    private int mPayMoney = 100;
    /**
     * Last card id read from the card-selection result. It is -1 when the extra is missing.
     */
    private int mShopCardId;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_client_home_main, container, false);
    }

    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    /**
     * onLogin and onLogout both reload without the cache, because applyData orders the tabs and
     * chooses the start page from LoginUtil.isUserNiuRen().
     */
    @Override
    protected void onLogin(UserDataBean mUser) {
        requestData(false);
    }

    @Override
    protected void onLogout() {
        requestData(false);
    }

    /**
     * initList runs first so the refresh listener is set and view_dingjianniuren.initView has run
     * before customeViewRequest asks that view for data. needCache true lets the cached JSON show
     * at once.
     */
    @Override
    protected void initThis() {
        initList();
        requestData(true);
        controlProgressShow();
    }

    private void initList() {
        // Only pull-down refresh is used. Paging is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads without the cache. finishRefresh follows at once, so the spinner stops
                // before any response arrives.
                requestData(false);
                refreshLayout.finishRefresh();
            }
        });

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkObject(mTabPagerAdapter)) {
                    // Event text carries the current page index, for example "refreshTrendsList-2"
                    // for the third tab. This is the same index applyData stores as the "position"
                    // argument of each page fragment.
                    int currentItem = vp_fragment_container.getCurrentItem();
                    CommonEvent<String> commonEvent = new CommonEvent<>();
                    commonEvent.setData("refreshTrendsList-" + currentItem);
                    EventUtil.sendEvent(commonEvent);
                }
            }
        });

        // initView gets the host activity before any data reaches this view.
        if (checkObject(view_dingjianniuren)) {
            view_dingjianniuren.initView(getActivity());
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are handled. Any other event data is ignored.
        if (checkObject(event) && checkObject(event.getData())) {
            Object data = event.getData();
            if (data instanceof String) {
                String eventMsg = (String) data;
                // The code is checked first. A SELECT_CITY_CODE event therefore only updates the city, even
                // when its text is "toClient-0-0".
                if (SelectCityActivity.SELECT_CITY_CODE == event.getCode()) {
                    // The chosen city is shown and stored as the user address. A later
                    // initLocation call sets the default city text again and starts a new locate.
                    setText(tv_select_city, eventMsg);
                    LoginUtil.setUserAddress(eventMsg);
                } else if ("toClient-0-0".equals(eventMsg)) {
                    // The text "toClient-0-0" selects the first tab, provided the pager is there.
                    if (checkObject(vp_fragment_container)) {
                        vp_fragment_container.setCurrentItem(0);
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_scan)
    public void startCaptureActivity() {
        startZXing();
    }

    @OnClick(R.id.tv_select_city)
    public void startSelectCityActivity() {
        JumpUtil.startSelectCityActivity(mContext);
    }

    @OnClick(R.id.ll_whole_search)
    public void startHomeWholeSearchActivity() {
        JumpUtil.startHomeWholeSearchActivity(mContext);
    }

    /**
     * Beep is enabled in the config. The result returns to onActivityResult under
     * REQUEST_CODE_SCAN. The pay dialog's onSuccess calls this again, so the scanner reopens after
     * paying.
     */
    private void startZXing() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);// 是否播放提示音
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    /**
     * needCache is true only from initThis. Each cached JSON that parses is applied and hides the
     * progress, so stale banner and tabs show until the fresh responses replace them. The four
     * requests after that run in every case, and initLocation resets the city and starts a locate
     * on each call.
     */
    public void requestData(boolean needCache) {
        initLocation();
        setShowProgress(true);
        if (needCache) {
            // The default "" means no cached value, and checkString decides whether to parse.
            String home_main_card = (String) SPUtil.get(mContext, "home_main_card", "");
            if (checkString(home_main_card)) {
                GetAdvListResponseVo getAdvListResponseVo = JsonUtil.json2bean(home_main_card, GetAdvListResponseVo.class);
                if (checkObject(getAdvListResponseVo)) {
                    applyCardData(getAdvListResponseVo);
                    setShowProgress(false);
                }
            }
            String home_main_data = (String) SPUtil.get(mContext, "home_main_data", "");
            if (checkString(home_main_data)) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.json2bean(home_main_data, GetDictListByNameVoResponse.class);
                if (checkObject(getDictListByNameResponseVo)) {
                    applyData(getDictListByNameResponseVo);
                    setShowProgress(false);
                }
            }
        }
        // The two network requests answer asynchronously, and each response applies its own part
        // of the screen.
        getAdvList();
        getDictList();
        customeViewRequest();
        refreshTouTiao();
    }

    private void customeViewRequest() {
        if (checkObject(view_dingjianniuren)) {
            view_dingjianniuren.requestData();
        }
    }


    /**
     * 我的可领取的红包列表
     */
    public void myNotReceiveList() {
        // Sets how the red-pocket icon behaves. With one redpack its dialog opens at once and the
        // icon leads to the map. With several, the icon shakes and a tap opens them all. With an
        // empty list the shake stops and the icon leads to the map. Visibility follows
        // isShowRedpack in every case.
        getData("redpack/myNotReceiveList", getNetWorkManager().myNotReceiveList(getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.getData() != null) {
                    MyNotReceiveListResponse myNotReceiveListResponse = JsonUtil.response2Bean(responseVo, MyNotReceiveListResponse.class);
                    if (checkObject(myNotReceiveListResponse)) {
                        MyNotReceiveListResponse.DataBean data = myNotReceiveListResponse.getData();
                        if (checkObject(data)) {
                            ArrayList<RedpackEntity> redpackList = data.getRedpackList();
                            if (checkList(redpackList)) {
                                // The single-entry path still loops, which opens the one dialog.
                                if (redpackList.size() == 1) {
                                    for (RedpackEntity redpackEntity : redpackList) {
                                        if (checkObject(redpackEntity)) {
                                            showRedPack(redpackEntity);
                                        }
                                    }
                                    iv_red_pocket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toRedMap();
                                        }
                                    });
                                } else {
                                    // The shake is the only sign of several redpacks until the
                                    // icon is tapped.
                                    AnimUtil.startShakeByViewAnim(iv_red_pocket);
                                    iv_red_pocket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 一次性翘开所有红包
                                            for (RedpackEntity redpackEntity : redpackList) {
                                                // Opens a dialog for each redpack, then queries
                                                // again so the icon matches what is left. mRedpacks
                                                // keeps showRedPack from opening a second dialog for
                                                // a redpack that is still open.
                                                if (checkObject(redpackEntity)) {
                                                    showRedPack(redpackEntity);
                                                }
                                            }
                                            iv_red_pocket.clearAnimation();
                                            myNotReceiveList();
                                        }
                                    });
                                }
                            } else {
                                iv_red_pocket.clearAnimation();
                                iv_red_pocket.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toRedMap();
                                    }
                                });
                            }

                            // Any value other than 1, including a missing 0, shows the icon.
                            int isShowRedpack = data.getIsShowRedpack();
                            // 0-显示、1-隐藏
                            if (1 == isShowRedpack) {
                                iv_red_pocket.setVisibility(View.GONE);
                            } else {
                                iv_red_pocket.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Type 5 opens a PinTuYinDaoDialog with no duplicate check. Other types are deduplicated by
     * id: for id 42, "42" is added and the dialog shown, a second call while it is open does
     * nothing, and lingQu, openFaild or onDismiss remove "42" so it can be shown again.
     */
    private void showRedPack(RedpackEntity redpackEntity) {
        int redpackType = redpackEntity.getRedpackType();
        if (5 == redpackType) {
            PinTuYinDaoDialog pinTuYinDaoDialog = new PinTuYinDaoDialog(mContext);
            pinTuYinDaoDialog.show();
        } else {
            RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity());
            if (!mRedpacks.contains(redpackEntity.getRedpackId() + "")) {
                mRedpacks.add(redpackEntity.getRedpackId() + "");
                redPacketDialog.setRedpackEntity(redpackEntity, new RedPacketDialog.OnLingQuListener() {
                    @Override
                    public void lingQu(int price) {
                        mRedpacks.remove(redpackEntity.getRedpackId() + "");
                    }

                    @Override
                    public void openFaild() {
                        mRedpacks.remove(redpackEntity.getRedpackId() + "");
                    }

                    @Override
                    public void onDismiss() {
                        mRedpacks.remove(redpackEntity.getRedpackId() + "");
                    }
                });
                redPacketDialog.show();
            }
        }
    }

    /**
     * The map opens only when all three location permissions are held. Otherwise a settings dialog
     * is shown, because this method does not request them.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_GPS)
    public void toRedMap() {
        String[] perms = {
                android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            JumpUtil.startHongBaoMapActivity(mContext);
        } else {
            DialogUtil.showSystemSettingDialog(mContext, getString(R.string.kaiqi_dingwei_quanxian));
        }

    }

    /**
     * 获取服务数据
     */
    private void getDictList() {
        // Asks for the dictionary named by R.string.service, with searchType and trendsSortState
        // both "1".
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName(getString(R.string.service));
        getDictListByNameRequestVo.setSearchType("1");
        getDictListByNameRequestVo.setTrendsSortState("1");
        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.getData() != null) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                    // Only a non-empty list is cached, so an empty answer keeps the old cache.
                    // applyData still runs and, with an empty list, leaves the current tabs in
                    // place.
                    if (checkList(getDictListByNameResponseVo.getData())) {
                        SPUtil.put(mContext, "home_main_data", JsonUtil.bean2json(getDictListByNameResponseVo));
                    }
                    applyData(getDictListByNameResponseVo);
                }
            }
        });
    }

    private void applyData(GetDictListByNameVoResponse getDictListByNameResponseVo) {
        getDictListByNameResponseData = getDictListByNameResponseVo.getData();
        if (checkList(getDictListByNameResponseData)) {
            // -------------- 将自己的模块排在前面 ---start-----------------------------
            if (LoginUtil.isUserNiuRen()) {
                // Entries with dictNo 1010 are removed for every user. For a NiuRen user, the
                // entry whose dictNo equals LoginUtil.getModuleId() is moved to index 0. Example:
                // [A 1001, B 1010, C 1005] with module id 1005 becomes [C, A]. The 1010 test comes
                // first, so a module id of 1010 is removed, not moved.
                DictEntity myMoudle = null;
                Iterator<DictEntity> iter = getDictListByNameResponseData.iterator();
                while (iter.hasNext()) {
                    DictEntity dictEntity = iter.next();
                    if (1010 == dictEntity.getDictNo()) {
                        iter.remove();
                    }
                    else if (LoginUtil.getModuleId() == dictEntity.getDictNo()) {
                        myMoudle = dictEntity;
                        iter.remove();
                    }
                }
                if (checkObject(myMoudle)) {
                    getDictListByNameResponseData.add(0, myMoudle);
                }
            } else {
                Iterator<DictEntity> iter = getDictListByNameResponseData.iterator();
                while (iter.hasNext()) {
                    DictEntity dictEntity = iter.next();
                    if (1010 == dictEntity.getDictNo()) {
                        iter.remove();
                    }
                }
            }
            // -------------- 将自己的模块排在前面 --- end ----------------------------
            ArrayList<String> strings = new ArrayList<>();
            // Titles and pages are built side by side so that tab i shows dictValue i. Each page
            // gets the entry's dictNo as "serviceID" and its index as "position".
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < getDictListByNameResponseData.size(); i++) {
                DictEntity dictEntity = getDictListByNameResponseData.get(i);
                if (checkObject(dictEntity)) {
                    HomeDongTaiListFragment homeDongTaiListFragment = new HomeDongTaiListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceID", dictEntity.getDictNo() + "");
                    bundle.putInt("position", i);
                    homeDongTaiListFragment.setArguments(bundle);
                    strings.add(dictEntity.getDictValue() + "");
                    fragments.add(homeDongTaiListFragment);
                }
            }
            // Each call makes a new adapter and replaces the old one, so the pages are rebuilt.
            mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, strings);
            vp_fragment_container.setAdapter(mTabPagerAdapter);
            mTabLayoutIn.setupWithViewPager(vp_fragment_container);
            // The offscreen limit equals the page count, so every page stays alive once created.
            vp_fragment_container.setOffscreenPageLimit(fragments.size());
            // A NiuRen user starts on index 1, the page after the module moved to the front.
            if (LoginUtil.isUserNiuRen()) {
                // 牛人默认选中第二页
                vp_fragment_container.setCurrentItem(1);
            }
            // The same list is passed on, and applyMoKuaiData removes entries from it, so the
            // field changes after the tabs are built.
            applyMoKuaiData(getDictListByNameResponseData);
        }
    }

    /**
     * Removes every entry labelled "全部" or "推荐" from contentList and keeps the last one found. The
     * module view gets the rest with that entry appended at the end, and view_dingjianniuren gets
     * the list without it. Example: [推荐, X, Y] gives [X, Y, 推荐] and [X, Y].
     */
    private void applyMoKuaiData(List<DictEntity> contentList) {
        List<DictEntity> quanbuMoKuai = new ArrayList<>();
        DictEntity quanbu = null;
        Iterator<DictEntity> iter = contentList.iterator();
        while (iter.hasNext()) {
            DictEntity dictEntity = iter.next();
            if (dictEntity.getDictValue().equals("全部") || dictEntity.getDictValue().equals("推荐")) {
                quanbu = dictEntity;
                iter.remove();
            }
        }
        quanbuMoKuai.addAll(contentList);
        if (checkObject(quanbu)) {
            quanbuMoKuai.add(quanbu);
        }
        vp_mokuai_container.setData(quanbuMoKuai);

        view_dingjianniuren.setData(contentList);
    }

    /**
     * 获取广告数据
     */
    private void getAdvList() {
        // The banner is applied before the cache is written, and only a non-empty list replaces
        // the cached JSON.
        getData("system/getAdvList", getNetWorkManager().getAdvList(getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.getData() != null) {
                    GetAdvListResponseVo getAdvListResponseVo = JsonUtil.response2Bean(responseVo, GetAdvListResponseVo.class);
                    applyCardData(getAdvListResponseVo);
                    if (checkList(getAdvListResponseVo.getData())) {
                        SPUtil.put(mContext, "home_main_card", JsonUtil.bean2json(getAdvListResponseVo));
                    }
                }
            }
        });
    }

    /**
     * Banner images come in the order of data. The click listener indexes that same list, so a
     * later call replaces both the images and the list the clicks use. An entry with an empty url
     * does nothing when clicked.
     */
    private void applyCardData(GetAdvListResponseVo getAdvListResponseVo) {
        final ArrayList<AdvertisementEntity> data = getAdvListResponseVo.getData();
        if (checkList(data)) {
            ArrayList<String> imgs = new ArrayList<>();
            for (AdvertisementEntity getAdvListResponse : data) {
                imgs.add(getAdvListResponse.getPicFile());
            }
            mBanner.start(imgs);
            mBanner.setOnBannerClickListener(new BannerLayout.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    String url = data.get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        JumpUtil.startCommonWebActivity(mContext, url);
                    }
                }
            });
        }
    }

    /**
     * 刷新消息
     */
    public void refreshUnRead() {
        // Only delegates to initTongZhiUnRead.
        initTongZhiUnRead();
    }

    private void initTongZhiUnRead() {
        // Uses its own IBasePresenter and the NetworkManager singleton, not the fragment's
        // getData.
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("system/getMessageCount", NetworkManager.getInstance().getMessageCount(iBasePresenter.getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetMessageCountResponseVo getMessageCountResponseVo = responseVo != null ? JsonUtil.response2Bean(responseVo, GetMessageCountResponseVo.class) : null;
                final GetMessageCountResponseVo.DataBean data = checkObject(getMessageCountResponseVo) ? getMessageCountResponseVo.getData() : null;
                if (checkObject(data)) {
                    // The unread count goes to both static refresh methods before the notice bar
                    // is set.
                    ClientBottomNavigationView.refreshSystemMessageUnread(true, data.getNotReadCount());
                    ClientHomeFragmentController.refreshSystemMessageUnread(data.getNotReadCount());
                    // The notice bar shows only when both the head image and the message are
                    // non-empty. Otherwise it is hidden.
                    if (checkString(data.getTrendsHeadImg()) && checkString(data.getTrendsMsg())) {
                        loadCircleImage(iv_notice_img, data.getTrendsHeadImg());
                        setText(tv_notice_msg, data.getTrendsMsg());
                        visible(ll_notice);
                        setOnClickListener(ll_notice, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonExtraData commonExtraData = new CommonExtraData();
                                // A tap opens the message list for the notice's parent id, with
                                // noticeType and type both 1.
                                commonExtraData.setParentId(data.getTrendsParentId());
                                commonExtraData.setNoticeType(1);
                                commonExtraData.setType(1);
                                JumpUtil.startMessageListActivity(mContext, commonExtraData);
                            }
                        });
                    } else {
                        gone(ll_notice);
                    }

                    int newShopCardState = data.getNewShopCardState();
                    // A value of 1 opens a new GouWuKaNoticeDialog every time this response
                    // arrives with it, which can be on each onResume.
                    if (1 == newShopCardState) {
                        GouWuKaNoticeDialog gouWuKaNoticeDialog = new GouWuKaNoticeDialog(getActivity());
                        gouWuKaNoticeDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // goldWork runs only when all four permissions are held. Without them, resuming refreshes
        // neither unread counts, redpacks nor location.
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            goldWork();
        }
    }

    /**
     * 干活用的事情
     */
    public void goldWork() {
        // While LoginUtil.isInNiuRen() is true, only the location is refreshed.
        if (!LoginUtil.isInNiuRen()) {
            refreshUnRead();
            myNotReceiveList();
        }
        initLocation();
    }

    private void refreshTouTiao() {
        if (checkObject(view_dingjiantoutiao)) {
            view_dingjiantoutiao.requestData();
        }
    }

    /**
     * Shows and stores the fixed default city "北京市" first, so there is a value until a fix
     * arrives, then asks for one location. A city that StringUtil.isEnglish accepts is not stored,
     * and another single locate starts, which repeats for as long as such names come back.
     * Otherwise the city, coordinates and area are saved through LoginUtil.
     */
    public void initLocation() {
        tv_select_city.setText("北京市");
        LoginUtil.setUserAddress("北京市");
        mLocationTask = LocationTask.getInstance(MyApplication.getContext());
        mLocationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity entity) {
                String city = entity.city;
                if (!StringUtil.isEnglish(city)) {
                    tv_select_city.setText(entity.city);
                    LoginUtil.setUserAddress(city);
                    LoginUtil.setLatitude(entity.latitue);
                    LoginUtil.setLongitude(entity.longitude);
                    LoginUtil.setCity(entity.city);
                    LoginUtil.setArea(entity.area);
                } else {
                    mLocationTask.startSingleLocate();
                }
            }

            // Reverse-geocode results are ignored.
            @Override
            public void onRegecodeGet(PositionEntity entity) {

            }
        });
        mLocationTask.startSingleLocate();
    }

    /**
     * Handles two results: a scan under REQUEST_CODE_SCAN, and a card choice under
     * ShangPinPayActivity.sRequestCode. That second branch needs RESULT_OK, data and an already
     * created pay dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (checkString(content)) {
                    // Content starting with "http" opens a web page. Anything else goes to
                    // wallet/code/walletCodeInfo as params, behind a progress dialog.
                    if (content.startsWith("http")) {
                        JumpUtil.jumpWebActivity(content, getActivity());
                    } else {
                        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理，请稍候");
                        horizontalProgressDialog.show();
                        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                        simpleRequestVo.setParams(content);
                        getData("wallet/code/walletCodeInfo", getNetWorkManager().walletCodeInfo(getParmasMap(simpleRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(final ResponseVo responseVo) {
                                // The progress dialog is closed first, whatever the outcome.
                                horizontalProgressDialog.dismiss();
                                SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                final SimpleResponseVo.DataBean mSimpleResponseVoData = checkObject(simpleResponseVo) ? simpleResponseVo.getData() : null;
                                if (checkObject(mSimpleResponseVoData)) {
                                    // On success, userCoin is copied onto the wallet code info
                                    // before it is passed on.
                                    if (responseVo.isSucceed()) {
                                        mSimpleResponseVoData.getWalletCodeInfo().setUserCoin(mSimpleResponseVoData.getUserCoin());
                                        JumpUtil.jumpQRCode(mContext, mSimpleResponseVoData.getWalletCodeInfo());
                                    } else if ("236".equals(responseVo.getStatus())) {
                                        // The status "236" asks for confirmation with the server's
                                        // message, and confirming opens the pay dialog. Other
                                        // failure statuses have no branch here, so the progress
                                        // dialog just closes.
                                        DialogUtil.showConfirmDialog(mContext, responseVo.getMessage(), "确定", "再想想", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The pay dialog is built once and reused. Later
                                                // scans only update its amounts, refresh it and show
                                                // it again. onSelectGouWuKa opens GouWuKaActivity
                                                // for a result with mPayMoney as the price.
                                                if (!checkObject(mNiuBiHongBaoPayDialog)) {
                                                    mNiuBiHongBaoPayDialog = new NiuBiHongBaoPayDialog(getActivity(), new NiuBiHongBaoPayDialog.OnSuccessListener() {
                                                        @Override
                                                        public void onSuccess() {
                                                            startZXing();
                                                        }

                                                        @Override
                                                        public void onSelectGouWuKa() {
                                                            CommonExtraData commonExtraData = new CommonExtraData();
                                                            commonExtraData.setPrice(mPayMoney);
                                                            commonExtraData.setFromClass("PinTuDaHuiActivity");
                                                            Intent intent = new Intent(mContext, GouWuKaActivity.class);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putSerializable("niuren_list_bean", commonExtraData);
                                                            intent.putExtras(bundle);
                                                            startActivityForResult(intent, ShangPinPayActivity.sRequestCode);
                                                        }
                                                    });
                                                }
                                                mNiuBiHongBaoPayDialog.setMoney(mSimpleResponseVoData.getUserAmount(), mSimpleResponseVoData.getRedpackPrice());
                                                mNiuBiHongBaoPayDialog.refreshUticket();
                                                mNiuBiHongBaoPayDialog.show();
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } else if (requestCode == ShangPinPayActivity.sRequestCode && resultCode == Activity.RESULT_OK
                && checkObject(data) && checkObject(mNiuBiHongBaoPayDialog)) {
            // A missing extra gives -1, which leads to the "选择失败" toast. The card price is
            // multiplied by 100 before it is compared: a cardPrice of 2 gives 200, which is at
            // least 100, so the card id and mPayMoney are passed to the pay dialog.
            mShopCardId = data.getIntExtra("shopCardId", -1);
            int mCardPrice = data.getIntExtra("cardPrice", -1);
            if (mShopCardId > 0 && mCardPrice > 0) {
                if (mCardPrice * 100 >= mPayMoney) {
                    mNiuBiHongBaoPayDialog.setShopCardId(mShopCardId, mPayMoney);
                } else {
                    ToastUtil.tiShi("余额不足");
                }
            } else {
                ToastUtil.tiShi("选择失败");
            }
        }
    }
}
