/*
 * Screen for creating or re-editing a travel service listing. It collects a title, an address, a
 * price, a domestic or abroad area, photos, a list of routes, fee and purchase notes written in a
 * separate rich-text editor, and optional posting to the user's groups. initThis wires the views,
 * loads the user's groups over the network, then fills the form from any BusinessEntity passed in.
 * Rich-text results come back as CommonEvent objects, and their code (1001 route, 1002 fees, 1003
 * purchase notice) decides which part of mTravelFuWuCacheDataBean they fill. fabu validates the
 * form, uploads local photos and sends a create or update request; saveCache writes the form into
 * mCache as a local draft.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.AnimUtil;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.cache.AddFuWuCache;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.ImageEntity;
import com.velletor.niuren.model.bean.entity.LuXianEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.model.bean.entity.RouteEntity;
import com.velletor.niuren.model.bean.entity.TravelFuWuCacheDataBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.boss.CreateBusinessRequestVo;
import com.velletor.niuren.model.network.request.client.MyGroupListRequestVo;
import com.velletor.niuren.model.network.response.MyGroupListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.TravelFuWuLuXianAdapter;
import com.velletor.niuren.view.main.adapter.XuanZeNiuQuanAdapter;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Form state lives in three places: the bound views, the plain fields below, and
 * mTravelFuWuCacheDataBean for the rich-text parts. fabu and saveCache both read all three, so any
 * new input must be added to both methods to survive publishing and drafting.
 */
public class BossAddTravelFuWuActivity extends BaseActivity {
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.rb_jingnei)
    RadioButton rb_jingnei;
    @BindView(R.id.rb_jingwai)
    RadioButton rb_jingwai;
    @BindView(R.id.rg_jingneiwai)
    RadioGroup rg_jingneiwai;
    @BindView(R.id.rg_root)
    RadioGroup rg_root;
    @BindView(R.id.rb_jieshao)
    RadioButton rb_jieshao;
    @BindView(R.id.ll_jieshao)
    LinearLayout ll_jieshao;
    @BindView(R.id.et_canyin)
    EditText et_canyin;
    @BindView(R.id.et_zhusu)
    EditText et_zhusu;
    @BindView(R.id.et_jiaotong)
    EditText et_jiaotong;
    @BindView(R.id.et_goumai)
    TextView et_goumai;
    @BindView(R.id.ll_goumai)
    LinearLayout ll_goumai;
    @BindView(R.id.et_feiyong)
    TextView et_feiyong;
    @BindView(R.id.ll_feiyong)
    LinearLayout ll_feiyong;
    @BindView(R.id.iv_fabu_niuquan)
    ImageView iv_fabu_niuquan;
    @BindView(R.id.iv_zhankai_niuquan_list)
    ImageView iv_zhankai_niuquan_list;
    /**
     * True while the group list is expanded; it decides which way the arrow animates on the next
     * tap.
     */
    private boolean isShowNiuQuanList = true;
    /**
     * Whether the listing should also be posted to the chosen groups. It drives releaseState in
     * both fabu and saveCache and is restored from the cache's releaseState.
     */
    private boolean isXuanZeNiuQuan = false;
    @BindView(R.id.ll_niuquan_list)
    LinearLayout ll_niuquan_list;
    @BindView(R.id.et_huodong_address)
    EditText et_huodong_address;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_huodong_people_count)
    EditText et_huodong_people_count;
    @BindView(R.id.et_miaoshu)
    EditText et_miaoshu;
    @BindView(R.id.et_trendsContent)
    EditText et_trendsContent;
    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;
    /**
     * Paths of the chosen photos, either local files from the picker or image addresses restored
     * from a cache; fabu uploads only the ones that are not already remote.
     */
    private ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();
    /**
     * 0 for domestic and 1 for abroad, as sent in setAreaType. It is changed only by the radio
     * listener and by initCache.
     */
    private Integer areaType = 0;
    @BindView(R.id.lv_xingcheng)
    ListViewInScroll lv_xingcheng;
    private TravelFuWuLuXianAdapter mFuWuLuXianAdapter;
    /**
     * Holds the route list plus the fee and purchase-notice rich-text beans. It is created in
     * initThis and replaced in initCache when a cache is restored.
     */
    private TravelFuWuCacheDataBean mTravelFuWuCacheDataBean;
    /**
     * Set when an existing business is being edited rather than created. It removes the draft
     * option in fabu, selects the update endpoint, and decides how initCache maps the title and
     * address fields.
     */
    private boolean mChongxinbianji = false;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_boss_travel_add_fu_wu;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        // Read first because initCache, called later, branches on this flag.
        mChongxinbianji = mCommonExtraData.isChongxinbianji();
        //初始化控件
        initView();
        //初始化进度框
        initProgressDialog();
        //初始化标题
        initTitle();
        //初始化选择图片
        initBGASortableNinePhotoLayout();
        //初始化单选框
        initRadioGroup();
        //初始化牛圈列表
        initNiuQuanList();
        //初始化富文本数据
        mTravelFuWuCacheDataBean = new TravelFuWuCacheDataBean();
        //中途退出缓存
        initCache();
        //初始化境内外
        initJingNeiWai();

    }

    /**
     * Keeps areaType in step with the domestic/abroad radio group. Any other checked id leaves the
     * value unchanged.
     */
    private void initJingNeiWai() {
        rg_jingneiwai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_jingnei) {
                    areaType = 0;
                } else if (checkedId == R.id.rb_jingwai) {
                    areaType = 1;
                }
            }
        });
    }


    /**
     * Binds the route list to its adapter and adds two gestures: a long press deletes a route
     * after confirmation, and a tap reopens the route in the rich-text editor.
     */
    private void initView() {
        mFuWuLuXianAdapter = new TravelFuWuLuXianAdapter(this, R.layout.item_fabu_travel_luxian);
        lv_xingcheng.setAdapter(mFuWuLuXianAdapter);
        //监听长按
        lv_xingcheng.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DialogUtil.showConfirmDialog(BossAddTravelFuWuActivity.this, getString(R.string.quedingshanchu_luxian), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position indexes the same luxian list the adapter was last given, so the
                        // adapter is refreshed right after the removal to keep the two aligned.
                        mTravelFuWuCacheDataBean.removeLuXian(position);
                        mFuWuLuXianAdapter.setData(mTravelFuWuCacheDataBean.getLuxian());
                    }
                });
                return true;
            }
        });
        //监听点击
        lv_xingcheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RichTextCacheDataBean richTextCacheDataBean = mTravelFuWuCacheDataBean.getLuxian().get(position);
                // A null entry is replaced by an empty route bean with code 1001, so the edited
                // result still comes back through the route branch of onReceiveEvent.
                if (null == richTextCacheDataBean) {
                    richTextCacheDataBean = new RichTextCacheDataBean();
                    richTextCacheDataBean.setCode(1001);
                }
                richTextCacheDataBean.setShowTitle(true);
                // The bean travels to the editor inside mCommonExtraData, and the result arrives
                // later as a CommonEvent.
                mCommonExtraData.setRichTextCacheDataBean(richTextCacheDataBean);
                JumpUtil.startCommonRichEditActivity(BossAddTravelFuWuActivity.this, mCommonExtraData);
            }
        });
    }

    private XuanZeNiuQuanAdapter mXuanZeNiuQuanAdapter;
    //牛圈列表的listView
    @BindView(R.id.lv_conntainer)
    ListViewInScroll mLvConntainer;

    /**
     * Creates the group-choice adapter, then asks the group/myGroupList endpoint for the user's
     * groups. The reply arrives in a callback after initThis has returned.
     */
    private void initNiuQuanList() {
        mXuanZeNiuQuanAdapter = new XuanZeNiuQuanAdapter(this, R.layout.item_xuanze_niuquan);
        mLvConntainer.setAdapter(mXuanZeNiuQuanAdapter);
        //发送请求获取牛圈列表
        MyGroupListRequestVo myGroupListRequestVo = new MyGroupListRequestVo();
        myGroupListRequestVo.setOwnerState("");
        getData("group/myGroupList", getNetWorkManager().myGroupList(getParmasMap(myGroupListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyGroupListResponseVo myGroupListResponseVo = (MyGroupListResponseVo) JsonUtil.response2Bean(responseVo, MyGroupListResponseVo.class);
                ArrayList<GroupEntity> data = myGroupListResponseVo.getData();
                // With groups, the adapter is filled; setNeedXianZhi(false) is passed to it. With
                // none, posting to groups is switched off and the empty-circle image is shown, so
                // the form cannot stay in group mode without groups to pick.
                if (checkList(data)) {
                    mXuanZeNiuQuanAdapter.setNeedXianZhi(false);
                    mXuanZeNiuQuanAdapter.setData(data);
                } else {
                    isXuanZeNiuQuan = false;
                    if (!isXuanZeNiuQuan) {
                        iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
                    } else {
                        iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
                    }
                }
            }
        });
    }

    /**
     * Sets up the tab strip that switches between the route introduction, fee and purchase-notice
     * panels. The introduction tab is checked first, so its panel is the one shown at start.
     */
    private void initRadioGroup() {
        setText(rb_jieshao, R.string.luxianjieshao);
        rb_jieshao.setChecked(true);
        rg_root.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_jieshao:
                        showSelectLayout(ll_jieshao);
                        break;
                    case R.id.rb_feiyong:
                        showSelectLayout(ll_feiyong);
                        break;
                    case R.id.rb_goumai:
                        showSelectLayout(ll_goumai);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Hides all three panels and then shows the chosen one, so exactly one is visible after every
     * tab change.
     */
    private void showSelectLayout(LinearLayout targetView) {
        ll_jieshao.setVisibility(View.GONE);
        ll_feiyong.setVisibility(View.GONE);
        ll_goumai.setVisibility(View.GONE);
        targetView.setVisibility(View.VISIBLE);
    }

    /**
     * The right-hand title button is the only entry point to fabu.
     */
    private void initTitle() {
        //显示标题
        TopUtil.setTitle(this, R.string.add_fuwu);
        //显示右标题
        TopUtil.setRightTitle(this, R.string.fabu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabu();
            }
        });
    }

    /**
     * One handler for the group toggles and the three rich-text entries; it switches on the
     * clicked view's id.
     */
    @OnClick({R.id.et_jieshao, R.id.et_feiyong, R.id.et_goumai, R.id.iv_fabu_niuquan, R.id.iv_zhankai_niuquan_list})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_zhankai_niuquan_list:
                // Hiding the list pairs with a 360 rotation and showing it with a 180 rotation of
                // the arrow, and the flag flips each time.
                if (isShowNiuQuanList) {
                    ll_niuquan_list.setVisibility(View.GONE);
                    AnimUtil.shun360Animation(iv_zhankai_niuquan_list);
                    isShowNiuQuanList = false;
                } else {
                    ll_niuquan_list.setVisibility(View.VISIBLE);
                    AnimUtil.shun180Animation(iv_zhankai_niuquan_list);
                    isShowNiuQuanList = true;
                }
                break;
            // The image tracks the flag: the filled image means the listing will also be posted to
            // groups.
            case R.id.iv_fabu_niuquan:
                if (isXuanZeNiuQuan) {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
                    isXuanZeNiuQuan = false;
                } else {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
                    isXuanZeNiuQuan = true;
                }
                break;
            case R.id.et_jieshao:
                // A new route always starts from a fresh bean with code 1001. When it comes back,
                // onReceiveEvent appends it to the route list.
                RichTextCacheDataBean richTextCacheDataBean = new RichTextCacheDataBean();
                richTextCacheDataBean.setCode(1001);
                richTextCacheDataBean.setShowTitle(true);
                mCommonExtraData.setRichTextCacheDataBean(richTextCacheDataBean);
                JumpUtil.startCommonRichEditActivity(this, mCommonExtraData);
                break;
            case R.id.et_feiyong:
                // The fees bean is reused when it exists, so the editor opens with the earlier
                // text. A new one gets code 1002 so the result lands in the fee slot.
                RichTextCacheDataBean feiyong = mTravelFuWuCacheDataBean.getFeiyong();
                if (null == feiyong) {
                    feiyong = new RichTextCacheDataBean();
                    feiyong.setCode(1002);
                }
                mCommonExtraData.setRichTextCacheDataBean(feiyong);
                JumpUtil.startCommonRichEditActivity(this, mCommonExtraData);
                break;
            case R.id.et_goumai:
                // Same pattern as fees, with code 1003 for the purchase notice.
                RichTextCacheDataBean goumai = mTravelFuWuCacheDataBean.getGoumai();
                if (null == goumai) {
                    goumai = new RichTextCacheDataBean();
                    goumai.setCode(1003);
                }
                mCommonExtraData.setRichTextCacheDataBean(goumai);
                JumpUtil.startCommonRichEditActivity(this, mCommonExtraData);
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (!checkObject(event)) {
            return;
        }
        Object data = event.getData();
        if (checkObject(data)) {
            if (data instanceof RichTextCacheDataBean) {
                RichTextCacheDataBean richTextCacheDataBean = (RichTextCacheDataBean) event.getData();
                int code = richTextCacheDataBean.getCode();
                // The code put on the bean before opening the editor picks the slot. 1001 adds to
                // the route list and refreshes the adapter. 1002 and 1003 replace the fee or
                // notice bean and show its HTML text in the matching field. Unknown codes are
                // dropped.
                switch (code) {
                    case 1001:
                        mTravelFuWuCacheDataBean.addLuXian(richTextCacheDataBean);
                        mFuWuLuXianAdapter.setData(mTravelFuWuCacheDataBean.getLuxian());
                        break;
                    case 1002:
                        mTravelFuWuCacheDataBean.setFeiyong(richTextCacheDataBean);
                        et_feiyong.setText(richTextCacheDataBean.getHtmlData());

                        break;
                    case 1003:
                        mTravelFuWuCacheDataBean.setGoumai(richTextCacheDataBean);
                        et_goumai.setText(richTextCacheDataBean.getHtmlData());
                        break;
                    default:
                        break;
                }
            } else if (data instanceof ProgressDataBean) {
                ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                // Max is the count of photos that fabu uploads, so the dialog closes once progress
                // reaches it.
                if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                    mHorizontalProgressDialog.dismiss();
                }
            }
        }

    }

    /**
     * Asks how to publish, then validates and sends. The options are publish (0), save to service
     * (1) and, for new listings only, save draft (2). The index is sent as businessUpState.
     * Validation checks the title, the photos, a price that parses as a float, and at least one
     * route. Local photos are then uploaded, and the request is filled in the upload callback and
     * sent with a timestamp token.
     */
    public void fabu() {
        String[] strings;
        // When re-editing, the array has two entries, so which can only be 0 or 1 and the draft
        // path below is unreachable.
        if (mChongxinbianji) {
            strings = new String[]{getString(R.string.baocunfabu), getString(R.string.baocundaofuwu)};
        } else {
            strings = new String[]{getString(R.string.baocunfabu), getString(R.string.baocundaofuwu), getString(R.string.zancuncaogao)};
        }
        final CreateBusinessRequestVo createBusinessRequestVo = new CreateBusinessRequestVo();
        // The business id is taken from mCache, which for a new listing is the BusinessEntity
        // built in initCache.
        createBusinessRequestVo.setBusinessId(mCache.getId());
        //0、发布 1、保存到服务 2、暂存草稿
        DialogUtil.showSingleSelectDialog(this, getString(R.string.fabufangshi), strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //暂不可发布
                if (!mCommonExtraData.isShowOnlineFaBu()) {
                    DialogUtil.showNoticeDialog(BossAddTravelFuWuActivity.this, mCommonExtraData.getBusinessType());
                } else {
                    if (2 == which) {
                        // saveCache sets fabuSucceed, so this finish closes the screen without the
                        // discard confirmation.
                        saveCache();
                        finish();
                        return;
                    }
                    //0、发布 1、保存到服务 2、暂存草稿
                    createBusinessRequestVo.setBusinessUpState(which);
                    //0、境内 1、境外
                    createBusinessRequestVo.setAreaType(areaType);
                    // The failed checks below each show a toast and return, leaving the form open;
                    // nothing has been uploaded at that point.
                    final String title = et_title.getText().toString().trim();
                    if (!checkString(title)) {
                        ToastUtil.tiShi("请填写标题");
                        return;
                    }
                    //上传图片
                    if (!checkList(mUpLoadPhotoPaths)) {
                        ToastUtil.tiShi(getString(R.string.qingxuanzetupian));
                        return;
                    }
                    //判断是不是有价格
                    final String price = et_huodong_people_count.getText().toString().trim();

                    if (!checkString(price)) {
                        ToastUtil.tiShi("请输入正确的价格");
                        return;
                    }
                    final float priceValue;
                    try {
                        // The parsed value is kept in a final local so the upload callback can use
                        // it. For example, "12.5" parses to 12.5, which is later sent as 1250.
                        priceValue = Float.parseFloat(price);
                    } catch (NumberFormatException e) {
                        ToastUtil.tiShi("请输入正确的价格");
                        return;
                    }
                    ArrayList<RichTextCacheDataBean> luxian = mTravelFuWuCacheDataBean.getLuxian();
                    if (!checkList(luxian)) {
                        ToastUtil.tiShi("请设置路线");
                        return;
                    }

                    // The dialog is shown before the upload starts and is not cancelable, so the
                    // form cannot be changed while the upload runs.
                    mHorizontalProgressDialog.show();
                    //多张图片上传，返回objectkey集合
                    OssUploadManager ossUploadManager = new OssUploadManager();
                    final ArrayList<String> upLoadedPaths = new ArrayList<>();
                    ArrayList<String> notUpLoadedPaths = new ArrayList<>();
                    // Paths containing the remote storage prefix are already uploaded and are kept
                    // as they are; the rest are local files to send. With [local A, remote B,
                    // local C], B goes into upLoadedPaths at once, and the keys for A and C are
                    // appended after it, giving [B, keyA, keyC].
                    for (String photoPath : mUpLoadPhotoPaths) {
                        if (photoPath.contains("https://oss-bucket.example/")) {
                            upLoadedPaths.add(photoPath);
                        } else {
                            notUpLoadedPaths.add(photoPath);
                        }
                    }
                    // The bar counts only the photos that are uploaded; remote ones are kept as they are.
                    mHorizontalProgressDialog.setMax(notUpLoadedPaths.size());
                    // Everything from here runs inside the success callback, so the request is
                    // built only after every local photo has a key.
                    ossUploadManager.uploadPhoto(notUpLoadedPaths, new OssUploadManager.OnUploadPhotoListListener() {
                        @Override
                        public void onUploadSucceed(final ArrayList<String> objectKeys) {
                            upLoadedPaths.addAll(objectKeys);
                            createBusinessRequestVo.setBusinessAdvImgList(upLoadedPaths);
                            createBusinessRequestVo.setViewName(title);
                            createBusinessRequestVo.setBusinessName(et_huodong_address.getText().toString().trim());
                            // The price is sent as an integer in hundredths, rounded. For example,
                            // 12.5 gives 1250; a float such as 0.1 times 100 rounds to 10.
                            createBusinessRequestVo.setPrice(Math.round(priceValue * 100));
                            createBusinessRequestVo.setType(1);
                            //填写其他
                            createBusinessRequestVo.setEatDetail(et_canyin.getText().toString().trim());
                            createBusinessRequestVo.setStayDetail(et_zhusu.getText().toString().trim());
                            createBusinessRequestVo.setTrafficDetail(et_jiaotong.getText().toString().trim());
                            //0、不发牛圈 1、发布到牛圈
                            if (isXuanZeNiuQuan) {
                                createBusinessRequestVo.setReleaseState(1);
                                //发布牛圈的内容
                                final String wenben = et_trendsContent.getText().toString().trim();
                                if (!checkString(wenben)) {
                                    ToastUtil.tiShi(getString(R.string.qingtianxie_niuquanneirong));
                                    return;
                                }
                                createBusinessRequestVo.setTrendsContent(wenben);
                                //获取牛圈id
                                ArrayList<GroupEntity> selectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
                                if (!checkList(selectGroup)) {
                                    ToastUtil.tiShi("请选择要发布的牛圈");
                                    return;
                                }
                                ArrayList<Integer> integers = new ArrayList<>();
                                // Only the ids of the selected groups are sent, in the adapter's
                                // order.
                                for (int i = 0; i < selectGroup.size(); i++) {
                                    GroupEntity groupEntity = selectGroup.get(i);
                                    integers.add(groupEntity.getId());
                                }
                                createBusinessRequestVo.setGroupIds(integers);
                            } else {
                                createBusinessRequestVo.setReleaseState(0);
                            }
                            // Routes become LuXianEntity items, with the bean title as the name
                            // and its HTML as the description. Fee and notice text are copied only
                            // when those beans exist, so untouched sections are left unset on the
                            // request.
                            if (checkObject(mTravelFuWuCacheDataBean)) {
                                ArrayList<RichTextCacheDataBean> luxian = mTravelFuWuCacheDataBean.getLuxian();
                                if (checkList(luxian)) {
                                    ArrayList<LuXianEntity> arrayList = new ArrayList<>();
                                    for (RichTextCacheDataBean richTextCacheDataBean : luxian) {
                                        LuXianEntity luXianEntity = new LuXianEntity();
                                        luXianEntity.setRouteName(richTextCacheDataBean.getTitle());
                                        luXianEntity.setRouteDescribe(richTextCacheDataBean.getHtmlData());
                                        arrayList.add(luXianEntity);
                                    }
                                    createBusinessRequestVo.setRouteArray(arrayList);
                                }
                                RichTextCacheDataBean feiyong = mTravelFuWuCacheDataBean.getFeiyong();
                                if (checkObject(feiyong)) {
                                    createBusinessRequestVo.setPriceExplain(feiyong.getHtmlData());
                                }

                                RichTextCacheDataBean goumai = mTravelFuWuCacheDataBean.getGoumai();
                                if (checkObject(goumai)) {
                                    createBusinessRequestVo.setBuyNotice(goumai.getHtmlData());
                                }

                            }

                            // The rest is posted to the UI thread, where the progress dialog is
                            // dismissed and a presenter for this activity is created.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mHorizontalProgressDialog.dismiss();
                                            final IBasePresenter presenter = new IBasePresenter(BossAddTravelFuWuActivity.this);
                                            // The token is fetched first, so the create or update
                                            // call is sent only after the timestamp callback
                                            // fires.
                                            presenter.getTimestamp(new TimeStampResponseListener() {
                                                @Override
                                                public void onResponse(String time) {
                                                    //把时间戳作为token
                                                    createBusinessRequestVo.setToken(time);
                                                    // Re-editing uses business/updateBusiness and a new
                                                    // listing uses business/createBusiness; both hand
                                                    // the reply to reponse.
                                                    if (mChongxinbianji) {
                                                        presenter.requestData("business/updateBusiness", NetworkManager.getInstance().updateBusiness(presenter.getParmasMap(createBusinessRequestVo)), new ResponseListener() {
                                                            @Override
                                                            public void onResponse(ResponseVo responseVo) {
                                                                reponse(responseVo);
                                                            }
                                                        });
                                                    } else {
                                                        presenter.requestData("business/createBusiness", NetworkManager.getInstance().createBusiness(presenter.getParmasMap(createBusinessRequestVo)), new ResponseListener() {
                                                            @Override
                                                            public void onResponse(ResponseVo responseVo) {
                                                                reponse(responseVo);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                            }).start();


                        }
                    }, 4, "");

                }
            }
        });

    }

    /**
     * Ends the publish attempt. On failure the form is kept as a local draft through saveCache. On
     * success a toast shows the server message, the listeners are notified and this entry is
     * removed from AddFuWuCache. Both paths set fabuSucceed before finish, so the screen closes
     * without asking.
     */
    private void reponse(ResponseVo responseVo) {
        if (!responseVo.isSucceed()) {
            saveCache();
        } else {
            ToastUtil.success(responseVo.getMessage());
            fabuSucceed = true;
            sendBroadCast();
            AddFuWuCache.delData(BossAddTravelFuWuActivity.this, mCache);
        }
        finish();
    }

    /**
     * Sends a broadcast with the action BroadcastAction_06. It goes out after a successful publish
     * and after every draft save.
     */
    private void sendBroadCast() {
        Intent intent = new Intent("BroadcastAction_06");
        BroadcastUtil.sendBroadcast(intent);

    }


    /**
     * Horizontal progress dialog for the photo upload. onReceiveEvent advances and closes it, and
     * fabu sets its maximum to the number of local photos.
     */
    private ProgressDialog mHorizontalProgressDialog;

    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
        // 设置可否用back键关闭对话框
        mHorizontalProgressDialog.setCancelable(false);

    }

    /**
     * Once true, finish closes at once. It is set by a successful publish, by saveCache and by
     * confirming the discard dialog.
     */
    private boolean fabuSucceed;

    /**
     * Intercepts every finish call. Unless fabuSucceed is set, it shows a discard confirmation
     * instead of closing. Confirming sets the flag and calls finish again, which then passes
     * through to super.finish.
     */
    @Override
    public void finish() {
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(BossAddTravelFuWuActivity.this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed = true;
                    BossAddTravelFuWuActivity.this.finish();
                }
            });
        }
    }

    /**
     * The activity is handed to the photo view together with the limit; picked photos come back in
     * onActivityResult.
     */
    private void initBGASortableNinePhotoLayout() {
        // 最多选择6张图片
        mSnplMomentAddPhotos.setActivityAndMaxCount(BossAddTravelFuWuActivity.this, 6);

    }

    private static final int PRC_PHOTO_PICKER = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 256 and non-null data is used. The picked
        // images replace the photo view's content, and mUpLoadPhotoPaths is then taken from the
        // view, so the view stays the source of the path list.
        if (data != null && 256 == requestCode && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            mSnplMomentAddPhotos.setData((List) list);
            mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
        }
    }

    /**
     * The entity being drafted or edited. It is either passed in through mCommonExtraData or
     * created fresh in initCache, and saveCache and fabu both use it.
     */
    private BusinessEntity mCache;

    /**
     * Without a passed-in cache, builds a new entity stamped with the current time and the
     * logged-in user id; if the id does not parse as an integer, the user id is left unset. With a
     * cache, copies every stored field back into the form, the rich-text beans and the adapters.
     */
    private void initCache() {
        mCache = mCommonExtraData.getCache();
        if (!checkObject(mCache)) {
            mCache = new BusinessEntity();
            //设置当前的时间为时间戳
            mCache.setFlag(System.currentTimeMillis());
            try {
                mCache.setUserId(Integer.valueOf(LoginUtil.getUid()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A published business (re-editing) holds the two fields as fabu sends them: the
            // title (景点名称) as viewName and the address field (服务名称) as businessName. A
            // local draft holds them the other way round (saveCache).
            if (mChongxinbianji) {
                setText(et_title, mCache.getViewName());
                setText(et_huodong_address, mCache.getBusinessName());
            } else {
                //服务地点
                setText(et_huodong_address, mCache.getViewName());
                //标题
                setText(et_title, mCache.getBusinessName());
            }
            //价格
            setText(et_huodong_people_count, "" + parsePriceNoYuan(mCache.getPrice()));
            //境内外
            areaType = mCache.getAreaType();
            // Only 0 checks domestic; any other stored value checks abroad. The area listener is
            // not attached yet, so areaType is assigned above rather than through it.
            if (areaType == 0) {
                rb_jingnei.setChecked(true);
            } else {
                rb_jingwai.setChecked(true);
            }
            //服务描述
            setText(et_miaoshu, mCache.getContent());
            //重新new一个这个对象，然后把初始化之后的数据进行赋值还原
            mTravelFuWuCacheDataBean = new TravelFuWuCacheDataBean();

            //路线
            List<RouteEntity> routeList = mCache.getRouteList();
            // Each stored route becomes a rich-text bean with code 1001, so tapping it later
            // reopens it in the editor and its result goes back through the route branch. Null
            // entries are skipped.
            if (checkList(routeList)) {
                for (RouteEntity routeEntity : routeList) {
                    if (checkObject(routeEntity)) {
                        RichTextCacheDataBean richTextCacheDataBean = new RichTextCacheDataBean();
                        richTextCacheDataBean.setTitle(routeEntity.getRouteName());
                        richTextCacheDataBean.setHtmlData(routeEntity.getRouteDescribe());
                        richTextCacheDataBean.setCode(1001);
                        mTravelFuWuCacheDataBean.addLuXian(richTextCacheDataBean);
                    }
                }
            }

            mFuWuLuXianAdapter.setData(mTravelFuWuCacheDataBean.getLuxian());
            //费用
            String priceExplain = mCache.getPriceExplain();
            // Fee and notice beans are rebuilt only for non-empty stored text, with codes 1002 and
            // 1003 to match the entries in onViewClick.
            if (checkString(priceExplain)) {
                RichTextCacheDataBean richTextCacheDataBean = new RichTextCacheDataBean();
                richTextCacheDataBean.setHtmlData(priceExplain);
                richTextCacheDataBean.setCode(1002);
                mTravelFuWuCacheDataBean.setFeiyong(richTextCacheDataBean);
                et_feiyong.setText(priceExplain);
            }
            //购买须知
            String buyNotice = mCache.getBuyNotice();
            if (checkString(buyNotice)) {
                RichTextCacheDataBean richTextCacheDataBean = new RichTextCacheDataBean();
                richTextCacheDataBean.setHtmlData(buyNotice);
                richTextCacheDataBean.setCode(1003);
                mTravelFuWuCacheDataBean.setGoumai(richTextCacheDataBean);
                et_goumai.setText(buyNotice);
            }
            mFuWuLuXianAdapter.setData(mTravelFuWuCacheDataBean.getLuxian());
            RichTextCacheDataBean feiyong = mTravelFuWuCacheDataBean.getFeiyong();
            if (checkObject(feiyong)) {
                et_feiyong.setText(feiyong.getHtmlData());
            }
            RichTextCacheDataBean goumai = mTravelFuWuCacheDataBean.getGoumai();
            if (checkObject(goumai)) {
                et_goumai.setText(goumai.getHtmlData());
            }
            setText(et_canyin, mCache.getEatDetail());
            setText(et_zhusu, mCache.getStayDetail());
            setText(et_jiaotong, mCache.getTrafficDetail());

            //0 不发牛圈 1发布到牛圈
            int releaseState = mCache.getReleaseState();
            // Only 1 turns group posting on; any other value leaves it off, with the matching
            // image.
            if (1 == releaseState) {
                isXuanZeNiuQuan = true;
                iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
            } else {
                isXuanZeNiuQuan = false;
                iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
            }
            setText(et_trendsContent, mCache.getTrendsContent());
            //设置已经选择的牛圈
            String groupIds = mCache.getGroupIds();
            if (checkString(groupIds)) {
                // Group ids are stored as a comma-joined string such as "3,7,9", which splits into
                // three ids. Pieces that do not parse as integers are skipped, and the result is
                // passed to the adapter as the current selection.
                String split[] = groupIds.split(",");
                ArrayList<GroupEntity> groupEntities = new ArrayList<>();
                for (String s : split) {
                    try {
                        GroupEntity groupEntity = new GroupEntity();
                        groupEntity.setId(Integer.valueOf(s));
                        groupEntities.add(groupEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mXuanZeNiuQuanAdapter.setSelectGroup(groupEntities);
            }
            List<ImageEntity> advImgList = mCache.getAdvImgList();
            // The photo list is emptied and refilled from the cached image addresses. Any that are
            // already remote are kept as they are rather than uploaded again when fabu runs.
            if (mUpLoadPhotoPaths == null) {
                mUpLoadPhotoPaths = new ArrayList<>();
            } else {
                mUpLoadPhotoPaths.clear();
            }
            if (checkList(advImgList)) {
                for (ImageEntity imageEntity : advImgList) {
                    mUpLoadPhotoPaths.add(imageEntity.getImgUrl());
                }
            }
            if (checkList(mUpLoadPhotoPaths)) {
                mSnplMomentAddPhotos.setData(mUpLoadPhotoPaths);
            }
        }
    }

    /**
     * Copies the whole form into mCache and stores it through AddFuWuCache, then sets fabuSucceed
     * and sends the broadcast. Titles are stored the other way round from fabu, with the address
     * as viewName and the title as businessName, which matches how initCache reads back a draft.
     */
    private void saveCache() {
        // Type 1 matches the type fabu sends for this kind of listing.
        mCache.setType(1);
        mCache.setBusinessCount(0);
        List<ImageEntity> advImgList = new ArrayList<>();
        if (checkList(mUpLoadPhotoPaths)) {
            for (String upLoadPhotoPath : mUpLoadPhotoPaths) {
                ImageEntity imageEntity = new ImageEntity();
                imageEntity.setImgUrl(upLoadPhotoPath);
                advImgList.add(imageEntity);
            }
        }
        mCache.setAdvImgList(advImgList);
        if (mUpLoadPhotoPaths != null && mUpLoadPhotoPaths.size() > 0) {
            // The first photo becomes the cover image; with no photos the earlier cover is left as
            // it was.
            mCache.setBusinessImg(mUpLoadPhotoPaths.get(0));
        }
        mCache.setViewName(et_huodong_address.getText().toString().trim());
        mCache.setBusinessName(et_title.getText().toString().trim());
        String price = et_huodong_people_count.getText().toString().trim();
        // An empty price leaves the stored price unchanged, and so does one that does not parse,
        // since the exception is only printed. For example, "99.99" times 100 rounds to 9999.
        if (checkString(price)) {
            try {
                float fPrice = Float.valueOf(price) * 100;
                int intPrice = Math.round(fPrice);
                mCache.setPrice(intPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCache.setContent(et_miaoshu.getText().toString().trim());

        ArrayList<RichTextCacheDataBean> luxian = mTravelFuWuCacheDataBean.getLuxian();
        ArrayList<RouteEntity> routeEntities = new ArrayList<>();
        // The route list is replaced only when routes exist; with none, the earlier stored list is
        // kept. The fee and notice fields below are likewise overwritten only when their beans
        // exist.
        if (checkList(luxian)) {
            for (RichTextCacheDataBean richTextCacheDataBean : luxian) {
                if (checkObject(richTextCacheDataBean)) {
                    RouteEntity routeEntity = new RouteEntity();
                    routeEntity.setRouteName(richTextCacheDataBean.getTitle());
                    routeEntity.setRouteDescribe(richTextCacheDataBean.getHtmlData());
                    routeEntities.add(routeEntity);
                }
            }
            mCache.setRouteList(routeEntities);
        }
        RichTextCacheDataBean feiyong = mTravelFuWuCacheDataBean.getFeiyong();
        if (checkObject(feiyong)) {
            mCache.setPriceExplain(feiyong.getHtmlData());
        }
        //购买须知
        RichTextCacheDataBean goumai = mTravelFuWuCacheDataBean.getGoumai();
        if (checkObject(goumai)) {
            mCache.setBuyNotice(goumai.getHtmlData());
        }

        mCache.setEatDetail(et_canyin.getText().toString().trim());
        mCache.setStayDetail(et_zhusu.getText().toString().trim());
        mCache.setTrafficDetail(et_jiaotong.getText().toString().trim());
        if (isXuanZeNiuQuan) {
            mCache.setReleaseState(1);
        } else {
            mCache.setReleaseState(0);
        }
        mCache.setTrendsContent(et_trendsContent.getText().toString().trim());
        ArrayList<GroupEntity> selectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
        if (checkList(selectGroup)) {
            // Joins the selected ids with commas and no trailing comma, so ids 3, 7 and 9 give
            // "3,7,9", the format initCache splits. With no selection the stored ids are left
            // unchanged.
            String groupIds = "";
            for (int i = 0; i < selectGroup.size(); i++) {
                GroupEntity groupEntity = selectGroup.get(i);
                if (i == selectGroup.size() - 1) {
                    groupIds += groupEntity.getId();
                } else {
                    groupIds += groupEntity.getId() + ",";
                }
            }
            mCache.setGroupIds(groupIds);

        }
        AddFuWuCache.saveData(BossAddTravelFuWuActivity.this, mCache);
        // Setting the flag here lets both callers close without the discard dialog: the draft
        // option in fabu and the failure path in reponse.
        fabuSucceed = true;
        sendBroadCast();
    }
}
