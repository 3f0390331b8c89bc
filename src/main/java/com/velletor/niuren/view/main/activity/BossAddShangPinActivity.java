/*
 * Lets a seller build and submit a product listing. The listing has a title, a three-level
 * category, a rich-text description, spec rows, freight, an invoice switch, up to six photos and
 * an optional post to chosen circles. initThis starts parsing the category asset on a worker
 * thread and wires the views. getCache and initCache then refill the form when a BusinessEntity
 * arrived in mCommonExtraData. The title-bar action runs fabu, which either saves a draft through
 * saveCache or validates the form, uploads photos that are not yet hosted, and hands off to
 * saveGoods for the timestamped goods/saveGoods request. response deletes the draft and closes on
 * success, while the finish override asks for confirmation until fabuSucceed is set.
 */
package com.velletor.niuren.view.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.AnimUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.cache.AddShangPinCache;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.NormalFuWuCacheDataBean;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.model.bean.shangpin.ShangPinBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.boss.CreateShangPinRequestVo;
import com.velletor.niuren.model.network.request.boss.EditShangPinRequestVo;
import com.velletor.niuren.model.network.request.client.MyGroupListRequestVo;
import com.velletor.niuren.model.network.response.MyGroupListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.custom.ShangPinGuiGeIView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.XuanZeNiuQuanAdapter;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

public class BossAddShangPinActivity extends BaseActivity {

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_pinlei)
    TextView et_pinlei;
    @BindView(R.id.et_jieshao)
    TextView et_jieshao;
    @BindView(R.id.list_guige_view)
    ShangPinGuiGeIView list_guige_view;
    @BindView(R.id.et_yunfei)
    TextView et_yunfei;
    @BindView(R.id.sw_fapiao)
    Switch sw_fapiao;
    @BindView(R.id.iv_fabu_niuquan)
    ImageView iv_fabu_niuquan;
    @BindView(R.id.et_trendsContent)
    EditText et_trendsContent;
    @BindView(R.id.ll_niuquan_list)
    LinearLayout ll_niuquan_list;
    @BindView(R.id.iv_zhankai_niuquan_list)
    ImageView iv_zhankai_niuquan_list;
    /**
     * Tracks whether the circle list container is expanded. It starts true and only the expand
     * arrow in onViewClick flips it.
     */
    private boolean isShowNiuQuanList = true;
    /**
     * Decides releaseState in fabu and saveCache. When true, submitting also posts to circles and
     * then needs non-empty text and at least one selected group.
     */
    private boolean isXuanZeNiuQuan = false;//是否选择了牛圈
    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;
    /**
     * Holds a mix of local file paths and already-hosted image URLs. The picker result (request
     * 256) or the cached image list replaces it wholesale, and fabu splits it into hosted and
     * pending sets before upload.
     */
    private ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();//已选择的图片
    /**
     * Holder for the description. initThis creates an empty one when initCache did not, so
     * onViewClick and saveCache can call getJieshao on it without a null check.
     */
    private NormalFuWuCacheDataBean mNormalFuWuCacheDataBean;
    @BindView(R.id.lv_conntainer)
    ListViewInScroll mLvConntainer;
    private XuanZeNiuQuanAdapter mXuanZeNiuQuanAdapter;
    /**
     * Collects values as the user sets them: the invoice switch, the freight result, the category
     * picker and the cached values from initCache. fabu fills the remaining fields just before
     * sending.
     */
    private CreateShangPinRequestVo mCreateShangPinRequestVo;
    @BindView(R.id.iv_xieyi)
    ImageView iv_xieyi;
    /**
     * Starts as agreed. While false, the title-bar action shows a notice instead of running fabu.
     */
    private boolean agreeXieYi = true;
    @BindView(R.id.ll_bellow_guige_layout)
    LinearLayout ll_bellow_guige_layout;
    @BindView(R.id.ll_up_guige_layout)
    LinearLayout ll_up_guige_layout;

    /**
     * Horizontal dialog for photo upload progress. fabu sets its maximum to the photo count, and
     * ProgressDataBean events in onReceiveEvent advance it.
     */
    private ProgressDialog mHorizontalProgressDialog;

    /**
     * Gates the finish override. It becomes true after a successful save, after a draft save, or
     * after the user confirms discarding, and from then on finish closes directly.
     */
    private boolean fabuSucceed;//发布成功
    /**
     * When true, fabu leaves out the draft option, so only the sale and delisted choices are
     * offered.
     */
    private boolean mChongxinbianji;
    /**
     * The draft or existing goods record. getCache ensures it is non-null, and a goodsId above
     * zero marks an edit rather than a create.
     */
    private BusinessEntity mCache;
    /**
     * Set by getCache. initCache refills the form only when it is true.
     */
    private boolean mHasCache;
    /**
     * Set by getCache when the passed record has auditState 2. It hides the layouts around the
     * spec list and makes fabu send only specs.
     */
    private boolean isZiYing = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_boss_add_shangpin;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        // Parsing starts first so the category data may be ready before the user taps the category
        // field. The handler creates the worker thread only once.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // The order below matters. getCache must precede initZiYing and initCache, which read
        // isZiYing, mHasCache and mCache. initNiuQuanList must precede initCache, because
        // initCache pushes the cached group selection into the adapter it creates.
        mChongxinbianji = mCommonExtraData.isChongxinbianji();
        mCreateShangPinRequestVo = new CreateShangPinRequestVo();
        initProgressDialog();
        initTitle();
        initPicSelectView();
        initNiuQuanList();
        initView();
        getCache();
        initZiYing();
        initCache();
        // Reached when no cached record supplied a description holder, so later code can rely on a
        // non-null holder.
        if (mNormalFuWuCacheDataBean == null) {
            mNormalFuWuCacheDataBean = new NormalFuWuCacheDataBean();
        }
    }

    /**
     * In ZiYing mode, hides the layouts above and below the spec editor, leaving mainly the spec
     * list to edit. Otherwise it shows them.
     */
    private void initZiYing() {
        if (isZiYing) {
            gone(ll_up_guige_layout);
            gone(ll_bellow_guige_layout);
        } else {
            visible(ll_up_guige_layout);
            visible(ll_bellow_guige_layout);
        }
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }


    private void initNiuQuanList() {
        // The adapter is attached before the request is sent, so initCache can set a selection on
        // it while the list is still loading.
        mXuanZeNiuQuanAdapter = new XuanZeNiuQuanAdapter(this, R.layout.item_xuanze_niuquan);
        mLvConntainer.setAdapter(mXuanZeNiuQuanAdapter);

        MyGroupListRequestVo myGroupListRequestVo = new MyGroupListRequestVo();
        myGroupListRequestVo.setOwnerState("");
        // Loads the user's circle list asynchronously through the base activity's getData.
        getData("group/myGroupList", getNetWorkManager().myGroupList(getParmasMap(myGroupListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyGroupListResponseVo myGroupListResponseVo = (MyGroupListResponseVo) JsonUtil.response2Bean(responseVo, MyGroupListResponseVo.class);
                ArrayList<GroupEntity> data = myGroupListResponseVo.getData();
                // A non-empty list fills the adapter with the selection limit turned off. An empty
                // list clears the circle flag and icon, which overrides a releaseState of 1
                // restored by initCache if this reply arrives after it.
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

        // Writes invoiceState 1 or 0 straight into the request object. initCache calling
        // setChecked(true) also fires this listener, which writes the same value it just set.
        sw_fapiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCreateShangPinRequestVo.setInvoiceState(1);
                } else {
                    mCreateShangPinRequestVo.setInvoiceState(0);
                }
            }
        });
    }

    private void initTitle() {
        TopUtil.setTitle(this, "发布商品");
        // The title-bar action is the only entry to fabu, and it checks the agreement flag first.
        TopUtil.setRightTitle(this, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeXieYi) {
                    fabu();
                } else {
                    DialogUtil.showNoticeDialog(BossAddShangPinActivity.this, "请先同意商家入驻协议再发布");
                }
            }
        });
    }

    private void initView() {
        et_yunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 218 matches the branch in onActivityResult that reads freight and
                // provinceList back. The current values are passed so the freight screen starts
                // from them.
                JumpUtil.startYunFeiActivity(BossAddShangPinActivity.this, 218,
                        mCreateShangPinRequestVo.getFreight(), mCreateShangPinRequestVo.getProvinceList());
            }
        });
        // Toggles agreement, with the empty circle icon meaning off and the filled icon meaning
        // on. These are the same pair of drawables the circle toggle uses.
        setOnClickListener(iv_xieyi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeXieYi) {
                    agreeXieYi = false;
                    iv_xieyi.setImageResource(R.drawable.yuan_kong);
                } else {
                    agreeXieYi = true;
                    iv_xieyi.setImageResource(R.drawable.yuan_shi_02);
                }
            }
        });
        findViewById(R.id.tv_yinsibaohu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startCommonOnlyShowTextActivity(BossAddShangPinActivity.this, "", "", false, "33");
            }
        });
    }

    @OnClick({R.id.et_pinlei, R.id.et_jieshao, R.id.iv_fabu_niuquan, R.id.iv_zhankai_niuquan_list})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.et_pinlei:
                // isLoaded becomes true only on MSG_LOAD_SUCCESS. Until then the option lists may
                // be partly built, so a toast is shown instead of the picker.
                if (isLoaded) {
                    showPickerView();
                } else {
                    ToastUtil.tiShi("正在解析分类数据请稍候...");
                }
                break;
            case R.id.et_jieshao:
                KeyboardUtil.hideKeyboard(this);
                // An existing description is reused so the editor opens with its earlier content.
                // A new one gets code 1001, which onReceiveEvent matches to route the edited
                // result back into mNormalFuWuCacheDataBean.
                RichTextCacheDataBean jieshao = mNormalFuWuCacheDataBean.getJieshao();
                if (jieshao == null) {
                    jieshao = new RichTextCacheDataBean();
                    jieshao.setCode(1001);
                }
                mCommonExtraData.setRichTextCacheDataBean(jieshao);
                JumpUtil.startCommonRichEditActivity(this, mCommonExtraData);
                break;
            case R.id.iv_fabu_niuquan:
                // Only the flag and icon change here. The group selection kept by the adapter
                // stays as it is, so turning the option back on restores it.
                if (isXuanZeNiuQuan) {//已选中则取消选中
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
                    isXuanZeNiuQuan = false;
                } else {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
                    isXuanZeNiuQuan = true;
                }
                break;
            case R.id.iv_zhankai_niuquan_list:
                // Collapsing hides the container and plays one rotation on the arrow, and
                // expanding shows it and plays the other.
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
        // Only two payloads are acted on: a RichTextCacheDataBean with code 1001 and a
        // ProgressDataBean. The string events this class sends itself fall through both instanceof
        // checks.
        if (checkObject(event)) {
            Object data = event.getData();
            if (checkObject(data)) {
                if (data instanceof RichTextCacheDataBean) {
                    RichTextCacheDataBean richTextCacheDataBean = (RichTextCacheDataBean) event.getData();
                    int code = richTextCacheDataBean.getCode();
                    switch (code) {
                        case 1001:
                            mNormalFuWuCacheDataBean.setJieshao(richTextCacheDataBean);
                            String htmlData = richTextCacheDataBean.getHtmlData();
                            // The label reflects whether the returned HTML is non-empty. Clearing
                            // the editor therefore shows the not-filled text again, even though
                            // the empty bean is still stored.
                            if (checkString(htmlData)) {
                                et_jieshao.setText("已填写");
                            } else {
                                et_jieshao.setText("未填写");
                            }
                            break;
                    }
                } else if (data instanceof ProgressDataBean) {
                    ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                    mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                    // Closes once progress reaches the maximum. For example, with three photos the
                    // maximum is 3 and the dialog closes at progress 3; the upload callback in
                    // fabu also dismisses it.
                    if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                        mHorizontalProgressDialog.dismiss();
                    }
                }
            }

        }

    }

    /**
     * The chosen index drives the outcome: 0 means on sale, 1 means delisted and 2 means draft. In
     * the non-ZiYing path the index is passed unchanged as topState, so 0 and 1 go to the server
     * as they are.
     */
    public void fabu() {
        String[] strings;
        // When re-editing, only two options exist, so index 2 and the draft branch cannot be
        // chosen.
        if (mChongxinbianji) {
            strings = new String[]{"上架出售", "放入已下架"};
        } else {
            strings = new String[]{"上架出售", "放入已下架", getString(R.string.zancuncaogao)};
        }
        DialogUtil.showSingleSelectDialog(BossAddShangPinActivity.this,
                getString(R.string.fabufangshi),
                strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // saveCache sets fabuSucceed, so the finish call that follows closes the
                        // screen without the discard confirmation.
                        if (2 == which) {
                            saveCache();
                            finish();
                        } else {
                            // ZiYing goods send only the spec array and goodsId. If the spec list
                            // is empty, nothing is sent and no message appears.
                            if (isZiYing) {
                                ArrayList<GoodsSpecEntity> specEntities = list_guige_view.getData();
                                if (checkList(specEntities)) {
                                    final EditShangPinRequestVo editShangPinRequestVo = new EditShangPinRequestVo();
                                    editShangPinRequestVo.setGoodSpecArray(specEntities);
                                    // A goodsId above zero means an existing goods is being
                                    // edited, sent as its decimal string: 57 becomes "57". An
                                    // empty string asks for a new one.
                                    if (mCache.getGoodsId() > 0) {//编辑商品
                                        editShangPinRequestVo.setGoodsId(mCache.getGoodsId() + "");
                                    } else {
                                        editShangPinRequestVo.setGoodsId("");
                                    }
                                    final IBasePresenter presenter = new IBasePresenter(BossAddShangPinActivity.this);
                                    // A server timestamp is fetched first and used as the token.
                                    // The save request is built and sent only inside this
                                    // callback.
                                    presenter.getTimestamp(new TimeStampResponseListener() {
                                        @Override
                                        public void onResponse(String time) {
                                            editShangPinRequestVo.setToken(time);

                                            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(BossAddShangPinActivity.this, "请稍候");
                                            horizontalProgressDialog.setCancelable(false);
                                            horizontalProgressDialog.show();
                                            presenter.requestData("goods/saveGoods", NetworkManager.getInstance().saveGoods(presenter.getParmasMap(editShangPinRequestVo)), new ResponseListener() {
                                                @Override
                                                public void onResponse(ResponseVo responseVo) {
                                                    horizontalProgressDialog.dismiss();
                                                    response(responseVo);
                                                }
                                            });
                                        }
                                    });
                                }
                            } else {

                                // The dialog index becomes topState directly: 0 lists the goods
                                // for sale and 1 puts them in the delisted state.
                                mCreateShangPinRequestVo.setTopState(which);
                                mCreateShangPinRequestVo.setGoodSpecArray(list_guige_view.getData());

                                // Validation runs in this order: title, photos, description, then
                                // circle text and groups. The first failure shows a toast and
                                // returns, and the dialog has already been dismissed, so the user
                                // taps the action again after correcting it.
                                String title = et_title.getText().toString().trim();
                                if (!checkString(title)) {
                                    ToastUtil.tiShi("请填写商品名称");
                                    return;
                                } else {
                                    mCreateShangPinRequestVo.setGoodsName(title);
                                }
                                if (!checkList(mUpLoadPhotoPaths)) {
                                    ToastUtil.tiShi(getString(R.string.qingxuanzetupian));
                                    return;
                                }
                                if (mCache.getGoodsId() > 0) {//编辑商品
                                    mCreateShangPinRequestVo.setGoodsId(mCache.getGoodsId() + "");
                                } else {
                                    mCreateShangPinRequestVo.setGoodsId("");
                                }
                                // initThis ensures the holder exists, so in practice the check
                                // that decides here is the one on a non-empty description HTML.
                                if (checkObject(mNormalFuWuCacheDataBean)) {
                                    RichTextCacheDataBean jieshao = mNormalFuWuCacheDataBean.getJieshao();
                                    String productDescript = "";
                                    if (checkObject(jieshao) && checkString(jieshao.getHtmlData())) {
                                        productDescript = jieshao.getHtmlData();
                                    } else {
                                        ToastUtil.tiShi("请填写商品描述信息");
                                        return;
                                    }
                                    mCreateShangPinRequestVo.setGoodsContent(productDescript);
                                } else {
                                    ToastUtil.tiShi("请填写商品描述信息");
                                    return;
                                }
                                // Posting to circles needs both text and a selection. Group ids
                                // are copied in adapter order, so groups with ids 4 and 9 become
                                // [4, 9].
                                if (isXuanZeNiuQuan) {
                                    mCreateShangPinRequestVo.setReleaseState(1);
                                    String wenben = et_trendsContent.getText().toString().trim();
                                    if (!checkString(wenben)) {
                                        ToastUtil.tiShi(getString(R.string.qingtianxie_niuquanneirong));
                                        return;
                                    } else {
                                        mCreateShangPinRequestVo.setTrendsContent(wenben);
                                    }
                                    ArrayList<GroupEntity> selectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
                                    if (!checkList(selectGroup)) {
                                        ToastUtil.tiShi("请选择要发布的牛圈");
                                        return;
                                    }
                                    ArrayList<Integer> integers = new ArrayList<>();
                                    for (int i = 0; i < selectGroup.size(); i++) {
                                        GroupEntity groupEntity = selectGroup.get(i);
                                        integers.add(groupEntity.getId());
                                    }
                                    mCreateShangPinRequestVo.setGroupIds(integers);
                                } else {
                                    // Not posting clears the text and sends an empty id list, so
                                    // values left over from an earlier choice are not submitted.
                                    mCreateShangPinRequestVo.setReleaseState(0);
                                    mCreateShangPinRequestVo.setTrendsContent("");
                                    mCreateShangPinRequestVo.setGroupIds(new ArrayList<Integer>());
                                }
                                // The maximum is the total photo count, and the same dialog is
                                // dismissed either by a matching progress event or by the
                                // callbacks below.
                                mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());
                                mHorizontalProgressDialog.show();
                                final OssUploadManager ossUploadManager = new OssUploadManager();

                                final ArrayList<String> upLoadedPaths = new ArrayList<>();

                                final ArrayList<String> notUpLoadedPaths = new ArrayList<>();

                                // 已在 OSS 上的图片无需再次上传
                                for (String photoPath : mUpLoadPhotoPaths) {
                                    // Example: [a hosted URL, a local file] yields one hosted and
                                    // one pending path. Hosted entries come first in the final
                                    // list and new object keys follow them, so the final order can
                                    // differ from the selection order.
                                    if (photoPath.contains("https://images.oss.example/")) {
                                        upLoadedPaths.add(photoPath);
                                    } else {
                                        notUpLoadedPaths.add(photoPath);
                                    }
                                }
                                // When at least one photo is local, it is uploaded first and the
                                // save happens in the upload callback. Otherwise the save proceeds
                                // without uploading.
                                if (checkList(notUpLoadedPaths)) {
                                    ossUploadManager.uploadPhoto(notUpLoadedPaths, new OssUploadManager.OnUploadPhotoListListener() {
                                        @Override
                                        public void onUploadSucceed(final ArrayList<String> objectKeys) {
                                            // The returned object keys are appended after the
                                            // already-hosted URLs, and the combined list becomes
                                            // the request's image list.
                                            upLoadedPaths.addAll(objectKeys);
                                            mCreateShangPinRequestVo.setImgList(upLoadedPaths);

                                            // The dialog and the save are posted through
                                            // runOnUiThread, so they run on the main thread
                                            // whichever thread delivered the upload callback.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mHorizontalProgressDialog.dismiss();
                                                            // Pending photos with no keys returned is treated as
                                                            // an unsupported image format. A notice is shown and
                                                            // no save request is sent.
                                                            if (checkList(notUpLoadedPaths) && !checkList(objectKeys)) {
                                                                DialogUtil.showNoticeDialog(BossAddShangPinActivity.this, "您上传的图片格式不支持，请更换图片再试");
                                                            } else {
                                                                saveGoods();
                                                            }
                                                        }
                                                    });
                                                }
                                            }).start();
                                        }
                                    }, 4, "");
                                } else {
                                    // With nothing to upload, the image list is taken from the
                                    // photo view's own data rather than from the split lists.
                                    mCreateShangPinRequestVo.setImgList(mSnplMomentAddPhotos.getDatas());
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mHorizontalProgressDialog.dismiss();
                                                    saveGoods();
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Fetches a fresh timestamp token, then posts the filled request while a non-cancelable dialog
     * blocks input. The reply goes to response.
     */
    private void saveGoods() {
        final IBasePresenter presenter = new IBasePresenter(this);
        presenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                mCreateShangPinRequestVo.setToken(time);
                final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(BossAddShangPinActivity.this, "请稍候");
                horizontalProgressDialog.setCancelable(false);
                horizontalProgressDialog.show();
                presenter.requestData("goods/saveGoods", NetworkManager.getInstance().saveGoods(presenter.getParmasMap(mCreateShangPinRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        horizontalProgressDialog.dismiss();
                        response(responseVo);
                    }
                });
            }
        });
    }

    /**
     * Acts only on success: it shows a toast, marks success, sends the events, deletes the draft
     * mCache and closes. On failure the form stays open with all entered data.
     */
    private void response(ResponseVo responseVo) {
        if (responseVo.isSucceed()) {
            ToastUtil.success(responseVo.getMessage());
            fabuSucceed = true;
            sendEvent();
            AddShangPinCache.delData(BossAddShangPinActivity.this, mCache);
            finish();
        }
    }

    /**
     * Sends two events: a sticky one carrying "toBoss-1", which a subscriber registering later
     * still receives, and an ordinary one carrying "AddShangPinCache".
     */
    private void sendEvent() {
        CommonEvent commonEventBoss = new CommonEvent();
        commonEventBoss.setData("toBoss-1");
        EventUtil.sendStickyEvent(commonEventBoss);

        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setData("AddShangPinCache");
        EventUtil.sendEvent(commonEvent);
    }

    private void initProgressDialog() {
        // Built once in initThis with the light holo theme and horizontal style, and reused for
        // every upload attempt.
        mHorizontalProgressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog
                .setMessage(getString(R.string.zhengzainvli_shangchuan));
    }

    /**
     * Every finish call passes through here. Without fabuSucceed, a confirm dialog appears;
     * confirming sets the flag and calls finish again, which then reaches super.finish.
     */
    @Override
    public void finish() {
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(BossAddShangPinActivity.this,
                    "退出界面,所填信息将会清空，确定要放弃吗?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fabuSucceed = true;
                            BossAddShangPinActivity.this.finish();
                        }
                    });
        }
    }

    private void initPicSelectView() {
        // Limits the photo selector to six images.
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 6);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions so its callbacks on this activity run. Any
        // exception is printed and ignored.
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results need a non-null Intent and RESULT_OK. A cancelled picker or freight screen
        // leaves the current state unchanged.
        if (data != null && Activity.RESULT_OK == resultCode) {
            // Request 256 is the image picker. The view takes the ImageFile list, and
            // mUpLoadPhotoPaths is reassigned from the view's data so fabu sees the same
            // selection.
            if (256 == requestCode) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                mSnplMomentAddPhotos.setData((List) list);
                mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
            } else if (218 == requestCode) {

                // Request 218 is the freight screen. A missing freight key reads as 0, and the
                // label is set to the not-all-free text whenever extras exist.
                Bundle extras = data.getExtras();
                if (checkObject(extras)) {
                    String provinceList = extras.getString("provinceList");
                    int freight = extras.getInt("freight");
                    mCreateShangPinRequestVo.setFreight(freight);
                    mCreateShangPinRequestVo.setProvinceList(provinceList);
                    et_yunfei.setText("已设置不包邮省份");
                }

            }
        }

    }


    /**
     * Without a passed record, a new one is made, stamped with the current time in milliseconds as
     * its flag, given an empty spec list and the user id. If the uid does not parse as an integer,
     * the exception is printed and userId is left as it was.
     */
    public void getCache() {
        mCache = mCommonExtraData.getCache();
        if (!checkObject(mCache)) {
            mHasCache = false;
            mCache = new BusinessEntity();
            mCache.setFlag(System.currentTimeMillis());
            list_guige_view.setData(new ArrayList<GoodsSpecEntity>());
            try {
                mCache.setUserId(Integer.valueOf(LoginUtil.getUid()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mHasCache = true;
            // auditState 2 switches on ZiYing mode and restyles the spec view with the record's
            // payMoney.
            if (2 == mCache.getAuditState()) {
                isZiYing = true;
                list_guige_view.setZiYingStyle(mCache.getPayMoney());
            }
        }

    }

    /**
     * Copies each cached field into both the widgets and mCreateShangPinRequestVo, so a draft
     * opened and submitted unchanged sends the saved values.
     */
    private void initCache() {
        if (mHasCache) {//有缓存
            mUpLoadPhotoPaths = mCache.getGoodsImgList();
            if (checkList(mUpLoadPhotoPaths)) {
                mSnplMomentAddPhotos.setData(mUpLoadPhotoPaths);
            }
            setText(et_title, mCache.getGoodsName());
            mNormalFuWuCacheDataBean = new NormalFuWuCacheDataBean();
            String productDescript = mCache.getGoodsContent();
            if (checkString(productDescript)) {
                RichTextCacheDataBean richTextCacheDataBean = new RichTextCacheDataBean();
                richTextCacheDataBean.setHtmlData(productDescript);
                richTextCacheDataBean.setCode(1001);
                mNormalFuWuCacheDataBean.setJieshao(richTextCacheDataBean);
                et_jieshao.setText("已填写");
            } else {
                et_jieshao.setText("未填写");
            }
            int invoiceState = mCache.getInvoiceState();
            mCreateShangPinRequestVo.setInvoiceState(invoiceState);
            if (1 == invoiceState) {
                sw_fapiao.setChecked(true);
            } else {
                sw_fapiao.setChecked(false);
            }
            int releaseState = mCache.getReleaseState();
            if (1 == releaseState) {
                isXuanZeNiuQuan = true;
                iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
            } else {
                isXuanZeNiuQuan = false;
                iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
            }
            setText(et_trendsContent, mCache.getTrendsContent());
            // Group ids are stored comma-separated. "4,9" restores selections with ids 4 and 9,
            // and a part that fails Integer.valueOf is printed and skipped.
            String groupIds = mCache.getGroupIds();
            if (checkString(groupIds)) {
                String[] split = groupIds.split(",");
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
            List<GoodsSpecEntity> goodsSpecList = mCache.getGoodsSpecList();
            if (checkList(goodsSpecList)) {
                // Each spec row gets the record's goodsType before the spec view shows it.
                for (GoodsSpecEntity goodsSpecEntity : goodsSpecList) {
                    goodsSpecEntity.setGoodsType(mCache.getGoodsType());
                }
                list_guige_view.setData(goodsSpecList);
            } else {
                list_guige_view.setData(new ArrayList<GoodsSpecEntity>());
            }
            // The category is restored only when the first-level name is non-empty. All three
            // names and the third-level id are copied into the request.
            if (checkString(mCache.getGoodsTypeAName())) {
                et_pinlei.setText(mCache.getGoodsTypeAName() + "→" + mCache.getGoodsTypeBName() + "→" + mCache.getGoodsTypeCName());
                mCreateShangPinRequestVo.setGoodsTypeAName(mCache.getGoodsTypeAName() + "");
                mCreateShangPinRequestVo.setGoodsTypeBName(mCache.getGoodsTypeBName() + "");
                mCreateShangPinRequestVo.setGoodsTypeCName(mCache.getGoodsTypeCName() + "");
                mCreateShangPinRequestVo.setGoodsTypeCId(mCache.getGoodsTypeCId());
            }
            // The not-all-free label needs both a non-empty province list and freight above zero.
            // The raw values are copied into the request either way.
            if (checkString(mCache.getProvinceList()) && mCache.getFreight() > 0) {
                et_yunfei.setText("已设置不包邮省份");
            } else {
                et_yunfei.setText("默认全部省份包邮");

            }
            mCreateShangPinRequestVo.setFreight(mCache.getFreight());
            mCreateShangPinRequestVo.setProvinceList(mCache.getProvinceList());
        }
    }

    /**
     * Mirrors initCache in reverse, so that what initCache reads back matches what was entered.
     * The draft is written through AddShangPinCache, and sendEvent notifies listeners.
     */
    private void saveCache() {
        mCache.setGoodsImgList(mUpLoadPhotoPaths);

        mCache.setGoodsName(et_title.getText().toString().trim());

        // The stored description is overwritten only when a description holder has content;
        // otherwise the record keeps its previous goodsContent.
        RichTextCacheDataBean jieshao = mNormalFuWuCacheDataBean.getJieshao();
        if (checkObject(jieshao)) {
            mCache.setGoodsContent(jieshao.getHtmlData());
        }

        mCache.setInvoiceState(mCreateShangPinRequestVo.getInvoiceState());

        if (isXuanZeNiuQuan) {
            mCache.setReleaseState(1);
        } else {
            mCache.setReleaseState(0);
        }
        mCache.setTrendsContent(et_trendsContent.getText().toString().trim());
        // Ids are joined with commas and no trailing comma: [4, 9] becomes "4,9". An empty
        // selection leaves the record's previous groupIds unchanged.
        ArrayList<GroupEntity> selectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
        if (checkList(selectGroup)) {
            String groupIds = "";
            for (int i = 0; i < selectGroup.size(); i++) {
                GroupEntity groupEntity = selectGroup.get(i);
                if (i == (selectGroup.size() - 1)) {
                    groupIds += groupEntity.getId();
                } else {
                    groupIds += groupEntity.getId() + ",";
                }
            }
            mCache.setGroupIds(groupIds);
        }
        mCache.setGoodsSpecList(list_guige_view.getData());
        mCache.setGoodsTypeAName(mCreateShangPinRequestVo.getGoodsTypeAName());
        mCache.setGoodsTypeBName(mCreateShangPinRequestVo.getGoodsTypeBName());
        mCache.setGoodsTypeCName(mCreateShangPinRequestVo.getGoodsTypeCName());
        mCache.setGoodsTypeCId(mCreateShangPinRequestVo.getGoodsTypeCId());
        mCache.setFreight(mCreateShangPinRequestVo.getFreight());
        mCache.setProvinceList(mCreateShangPinRequestVo.getProvinceList());

        AddShangPinCache.saveData(this, mCache);
        fabuSucceed = true;
        sendEvent();
    }


    /**
     * Category picker state. isLoaded is set only by MSG_LOAD_SUCCESS, and the MSG_ codes are the
     * handler's message types.
     */
    private boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * These lists run in parallel: options2Items[a][b] and options3Items[a][b][c] hold the names
     * for first-level index a, second-level b and third-level c.
     */
    private ArrayList<ShangPinBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Holds the CBean behind each third-level name, at the same [a][b][c] position, so a selection
     * can be turned into its dictNo.
     */
    private ArrayList<ArrayList<ArrayList<ShangPinBean.BBean.CBean>>> ziDian = new ArrayList<>();//字典库

    /**
     * Builds a new three-level picker on each tap from the parsed lists. The selection is written
     * into the request and shown in the category field.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String firstName = options1Items.get(options1).getDictValue();
                String secondName = options2Items.get(options1).get(options2);
                String thirdName = options3Items.get(options1)
                        .get(options2)
                        .get(options3);
                // For a second-level entry that has no third level, this resolves to the
                // placeholder CBean added in initJsonData, so the dictNo is that default
                // instance's value.
                int dictNo = ziDian.get(options1).get(options2).get(options3).getDictNo();

                String categoryPath;
                // An empty second-level name shows only the first-level name. Otherwise the three
                // names are joined with arrows; for example, indexes (1, 0, 2) give first-level 1,
                // its second-level 0 and that entry's third-level 2.
                if (checkString(secondName)) {
                    categoryPath = firstName + " → " + secondName + " → " + thirdName;
                } else {
                    categoryPath = firstName;
                }
                if (checkString(categoryPath)) {
                    mCreateShangPinRequestVo.setGoodsTypeAName(firstName);
                    mCreateShangPinRequestVo.setGoodsTypeBName(secondName);
                    mCreateShangPinRequestVo.setGoodsTypeCName(thirdName);
                    mCreateShangPinRequestVo.setGoodsTypeCId(dictNo);
                    et_pinlei.setText(categoryPath);
                } else {
                    ToastUtil.tiShi("请选择商品分类");
                }

            }
        })
                .setTitleText("商品分类")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(19)
                .build();

        // The three lists must line up index for index, which initJsonData ensures by adding a
        // placeholder for every empty third level.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread started by the handler. It appends to the option lists and then
     * posts MSG_LOAD_SUCCESS. After a parse error, parseData returns an empty list, the loops do
     * nothing, and success is still posted after the failure message.
     */
    private void initJsonData() {//解析数据

        //  获取json数据
        String JsonData = JsonUtil.getJsonDataFromAsset(this, "goods_spec.json");
        ArrayList<ShangPinBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // The first level keeps the beans themselves, and the picker callback reads their
        // getDictValue for the first-level name.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历一级分类
            ArrayList<String> bNames = new ArrayList<>();//该分类下的第二级列表
            ArrayList<ArrayList<String>> cNamesByB = new ArrayList<>();//该分类下的第三级列表
            ArrayList<ArrayList<ShangPinBean.BBean.CBean>> cBeansByB = new ArrayList<>();//字典库

            for (int c = 0; c < jsonBean.get(i).getB().size(); c++) {//遍历该分类的所有二级分类
                String bName = jsonBean.get(i).getB().get(c).getDictValue();
                bNames.add(bName);//添加二级分类

                ArrayList<String> cNames = new ArrayList<>();//该二级分类的所有三级分类
                ArrayList<ShangPinBean.BBean.CBean> cBeans = new ArrayList<>();//字典库

                //如果无三级数据，添加空字符串，防止三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getB().get(c).getC() != null && jsonBean.get(i).getB().get(c).getC().size() != 0) {

                    List<ShangPinBean.BBean.CBean> cBeanList = jsonBean.get(i).getB().get(c).getC();
                    if (cBeanList != null && cBeanList.size() > 0) {
                        for (ShangPinBean.BBean.CBean cBean : cBeanList) {
                            cNames.add(cBean.getDictValue());//添加三级分类
                            cBeans.add(cBean);
                        }
                    }
                } else {
                    cNames.add("");
                    cBeans.add(new ShangPinBean.BBean.CBean());
                }

                cNamesByB.add(cNames);
                cBeansByB.add(cBeans);
            }

            /**
             * 添加二级数据
             */
            options2Items.add(bNames);

            /**
             * 添加三级数据
             */
            options3Items.add(cNamesByB);

            /**
             * 添加字典数据
             */
            ziDian.add(cBeansByB);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Each array element is deserialized with Gson on its own. If an exception occurs, the entries
     * parsed before it are kept and MSG_LOAD_FAILED is posted.
     */
    public ArrayList<ShangPinBean> parseData(String result) {//Gson 解析
        ArrayList<ShangPinBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ShangPinBean entity = gson.fromJson(data.optJSONObject(i).toString(), ShangPinBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            // Posting through the handler lets the failure be logged on the main thread.
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Non-null once parsing has started. MSG_LOAD_DATA checks it so a repeated message cannot
     * start a second parse.
     */
    private Thread thread;

    /**
     * Created on the main thread, so the loader's messages sent from the worker are handled on the
     * main thread, where isLoaded is read.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        LogUtil.e("Begin Parse Data");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析分类数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                // Setting isLoaded here allows the category picker to open.
                case MSG_LOAD_SUCCESS:
                    LogUtil.e("Parse Succeed");
                    isLoaded = true;
                    break;

                // Only logs. isLoaded stays false until the success message that initJsonData
                // posts afterwards.
                case MSG_LOAD_FAILED:
                    LogUtil.e("Parse Failed");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback and message prevents queued loader messages from being handled
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
