/*
 * Runs the client home screen: it shows header cards and a tabbed pager of service categories,
 * both first drawn from shared-preference caches and then replaced by network replies through
 * requestData, getAdvList and getDictList. App bar scrolling drives the header style, a fold
 * layout, a white title-bar fade in createDropAnimator and the bottom navigation home icon. On
 * resume, with all four permissions held, it fetches unread counts and unclaimed red packets and
 * shows the matching dialogs. Scan results come back through onActivityResult, which either opens
 * a web page or queries a wallet code and can lead to a payment dialog and a gift card picker. The
 * fields mWhite and isAnimating gate the fade, and mRedpacks stops the same red packet dialog from
 * opening twice.
 */
package com.velletor.niuren.view.main.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.AnimUtil;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.ScreenUtils;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.map.LocationTask;
import com.velletor.niuren.model.map.OnLocationGetListener;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.request.client.OnlyStringRequestVo;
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
import com.velletor.niuren.view.customview.toolview.GouWuKaNoticeDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PinTuYinDaoDialog;
import com.velletor.niuren.view.customview.toolview.RedPacketDialog;
import com.velletor.niuren.view.customview.toolview.SelectableRoundedImageView;
import com.velletor.niuren.view.main.activity.GouWuKaActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.SelectCityActivity;
import com.velletor.niuren.view.main.activity.ShangPinPayActivity;
import com.velletor.niuren.view.main.adapter.TabPagerAdapter;
import com.velletor.niuren.view.main.moudleview.clientview.ClientHomeListViewV2;
import com.velletor.niuren.view.main.moudleview.clientview.ClientHomeView;
import com.velletor.niuren.view.main.toolinterface.AppBarStateChangeListener;
import com.velletor.niuren.view.zxing.android.CaptureActivity;
import com.velletor.niuren.view.zxing.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 客户端首页
 */
public class ClientHomeMainFragmentV2 extends BaseFragment {
    /**
     * Static, so every instance shares it; initTongZhiUnRead writes the latest unread count here
     * and then pushes the same value to the bottom navigation and to ClientHomeFragmentController.
     */
    public static int mSyetemUnReadCount;
    @BindView(R.id.client_home_view)
    ClientHomeView client_home_view;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.vp_fragment_container)
    ViewPager vp_fragment_container;
    @BindView(R.id.view_dingjianniuren)
    ClientHomeListViewV2 view_dingjianniuren;
    @BindView(R.id.tl_indicator_in)
    TabLayout mTabLayoutIn;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.iv_notice_img)
    ImageView iv_notice_img;
    @BindView(R.id.tv_notice_msg)
    TextView tv_notice_msg;
    @BindView(R.id.tv_select_city)
    TextView tv_select_city;
    @BindView(R.id.iv_red_pocket)
    SelectableRoundedImageView iv_red_pocket;
    @BindView(R.id.ll_title_bar)
    Toolbar ll_title_bar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the list from the latest applyData; that list is edited in place (entries removed, one
     * moved) before the tabs are built, and applyMoKuaiData then removes more entries from this
     * same object.
     */
    private List<DictEntity> getDictListByNameResponseData;
    /**
     * Becomes true only when a fade-in animation ends and false only when a fade-out ends, so
     * during an animation it still shows the state before it.
     */
    private boolean mWhite = false;
    /**
     * While true, createDropAnimator ignores new calls, so two animators never set the title bar
     * color at the same time.
     */
    private boolean isAnimating = false;//是否正在执行动画
    /**
     * Stays null until a non-empty category list has been applied; the double-click handler checks
     * it before it sends a refresh event.
     */
    private TabPagerAdapter mTabPagerAdapter;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_client_home_main_v2, container, false);
    }

    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    @Override
    protected void onLogin(UserDataBean userDataBean) {//登录切换
        // Reloads without the cache because applyData filters the tabs by login state
        // (isUserNiuRen and the module id), so the tabs must be rebuilt for the new user.
        requestData(false);
    }

    @Override
    protected void onShengJi() {
        // Both tasks are posted on a view so they run on the UI thread; the 100 ms and 500 ms
        // delays make toBoss run before showFaBu. The cast requires the host activity to be a
        // MainActivity.
        ll_notice.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).toBoss();
            }
        }, 100);
        ll_notice.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).showFaBu();
            }
        }, 500);
    }

    @Override
    protected void onLogout() {//退出登录切换
        // Same reload as onLogin, so tabs filtered for the old user are replaced.
        requestData(false);
    }

    @Override
    protected void initThis() {
        // Refresh and scroll listeners are installed before the first load, and true makes that
        // first load draw cached cards and categories before the network replies arrive.
        initList();
        initAppBarLayout();
        requestData(true);
        controlProgressShow();
        //标题栏
        ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).init();
    }

    private void initList() {
        // Only pull-to-refresh is used; the list has no load-more step.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // False skips the caches and goes straight to the network.
                requestData(false);
                // Ends the refresh animation at once, without waiting for the requests just
                // started.
                refreshLayout.finishRefresh();
                // The fold layout is hidden after a refresh; the scroll listener shows it again
                // through zheDie.
                gone(client_home_view.getLl_zhedie_layout());
            }
        });
    }

    /**
     * appbar监听，控制标题栏和首页图标
     */
    private void initAppBarLayout() {
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, HomeAppBarState state) {
                // COLLAPSED installs the double-click listener together with the alternate home
                // icon, and IDLE restores the normal icon; any other state leaves the icon as it
                // is.
                if (state == HomeAppBarState.COLLAPSED) {
                    ClientBottomNavigationView.changeHomeIcon(true, OnClientBottomIconClickListener);
                } else if (state == HomeAppBarState.IDLE) {
                    ClientBottomNavigationView.changeHomeIcon(false, OnClientBottomIconClickListener);
                }
            }

            @Override
            public void onOffsetChang(AppBarLayout appBarLayout, int verticalOffset) {
                // The layout reports upward scrolling as a negative offset, so negating it gives
                // the collapsed distance in pixels.
                verticalOffset = verticalOffset * -1;
                // Below 360 the header takes one style and above 360 the other; at exactly 360
                // neither branch runs and the current style is kept. For example, 200 gives
                // changeStyle(true) and 400 gives changeStyle(false).
                if (verticalOffset < 360) {
                    client_home_view.changeStyle(true);
                } else if (verticalOffset > 360) {
                    client_home_view.changeStyle(false);
                }

                // The fold layout is shown from 60 pixels of scroll upward, for example
                // zheDie(true) at 60 and zheDie(false) at 59.
                if (verticalOffset < 60) {
                    client_home_view.zheDie(false);
                } else {
                    client_home_view.zheDie(true);
                }

                // Below 160 the white bar fades out, but only if it is currently white. From 160
                // up it fades in when the fold layout exists, is not on screen and the bar is not
                // white yet. Above 300 the bar is also forced visible; for example, 320 both makes
                // it visible and may start the fade-in.
                if (verticalOffset < 160) {
                    if (mWhite) {
                        createDropAnimator(255, 0);
                    }
                } else {
                    if (checkObject(client_home_view.getLl_zhedie_layout()) && !mWhite && !client_home_view.getLl_zhedie_layout().isShown()) {
                        createDropAnimator(0, 255);
                    }
                    if (verticalOffset > 300) {
                        visible(ll_title_bar);
                    }
                }
            }
        });
    }

    public void initLocation() {
        // A fixed default city is written to the label, the stored address and the header before
        // any fix arrives, so they never stay empty. Each call to requestData resets them to it.
        tv_select_city.setText("北京市");
        LoginUtil.setUserAddress("北京市");
        client_home_view.setData("北京市");
        // LocationTask is a singleton; each call replaces its listener, so only the newest
        // listener gets results.
        mLocationTask = LocationTask.getInstance(MyApplication.getContext());
        mLocationTask.setOnLocationGetListener(new OnLocationGetListener() {
            @Override
            public void onLocationGet(PositionEntity entity) {
                String city = entity.city;
                // A city name that StringUtil.isEnglish accepts is not used. Another single locate
                // starts instead, and this repeats on every such result until a different name
                // arrives.
                if (!StringUtil.isEnglish(city)) {
                    // Only after the first accepted fix does the header get click handling: the
                    // location button starts a new locate and the scan button opens the scanner.
                    client_home_view.setData(entity.city, new ClientHomeView.OnViewClickListener() {
                        @Override
                        public void onLocationClick() {
                            mLocationTask.startSingleLocate();
                        }

                        @Override
                        public void onZXingClick() {
                            startZXing();
                        }
                    });
                    tv_select_city.setText(entity.city);
                    // Stores the address, the coordinates, the city and the area from the same
                    // fix, so all of them match one position.
                    LoginUtil.setUserAddress(city);
                    LoginUtil.setLatitude(entity.latitue);
                    LoginUtil.setLongitude(entity.longitude);
                    LoginUtil.setCity(entity.city);
                    LoginUtil.setArea(entity.area);
                } else {
                    mLocationTask.startSingleLocate();
                }
            }

            @Override
            public void onRegecodeGet(PositionEntity entity) {

            }

        });
        // The listener is set before the locate starts, so the first result cannot be lost.
        mLocationTask.startSingleLocate();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only events whose payload is a non-null String are handled; all other events are
        // ignored.
        if (checkObject(event) && checkObject(event.getData())) {
            Object data = event.getData();
            if (data instanceof String) {
                String eventMsg = (String) data;
                // A SELECT_CITY_CODE event carries a chosen city name. Any other string event is only checked
                // against "toClient-0-0", which switches to tab 0.
                if (SelectCityActivity.SELECT_CITY_CODE == event.getCode()) {
                    // A picked city updates the label, the header and the stored address, but the
                    // stored coordinates from the last fix stay as they are.
                    setText(tv_select_city, eventMsg);
                    client_home_view.setData(eventMsg);
                    LoginUtil.setUserAddress(eventMsg);
                } else if ("toClient-0-0".equals(eventMsg)) {
                    if (checkObject(vp_fragment_container)) {
                        vp_fragment_container.setCurrentItem(0);
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_message)
    public void startCaptureActivity() {
        // Tapping the view with id iv_message opens the QR scanner.
        startZXing();
    }

    @OnClick(R.id.ll_select_city)
    public void startSelectCityActivity() {
        JumpUtil.startSelectCityActivity(mContext);
    }

    @OnClick(R.id.view_search)
    public void startHomeWholeSearchActivity() {
        JumpUtil.startHomeWholeSearchActivity(mContext);
    }

    // 定位权限
    private static final int REQUEST_CODE_PERMISSION_GPS = 1002;
    private LocationTask mLocationTask;

    /**
     * Asks the scanner to beep on success; its result returns to onActivityResult under
     * REQUEST_CODE_SCAN.
     */
    private void startZXing() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /*
     *获取数据
     * */
    public void requestData(boolean needCache) {
        // Location restarts on every load, including pull-to-refresh and login changes.
        initLocation();
        // Progress turns on first, and each cache block turns it off only when its stored JSON
        // parses to an object; with empty preferences it stays on.
        setShowProgress(true);
        //卡片
        if (needCache) {
            // getAdvList writes this key only when a reply holds a non-empty list, so an empty
            // reply never replaces a good cache.
            String home_main_card = (String) SPUtil.get(mContext, "home_main_card", "");
            if (checkString(home_main_card)) {
                GetAdvListResponseVo advListResponse = (GetAdvListResponseVo) JsonUtil.json2bean(home_main_card, GetAdvListResponseVo.class);
                if (checkObject(advListResponse)) {
                    applyCardData(advListResponse);
                    setShowProgress(false);
                }
            }
        }
        //数据
        if (needCache) {
            // The categories cached here were saved before applyData filtered them, so the
            // login-based filtering is applied again on every load from the cache.
            String home_main_data = (String) SPUtil.get(mContext, "home_main_data", "");
            if (checkString(home_main_data)) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.json2bean(home_main_data, GetDictListByNameVoResponse.class);
                if (checkObject(getDictListByNameResponseVo)) {
                    applyData(getDictListByNameResponseVo);
                    setShowProgress(false);
                }
            }
        }
        // The three requests always run, whether or not the cache was used, so cached content is
        // replaced when the replies arrive.
        getAdvList();
        getDictList();
        customeViewRequest();
    }

    private void customeViewRequest() {
        // The embedded list view is initialised again and asked to reload each time requestData
        // runs.
        if (checkObject(view_dingjianniuren)) {
            view_dingjianniuren.initView(getActivity());
            view_dingjianniuren.requestData();
        }
    }

    /*
     *获取红包
     * */
    private ArrayList<String> mRedpacks = new ArrayList<>();

    public void myNotReceiveList() {
        // The number of unclaimed packets picks the behavior. With exactly one, its dialog opens
        // at once and the icon opens the map. With two or more, the icon shakes and a tap opens
        // every dialog and fetches again. With none, the shake stops and the icon opens the map.
        getData("redpack/myNotReceiveList", getNetWorkManager().myNotReceiveList(getParmasMap(new RequestVo())), new ResponseListener() {

            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.getData() != null) {
                    MyNotReceiveListResponse myNotReceiveListResponse = (MyNotReceiveListResponse) JsonUtil.response2Bean(responseVo, MyNotReceiveListResponse.class);
                    if (checkObject(myNotReceiveListResponse)) {
                        MyNotReceiveListResponse.DataBean data = myNotReceiveListResponse.getData();
                        if (checkObject(data)) {
                            final ArrayList<RedpackEntity> redpackList = data.getRedpackList();
                            if (checkList(redpackList)) {
                                // With exactly one packet, this loop runs once and the dialog
                                // opens without waiting for a tap.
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
                                    // The packets are shown only on tap. After the tap, the shake
                                    // is cleared and the list is fetched again, so the next reply
                                    // rebinds the listener for whatever is still unclaimed.
                                    AnimUtil.startShakeByViewAnim(iv_red_pocket);
                                    iv_red_pocket.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            for (RedpackEntity redpackEntity : redpackList) {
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

                            // A value of 1 hides the red packet icon and any other value shows it;
                            // this runs whatever the list held.
                            int isShowRedpack = data.getIsShowRedpack();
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

    private void showRedPack(RedpackEntity redpackEntity) {
        int redpackType = redpackEntity.getRedpackType();
        // Type 5 always opens PinTuYinDaoDialog and is not recorded in mRedpacks, so it can open
        // again on each call.
        if (5 == redpackType) {
            PinTuYinDaoDialog pinTuYinDaoDialog = new PinTuYinDaoDialog(mContext);
            pinTuYinDaoDialog.show();
        } else {
            RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity());
            // Ids are turned into strings, so contains and remove compare by equals; for example,
            // id 42 is stored as "42".
            if (!mRedpacks.contains("" + redpackEntity.getRedpackId())) {
                mRedpacks.add("" + redpackEntity.getRedpackId());
                // Claiming, failing to open or dismissing each release the id, so the same packet
                // can be shown again later.
                redPacketDialog.setRedpackEntity(redpackEntity, new RedPacketDialog.OnLingQuListener() {
                    @Override
                    public void lingQu(int price) {
                        mRedpacks.remove("" + redpackEntity.getRedpackId());
                    }

                    @Override
                    public void openFaild() {
                        mRedpacks.remove("" + redpackEntity.getRedpackId());
                    }

                    @Override
                    public void onDismiss() {
                        mRedpacks.remove("" + redpackEntity.getRedpackId());
                    }
                });
                redPacketDialog.show();
            }
        }

    }

    /*
     * 有定位权限时打开红包地图，否则提示去设置
     * */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_GPS)
    public void toRedMap() {
        // EasyPermissions.hasPermissions is true only when all three are granted; if any is
        // missing, a dialog points the user to system settings and the map is not opened.
        String[] perms = {Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            JumpUtil.startHongBaoMapActivity(mContext);
        } else {
            DialogUtil.showSystemSettingDialog(mContext, getString(R.string.kaiqi_dingwei_quanxian));
        }

    }

    /*
     *获取类型
     * */
    private void getDictList() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        // The category set is chosen by the dictionary name from a string resource, with search
        // type "1" and sort state "1".
        getDictListByNameRequestVo.setDictName(getString(R.string.service));
        getDictListByNameRequestVo.setSearchType("1");
        getDictListByNameRequestVo.setTrendsSortState("1");
        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {

            @Override
            public void onResponse(ResponseVo responseVo) {

                if (responseVo != null && responseVo.getData() != null) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                    // An empty reply is not cached but still goes to applyData, which ignores
                    // empty lists, so the tabs already built stay. Caching happens before
                    // applyData changes the list, so the stored JSON holds the unfiltered list.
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

            DictEntity myMoudle = null;
            // For these users, entries numbered 1010 are dropped and the entry matching the user's
            // module id is moved to index 1. For example, [A, B, M, C] becomes [A, M, B, C]. If
            // several entries match, all are removed and only the last one found is put back.
            if (LoginUtil.isUserNiuRen()) {
                for (Iterator<DictEntity> iter = getDictListByNameResponseData.iterator(); iter.hasNext(); ) {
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
                    // add(1, …) needs at least one other entry left in the list.
                    getDictListByNameResponseData.add(1, myMoudle);
                }
            } else {
                // All other users only lose the entries numbered 1010.
                for (Iterator<DictEntity> iter = getDictListByNameResponseData.iterator(); iter.hasNext(); ) {
                    DictEntity dictEntity = iter.next();
                    if (1010 == dictEntity.getDictNo()) {
                        iter.remove();
                    }
                }
            }


            ArrayList<String> strings = new ArrayList<>();
            ArrayList<Fragment> fragments = new ArrayList<>();
            // One list fragment is made per entry. Its "position" argument is the index in the
            // filtered list, while its tab index is one higher because of the fixed first tab
            // inserted below.
            for (int i = 0; i < getDictListByNameResponseData.size(); i++) {
                DictEntity dictEntity = getDictListByNameResponseData.get(i);
                if (checkObject(dictEntity)) {
                    HomeDongTaiListFragmentV2 homeDongTaiListFragment = new HomeDongTaiListFragmentV2();
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceID", "" + dictEntity.getDictNo());
                    bundle.putInt("position", i);
                    homeDongTaiListFragment.setArguments(bundle);
                    strings.add("" + dictEntity.getDictValue());
                    fragments.add(homeDongTaiListFragment);
                }
            }

            // A fixed first page with a fixed title goes in at index 0, so tab i + 1 shows
            // category i.
            AllWeiXiuFragment allWeiXiuFragment = new AllWeiXiuFragment();
            fragments.add(0, allWeiXiuFragment);
            strings.add(0, "顶尖秀");
            // A new adapter is built on every apply, and setupWithViewPager takes the tab titles
            // from it.
            mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, strings);
            vp_fragment_container.setAdapter(mTabPagerAdapter);
            mTabLayoutIn.setupWithViewPager(vp_fragment_container);

            // Opens on the first category, not on the fixed page at index 0.
            vp_fragment_container.setCurrentItem(1);
            // The limit equals the page count, so every page stays alive once made; for example, 5
            // categories give 6 fragments and a limit of 6.
            vp_fragment_container.setOffscreenPageLimit(fragments.size());

            // The same list object goes on, and applyMoKuaiData removes more entries from it; the
            // pager is already built, so the tabs are not affected.
            applyMoKuaiData(getDictListByNameResponseData);
        }
    }

    /**
     * Entries titled with either of two fixed values are removed, and the last one found is added
     * back at the end. For example, [X, A, B] with X matching becomes [A, B, X]. Both views
     * receive the same reordered list.
     */
    private void applyMoKuaiData(List<DictEntity> contentList) {
        List<DictEntity> quanbuMoKuai = new ArrayList<>();

        DictEntity quanbu = null;
        for (Iterator<DictEntity> iter = contentList.iterator(); iter.hasNext(); ) {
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

        view_dingjianniuren.setData(quanbuMoKuai);
        client_home_view.setData(quanbuMoKuai);
    }

    /*
     *卡片
     * */
    private void getAdvList() {
        OnlyStringRequestVo onlyStringRequestVo = new OnlyStringRequestVo();
        // Asks only for adverts of type "4".
        onlyStringRequestVo.setAdvType("4");
        getData("system/getAdvList", getNetWorkManager().getAdvList(getParmasMap(onlyStringRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.getData() != null) {
                    GetAdvListResponseVo advListResponse = (GetAdvListResponseVo) JsonUtil.response2Bean(responseVo, GetAdvListResponseVo.class);
                    // The cards are drawn before the cache is written, and only a non-empty list
                    // replaces the cache.
                    applyCardData(advListResponse);
                    if (checkList(advListResponse.getData())) {
                        SPUtil.put(mContext, "home_main_card", JsonUtil.bean2json(advListResponse));
                    }
                }
            }
        });
    }

    private void applyCardData(GetAdvListResponseVo advListResponse) {
        // After setting the cards, the header is sized to the screen width and to the full
        // activity height minus DensityUtil.dp2px(30). For example, with 1920 pixels and a result
        // of 90, the height is 1830.
        client_home_view.setData((ArrayList) advListResponse.getData(), getActivity());
        ViewGroup.LayoutParams layoutParams = client_home_view.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = ScreenUtils.getFullActivityHeight(mContext) - DensityUtil.dp2px(30);
        client_home_view.setLayoutParams(layoutParams);
    }

    public void refreshUnRead() {
        initTongZhiUnRead();
    }

    /**
     * Set from the gift card picker result and passed to the payment dialog together with
     * mPayMoney.
     */
    private int mShopCardId;

    /**
     * 通知数量
     */
    private void initTongZhiUnRead() {
        // This request goes through a new IBasePresenter and NetworkManager.getInstance, not
        // through the fragment's own getData helper.
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("system/getMessageCount", NetworkManager.getInstance().getMessageCount(iBasePresenter.getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetMessageCountResponseVo getMessageCountResponseVo = (GetMessageCountResponseVo) JsonUtil.response2Bean(responseVo, GetMessageCountResponseVo.class);
                final GetMessageCountResponseVo.DataBean data = checkObject(getMessageCountResponseVo) ? getMessageCountResponseVo.getData() : null;
                if (checkObject(data)) {
                    // The count is stored in the static field first, so the bottom navigation and
                    // the controller both get the same value.
                    mSyetemUnReadCount = data.getNotReadCount();
                    ClientBottomNavigationView.refreshSystemMessageUnread(true, mSyetemUnReadCount);
                    ClientHomeFragmentController.refreshSystemMessageUnread(mSyetemUnReadCount);

                    // The notice strip shows only when both the head image and the message are
                    // non-empty, and tapping it opens the message list for that parent id with
                    // notice type 1 and type 1. Otherwise the strip is hidden.
                    if (checkString(data.getTrendsHeadImg()) && checkString(data.getTrendsMsg())) {
                        loadCircleImage(iv_notice_img, data.getTrendsHeadImg());
                        setText(tv_notice_msg, data.getTrendsMsg());
                        visible(ll_notice);
                        setOnClickListener(ll_notice, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonExtraData commonExtraData = new CommonExtraData();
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
                    // The shopping card notice opens whenever a reply has state 1, so it can
                    // appear on every resume while the server keeps returning 1.
                    if (1 == newShopCardState) {
                        GouWuKaNoticeDialog gouWuKaNoticeDialog = new GouWuKaNoticeDialog(getActivity());
                        gouWuKaNoticeDialog.show();
                    }

                    final String noticeMsg = data.getNoticeMsg();
                    // Confirming the notice jumps to a task screen chosen from the reply's class
                    // type.
                    if (checkString(noticeMsg)) {
                        DialogUtil.showNoticeDialog(mContext, noticeMsg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SimpleResponseVo.DataBean simpleResponseVoData = new SimpleResponseVo.DataBean();
                                simpleResponseVoData.setClassType(data.getClassType());
                                JumpUtil.redpackTaskJump(mActivity, simpleResponseVoData);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Passed to changeHomeIcon when the app bar collapses. A double click on position 1, allowed
     * by the ClickUtils throttle, sends an event naming the current tab; for example, tab 3 sends
     * "refreshTrendsList-3".
     */
    ClientBottomNavigationView.OnClientBottomIconClickListener OnClientBottomIconClickListener = new ClientBottomNavigationView.OnClientBottomIconClickListener() {
        @Override
        public void onDoubleClickIcon(int position) {
            if (1 == position && ClickUtils.canClickNoToast() && checkObject(mTabPagerAdapter)) {
                ClientBottomNavigationView.showHomeIconAnim();
                int currentItem = vp_fragment_container.getCurrentItem();
                CommonEvent<String> commonEvent = new CommonEvent<>();
                commonEvent.setData("refreshTrendsList-" + currentItem);
                EventUtil.sendEvent(commonEvent);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        //权限齐全时刷新通知和红包
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION};
        // This only checks the permissions and never asks for them; if any of the four is missing,
        // neither refresh runs.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            goldWork();
        }
    }

    public void goldWork() {
        // Both requests are skipped when LoginUtil.isInNiuRen() is true.
        if (!LoginUtil.isInNiuRen()) {
            refreshUnRead();
            myNotReceiveList();
        }
    }
    /**
     * Links startZXing to the first branch of onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * A fixed price of 100. It is sent to the gift card picker and compared with the picked card
     * price times 100.
     */
    private int mPayMoney = 100;
    /**
     * Built on the first confirm and reused afterwards, so its listeners are set only once.
     */
    private NiuBiHongBaoPayDialog mNiuBiHongBaoPayDialog;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                if (checkString(content)) {
                    // Any text starting with "http", including "https", opens a web page; anything
                    // else is sent to the wallet code service.
                    if (content.startsWith("http")) {
                        JumpUtil.jumpWebActivity(content, getActivity());
                    } else {
                        // The progress dialog closes as soon as a reply arrives, before the reply
                        // is checked.
                        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理，请稍候");
                        horizontalProgressDialog.show();
                        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                        simpleRequestVo.setParams(content);
                        getData("wallet/code/walletCodeInfo", getNetWorkManager().walletCodeInfo(getParmasMap(simpleRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                horizontalProgressDialog.dismiss();
                                SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                final SimpleResponseVo.DataBean mSimpleResponseVoData = checkObject(simpleResponseVo) ? simpleResponseVo.getData() : null;
                                if (checkObject(mSimpleResponseVoData)) {
                                    if (responseVo.isSucceed()) {
                                        // The user's coin balance is copied into the wallet code
                                        // info before it is passed on, so the next screen gets
                                        // both in one object.
                                        mSimpleResponseVoData.getWalletCodeInfo().setUserCoin(mSimpleResponseVoData.getUserCoin());
                                        JumpUtil.jumpQRCode(mContext, mSimpleResponseVoData.getWalletCodeInfo());
                                    } else {
                                        // Only status "236" gets a confirm dialog; other failures
                                        // show nothing here.
                                        if ("236".equals(responseVo.getStatus())){
                                            DialogUtil.showConfirmDialog(mContext, responseVo.getMessage(), "确定", "再想想", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (!checkObject(mNiuBiHongBaoPayDialog)){
                                                        mNiuBiHongBaoPayDialog = new NiuBiHongBaoPayDialog(getActivity(), new NiuBiHongBaoPayDialog.OnSuccessListener() {
                                                            @Override
                                                            public void onSuccess() {
                                                                // After a successful payment the scanner opens again
                                                                // so the code can be scanned once more.
                                                                startZXing();
                                                            }

                                                            @Override
                                                            public void onSelectGouWuKa() {
                                                                final CommonExtraData commonExtraData = new CommonExtraData();
                                                                commonExtraData.setPrice(mPayMoney);
                                                                commonExtraData.setFromClass("PinTuDaHuiActivity");
                                                                Intent intent = new Intent(mContext, GouWuKaActivity.class);
                                                                final Bundle bundle = new Bundle();
                                                                bundle.putSerializable("niuren_list_bean", commonExtraData);
                                                                intent.putExtras(bundle);
                                                                // The picked card returns under
                                                                // ShangPinPayActivity.sRequestCode and is handled in
                                                                // the second branch below.
                                                                startActivityForResult(intent, ShangPinPayActivity.sRequestCode);
                                                            }
                                                        });
                                                    }
                                                    // The amounts come from the reply for this scan, so
                                                    // a reused dialog always shows current values.
                                                    mNiuBiHongBaoPayDialog.setMoney(mSimpleResponseVoData.getUserAmount(), mSimpleResponseVoData.getRedpackPrice());
                                                    mNiuBiHongBaoPayDialog.refreshUticket();
                                                    mNiuBiHongBaoPayDialog.show();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } else if (requestCode == ShangPinPayActivity.sRequestCode && resultCode == Activity.RESULT_OK) {
            if (checkObject(data)){
                if (checkObject(mNiuBiHongBaoPayDialog)){
                    // Missing extras default to -1, which the check below rejects.
                    mShopCardId = data.getIntExtra("shopCardId", -1);
                    int mCardPrice = data.getIntExtra("cardPrice", -1);
                    if (mShopCardId > 0&& mCardPrice > 0) {
                        // Card price times 100 must reach mPayMoney. For example, a price of 1
                        // gives 100 ≥ 100 and the card is applied, while a price of 0 already
                        // fails the check above with a "selection failed" toast.
                        if (mCardPrice * 100 >= mPayMoney) {
                            mNiuBiHongBaoPayDialog.setShopCardId(mShopCardId,mPayMoney);
                        } else {
                            ToastUtil.tiShi("余额不足");
                        }
                    } else {
                        ToastUtil.tiShi("选择失败");
                    }
                }
            }
        }
    }

    /**
     * Animates the title bar background from white at alpha start to alpha end over 300 ms. A
     * fade-in (start 0) makes the bar visible first and sets mWhite when it ends; a fade-out
     * (start 255) hides the bar and clears mWhite when it ends. Calls made while an animation runs
     * are dropped.
     */
    private void createDropAnimator(int start, int end) {
        if (!isAnimating) {
            if (start == 0) {
                visible(ll_title_bar);
            }
            isAnimating = true;
            ValueAnimator animator = ValueAnimator.ofInt(start, end);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int alpha = (int) animation.getAnimatedValue();
                    ll_title_bar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // isAnimating is cleared only in the end callback, so a later scroll can start
                    // the opposite fade only after this one has finished.
                    isAnimating = false;
                    if (255 == start) {
                        gone(ll_title_bar);
                        mWhite = false;
                    } else if (start == 0) {
                        mWhite = true;
                    }
                }
            });
            animator.start();
        }
    }
}
