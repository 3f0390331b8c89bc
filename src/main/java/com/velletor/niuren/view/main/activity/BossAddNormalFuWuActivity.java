/*
 * Runs the form where a user builds an entry, in service mode or, when the launch data or a
 * restored draft sets isHuoDong, in HuoDong mode, and then either publishes it or saves it as a
 * local draft. initThis fills shared state in a fixed order: first the draft entity mCache, which
 * view setup reads, then views, pickers and the group adapter, and last the draft's saved values.
 * Three rich-text sections are edited in another screen and come back through onReceiveEvent,
 * matched by the codes 1001, 1002 and 1003. Publishing validates the form into
 * mCreateBusinessRequestVo, uploads local photos, fetches a timestamp token and sends a create or
 * update request. Saving writes the same fields back to mCache through AddFuWuCache, and finish
 * asks for confirmation until fabuSucceed is set.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.AnimUtil;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.DateUtils;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.cache.AddFuWuCache;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.ImageEntity;
import com.velletor.niuren.model.bean.entity.NormalFuWuCacheDataBean;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.boss.CreateBusinessRequestVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.request.client.MyGroupListRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.model.network.response.MyGroupListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.PullScrollView;
import com.velletor.niuren.view.main.adapter.XuanZeNiuQuanAdapter;
import com.velletor.niuren.view.main.toolinterface.MapCallback;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BossAddNormalFuWuActivity extends BaseActivity {

    private static final int REQUEST_CODE_PERMISSION_GPS = 1001;

    @BindView(R.id.psv_root)
    PullScrollView psv_root;
    /**
     * Whether ll_niuquan_list is expanded. It starts true, and each tap on iv_zhankai_niuquan_list
     * flips it and plays the matching arrow animation.
     */
    private boolean isShowNiuQuanList = true;
    /**
     * Whether the entry is also posted to the selected groups. It sets releaseState to 1 or 0 in
     * both saveBusiness and saveCache, and it is restored from a draft's releaseState.
     */
    private boolean isXuanZeNiuQuan=false;
    /**
     * Type sent with setType. A value of 0 shows ll_voiceTime and 1 hides it. initView sets it by
     * mode, initCache overrides it from the draft, and the type dialog sets it to the chosen
     * index.
     */
    private int mType=1;
    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;
    @BindView(R.id.iv_fabu_niuquan)
    ImageView iv_fabu_niuquan;
    @BindView(R.id.iv_zhankai_niuquan_list)
    ImageView iv_zhankai_niuquan_list;
    @BindView(R.id.ll_niuquan_list)
    LinearLayout ll_niuquan_list;
    @BindView(R.id.lv_conntainer)
    ListViewInScroll mLvConntainer;
    @BindView(R.id.et_title)
    EditText et_title;
    private ProgressDialog mHorizontalProgressDialog;
    /**
     * Draft entity for this screen. getCache makes sure it is non-null before initView and
     * initTitle read isHuoDong, and on publish its id is sent as the business id.
     */
    private BusinessEntity mCache;
    /**
     * mHasCache tells initCache whether there are saved values to restore. mChongxinbianji selects
     * updateBusiness over createBusiness and removes the third option from the publish dialog.
     */
    private boolean mHasCache,mChongxinbianji;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_change_fuwu_type)
    TextView tv_change_fuwu_type;
    @BindView(R.id.ll_change_huodong_type)
    LinearLayout ll_change_huodong_type;
    @BindView(R.id.et_jieshao)
    TextView et_jieshao;
    @BindView(R.id.et_feiyong)
    TextView et_feiyong;
    @BindView(R.id.et_goumai)
    TextView et_goumai;
    @BindView(R.id.et_trendsContent)
    EditText et_trendsContent;
    @BindView(R.id.tv_change_huodong_type)
    TextView tv_change_huodong_type;
    /**
     * Dict number of the chosen HuoDong type. The value -1 means none is chosen, and saveBusiness
     * refuses a negative value while the HuoDong rows are shown.
     */
    private int mActivityType=-1;
    @BindView(R.id.et_huodong_time)
    TextView et_huodong_time;
    @BindView(R.id.et_huodong_jieshutime)
    TextView et_huodong_jieshutime;
    @BindView(R.id.et_huodong_address)
    TextView et_huodong_address;
    @BindView(R.id.et_voiceTime)
    EditText et_voiceTime;
    private XuanZeNiuQuanAdapter mXuanZeNiuQuanAdapter;
    /**
     * Photo paths, either local files taken from onActivityResult or URLs restored from a draft.
     * It stays null until one of those runs, and checkList treats null as no photos.
     */
    private ArrayList<String> mUpLoadPhotoPaths;
    /**
     * One request object is reused across publish attempts. A field set before an early return
     * stays set until a later attempt overwrites it.
     */
    private CreateBusinessRequestVo mCreateBusinessRequestVo;
    @BindView(R.id.et_miaoshu)
    EditText et_miaoshu;
    /**
     * Parallel to mLeiXings: label i in the type dialog is entry i here. That is how a tapped
     * label maps back to its dict number.
     */
    private List<DictEntity> mDictEntities;
    private String[] mLeiXings;
    @BindView(R.id.tv_fuwuleixing)
    TextView tv_fuwuleixing;
    @BindView(R.id.ll_fuwuleixing)
    LinearLayout ll_fuwuleixing;
    @BindView(R.id.et_huodong_people_count)
    EditText et_huodong_people_count;
    @BindView(R.id.tv_xuzhi)
    TextView tv_xuzhi;
    @BindView(R.id.iv_xieyi)
    ImageView iv_xieyi;
    @BindView(R.id.ll_voiceTime)
    LinearLayout ll_voiceTime;
    @BindView(R.id.ll_huodong_address)
    LinearLayout ll_huodong_address;
    @BindView(R.id.ll_huodong_time)
    LinearLayout ll_huodong_time;
    @BindView(R.id.ll_huodong_people_count)
    LinearLayout ll_huodong_people_count;
    @BindView(R.id.rb_jieshao)
    RadioButton rb_jieshao;
    @BindView(R.id.tv_huodongbiaoti)
    TextView tv_huodongbiaoti;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;
    @BindView(R.id.tv_chanpinjieshao)
    TextView tv_chanpinjieshao;
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_boss_normal_add_fu_wu;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        mChongxinbianji=mCommonExtraData.isChongxinbianji();
        mCreateBusinessRequestVo=new CreateBusinessRequestVo();
        // getCache must run before initView and initTitle, because both call mCache.isHuoDong().
        // initNiuQuanList must run before initCache, because initCache writes selected groups into
        // its adapter.
        getCache();
        initView();
        initProgressDialog();
        initTitle();
        initPicSelectView();
        initRadioGroup();
        initNiuQuanList();
        initBegin();
        initEnd();
        initCache();
        // initCache creates this bean only when it restores a draft, so a new entry gets an empty
        // one here and later code can read it without a null check.
        if (mNormalFuWuCacheDataBean==null){
            mNormalFuWuCacheDataBean=new NormalFuWuCacheDataBean();
        }
    }

    /**
     * HuoDong mode applies when either the launch data or the draft says so. It shows the type,
     * time, address and count rows, hides the service type row, sets mType to 1 and starts loading
     * the type list. Otherwise the service type row is shown and mType starts at 0.
     */
    private void initView() {
     if (mCommonExtraData.isHuoDong()||mCache.isHuoDong()){
         visible(ll_change_huodong_type);
         visible(ll_huodong_time);
         visible(ll_huodong_address);
         visible(ll_huodong_people_count);
         gone(ll_fuwuleixing);
         mType = 1;
         ((TextView) findViewById(R.id.rb_goumai)).setText("活动须知");
         tv_xuzhi.setText("活动须知");
         getDictListByName();
         setText(tv_huodongbiaoti,"活动标题 *    ");
         setText(tv_miaoshu,"活动概述 *    ");
         rb_jieshao.setText("活动介绍");
         tv_chanpinjieshao.setText("活动介绍");
     }else {
         visible(ll_fuwuleixing);
         mType = 0;
         setText(tv_huodongbiaoti,"服务标题 *    ");
         setText(tv_miaoshu,"服务概述 *    ");
     }
        // The address field is not typed into. Tapping it goes through selectPOI, which fills both
        // this text and mPositionEntity.
        setOnClickListener(et_huodong_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPOI();
            }
        });
     // Tapping the agreement icon flips agreeXieYi and swaps its image. The publish button set up
     // in initTitle checks this flag.
     setOnClickListener(iv_xieyi, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (agreeXieYi){
                 agreeXieYi=false;
                 iv_xieyi.setImageResource(R.drawable.yuan_kong);
             }else {
                 agreeXieYi=true;
                 iv_xieyi.setImageResource(R.drawable.yuan_shi_02);
             }
         }
     });
        findViewById(R.id.tv_yinsibaohu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startCommonOnlyShowTextActivity(BossAddNormalFuWuActivity.this, "", "", false, "44");
            }
        });
    }

    /**
     * Starts true, so the agreement counts as accepted until the user taps the icon off.
     */
    private boolean agreeXieYi=true;
    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    /**
     * Fetches the dict named activityType, with dictNo -1, and builds mLeiXings from each entry's
     * dictValue in list order. When the list is null or empty, mLeiXings keeps its previous value,
     * which is null on first load.
     */
    private void getDictListByName() {
        GetDictListByNameRequestVo getDictListByNameRequestVo=new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("activityType");
        getDictListByNameRequestVo.setDictNo(-1);
        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                mDictEntities = getDictListByNameResponseVo.getData();
                if (mDictEntities!=null&&mDictEntities.size()>0){
                    List<String> huoDongsList=new ArrayList<>();
                    for (DictEntity dictEntity : mDictEntities) {
                        huoDongsList.add(dictEntity.getDictValue());
                    }
                    if (checkList(huoDongsList)){
                        mLeiXings = huoDongsList.toArray(new String[huoDongsList.size()]);
                    }
                 }
            }
        });
    }

    /**
     * Loads the user's groups, with ownerState "", into the selection adapter. When the result is
     * empty, posting to groups is switched off. The reply comes back after initThis has run
     * initCache, so it can clear a selection restored from the draft.
     */
    private void initNiuQuanList() {
        mXuanZeNiuQuanAdapter = new XuanZeNiuQuanAdapter(this,R.layout.item_xuanze_niuquan);
        mLvConntainer.setAdapter(mXuanZeNiuQuanAdapter);
        MyGroupListRequestVo myGroupListRequestVo = new MyGroupListRequestVo();
        myGroupListRequestVo.setOwnerState("");
        getData("group/myGroupList", getNetWorkManager().myGroupList(getParmasMap(myGroupListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyGroupListResponseVo myGroupListResponseVo = JsonUtil.response2Bean(responseVo, MyGroupListResponseVo.class);
                ArrayList<GroupEntity> data = myGroupListResponseVo.getData();
                if (checkList(data)) {
                    mXuanZeNiuQuanAdapter.setNeedXianZhi(false);
                    mXuanZeNiuQuanAdapter.setData(data);
                } else {
                    isXuanZeNiuQuan = false;
                    if (isXuanZeNiuQuan == false) {
                        iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
                    } else {
                        iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
                    }
                }
            }
        });
    }

    // 初始化Radiogroup
    @BindView(R.id.rg_root)
    RadioGroup rg_root;
    @BindView(R.id.ll_feiyong)
    LinearLayout ll_feiyong;
    @BindView(R.id.ll_jieshao)
    LinearLayout ll_jieshao;
    @BindView(R.id.ll_goumai)
    LinearLayout ll_goumai;


    /**
     * Starts on the jieshao tab. Every tab change goes through showSelectLayout, so one of the
     * three sections is visible at a time.
     */
    private void initRadioGroup() {
        rb_jieshao.setChecked(true);
        rg_root.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_jieshao:
                        showSelectLayout(ll_jieshao);
                        break;
                    case R.id.rb_feiyong:
                        showSelectLayout(ll_feiyong);
                        break;
                    case R.id.rb_goumai:
                        showSelectLayout(ll_goumai);
                        break;
                }
            }
        });
    }
    /**
     * All three sections are hidden before the target is shown, so switching tabs never leaves two
     * sections visible.
     */
    private void showSelectLayout(LinearLayout targetView){
        ll_jieshao.setVisibility(View.GONE);
        ll_feiyong.setVisibility(View.GONE);
        ll_goumai.setVisibility(View.GONE);
        targetView.setVisibility(View.VISIBLE);
    }

    /**
     * The right title button publishes only when agreeXieYi is true. Otherwise a notice dialog
     * appears and nothing is validated.
     */
    private void initTitle() {
        if (mCommonExtraData.isHuoDong()||mCache.isHuoDong()){
            TopUtil.setTitle(this,"创建活动");
        }else {
            TopUtil.setTitle(this,"发布服务");
        }
        TopUtil.setRightTitle(this, R.string.fabu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeXieYi){
                    fabu();
                }else {
                    DialogUtil.showNoticeDialog(BossAddNormalFuWuActivity.this,"请先同意商家入驻协议再发布");
                }
            }
        });
    }

    /**
     * Click handler for the form's tappable fields. Each rich-text field hands its current bean to
     * the rich edit screen, or a fresh bean tagged 1001, 1002 or 1003. onReceiveEvent reads that
     * tag to put the edited result back into the right slot.
     */
    @OnClick({R.id.iv_fabu_niuquan, R.id.iv_zhankai_niuquan_list, R.id.tv_change_fuwu_type, R.id.tv_change_huodong_type, R.id.et_huodong_time, R.id.et_huodong_jieshutime,
            R.id.et_feiyong, R.id.et_goumai, R.id.et_jieshao})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.et_jieshao:
                RichTextCacheDataBean jieshao = mNormalFuWuCacheDataBean.getJieshao();
                if (jieshao==null){
                    jieshao=new RichTextCacheDataBean();
                    jieshao.setCode(1001);
                }
                mCommonExtraData.setRichTextCacheDataBean(jieshao);
                JumpUtil.startCommonRichEditActivity(this,mCommonExtraData);
                break;
            case R.id.iv_fabu_niuquan:
                if (isXuanZeNiuQuan == true) {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
                    isXuanZeNiuQuan = false;
                } else {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
                    isXuanZeNiuQuan = true;
                }
                break;
            case R.id.iv_zhankai_niuquan_list:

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
            case R.id.tv_change_fuwu_type:
                // The chosen index becomes mType directly, so the order of these two options
                // defines the type values. Index 0 shows the voice time row and index 1 hides it.
                // The dialog opens with index 1 preselected.
                final String[] strings={getString(R.string.zaixianzixun),getString(R.string.yuyuefuwu)};
                DialogUtil.showSingleSelectDialog(this, getString(R.string.fuwuleixing),strings, 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mType=which;
                        if (which==0){
                            visible(ll_voiceTime);
                        }else {
                            gone(ll_voiceTime);
                        }
                        tv_change_fuwu_type.setText(strings[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_change_huodong_type:
                // The tapped index is used in both mDictEntities and mLeiXings, which works
                // because getDictListByName built them in the same order. mActivityType takes the
                // entry's dict number, not the index.
                DialogUtil.showSingleSelectDialog(BossAddNormalFuWuActivity.this, getString(R.string.fuwuleixing),mLeiXings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DictEntity dictEntity = mDictEntities.get(which);
                        if (checkObject(dictEntity)){
                            mActivityType = dictEntity.getDictNo();
                            tv_change_huodong_type.setText(mLeiXings[which]);
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.et_huodong_time:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtil.hideKeyboard(et_title,this);
                beginTimePicker.show(et_huodong_time);
                break;
            case R.id.et_huodong_jieshutime:
                KeyboardUtil.hideKeyboard(et_title,this);
                endTimePicker.show(et_huodong_jieshutime);
                break;
            case R.id.et_feiyong:
                RichTextCacheDataBean feiyong = mNormalFuWuCacheDataBean.getFeiyong();
                if (feiyong==null){
                    feiyong=new RichTextCacheDataBean();
                    feiyong.setCode(1002);
                }
                mCommonExtraData.setRichTextCacheDataBean(feiyong);
                JumpUtil.startCommonRichEditActivity(this,mCommonExtraData);
                break;
            case R.id.et_goumai:
                RichTextCacheDataBean goumai = mNormalFuWuCacheDataBean.getGoumai();
                if (goumai==null){
                    goumai=new RichTextCacheDataBean();
                    goumai.setCode(1003);
                }
                mCommonExtraData.setRichTextCacheDataBean(goumai);
                JumpUtil.startCommonRichEditActivity(this,mCommonExtraData);
                break;
        }
    }
    /**
     * Both pickers are built once, in initBegin and initEnd, and reused. mBeginTime and mEndTime
     * hold the last accepted values and are checked against each other whenever either one
     * changes.
     */
    private TimePickerView beginTimePicker;
    private TimePickerView endTimePicker;
    private Date mBeginTime;
    private Date mEndTime;
    /**
     * Validation runs on every wheel change as well as on confirm, so the label updates while the
     * user scrolls. The type array turns on year, month, day, hour and minute, and leaves seconds
     * off.
     */
    private void initBegin() {
        beginTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                initBeginTime(date);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        initBeginTime(date);
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
    }
    private void initEnd() {
        endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                initEndTime(date);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        initEndTime(date);
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
    }

    /**
     * Comparison is at minute precision on formatted strings. A time in the current minute equals
     * now and is accepted, while one minute earlier is rejected. A start later than an end already
     * chosen is also rejected. Any other time is stored and shown.
     */
    private void initBeginTime(Date date) {
        if (timeCompare(getCurrentTime(),getTime(date))>0){
            ToastUtil.tiShi("不可以选择当前时间以前的时间");
        }else if (checkObject(mEndTime)&&date.after(mEndTime)){
            ToastUtil.tiShi("活动开始时间不得晚与活动结束时间");
        }else {
            mBeginTime=date;
            et_huodong_time.setText(getTime(date));
        }
    }

    /**
     * mEndTime is assigned before checkTime runs, so it holds the picked value even when checkTime
     * rejects it. In that case the label keeps its previous text.
     */
    private void initEndTime(Date date) {
        if (timeCompare(getCurrentTime(),getTime(date))>0){
            ToastUtil.tiShi("不可以选择当前时间以前的时间");
        }else {
            mEndTime=date;
            if (checkTime()){
                et_huodong_jieshutime.setText(getTime(date));
            }
        }
    }
    /**
     * Passes only when a start time is set and it lies strictly before the end in milliseconds, so
     * equal times fail. Each failing case shows its own toast. Callers must set mEndTime first, as
     * initEndTime does.
     */
    public boolean checkTime(){
        boolean b=false;
        if (!checkObject(mBeginTime)){
            ToastUtil.tiShi("请先填写开始时间");
        }else if (mBeginTime.getTime()>=mEndTime.getTime()){
            ToastUtil.tiShi(getString(R.string.qishishijiandayujieshushijian));
        }else{
            b= true;
        }
        return b;
    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    /**
     * Formats a millisecond timestamp taken from a draft. Any value below 1, such as an unset 0,
     * becomes an empty string, so the field stays blank.
     */
    private String getTime (long date){
        String time;
        if (date<1) {
            time = "";
        }  else{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            time = format.format(date);
        }
        return time;
    }
    //获取系统当前时间
    public static String getCurrentTime(){
        Date currentTime=new Date();
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(currentTime);
    }
    //时间比较大小
    public static int timeCompare(String t1,String t2){
        if(TextUtils.equals(t1, t2)){
            return 0;
        }else{
            SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar c1=Calendar.getInstance();
            Calendar c2=Calendar.getInstance();
            try{
                c1.setTime(formatter.parse(t1));
                c2.setTime(formatter.parse(t2));
            }
            catch (ParseException e){
                e.printStackTrace();
            }
            return c1.compareTo(c2);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Results arrive as CommonEvent data. A rich-text bean is routed by its code into
     * mNormalFuWuCacheDataBean, and its HTML is shown as plain text in the matching field. A
     * progress bean advances the upload dialog, which closes once progress equals its maximum.
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)){
            Object data = event.getData();
            if (checkObject(data)){
                if (data instanceof RichTextCacheDataBean){
                    RichTextCacheDataBean richTextCacheDataBean = (RichTextCacheDataBean) event.getData();
                    switch (richTextCacheDataBean.getCode()) {
                        case 1001:
                            mNormalFuWuCacheDataBean.setJieshao(richTextCacheDataBean);
                            et_jieshao.setText(richTextCacheDataBean.getHtmlData());
                            break;
                        case 1002:
                            mNormalFuWuCacheDataBean.setFeiyong(richTextCacheDataBean);
                            et_feiyong.setText(richTextCacheDataBean.getHtmlData());
                            break;
                        case 1003:
                            mNormalFuWuCacheDataBean.setGoumai(richTextCacheDataBean);
                            et_goumai.setText(richTextCacheDataBean.getHtmlData());
                            break;
                    }
                }else if (data instanceof ProgressDataBean){
                    ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                    mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                    if (mHorizontalProgressDialog.getMax()==mHorizontalProgressDialog.getProgress()){
                        mHorizontalProgressDialog.dismiss();
                    }
                }
            }
        }
    }
    /**
     * Holds the three rich-text sections. Either initCache or initThis assigns it during setup, so
     * it is never null afterwards.
     */
    private NormalFuWuCacheDataBean mNormalFuWuCacheDataBean;

    /**
     * Publishing runs only when ClickUtils.canClick() returns true. Without the online option, a
     * single confirm publishes with state 1. With it, the chosen index goes to saveBusiness: 0 and
     * 1 are sent as the business up state, and 2, offered only when not re-editing, saves a local
     * draft instead.
     */
    public void fabu() {
        if (ClickUtils.canClick()){
            if (!mCommonExtraData.isShowOnlineFaBu()){
                DialogUtil.showConfirmDialog(this,mCommonExtraData.getBusinessType(),"确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                public void onClick(DialogInterface dialog, int whichChild)
                    {
                        dialog.dismiss();
                        saveBusiness(1);
                    }
                });
            }else {
                String[] strings=null;
                if (mChongxinbianji){
                    strings=new String[]{getString(R.string.baocunfabu), getString(R.string.baocundaofuwu)};
                }else {
                    strings=new String[]{getString(R.string.baocunfabu), getString(R.string.baocundaofuwu), getString(R.string.zancuncaogao)};
                }
                DialogUtil.showSingleSelectDialog(this, getString(R.string.fabufangshi), strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveBusiness(which);
                    }
                });
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The order is title,
     * photos and price text, then type, both times and address when the HuoDong rows are shown,
     * then the jieshao section. The feiyong and goumai sections are optional.
     */
    private void saveBusiness(int which) {
        if (2==which){
            saveCache();
            return;
        }
        mCreateBusinessRequestVo.setBusinessUpState(which);
        String title = et_title.getText().toString().trim();

        if (!checkString(title)) {
            ToastUtil.tiShi("请填写标题");
            return;
        }
        if (!checkList(mUpLoadPhotoPaths)) {
            ToastUtil.tiShi(getString(R.string.qingxuanzetupian));
            return;
        }
        String price = et_price.getText().toString().trim();
        if (!checkString(price)) {
            ToastUtil.tiShi("请输入正确的价格");
            return;
        }


        mCreateBusinessRequestVo.setBusinessId(mCache.getId());

        // isShown is true only when the row and all its ancestors are visible, so these checks
        // apply only in HuoDong mode.
        if (ll_huodong_time.isShown()){
            if (mActivityType<0){
                ToastUtil.tiShi("请选择活动类型");
                return;
            }

            String begin = et_huodong_time.getText().toString().trim();
            String end = et_huodong_jieshutime.getText().toString().trim();
            if (!checkString(begin)||!checkString(end)){
                ToastUtil.tiShi(getString(R.string.xuanzeqishishijian));
                return;
            }

            mCreateBusinessRequestVo.setBusinessActivityBeginTime(begin);
            mCreateBusinessRequestVo.setBusinessActivityEndTime(end);
            String huodong_address = et_huodong_address.getText().toString().trim();
            if (!checkString(huodong_address)){
                ToastUtil.tiShi("请填写活动地点");
                return;
            }
        }
        if (checkObject(mNormalFuWuCacheDataBean)){
            RichTextCacheDataBean jieshao = mNormalFuWuCacheDataBean.getJieshao();
            if (!checkObject(jieshao)||!checkString(jieshao.getHtmlData())){
                ToastUtil.tiShi(getString(R.string.qingtianxiechanpinjieshao));
                return;
            }
            mCreateBusinessRequestVo.setProductDescript(jieshao.getHtmlData());

            RichTextCacheDataBean feiyong = mNormalFuWuCacheDataBean.getFeiyong();
            if (checkObject(feiyong)){
                mCreateBusinessRequestVo.setPriceExplain(feiyong.getHtmlData());
            }

            RichTextCacheDataBean goumai = mNormalFuWuCacheDataBean.getGoumai();
            if (checkObject(goumai)){
                mCreateBusinessRequestVo.setBuyNotice(goumai.getHtmlData());
            }

        }else {
            ToastUtil.tiShi(getString(R.string.qingtianxiechanpinjieshao));
            return;
        }
        mCreateBusinessRequestVo.setBusinessName(title);
        mCreateBusinessRequestVo.setType(mType);

        mCreateBusinessRequestVo.setVoiceTime(et_voiceTime.getText().toString());

        mCreateBusinessRequestVo.setActivityType(mActivityType);
        mCreateBusinessRequestVo.setViewName(et_huodong_address.getText().toString().trim());

        // Location is overwritten only when a place was picked in this session. Otherwise the
        // values that initCache copied from the draft stay in the request.
        if (mPositionEntity!=null){
            mCreateBusinessRequestVo.setProvince(mPositionEntity.province);
            mCreateBusinessRequestVo.setCity(mPositionEntity.city);
            mCreateBusinessRequestVo.setArea(mPositionEntity.area);
            mCreateBusinessRequestVo.setLatitude(mPositionEntity.latitue+"");
            mCreateBusinessRequestVo.setLongitude(mPositionEntity.longitude+"");
        }
        mCreateBusinessRequestVo.setActivityUserCount(et_huodong_people_count.getText().toString().trim());

        // Yuan to cents, rounded: "12.34" becomes 1234 and "0.1" becomes 10. Text that is no
        // number, such as a lone ".", is asked for again.
        try {
            mCreateBusinessRequestVo.setPrice(Math.round(Float.parseFloat(price) * 100));
        } catch (NumberFormatException e) {
            ToastUtil.tiShi("请输入正确的价格");
            return;
        }

        // Posting to groups needs both text and at least one selected group. Each group id is
        // converted with Integer.valueOf before it is sent.
        if (isXuanZeNiuQuan) {
            mCreateBusinessRequestVo.setReleaseState(1);
            String wenben = et_trendsContent.getText().toString().trim();
            if (!checkString(wenben)) {
                ToastUtil.tiShi(getString(R.string.qingtianxie_niuquanneirong));
                return;
            }
            mCreateBusinessRequestVo.setTrendsContent(wenben);

            ArrayList<GroupEntity> selectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
            if (checkList(selectGroup)) {
                ArrayList<Integer> integers = new ArrayList<>();
                for (int i = 0; i < selectGroup.size(); i++) {
                    GroupEntity groupEntity = selectGroup.get(i);
                    integers.add(Integer.valueOf(groupEntity.getId()));
                }
                mCreateBusinessRequestVo.setGroupIds(integers);
            } else {
                ToastUtil.tiShi("请选择要发布的牛圈");
                return;
            }
        }else {
            mCreateBusinessRequestVo.setReleaseState(0);
        }
        // The maximum is reset below to the count of local photos that are actually uploaded.
        // onReceiveEvent dismisses the dialog when progress reaches this maximum.
        mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());//设置进度条最大值
        mHorizontalProgressDialog.show();
        OssUploadManager ossUploadManager = new OssUploadManager();
        // The final image list is the paths that were already remote, followed by the newly
        // uploaded keys. Its order can therefore differ from the order shown on screen.
        final ArrayList<String> upLoadedPaths = new ArrayList<>();
        ArrayList<String> notUpLoadedPaths = new ArrayList<>();
        for (String photoPath : mUpLoadPhotoPaths) {
            // A path containing the fixed storage prefix counts as already uploaded and is sent as
            // it is. Any other path is uploaded.
            if (photoPath.contains("https://velletor.oss-cn-beijing.aliyuncs.com/")) {
                upLoadedPaths.add(photoPath);
            } else {
                notUpLoadedPaths.add(photoPath);
            }
        }
        mHorizontalProgressDialog.setMax(notUpLoadedPaths.size());

        // On success the work is posted back to the UI thread. There the dialog closes, a
        // timestamp is fetched and set as the request token, and the request goes to
        // updateBusiness when re-editing or to createBusiness otherwise.
        ossUploadManager.uploadPhoto(notUpLoadedPaths, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(ArrayList<String> objectKeys) {
                upLoadedPaths.addAll(objectKeys);
                mCreateBusinessRequestVo.setBusinessAdvImgList(upLoadedPaths);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHorizontalProgressDialog.dismiss();
                                IBasePresenter presenter = new IBasePresenter(BossAddNormalFuWuActivity.this);
                                presenter.getTimestamp(new TimeStampResponseListener() {
                                    @Override
                                    public void onResponse(String time) {
                                        mCreateBusinessRequestVo.setToken(time);
                                        if (mChongxinbianji){
                                            presenter.requestData("business/updateBusiness", NetworkManager.getInstance().updateBusiness(presenter.getParmasMap(mCreateBusinessRequestVo)), new ResponseListener() {
                                                @Override
                                                public void onResponse(ResponseVo responseVo) {
                                                    response(responseVo);
                                                }
                                            });
                                        }else {
                                            presenter.requestData("business/createBusiness", NetworkManager.getInstance().createBusiness(presenter.getParmasMap(mCreateBusinessRequestVo)), new ResponseListener() {
                                                @Override
                                                public void onResponse(ResponseVo responseVo) {
                                                    response(responseVo);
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
    /**
     * The broadcast goes out for every reply, success or not. A failure offers to save the form as
     * a local draft. On success, fabuSucceed is set so finish closes without asking, this draft is
     * deleted from AddFuWuCache, and the screen closes.
     */
    private void response(ResponseVo responseVo) {
        sengBroadCast();
        if (!responseVo.isSucceed()) {
            DialogUtil.showConfirmDialog(BossAddNormalFuWuActivity.this, responseVo.getMessage()+"，是否保存为本地草稿", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveCache();
                }
            });
            return;
        }
        ToastUtil.success(responseVo.getMessage());
        fabuSucceed = true;
        AddFuWuCache.delData(this, mCache);
        finish();
    }
    private void sengBroadCast() {
        // saveCache sends the same action, so receivers hear about both publishing replies and
        // saved drafts.
        Intent intent = new Intent("BroadcastAction_06");
        BroadcastUtil.sendBroadcast(intent);
    }


    /**
     * The dialog is built once. saveBusiness sets its maximum on each publish, and onReceiveEvent
     * supplies its progress.
     */
    private void initProgressDialog() {// 进度条
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条的形式为水平进度条
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));// 设置进度条的提示消息
    }
    /**
     * Until fabuSucceed is set, finishing asks for confirmation first. Confirming sets the flag
     * and calls finish again, which then really closes. A successful publish and a saved draft set
     * the flag themselves, so they skip the prompt.
     */
    @Override
    public void finish() {
        if (fabuSucceed) {
            super.finish();
            return;
        }
        DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fabuSucceed = true;
                finish();
            }
        });
    }

    private void initPicSelectView() {
        // At most 6 photos can be picked.
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 6);
    }

    private boolean fabuSucceed;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 256 with RESULT_OK carries the picked images. The photo view takes them, and
     * mUpLoadPhotoPaths is then read back from the view. A null Intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (256 == requestCode && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            mSnplMomentAddPhotos.setData((List) list);
            mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
        }
    }

    /**
     * Uses the draft passed in the launch data. Otherwise it creates a new one, stamped with the
     * current time in milliseconds as its flag, the HuoDong setting from the launch data and the
     * logged-in user's id. If the id does not parse as an integer, the user id is left unset.
     */
    public void getCache() {
        mCache = mCommonExtraData.getCache();
        if (!checkObject(mCache)) {
            mHasCache = false;
            mCache = new BusinessEntity();
            mCache.setFlag(System.currentTimeMillis());
            mCache.setHuoDong(mCommonExtraData.isHuoDong());
            try {
                mCache.setUserId(Integer.valueOf(LoginUtil.getUid()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mHasCache = true;
        }
    }
    /**
     * Restores every saved field when a draft was passed in. It overrides the mType set by
     * initView, and it needs the adapter that initNiuQuanList created.
     */
    private void initCache() {
        if (mHasCache) {
            List<ImageEntity> advImgList = mCache.getAdvImgList();
            if (mUpLoadPhotoPaths==null){
                mUpLoadPhotoPaths = new ArrayList<>();
            }else {
                mUpLoadPhotoPaths.clear();
            }
            if (checkList(advImgList)){
                for (ImageEntity imageEntity : advImgList) {
                    mUpLoadPhotoPaths.add(imageEntity.getImgUrl());
                }
            }
            if (checkList(mUpLoadPhotoPaths)){
                mSnplMomentAddPhotos.setData(mUpLoadPhotoPaths);
            }
            setText(et_title, mCache.getBusinessName());
            mType = mCache.getType();
            setText(tv_change_fuwu_type, StringUtil.getFuWuLeiBieBuPin(mType));
            if (mType==0){
                visible(ll_voiceTime);
            }else {
                gone(ll_voiceTime);
            }
            setText(et_voiceTime,mCache.getVoiceTime()+"");
            setText(et_price, parsePriceNoYuan(mCache.getPrice())+"");
            setText(et_miaoshu, mCache.getContent());
            mNormalFuWuCacheDataBean=new NormalFuWuCacheDataBean();
            String productDescript = mCache.getProductDescript();
            if (checkString(productDescript)){
                RichTextCacheDataBean richTextCacheDataBean=new RichTextCacheDataBean();
                richTextCacheDataBean.setHtmlData(productDescript);
                richTextCacheDataBean.setCode(1001);
                mNormalFuWuCacheDataBean.setJieshao(richTextCacheDataBean);
                et_jieshao.setText(productDescript);
            }
            String priceExplain = mCache.getPriceExplain();
            if (checkString(priceExplain)){
                RichTextCacheDataBean richTextCacheDataBean=new RichTextCacheDataBean();
                richTextCacheDataBean.setHtmlData(priceExplain);
                richTextCacheDataBean.setCode(1002);
                mNormalFuWuCacheDataBean.setFeiyong(richTextCacheDataBean);
                et_feiyong.setText(priceExplain);
            }
            String buyNotice = mCache.getBuyNotice();
            if (checkString(buyNotice)){
                RichTextCacheDataBean richTextCacheDataBean=new RichTextCacheDataBean();
                richTextCacheDataBean.setHtmlData(buyNotice);
                richTextCacheDataBean.setCode(1003);
                mNormalFuWuCacheDataBean.setGoumai(richTextCacheDataBean);
                et_goumai.setText(buyNotice);
            }

            int releaseState = mCache.getReleaseState();
            if (1==releaseState){
                isXuanZeNiuQuan=true;
                iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
            }else {
                isXuanZeNiuQuan=false;
                iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
            }
            setText(et_trendsContent, mCache.getTrendsContent());
            String groupIds = mCache.getGroupIds();
            // Group ids are stored as a comma list such as "3,7". Each part becomes a GroupEntity
            // that carries only its id, and any part that is not an integer is skipped.
            if (checkString(groupIds)){
                String[] split = groupIds.split(",");
                ArrayList<GroupEntity> groupEntities=new ArrayList<>();
                for (String s : split) {
                    try {
                        GroupEntity groupEntity=new GroupEntity();
                        groupEntity.setId(Integer.valueOf(s));
                        groupEntities.add(groupEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mXuanZeNiuQuanAdapter.setSelectGroup(groupEntities);
            }


            mActivityType = mCache.getActivityType();
            setText(tv_change_huodong_type, mCache.getActivityTypeName());
            setText(et_huodong_time, getTime(mCache.getActivityBeginTime()));
            setText(et_huodong_jieshutime, getTime(mCache.getActivityEndTime()));
            setText(et_huodong_address, mCache.getViewName());
            // Location is copied straight into the request, so a publish without picking a new
            // place keeps the draft's location.
            mCreateBusinessRequestVo.setProvince(mCache.getProvince());
            mCreateBusinessRequestVo.setCity(mCache.getCity());
            mCreateBusinessRequestVo.setArea(mCache.getArea());
            mCreateBusinessRequestVo.setLatitude(mCache.getLatitude());
            mCreateBusinessRequestVo.setLongitude(mCache.getLongitude());
            setText(et_huodong_people_count, mCache.getActivityUserCount()+"");
        }
    }
    /**
     * Copies the form into mCache, saves it with AddFuWuCache, broadcasts, then closes without the
     * exit prompt. Unlike saveBusiness it validates nothing. A number that does not parse is
     * skipped, except the HuoDong user count, which becomes 0.
     */
    private void saveCache() {

        List<ImageEntity> advImgList=new ArrayList<>();
        if (checkList(mUpLoadPhotoPaths)){
            for (String upLoadPhotoPath : mUpLoadPhotoPaths) {
                ImageEntity imageEntity=new ImageEntity();
                imageEntity.setImgUrl(upLoadPhotoPath);
                advImgList.add(imageEntity);
            }
        }
        mCache.setAdvImgList(advImgList);

        if (mUpLoadPhotoPaths!=null&&mUpLoadPhotoPaths.size()>0){
            // The first photo is stored as the cover image.
            mCache.setBusinessImg(mUpLoadPhotoPaths.get(0));
        }
        mCache.setBusinessName(et_title.getText().toString().trim());
        mCache.setType(mType);

        String yuyin = et_voiceTime.getText().toString();
        if (checkString(yuyin)){
            try {
                int fyuyin = Integer.valueOf(yuyin);
                mCache.setVoiceTime(fyuyin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String price = et_price.getText().toString().trim();
        if (checkString(price)){
            try {
                // The cached price is in cents, rounded as when publishing: "0.57" becomes 57.
                float fPrice = Float.valueOf(price) * 100;
                int intPrice = Math.round(fPrice);
                mCache.setPrice(intPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCache.setContent(et_miaoshu.getText().toString().trim());

        RichTextCacheDataBean jieshao = mNormalFuWuCacheDataBean.getJieshao();
        if (checkObject(jieshao)){
            mCache.setProductDescript(jieshao.getHtmlData());
        }

        RichTextCacheDataBean feiyong = mNormalFuWuCacheDataBean.getFeiyong();
        if (checkObject(feiyong)){
            mCache.setPriceExplain(feiyong.getHtmlData());
        }

        RichTextCacheDataBean goumai = mNormalFuWuCacheDataBean.getGoumai();
        if (checkObject(goumai)){
            mCache.setBuyNotice(goumai.getHtmlData());
        }

        if (isXuanZeNiuQuan) {
            mCache.setReleaseState(1);
        } else {
            mCache.setReleaseState(0);
        }
        mCache.setTrendsContent(et_trendsContent.getText().toString().trim());
        ArrayList<GroupEntity> selectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
        // Ids are joined with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9". When no
        // group is selected, the draft keeps the ids it already had.
        if (checkList(selectGroup)){
            String groupIds = "";
            for (int i = 0; i < selectGroup.size(); i++) {
                GroupEntity groupEntity = selectGroup.get(i);
                if (i==selectGroup.size()-1){
                    groupIds=groupIds+groupEntity.getId();
                }else {
                    groupIds=groupIds+groupEntity.getId()+",";
                }
            }
            mCache.setGroupIds(groupIds);
        }

        // In HuoDong mode the type is forced to 1, and both times are stored as stamps through
        // DateUtils.dateToStamp. A time that fails to parse leaves the draft's previous value. The
        // display range is built from the two labels as "begin - end".
        if (mCache.isHuoDong()){
            mCache.setActivityType(mActivityType);
            mCache.setType(1);
            mCache.setActivityTypeName(tv_change_huodong_type.getText().toString().trim());
            try {
                mCache.setActivityBeginTime(DateUtils.dateToStamp(et_huodong_time.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                mCache.setActivityEndTime(DateUtils.dateToStamp(et_huodong_jieshutime.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mCache.setActivityTime(et_huodong_time.getText().toString().trim() + " - " + et_huodong_jieshutime.getText().toString().trim());

            mCache.setViewName(et_huodong_address.getText().toString().trim());

            if (mPositionEntity!=null){
                mCache.setProvince(mPositionEntity.province);
                mCache.setCity(mPositionEntity.city);
                mCache.setArea(mPositionEntity.area);
                mCache.setLatitude(mPositionEntity.latitue+"");
                mCache.setLongitude(mPositionEntity.longitude+"");
            }
            String temUserCount = et_huodong_people_count.getText().toString().trim();
            int iUserCount=0;
            try {
                iUserCount = Integer.valueOf(temUserCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCache.setActivityUserCount(iUserCount);
        }

        AddFuWuCache.saveData(this, mCache);
        fabuSucceed = true;
        sengBroadCast();
        finish();
    }
    public PositionEntity mPositionEntity;
    /**
     * Opens the place picker once all three location permissions are held. The callback fills the
     * address field and mPositionEntity, which saveBusiness and saveCache read. Without the
     * permissions it asks with a rationale, and the annotation runs this method again after they
     * are granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_GPS)
    public void selectPOI() {
        String[] perms = {Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            SelectPOIActivity.start(this, new MapCallback() {
                @Override
                public void onSuccess(PositionEntity positionEntity) {
                    setText(et_huodong_address,positionEntity.address);
                    mPositionEntity = positionEntity;
                }
            });
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.kaiqi_dingwei_quanxian), REQUEST_CODE_PERMISSION_GPS, perms);
        }
    }


}
