/*
 * Shows one user's profile page for the user ID carried in mCommonExtraData. Each onResume sends a
 * tenant-info request, and applyData redraws the page from the reply: header, banner, visitor
 * avatars, one review, the introduction, a one-item preview each of services, courses, code and
 * roadshow videos, and a horizontal list of top tenants. initThis sets up the share button, the
 * list adapter and the bottom bar once, while applyData rebinds every section listener on each
 * reply. Section clicks write IDs into the shared mCommonExtraData before starting other pages, so
 * later navigation, and the next refresh, read those values. The follow button posts a collect
 * request and updates its label from the reply.
 */
package com.velletor.niuren.view.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.OrderEvaluateEntity;
import com.velletor.niuren.model.bean.entity.UserVideoEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TenantInfoRequestVo;
import com.velletor.niuren.model.network.response.AddCollectResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseTransparentTitleScrollViewActivity;
import com.velletor.niuren.view.customview.custom.CommonGridPicView;
import com.velletor.niuren.view.customview.custom.DianPingItemView;
import com.velletor.niuren.view.customview.custom.ImageWatchView;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.BannerHasMessage;
import com.velletor.niuren.view.customview.toolview.ExpandableTextView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PileView;
import com.velletor.niuren.view.main.adapter.NiuRenDetailNiuRenListAdapter;
import com.velletor.niuren.view.main.adapter.VideoDetailsAdapter;
import com.velletor.niuren.view.main.fragment.LuYanFragment;

import java.util.ArrayList;
import java.util.List;

public class NiuRenDetailActivity extends BaseTransparentTitleScrollViewActivity {

    @BindView(R.id.rlv_niuren_list)
    RecyclerView rlv_niuren_list;
    @BindView(R.id.stack_image_group)
    PileView stackImageGroup;
    @BindView(R.id.tv_view_count)
    TextView tv_view_count;
    @BindView(R.id.ll_view_count)
    LinearLayout ll_view_count;
    @BindView(R.id.banner)
    BannerHasMessage mBanner;
    @BindView(R.id.tv_user_head)
    ImageView tv_user_head;
    @BindView(R.id.tv_userNickname)
    TextView tv_userNickname;
    @BindView(R.id.tv_xinyong)
    TextView tv_xinyong;
    @BindView(R.id.tv_user_zhiye)
    TextView tv_user_zhiye;
    @BindView(R.id.tv_user_shiming)
    TextView tv_user_shiming;
    @BindView(R.id.tv_user_renzheng)
    TextView tv_user_renzheng;
    @BindView(R.id.tv_shoudaode_pingjia)
    TextView tv_shoudaode_pingjia;
    @BindView(R.id.dp_item)
    DianPingItemView dp_item;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;
    @BindView(R.id.about_me_pic_view)
    CommonGridPicView about_me_pic_view;
    @BindView(R.id.fl_fuwu_root)
    FrameLayout fl_fuwu_root;
    @BindView(R.id.ll_fuwu_bottom_layout)
    LinearLayout ll_fuwu_bottom_layout;
    @BindView(R.id.iv_fuwu_img)
    ImageView iv_fuwu_img;
    @BindView(R.id.tv_fuwu_name)
    TextView tv_fuwu_name;
    @BindView(R.id.tv_fuwu_content)
    TextView tv_fuwu_content;
    @BindView(R.id.tv_fuwu_buy)
    TextView tv_fuwu_buy;
    @BindView(R.id.tv_fuwu_price)
    TextView tv_fuwu_price;
    @BindView(R.id.tv_fuwu_fangshi)
    TextView tv_fuwu_fangshi;
    @BindView(R.id.tv_fuwu_didian)
    TextView tv_fuwu_didian;
    @BindView(R.id.tv_fuwu_see_info)
    TextView tv_fuwu_see_info;
    @BindView(R.id.ll_fuwu_list)
    LinearLayout ll_fuwu_list;
    @BindView(R.id.fl_shipin_root)
    FrameLayout fl_shipin_root;
    @BindView(R.id.iv_kecheng_img)
    ImageView iv_kecheng_img;
    @BindView(R.id.tv_kecheng_name)
    TextView tv_kecheng_name;
    @BindView(R.id.tv_kecheng_content)
    TextView tv_kecheng_content;
    @BindView(R.id.tv_kecheng_price)
    TextView tv_kecheng_price;
    @BindView(R.id.tv_kecheng_fangshi)
    TextView tv_kecheng_fangshi;
    @BindView(R.id.iv_biaoshi)
    ImageView iv_biaoshi;
    @BindView(R.id.tv_kecheng_view_count)
    TextView tv_kecheng_view_count;
    @BindView(R.id.ll_shipin_list)
    LinearLayout ll_shipin_list;
    @BindView(R.id.tv_daima_view_count)
    TextView tv_daima_view_count;
    @BindView(R.id.fl_daima_root)
    FrameLayout fl_daima_root;
    @BindView(R.id.iv_daima_img)
    ImageView iv_daima_img;
    @BindView(R.id.tv_daima_name)
    TextView tv_daima_name;
    @BindView(R.id.tv_daima_content)
    TextView tv_daima_content;
    @BindView(R.id.tv_daima_price)
    TextView tv_daima_price;
    @BindView(R.id.iv_daima_biaoshi)
    ImageView iv_daima_biaoshi;
    @BindView(R.id.ll_daima_list)
    LinearLayout ll_daima_list;
    @BindView(R.id.fl_luyan_root)
    FrameLayout fl_luyan_root;
    @BindView(R.id.iv_luyan_img)
    ImageView iv_luyan_img;
    @BindView(R.id.tv_luyan_name)
    TextView tv_luyan_name;
    @BindView(R.id.tv_luyan_content)
    TextView tv_luyan_content;
    @BindView(R.id.tv_luyan_view_count)
    TextView tv_luyan_view_count;
    @BindView(R.id.ll_luyan_list)
    LinearLayout ll_luyan_list;
    /**
     * Latest profile from the tenant-info reply. It stays null until a reply with data arrives,
     * and the share button does nothing while it is null.
     */
    private UserDataBean mData;
    /**
     * Built on the first share tap after data has loaded and reused afterwards, so its title, text
     * and image come from the data present at that first tap.
     */
    private ShareDialog mShareDialog;
    @BindView(R.id.empty_view)
    ListEmptyView empty_view;
    @BindView(R.id.tv_follow_count)
    TextView tv_follow_count;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.tv_jinru_dianpu)
    TextView tv_jinru_dianpu;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    /**
     * Created in initNiuRenList and filled by applyData, so it must exist before the first reply
     * is applied.
     */
    private NiuRenDetailNiuRenListAdapter mNiuRenDetailNiuRenListAdapter;
    private int mUserID;
    /**
     * Cleared on every applyData so the head-image viewer is rebuilt lazily for the current image.
     */
    private ImageWatchView mImageWatchView;
    @BindView(R.id.ll_ziyuanke_shenqing)
    LinearLayout ll_ziyuanke_shenqing;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_niu_ren_detail;
    }

    /**
     * Runs the one-time setup. The adapter created in initNiuRenList has to exist before
     * requestData's reply reaches applyData, which calls setData on it.
     */
    @Override
    protected void initThis() {
        super.initThis();
        initTitle();
        initNiuRenList();
        initBottom();

        controlProgressShow();

    }

    /**
     * 初始化底部栏
     */
    private void initBottom() {
        // Compares the profile's user ID with the logged-in user. On one's own page the shop
        // button is renamed, the bottom buy bar is hidden and the edit icon opens the about-me
        // editor. On anyone else's page the bar is shown and the edit icon hidden.
        if (LoginUtil.isMe(mCommonExtraData.getUserID())) {
            //查看自己的主页
            setText(tv_jinru_dianpu, "进入ME的店铺");
            gone(ll_fuwu_bottom_layout);
            visible(iv_edit);
            setOnClickListener(iv_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startBossAboutMeActivity(NiuRenDetailActivity.this);
                }
            });
        } else {
            //查看他人的主页
            visible(ll_fuwu_bottom_layout);
            gone(iv_edit);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The data is reloaded every time the screen returns to the foreground, for example after
        // editing one's own profile or after a purchase, so the page reflects changes made
        // elsewhere.
        requestData();
    }

    private void requestData() {
        TenantInfoRequestVo tenantInfoRequestVo = new TenantInfoRequestVo();
        // The tenant ID comes from mCommonExtraData, which section clicks may have overwritten
        // with a business owner's user ID before this refresh runs.
        tenantInfoRequestVo.setTenantId(mCommonExtraData.getUserID() + "");
        getData("tenant/tenantInfo", getNetWorkManager().tenantInfo(getParmasMap(tenantInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                mData = userDataResponseVo.getData();
                // A reply without data leaves the page as it was. applyData runs only with a
                // non-null bean.
                if (mData != null) {
                    mUserID = mData.getId();
                    applyData(mData);
                }
            }
        });
    }

    /**
     * 设置页面的基本数据
     */
    private void applyData(final UserDataBean data) {

        // Visitor avatars: the pile is cleared first so repeated refreshes don't stack duplicates,
        // and empty URLs are skipped. The count label uses the server's view count, not the list
        // size, so 3 avatars with a count of 120 reads "120人来看过".
        ArrayList<String> viewUserHeadImgList = data.getViewUserHedImglist();
        if (checkList(viewUserHeadImgList)) {
            visible(ll_view_count);
            stackImageGroup.removeAllViews();
            for (String userHead : viewUserHeadImgList) {
                if (checkString(userHead)) {
                    ImageView inflate = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_group_round_avert, stackImageGroup, false);
                    ImgLoader.loadCircleImage(this, inflate, userHead);
                    stackImageGroup.addView(inflate);
                }
            }
            tv_view_count.setText(data.getViewCount() + "人来看过");
        } else {
            gone(ll_view_count);
        }

        // When there are advert images the banner is shown and the v_space spacer hidden. Without
        // images the spacer takes the banner's place.
        List<String> tenantAdvImgList = data.getTenantAdvImgList();
        if (checkList(tenantAdvImgList)) {
            visible(mBanner);
            gone(findViewById(R.id.v_space));
            mBanner.setData(tenantAdvImgList, data.getVideoUrl(), data.getVideoPicUrl(),
                    data.getAddress(), data.getUserBond());   //设置数据
        } else {
            gone(mBanner);
            visible(findViewById(R.id.v_space));
        }

        // Kept final so the click listener below can capture the head image of this particular
        // load.
        final String headImg = data.getHeadImg();
        loadCircleImage(tv_user_head, headImg);
        mImageWatchView = null;
        setOnClickListener(tv_user_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is built on the first tap after each load and reused until the next
                // load, so it shows the head image of the current data.
                if (!checkObject(mImageWatchView)) {
                    mImageWatchView = new ImageWatchView(NiuRenDetailActivity.this, headImg);
                }
                mImageWatchView.show(tv_user_head);
            }
        });
        StringUtil.setUserNickName(tv_userNickname, data);
        setText(tv_xinyong, data.getUserScore() + "");
        setText(tv_user_zhiye, data.getModuleName());
        StringUtil.getShiMingText(tv_user_shiming, data.getAuthState());
        // Only an audit state of exactly 1 gets the verified icon and text. Every other value,
        // including 0 or unexpected codes, shows the unverified pair.
        if (data.getAuditState() == 1) {
            StringUtil.setDrawableLeft(tv_user_renzheng, getResources().getDrawable(R.drawable.renzheng));
            setText(tv_user_renzheng, getString(R.string.zhiye_yirenzheng));
        } else {
            StringUtil.setDrawableLeft(tv_user_renzheng, getResources().getDrawable(R.drawable.weirenzheng));
            setText(tv_user_renzheng, getString(R.string.zhiye_weirenzheng));
        }


        // The review count is appended after the resource text and followed by ")". A count of 12
        // gives the resource text + "12)".
        setText(tv_shoudaode_pingjia, getString(R.string.shoudaode_pingjia) + data.getReviewCount() + ")");
        List<OrderEvaluateEntity> orderEvaluateList = data.getOrderEvaluateList();
        // Only the first evaluation is shown, with replies hidden. The header and the item are
        // hidden together when the list is null or empty.
        if (orderEvaluateList != null && orderEvaluateList.size() > 0) {
            visible(dp_item);
            visible(tv_shoudaode_pingjia);
            dp_item.setActivity(this);
            dp_item.setHideHuiFu(true);
            dp_item.setData(orderEvaluateList.get(0), getSupportFragmentManager(), this);
        } else {
            gone(dp_item);
            gone(tv_shoudaode_pingjia);
        }

        expand_text_view.setText(data.getIntroduce());

        about_me_pic_view.setActivity(this);
        about_me_pic_view.showPic(data.getTenantInfoImgList(), 9);


        //刷新服务，课程，源码，路演模块
        List<BusinessEntity> businessList = data.getBusinessList();
        // The service section previews only the first business. It needs a non-empty list, a
        // non-null first entry and a non-null owner; a missing owner hides the section.
        if (checkList(businessList)) {
            final BusinessEntity businessEntity = businessList.get(0);
            if (businessEntity != null) {
                final UserDataBean user = businessEntity.getUser();
                if (checkObject(user)) {
                    visible(fl_fuwu_root);
                    visible(ll_fuwu_list);
                    setOnClickListener(fl_fuwu_root, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setBusinessId(businessEntity.getId());
                            JumpUtil.startFuWuDetailActivity(NiuRenDetailActivity.this, commonExtraData);
                        }
                    });

                    // The buy state is captured when the data is bound, and the click handler
                    // below uses this snapshot until the next refresh rebinds it.
                    final int businessBuyState = businessEntity.getBusinessBuyState();
                    // The owner viewing their own service gets no buy button. For others, an
                    // activity type above 0 marks an event, labelled "报名"/"已报名", and anything else
                    // a service, labelled "购买"/"已购买". For example, activity type 2 with buy state
                    // 1 shows "已报名".
                    if (LoginUtil.isMe(user.getId() + "")) {
                        gone(tv_fuwu_buy);
                    } else {
                        visible(tv_fuwu_buy);
                        if (businessEntity.getActivityType() > 0) {
                            if (1 == businessBuyState) {
                                setText(tv_fuwu_buy, "已报名");
                            } else {
                                setText(tv_fuwu_buy, "报名");
                            }
                        } else {
                            if (1 == businessBuyState) {
                                setText(tv_fuwu_buy, "已购买");
                            } else {
                                setText(tv_fuwu_buy, "购买");
                            }
                        }

                    }
                    setOnClickListener(tv_fuwu_buy, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A buy state of 1 only shows a toast that matches the label.
                            // Otherwise a new CommonExtraData is filled with the business details
                            // for the buy page, so the page's shared extras stay untouched on this
                            // path.
                            if (1 == businessBuyState) {
                                if (businessEntity.getActivityType() > 0) {
                                    ToastUtil.tiShi("已报名");
                                } else {
                                    ToastUtil.tiShi("已购买");
                                }
                            } else {
                                CommonExtraData commonExtraData = new CommonExtraData();
                                if (businessEntity.getActivityType() > 0) {
                                    commonExtraData.setModuleType(1010);    //代表购买的是活动
                                } else {
                                    commonExtraData.setModuleType(businessEntity.getServiceId());    //代表购买的是服务
                                }
                                commonExtraData.setBusinessName(businessEntity.getBusinessName());
                                commonExtraData.setType(businessEntity.getType());
                                commonExtraData.setPrice(businessEntity.getPrice());
                                commonExtraData.setBusinessId(businessEntity.getId());
                                commonExtraData.setActivityTime(businessEntity.getActivityTime());
                                commonExtraData.setActivityTypeName(businessEntity.getActivityTypeName());
                                commonExtraData.setUserData(businessEntity.getUser());
                                commonExtraData.setStatus(businessEntity.getStatus());
                                commonExtraData.setUpState(businessEntity.getUpState());

                                JumpUtil.startBuyActivity(NiuRenDetailActivity.this, commonExtraData);
                            }
                        }
                    });
                    loadRound10Image(iv_fuwu_img, businessEntity.getBusinessImg());
                    setText(tv_fuwu_name, businessEntity.getBusinessName());

                    //文字处理
                    setText(tv_fuwu_price, parsePrice(businessEntity));


                    // Events show their time and location (taken from the view name) with matching
                    // icons, while plain services show their content text and hide the location
                    // line.
                    if (businessEntity.getActivityType() > 0) {
                        setText(tv_fuwu_content, businessEntity.getActivityTime());
                        StringUtil.setDrawableLeft(tv_fuwu_content, getResources().getDrawable(R.drawable.huodong_time));
                        visible(tv_fuwu_didian);
                        setText(tv_fuwu_didian, businessEntity.getViewName());
                        StringUtil.setDrawableLeft(tv_fuwu_didian, getResources().getDrawable(R.drawable.huodong_address));
                    } else {
                        gone(tv_fuwu_didian);
                        setText(tv_fuwu_content, businessEntity.getContent());
                    }

                    // The mode line joins the service category label and the item count. A type
                    // label "X" and a count of 5 give "X | " followed by the count resource text
                    // and "5".
                    String businessCountText = getString(R.string.fuwujianshu) + businessEntity.getBusinessCount();
                    setText(tv_fuwu_fangshi, StringUtil.getFuWuLeiBie(businessEntity.getType()) + " | " + businessCountText);
                } else {
                    gone(fl_fuwu_root);
                    gone(ll_fuwu_list);
                }
            }
        } else {
            gone(fl_fuwu_root);
            gone(ll_fuwu_list);
        }


        //课程
        List<BusinessEntity> businessVideoList = data.getBusinessVideoList();
        // The course section is made visible before the first entry is checked, and a null first
        // entry hides it again. Price uses the price-only parsePrice overload, unlike the service
        // price above.
        if (checkList(businessVideoList)) {
            visible(fl_shipin_root);
            visible(ll_shipin_list);
            final BusinessEntity businessEntity = businessVideoList.get(0);
            if (checkObject(businessEntity)) {
                loadRound10Image(iv_kecheng_img, businessEntity.getBusinessImg());
                setText(tv_kecheng_name, businessEntity.getBusinessName());
                setText(tv_kecheng_content, businessEntity.getContent());
                setText(tv_kecheng_price, parsePrice(businessEntity.getPrice()));
                // Total video duration formatted by TimeUtil.getMinTime, then the number of
                // lessons followed by "节".
                setText(tv_kecheng_fangshi, TimeUtil.getMinTime(businessEntity.getAllVideoTime()) + " | " +
                        businessEntity.getBusinessVideoSize() + "节");
                setOnClickListener(fl_shipin_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These setters change the shared mCommonExtraData. The user ID written
                        // here stays on it, so the next onResume request and later header clicks
                        // read this business owner's ID.
                        mCommonExtraData.setBusinessId(businessEntity.getId());
                        mCommonExtraData.setMaxUseCoin(businessEntity.getMaxUseCoin());
                        mCommonExtraData.setUserID(businessEntity.getUserId() + "");
                        JumpUtil.startYinShiPinDetailActivity(NiuRenDetailActivity.this, mCommonExtraData);
                    }
                });
                setOnClickListener(ll_shipin_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Business type "1" selects the course list. The value stays on the shared
                        // extras after the jump.
                        mCommonExtraData.setBusinessType("1");
                        JumpUtil.startKeChengListActivity(NiuRenDetailActivity.this, mCommonExtraData);
                    }
                });
                // Business type 1 shows the video icon and 2 the audio icon; any other type shows
                // none.
                if (1 == businessEntity.getBusinessType()) {
                    iv_biaoshi.setImageResource(R.drawable.shipinbiaoshi);
                } else if (2 == businessEntity.getBusinessType()) {
                    iv_biaoshi.setImageResource(R.drawable.yinpinbiaozhi);
                } else {
                    iv_biaoshi.setImageDrawable(null);
                }

                // The view count text is always set, but the label is shown only when the count is
                // above 0, so a count of 0 hides it.
                int viewKeChengCount = businessEntity.getViewCount();
                tv_kecheng_view_count.setText(viewKeChengCount + "");
                if (viewKeChengCount > 0) {
                    visibleView(tv_kecheng_view_count);
                } else {
                    gone(tv_kecheng_view_count);
                }
            } else {
                gone(fl_shipin_root);
                gone(ll_shipin_list);
            }


        } else {
            gone(fl_shipin_root);
            gone(ll_shipin_list);
        }

        //源码
        List<BusinessEntity> businessCodeList = data.getBusinessCodeList();
        // Code section, built like the course section: the first entry only, shown when present,
        // with clicks writing business ID, coin limit and owner ID into the shared extras.
        if (checkList(businessCodeList)) {
            visible(fl_daima_root);
            visible(ll_daima_list);
            final BusinessEntity businessEntity = businessCodeList.get(0);
            if (checkObject(businessEntity)) {
                loadRound10Image(iv_daima_img, businessEntity.getBusinessImg());
                setText(tv_daima_name, businessEntity.getBusinessName());
                setText(tv_daima_content, businessEntity.getContent());
                setText(tv_daima_price, parsePrice(businessEntity.getPrice()));
                setOnClickListener(fl_daima_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCommonExtraData.setBusinessId(businessEntity.getId());
                        mCommonExtraData.setMaxUseCoin(businessEntity.getMaxUseCoin());
                        mCommonExtraData.setUserID(businessEntity.getUserId() + "");
                        JumpUtil.startDaiMaDetailActivity(NiuRenDetailActivity.this, mCommonExtraData);
                    }
                });
                setOnClickListener(ll_daima_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Business type "4" selects the code list, again left on the shared
                        // extras.
                        mCommonExtraData.setBusinessType("4");
                        JumpUtil.startDaiMaListActivity(NiuRenDetailActivity.this, mCommonExtraData);
                    }
                });

                int viewDaiMaCount = businessEntity.getViewCount();
                tv_daima_view_count.setText(viewDaiMaCount + "");
                if (viewDaiMaCount > 0) {
                    visibleView(tv_daima_view_count);
                } else {
                    gone(tv_daima_view_count);
                }
            } else {
                gone(fl_daima_root);
                gone(ll_daima_list);
            }

        } else {
            gone(fl_daima_root);
            gone(ll_daima_list);
        }

        //路演
        List<UserVideoEntity> userVideoList = data.getUserVideoList();
        // Roadshow section: previews the first UserVideoEntity, and a tap passes its video ID in
        // the businessId slot of the shared extras.
        if (checkList(userVideoList)) {
            visible(fl_luyan_root);
            visible(ll_luyan_list);
            final UserVideoEntity userVideoEntity = userVideoList.get(0);
            if (checkObject(userVideoEntity)) {
                loadRound10Image(iv_luyan_img, userVideoEntity.getVideoPicUrl());
                setText(tv_luyan_name, userVideoEntity.getVideoTitle());
                setText(tv_luyan_content, userVideoEntity.getVideoContent());
                setOnClickListener(fl_luyan_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCommonExtraData.setBusinessId(userVideoEntity.getVideoId());
                        JumpUtil.startLuYanActivity(NiuRenDetailActivity.this, mCommonExtraData);
                    }
                });
                setOnClickListener(ll_luyan_list, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the generic fragment host with LuYanFragment under the title
                        // "TA的路演", with the title shown, this class's name as origin and the
                        // profile's own ID as user ID.
                        mCommonExtraData.setShowTitle(true);
                        mCommonExtraData.setFromClass("NiuRenDetailActivity");
                        mCommonExtraData.setUserID(data.getId() + "");
                        JumpUtil.startCommonFragmentActivity(NiuRenDetailActivity.this, "TA的路演", LuYanFragment.class, mCommonExtraData);
                    }
                });


                int viewLuYanCount = userVideoEntity.getViewCount();
                tv_luyan_view_count.setText(viewLuYanCount + "");
                if (viewLuYanCount > 0) {
                    visibleView(tv_luyan_view_count);
                } else {
                    gone(tv_luyan_view_count);
                }
            } else {
                gone(fl_luyan_root);
                gone(ll_luyan_list);
            }
        } else {
            gone(fl_luyan_root);
            gone(ll_luyan_list);
        }

        //牛人列表
        List<UserDataBean> topTenantList = data.getTopTenantList();
        // setData takes an ArrayList, so the bean's list must be an ArrayList instance for this
        // cast. An empty or null list shows the empty view instead of the RecyclerView.
        if (checkList(topTenantList)) {
            mNiuRenDetailNiuRenListAdapter.setData((ArrayList<UserDataBean>) topTenantList);
            gone(empty_view);
            visible(rlv_niuren_list);
        } else {
            visible(empty_view);
            gone(rlv_niuren_list);
        }

        // The follow button label comes from the collect state in the profile. requestAddCollect
        // later overwrites it with the state returned by the follow request.
        setText(tv_guanzhu, StringUtil.getGuanZhuText(data.getCollectState()));

        //为1且不是自己的主页时显示资源课申请
        int shouldShowResourse = data.getShouldShowResourse();
        if (1 == shouldShowResourse) {
            if (!LoginUtil.isMe(data.getId() + "")) {
                visible(ll_ziyuanke_shenqing);
            } else {
                gone(ll_ziyuanke_shenqing);
            }
        } else {
            gone(ll_ziyuanke_shenqing);
        }

        // The listener is attached whether or not the row is shown, and a gone row receives no
        // taps. The tap writes the profile ID and edit permission into the shared extras.
        setOnClickListener(ll_ziyuanke_shenqing, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonExtraData.setUserID(data.getId() + "");
                mCommonExtraData.setCanEdit(true);
                JumpUtil.startZiYuanKeQianYueActivity(NiuRenDetailActivity.this, mCommonExtraData);
            }
        });

        // The follower line is cleared first so refreshes don't keep appending. It then gets a
        // bold "粉丝数：" label followed by the plain count, such as "37".
        setText(tv_follow_count, "");
        StringUtil.appendBoldText(tv_follow_count, "粉丝数：");
        tv_follow_count.append(data.getFollowCount() + "");
    }

    /**
     * 初始化牛人列表
     */
    private void initNiuRenList() {
        // Horizontal list for recommended tenants, using the FullyLinearLayoutManager.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNiuRenDetailNiuRenListAdapter = new NiuRenDetailNiuRenListAdapter(this);
        rlv_niuren_list.setLayoutManager(linearLayoutManager);
        rlv_niuren_list.setHasFixedSize(true);
        rlv_niuren_list.setAdapter(mNiuRenDetailNiuRenListAdapter);
        // Text shown by the empty view when no recommended tenants come back.
        empty_view.setReloadText(getString(R.string.zanwu_tuijian_niuiren));
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Share button in the title bar. The link path uses the user ID from mCommonExtraData
        // rather than mData's ID, while the title, text and image come from mData at the first
        // tap.
        TopUtil.setRightImage(this, R.drawable.fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkObject(mData)) {
                    if (mShareDialog == null) {
                        mShareDialog = new ShareDialog(NiuRenDetailActivity.this);
                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setZhuanfaImg(mData.getHeadImg());
                        commonExtraData.setZhuanfaTitle(mData.getNickName());
                        commonExtraData.setZhuanfaContent(mData.getIntroduce());
                        commonExtraData.setUserID(mData.getId() + "");
                        mShareDialog.shareUrl(mData.getNickName(), mData.getIntroduce(), Constants.BASE_URL + "tenant/tenantDetail/" + mCommonExtraData.getUserID(), mData.getHeadImg(),
                                true, commonExtraData);
                    }
                    mShareDialog.show();
                }
            }
        });
    }

    /**
     * Routes the annotated clicks. Most targets receive the shared mCommonExtraData, including any
     * IDs written by earlier section taps. Chat receives mData, and follow sends a request instead
     * of opening a page.
     */
    @OnClick({R.id.ll_user_info, R.id.ll_dongtai_root, R.id.tv_jinru_dianpu,
            R.id.ll_fuwu_list, R.id.tv_jinru_zulin, R.id.tv_goutong, R.id.tv_guanzhu})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                JumpUtil.startNiuRenInfoActivity(this, mCommonExtraData);
                break;
            case R.id.ll_dongtai_root:
                JumpUtil.startTaDeDongTaiListActivity(this, mCommonExtraData);
                break;
            case R.id.tv_jinru_dianpu:
                JumpUtil.startDianPuActivity(this, mCommonExtraData);
                break;
            case R.id.tv_jinru_zulin:
                JumpUtil.startZuLinShangPinListActivity(this, mCommonExtraData);
                break;
            case R.id.ll_fuwu_list:
                JumpUtil.startFuWuListActivity(this, mCommonExtraData);
                break;
            case R.id.tv_goutong:
                JumpUtil.startP2PSession(this, mData);
                break;
            case R.id.tv_guanzhu:
                requestAddCollect();
                break;
            default:
        }
    }


    /**
     * 关注请求
     */
    private void requestAddCollect() {
        // Without a logged-in user this method does nothing further. The progress dialog cannot be
        // cancelled and is dismissed as the first step of the response callback.
        if (LoginUtil.isLogin(this)) {
            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "请稍候");
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();

            TenantInfoRequestVo tenantInfoRequestVo = new TenantInfoRequestVo();
            tenantInfoRequestVo.setTenantId(mCommonExtraData.getUserID());
            getData("collect/addCollect", getNetWorkManager().addCollect(getParmasMap(tenantInfoRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    horizontalProgressDialog.dismiss();
                    // Only a succeeded response shows the server message and updates the label.
                    // VideoDetailsAdapter.initCollectLayoutStyle is also given the new collect
                    // state with this user ID, so its follow styling can match this page.
                    if (responseVo.isSucceed()) {
                        ToastUtil.success(responseVo.getMessage());
                        AddCollectResponseVo addCollectResponseVo = JsonUtil.response2Bean(responseVo, AddCollectResponseVo.class);
                        AddCollectResponseVo.DataBean data = addCollectResponseVo.getData();
                        if (checkObject(data)) {
                            int collectState = data.getCollectState();
                            setText(tv_guanzhu, StringUtil.getGuanZhuText(collectState));
                            VideoDetailsAdapter.initCollectLayoutStyle(collectState, mCommonExtraData.getUserID());
                        }
                    }
                }
            });
        }
    }
}
