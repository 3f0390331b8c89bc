/*
 * Collects the fields of a rental listing (photos, title, deposit, location, category, rich-text
 * description, specs and optional group posts), checks them, and then either saves a local draft
 * or uploads the photos and posts the listing to the server. initThis wires the views, restores a
 * draft or listing passed in through mCommonExtraData, and starts a background parse of the
 * category asset. The three-level picker uses that parse once isLoaded is set. Values reach
 * mCreateZuLinRequestVo from the address callback, the picker, the restored draft and fabu, while
 * rich text and upload progress arrive through the event bus in onReceiveEvent. finish asks for
 * confirmation unless fabuSucceed was set by a draft save, a successful post or a confirmed
 * discard.
 */
package com.velletor.niuren.view.main.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velletor.niuren.common.commonutil.cache.AddZuLinCache;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.NormalFuWuCacheDataBean;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.model.bean.shangpin.ShangPinBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.boss.CreateZuLinRequestVo;
import com.velletor.niuren.model.network.request.client.MyGroupListRequestVo;
import com.velletor.niuren.model.network.response.MyGroupListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.custom.ZuLinGuiGeIView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.XuanZeNiuQuanAdapter;
import com.velletor.niuren.view.main.toolinterface.MapCallback;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加和编辑租赁商品
 */
public class BossAddZuLinActivity extends BaseActivity {
    /**
     * Photo picker that initPicSelectView caps at six images. Its data list can hold both local
     * paths and already hosted URLs, and fabu requires it to be non-empty.
     */
    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;

    /**
     * Request body built up over the screen's lifetime. The address callback, the category picker
     * and initCache write location and category into it, fabu fills the rest just before sending,
     * and saveCache reads category and address back from it.
     */
    private CreateZuLinRequestVo mCreateZuLinRequestVo;
    /**
     * Holds the rich-text description under getJieshao. initCache replaces it when a draft exists
     * and initThis creates an empty one otherwise, so onReceiveEvent, onViewClick and saveCache
     * can call it without a null check.
     */
    private NormalFuWuCacheDataBean mNormalFuWuCacheDataBean;
    @BindView(R.id.et_title)
    EditText et_title;
    /**
     * Tracks whether the group list panel is expanded. It starts expanded, and onViewClick flips
     * it together with the panel visibility.
     */
    private boolean isShowNiuQuanList = true;
    @BindView(R.id.ll_niuquan_list)
    LinearLayout ll_niuquan_list;
    @BindView(R.id.iv_zhankai_niuquan_list)
    ImageView iv_zhankai_niuquan_list;
    /**
     * Spec editor whose rows fabu validates and sends, and which saveCache stores in the draft.
     */
    @BindView(R.id.list_guige_view)
    ZuLinGuiGeIView list_guige_view;
    @BindView(R.id.iv_fabu_niuquan)
    ImageView iv_fabu_niuquan;
    @BindView(R.id.iv_xieyi)
    ImageView iv_xieyi;
    @BindView(R.id.et_trendsContent)
    EditText et_trendsContent;
    @BindView(R.id.et_jieshao)
    TextView et_jieshao;
    @BindView(R.id.et_pinlei)
    TextView et_pinlei;
    /**
     * Whether the listing is also posted to groups. It is set from the draft's release state,
     * toggled by the icon, and switched off when the group request returns no groups.
     */
    private boolean isXuanZeNiuQuan = false;
    /**
     * Agreement state, checked by default. The done button in the title bar refuses to call fabu
     * while it is false.
     */
    private boolean agreeXieYi = true;
    @BindView(R.id.et_yajin)
    ClearableEditText et_yajin;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_boss_add_zu_lin;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @BindView(R.id.lv_conntainer)
    ListViewInScroll mLvConntainer;
    /**
     * Group multi-select adapter. Its selected groups feed fabu's id list and saveCache's
     * comma-joined string, and initCache restores them.
     */
    private XuanZeNiuQuanAdapter mXuanZeNiuQuanAdapter;

    @Override
    protected void initThis() {
        // Starts the category parse first, so the asset is read while the rest of the screen is
        // set up. The picker stays blocked until MSG_LOAD_SUCCESS sets isLoaded.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // When a published listing is being edited again, fabu offers only the two shelf options
        // and no draft option.
        mChongxinbianji=mCommonExtraData.isChongxinbianji();//是否为重新编辑
        // Must exist before initCache and initAddress run, because both write location and
        // category into it.
        mCreateZuLinRequestVo = new CreateZuLinRequestVo();
        initProgressDialog();
        initTitle();
        initPicSelectView();
        // Creates the adapter before initCache, which calls setSelectGroup on it to restore the
        // selected groups.
        initNiuQuanList();
        initView();
        // getCache sets mHasCache and mCache and must run before initCache, which fills the form
        // only when an entity was passed in.
        getCache();
        initCache();
        // Without a draft, initCache leaves this null, so an empty holder is made here for the
        // description editor and saveCache.
        if (mNormalFuWuCacheDataBean == null) mNormalFuWuCacheDataBean = new NormalFuWuCacheDataBean();
        initAddress();
    }

    private void initAddress() {
        // The address is set only through the map picker. Its result updates the request and the
        // label together, and fabu later checks the label text rather than the request.
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPOIActivity.start(BossAddZuLinActivity.this, new MapCallback() {
                    @Override
                    public void onSuccess(PositionEntity positionEntity) {
                        mCreateZuLinRequestVo.setProvince(positionEntity.province);
                        mCreateZuLinRequestVo.setCity(positionEntity.city);
                        mCreateZuLinRequestVo.setArea(positionEntity.area);
                        mCreateZuLinRequestVo.setAddress(positionEntity.address);
                        tv_address.setText(positionEntity.address);
                        // Coordinates are stored as strings by appending them to an empty string.
                        // The position field name is used as it stands.
                        mCreateZuLinRequestVo.setLatitude(positionEntity.latitue + "");
                        mCreateZuLinRequestVo.setLongitude(positionEntity.longitude + "");
                    }
                });
            }
        });
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    private void initNiuQuanList() {
        mXuanZeNiuQuanAdapter = new XuanZeNiuQuanAdapter(this, R.layout.item_xuanze_niuquan);
        mLvConntainer.setAdapter(mXuanZeNiuQuanAdapter);
        MyGroupListRequestVo myGroupListRequestVo = new MyGroupListRequestVo();
        myGroupListRequestVo.setOwnerState("");
        // Loads the user's groups for the multi-select list used when posting to groups.
        getData("group/myGroupList", getNetWorkManager().myGroupList(getParmasMap(myGroupListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyGroupListResponseVo myGroupListResponseVo = JsonUtil.response2Bean(responseVo, MyGroupListResponseVo.class);
                ArrayList<GroupEntity> data = myGroupListResponseVo.getData();
                // When groups are returned, the adapter gets the list. When none are returned, the
                // post-to-groups option is switched off and its icon shown unselected, so fabu
                // will not ask for a group selection.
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

    private void initTitle() {
        TopUtil.setTitle(this, "发布租赁商品");
        TopUtil.setRightTitle(this, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing starts only while the agreement is checked. Otherwise a notice dialog
                // is shown and nothing is submitted.
                if (agreeXieYi) {
                    fabu();
                } else {
                    DialogUtil.showNoticeDialog(BossAddZuLinActivity.this, "请先同意商家入驻协议再发布");
                }
            }
        });
    }

    private void initView() {
        // Toggles the agreement flag and swaps the icon between the empty and filled circle, so
        // the icon and the flag stay in step.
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
                // Opens the agreement text page. The last argument selects which text is shown.
                JumpUtil.startCommonOnlyShowTextActivity(BossAddZuLinActivity.this, "", "", false, "43");
            }
        });
    }

    @OnClick({R.id.et_pinlei, R.id.et_jieshao, R.id.iv_fabu_niuquan, R.id.iv_zhankai_niuquan_list})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.et_pinlei:
                // isLoaded is set on the UI thread only after initJsonData finishes, so opening
                // the picker earlier would show empty or partial lists. A notice is shown instead.
                if (isLoaded) {
                    showPickerView();
                } else {
                    ToastUtil.tiShi("正在解析分类数据请稍候...");
                }
                break;
            case R.id.et_jieshao:
                KeyboardUtil.hideKeyboard(this);
                // Reopening the editor passes the existing description so it can be edited. A new
                // bean gets code 1001, the value onReceiveEvent matches when the editor posts its
                // result back.
                RichTextCacheDataBean data = mNormalFuWuCacheDataBean.getJieshao();
                if (data == null) {
                    data = new RichTextCacheDataBean();
                    data.setCode(1001);
                }
                mCommonExtraData.setRichTextCacheDataBean(data);
                JumpUtil.startCommonRichEditActivity(this, mCommonExtraData);
                break;
            case R.id.iv_fabu_niuquan://发布到牛圈
                // Toggling changes only the flag and the icon. fabu reads the flag to decide
                // whether trend text and a group selection are required.
                if (isXuanZeNiuQuan) {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
                    isXuanZeNiuQuan = false;
                } else {
                    iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
                    isXuanZeNiuQuan = true;
                }
                break;
            case R.id.iv_zhankai_niuquan_list://展开和收缩牛圈页面
                // Collapsing hides the list and plays one rotation, and expanding shows it and
                // plays the other, keeping the arrow in step with isShowNiuQuanList.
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
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Two payload types are handled: edited rich text, keyed by its code, and upload progress
        // for the horizontal dialog. Any other event is ignored.
        if (checkObject(event)) {
            Object data = event.getData();
            if (checkObject(data)) {
                if (data instanceof RichTextCacheDataBean) {
                    RichTextCacheDataBean richTextCacheDataBean = (RichTextCacheDataBean) event.getData();
                    int code = richTextCacheDataBean.getCode();

                    switch (code) {
                        case 1001:
                            // Stores the edited description where fabu and saveCache read it, and
                            // labels the row by whether any HTML was written.
                            mNormalFuWuCacheDataBean.setJieshao(richTextCacheDataBean);
                            String htmlData = richTextCacheDataBean.getHtmlData();
                            if (checkString(htmlData)) {
                                et_jieshao.setText("已填写");
                            } else {
                                et_jieshao.setText("未填写");
                            }

                            break;
                    }
                } else if (data instanceof ProgressDataBean) {
                    ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                    // Progress events advance the upload dialog, whose max fabu set to the photo
                    // count. For example, with three photos the dialog closes when progress
                    // reaches 3.
                    mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                    if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                        mHorizontalProgressDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * 重新编辑发布的商品
     */
    private boolean mChongxinbianji;

    /**
     * 发布商品
     */
    public void fabu() {
        // The chosen index doubles as the shelf state, so the order of the options matters. Index
        // 0 lists the item for rent, 1 stores it as delisted, and 2 saves a local draft; option 2
        // is offered only for listings that are not being re-edited.
        String[] strings;
        if (mChongxinbianji) {//重新编辑出来的租赁，只能上架出租或者放入已下架
            strings = new String[]{"上架出租", "放入已下架"};
        } else {
            strings = new String[]{"上架出租", "放入已下架", getString(R.string.zancuncaogao)};
        }
        DialogUtil.showSingleSelectDialog(BossAddZuLinActivity.this, getString(R.string.fabufangshi), strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A draft save skips all validation. saveCache sets fabuSucceed, so the following
                // finish closes without the discard prompt.
                if (2 == which) {//先本地缓存
                    saveCache();
                    finish();
                } else {//统一往服务器保存数据
                    mCreateZuLinRequestVo.setTopState(which);//上下架状态 0上架出租 1放入已下架
                    //规格列表
                    ArrayList<GoodsSpecEntity> goodsSpecEntities = list_guige_view.getData();
                    // Each spec needs a day or a month rent above zero and a stock of at least
                    // one, and the first failing spec stops publishing. An empty spec list passes
                    // this check.
                    if (checkList(goodsSpecEntities)) {
                        for (GoodsSpecEntity goodsSpecEntity : goodsSpecEntities) {
                            int dayPrice = goodsSpecEntity.getDayPrice();
                            int monthPrice = goodsSpecEntity.getMonthPrice();
                            if (dayPrice == 0 && monthPrice == 0) {
                                DialogUtil.showNoticeDialog(BossAddZuLinActivity.this, "规格内日租金和月租金至少要填写一个");
                                return;
                            }
                            if (goodsSpecEntity.getSpecCount() < 1) {//规格库存至少为1
                                DialogUtil.showNoticeDialog(BossAddZuLinActivity.this, "请填写规格内额库存数量");
                                return;
                            }
                        }
                    }
                    mCreateZuLinRequestVo.setGoodSpecArray(list_guige_view.getData());
                    //商品名称
                    String title = et_title.getText().toString().trim();

                    if (!checkString(title)) {
                        ToastUtil.tiShi("请填写商品名称");
                        return;
                    }
                    //检测地址是否填写
                    String address = tv_address.getText().toString().trim();
                    // The label text is tested because it is set only together with the request's
                    // location fields, either by the map callback or by initCache.
                    if (!checkString(address)) {
                        ToastUtil.tiShi("请选择您的位置");
                        return;
                    }
                    mCreateZuLinRequestVo.setGoodsName(title);
                    //检测押金
                    String yajin = et_yajin.getText().toString().trim();
                    if (!checkString(yajin)) {
                        ToastUtil.tiShi("请填写押金");
                        return;
                    }
                    // A deposit that is not a number gets the same prompt as an empty one.
                    Float yajinNumber;
                    try {
                        yajinNumber = Float.valueOf(yajin);
                    } catch (NumberFormatException e) {
                        ToastUtil.tiShi("请填写押金");
                        return;
                    }
                    // The deposit is sent as a whole number of hundredths: "12.5" becomes 12.5 ×
                    // 100 = 1250. Rounding absorbs float error, so 0.29 × 100, which gives
                    // 28.999998, becomes 29.
                    mCreateZuLinRequestVo.setDepositPrice(Math.round(yajinNumber * 100));
                    //商品图片列表
                    if (!checkList(mSnplMomentAddPhotos.getDatas())) {
                        ToastUtil.tiShi(getString(R.string.qingxuanzetupian));
                        return;
                    }
                    // A positive goods id comes only from an entity passed in and marks the post
                    // as an update of that listing. A new listing sends an empty id.
                    if (mCache.getGoodsId() > 0) {//判断是否是编辑
                        mCreateZuLinRequestVo.setGoodsId(mCache.getGoodsId() + "");
                    } else {
                        mCreateZuLinRequestVo.setGoodsId("");
                    }

                    if (checkObject(mNormalFuWuCacheDataBean)) {
                        RichTextCacheDataBean richTextCacheDataBeanJieShao = mNormalFuWuCacheDataBean.getJieshao();
                        // A description is mandatory: without a holder or without HTML content,
                        // publishing stops with a prompt.
                        if (checkObject(richTextCacheDataBeanJieShao) && checkString(richTextCacheDataBeanJieShao.getHtmlData())) {
                            //商品描述
                            mCreateZuLinRequestVo.setGoodsContent(richTextCacheDataBeanJieShao.getHtmlData());
                            //是否发布到牛圈
                            if (isXuanZeNiuQuan) {
                                // Posting to groups requires trend text and at least one selected
                                // group, whose ids are copied in adapter order. When the option is
                                // off, state 0, empty text and an empty id list are sent instead.
                                mCreateZuLinRequestVo.setReleaseState(1);
                                String wenben = et_trendsContent.getText().toString().trim();
                                if (!checkString(wenben)) {
                                    ToastUtil.tiShi(getString(R.string.qingtianxie_niuquanneirong));
                                    return;
                                }
                                mCreateZuLinRequestVo.setTrendsContent(wenben);
                                //牛圈Id列表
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
                                mCreateZuLinRequestVo.setGroupIds(integers);
                            } else {
                                mCreateZuLinRequestVo.setReleaseState(0);
                                mCreateZuLinRequestVo.setTrendsContent("");
                                mCreateZuLinRequestVo.setGroupIds(new ArrayList<Integer>());
                            }
                            // The progress dialog counts photos, and onReceiveEvent closes it when
                            // progress reaches this max.
                            mHorizontalProgressDialog.setMax(mSnplMomentAddPhotos.getDatas().size());
                            mHorizontalProgressDialog.show();
                            OssUploadManager ossUploadManager = new OssUploadManager();
                            final ArrayList<String> upLoadedPaths = new ArrayList<>();
                            final ArrayList<String> notUpLoadedPaths = new ArrayList<>();
                            // Paths containing the fixed storage prefix are already hosted and are
                            // sent unchanged; only the other paths are uploaded. For example, with
                            // two hosted URLs and one local file, only the local file goes to
                            // uploadPhoto.
                            for (String photoPath : mSnplMomentAddPhotos.getDatas()) {
                                if (photoPath.contains("https://velletor.oss-cn-beijing.aliyuncs.com/")) {
                                    upLoadedPaths.add(photoPath);
                                } else {
                                    notUpLoadedPaths.add(photoPath);
                                }
                            }
                            if (checkList(notUpLoadedPaths)) {
                                ossUploadManager.uploadPhoto(notUpLoadedPaths, new OssUploadManager.OnUploadPhotoListListener() {
                                    @Override
                                    public void onUploadSucceed(final ArrayList<String> objectKeys) {
                                        // The new object keys are appended after the hosted URLs,
                                        // so the request lists the hosted images first and the
                                        // newly uploaded ones after them.
                                        upLoadedPaths.addAll(objectKeys);
                                        mCreateZuLinRequestVo.setImgList(upLoadedPaths);
                                        // The result is moved to the UI thread before the dialog
                                        // is touched or a notice is shown.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mHorizontalProgressDialog.dismiss();
                                                        // A non-empty upload that returns no keys is
                                                        // reported as an unsupported image format, and
                                                        // nothing is posted. Otherwise the listing is saved.
                                                        if (checkList(notUpLoadedPaths) && !checkList(objectKeys)) {
                                                            DialogUtil.showNoticeDialog(BossAddZuLinActivity.this, "您上传的图片格式不支持，请更换图片再试");
                                                        } else {
                                                            saveGoodsLease();
                                                        }
                                                    }
                                                });
                                            }
                                        }).start();
                                    }
                                }, 4, "");
                            } else {
                                // With nothing to upload, the displayed list is sent as it is.
                                mCreateZuLinRequestVo.setImgList(mSnplMomentAddPhotos.getDatas());
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHorizontalProgressDialog.dismiss();
                                                saveGoodsLease();
                                            }
                                        });
                                    }
                                }).start();
                            }
                        } else {
                            ToastUtil.tiShi("请填写商品描述信息");
                            return;
                        }
                    } else {
                        ToastUtil.tiShi("请填写商品描述信息");
                        return;
                    }
                }
            }
        });
    }

    private void saveGoodsLease() {
        // The save call needs a timestamp token, so the token is fetched first and the request is
        // sent only from its callback.
        final IBasePresenter presenter = new IBasePresenter(this);
        presenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                mCreateZuLinRequestVo.setToken(time);
                // A separate non-cancelable dialog blocks the form while the save request is in
                // flight and is closed as soon as any response arrives.
                final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(BossAddZuLinActivity.this, "请稍候");
                horizontalProgressDialog.setCancelable(false);
                horizontalProgressDialog.show();
                presenter.requestData("lease/saveGoodsLease", NetworkManager.getInstance().saveGoodsLease(presenter.getParmasMap(mCreateZuLinRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        horizontalProgressDialog.dismiss();
                        response(responseVo);
                    }
                });
            }
        });
    }

    private void response(ResponseVo responseVo) {
        // Only success is handled here: sticky refresh events go out, the local draft for this
        // entity is deleted, and fabuSucceed lets finish close without the prompt. On failure the
        // form stays open with its data.
        if (responseVo.isSucceed()) {
            ToastUtil.success(responseVo.getMessage());
            fabuSucceed = true;
            sendEvent();
            AddZuLinCache.delData(this, mCache);//删除本地缓存的数据
            finish();
        }
    }

    private void sendEvent() {
        // Both events are sticky, so subscribers that register after this screen closes still
        // receive them.
        EventUtil.sendStickyEvent(EventUtil.refreshBossHomeZuLinShangPin);//刷新我的租赁商品详情
        EventUtil.sendStickyEvent(EventUtil.toBossHomeZuLinList);//跳转到老板首页里面的租赁列表
    }

    /**
     * Upload progress dialog shared by fabu, which sets its max and shows it, and onReceiveEvent,
     * which advances and closes it.
     */
    private ProgressDialog mHorizontalProgressDialog;

    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
    }

    /**
     * Set after a draft save, a successful post or a confirmed discard. While it is false, finish
     * shows a confirmation instead of closing.
     */
    private boolean fabuSucceed;

    @Override
    public void finish() {
        // Confirming sets the flag and calls finish again, which then reaches super.finish.
        // Dismissing the dialog any other way leaves the screen open.
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, "退出界面,所填信息将会清空，确定要放弃吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed = true;
                    finish();
                }
            });
        }
    }

    private void initPicSelectView() {
        // Limits the photo selection to six images.
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 6);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwards permission results to EasyPermissions so its callbacks on this activity
            // run. Any exception it throws is only printed.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data for request 256 is used. The picked images are read
        // from the "ResultPickImage" extra and handed to the photo view through a raw List cast.
        if (data != null && resultCode == RESULT_OK) {
            if (256 == requestCode) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                mSnplMomentAddPhotos.setData((List) list);
            }
        }
    }

    /**
     * Whether an entity was passed in through the extras. It decides whether initCache fills the
     * form.
     */
    private boolean mHasCache;
    /**
     * The draft or listing entity. Its goodsId marks an update in fabu, saveCache stores it, and
     * it is deleted after a successful post.
     */
    private BusinessEntity mCache;

    /**
     * 获取缓存过来的数据
     */
    public void getCache() {
        // An entity passed in through the extras is reused as it is. Otherwise a new one is
        // created with the current time in milliseconds as its flag, and an empty spec list is
        // shown.
        mCache = mCommonExtraData.getCache();
        if (!checkObject(mCache)) {
            mHasCache = false;
            mCache = new BusinessEntity();
            mCache.setFlag(System.currentTimeMillis());//新建缓存，以当前时间作为标记
            list_guige_view.setData(new ArrayList<GoodsSpecEntity>());
            try {
                // A login uid that is not a number leaves the user id unset; the error is only
                // printed.
                mCache.setUserId(Integer.valueOf(LoginUtil.getUid()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mHasCache = true;
        }
    }

    /**
     * 若有缓存则填入数据
     */
    private void initCache() {
        // Fills the form only when an entity was passed in. Without one, initThis creates the
        // empty description holder instead.
        if (mHasCache) {
            mSnplMomentAddPhotos.setData(mCache.getGoodsImgList());
            setText(et_title, mCache.getGoodsName());
            //押金
            setText(et_yajin, parsePriceNoYuan(mCache.getDepositPrice()));
            //商品介绍
            mNormalFuWuCacheDataBean = new NormalFuWuCacheDataBean();
            // The stored description becomes a rich-text bean with code 1001, the same code used
            // by the editor round trip, so reopening the editor and onReceiveEvent treat it as the
            // description.
            String productDescript = mCache.getGoodsContent();
            if (checkString(productDescript)) {
                RichTextCacheDataBean jieshao = new RichTextCacheDataBean();
                jieshao.setHtmlData(productDescript);
                jieshao.setCode(1001);
                mNormalFuWuCacheDataBean.setJieshao(jieshao);
                et_jieshao.setText("已填写");
            } else {
                et_jieshao.setText("未填写");
            }
            //是否发布到牛圈
            int releaseState = mCache.getReleaseState();
            // A release state of 1 restores the post-to-groups choice with a filled icon; any
            // other value switches it off.
            if (1 == releaseState) {
                isXuanZeNiuQuan = true;
                iv_fabu_niuquan.setImageResource(R.drawable.yuan_shi_02);
            } else {
                isXuanZeNiuQuan = false;
                iv_fabu_niuquan.setImageResource(R.drawable.yuan_kong);
            }
            setText(et_trendsContent, mCache.getTrendsContent());
            // Group ids are stored as a comma-joined string such as "3,7,9". Each part becomes a
            // GroupEntity carrying only its id, and a part that is not a number is skipped.
            String groupIds = mCache.getGroupIds();
            if (checkString(groupIds)) {//还原选择的牛圈列表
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
            //规格列表
            List<GoodsSpecEntity> goodsSpecList = mCache.getGoodsSpecList();
            // Each restored spec is given the listing's goods type before display. With no specs,
            // an empty list is shown.
            if (checkList(goodsSpecList)) {
                for (GoodsSpecEntity goodsSpecEntity : goodsSpecList) {
                    goodsSpecEntity.setGoodsType(mCache.getGoodsType());
                }
                list_guige_view.setData(goodsSpecList);
            } else {
                list_guige_view.setData(new ArrayList<GoodsSpecEntity>());
            }
            // The category label is rebuilt from the three stored names joined by arrows. The
            // names and the third-level id are copied into the request, so publishing without
            // reopening the picker keeps the category.
            if (checkString(mCache.getGoodsTypeAName())) {
                et_pinlei.setText(mCache.getGoodsTypeAName() + "→" + mCache.getGoodsTypeBName() + "→" + mCache.getGoodsTypeCName());
                mCreateZuLinRequestVo.setGoodsTypeAName(mCache.getGoodsTypeAName() + "");
                mCreateZuLinRequestVo.setGoodsTypeBName(mCache.getGoodsTypeBName() + "");
                mCreateZuLinRequestVo.setGoodsTypeCName(mCache.getGoodsTypeCName() + "");
                mCreateZuLinRequestVo.setGoodsTypeCId(mCache.getGoodsTypeCId());
            }
            String address = mCache.getAddress();
            // The location is restored only when an address was stored. Both the label and the
            // request are filled, so fabu's address check passes.
            if (checkString(address)) {
                mCreateZuLinRequestVo.setProvince(mCache.getProvince());
                mCreateZuLinRequestVo.setCity(mCache.getCity());
                mCreateZuLinRequestVo.setArea(mCache.getArea());
                mCreateZuLinRequestVo.setAddress(mCache.getAddress());
                tv_address.setText(mCache.getAddress());
                mCreateZuLinRequestVo.setLatitude(mCache.getLatitude());
                mCreateZuLinRequestVo.setLongitude(mCache.getLongitude());
            }
        }
    }

    /**
     * 保存缓存
     */
    private void saveCache() {
        // Copies the form into mCache and stores it as a local draft without any validation, so
        // partly filled forms are kept.
        mCache.setGoodsImgList(mSnplMomentAddPhotos.getDatas());
        mCache.setGoodsName(et_title.getText().toString().trim());
        RichTextCacheDataBean data = mNormalFuWuCacheDataBean.getJieshao();
        // The description is copied only when one was written; otherwise the entity keeps what it
        // already held.
        if (checkObject(data)) {
            mCache.setGoodsContent(data.getHtmlData());
        }
        if (isXuanZeNiuQuan) {
            mCache.setReleaseState(1);
        } else {
            mCache.setReleaseState(0);
        }
        mCache.setTrendsContent(et_trendsContent.getText().toString().trim());
        ArrayList<GroupEntity> selectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
        // Group ids are joined with commas and no trailing comma, so ids 3, 7 and 9 give "3,7,9".
        // With no group selected, the stored string is left unchanged.
        if (checkList(selectGroup)) {
            String groupIds = "";
            for (int i = 0; i < selectGroup.size(); i++) {
                GroupEntity groupEntity = selectGroup.get(i);
                if (i == selectGroup.size() - 1) {
                    groupIds = groupIds + groupEntity.getId();
                } else {
                    groupIds = groupIds + groupEntity.getId() + ",";
                }
            }
            mCache.setGroupIds(groupIds);
        }
        mCache.setGoodsSpecList(list_guige_view.getData());
        // Category fields are taken from the request, where the picker or initCache put them.
        mCache.setGoodsTypeAName(mCreateZuLinRequestVo.getGoodsTypeAName());
        mCache.setGoodsTypeBName(mCreateZuLinRequestVo.getGoodsTypeBName());
        mCache.setGoodsTypeCName(mCreateZuLinRequestVo.getGoodsTypeCName());
        mCache.setGoodsTypeCId(mCreateZuLinRequestVo.getGoodsTypeCId());
        //押金
        String yajin = et_yajin.getText().toString().trim();
        // The deposit is stored as hundredths, as in fabu, so "8" gives 800. A value that does not
        // parse leaves the previous one in place, and the error is only printed.
        if (checkString(yajin)) {
            try {
                mCache.setDepositPrice(Math.round(Float.valueOf(yajin) * 100));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //地址
        if (checkString(mCreateZuLinRequestVo.getAddress())) {
            mCache.setProvince(mCreateZuLinRequestVo.getProvince());
            mCache.setCity(mCreateZuLinRequestVo.getCity());
            mCache.setArea(mCreateZuLinRequestVo.getArea());
            mCache.setAddress(mCreateZuLinRequestVo.getAddress());
            mCache.setLatitude(mCreateZuLinRequestVo.getLatitude());
            mCache.setLongitude(mCreateZuLinRequestVo.getLongitude());
        }
        // After storing the draft, the flag skips the discard prompt and the same sticky events as
        // a successful post are sent.
        AddZuLinCache.saveData(this, mCache);
        fabuSucceed = true;
        sendEvent();
    }

    /**
     * Picker data: first-level beans here, with parallel lists of second-level names per first
     * level and third-level names per second level; initJsonData fills all of them.
     */
    private ArrayList<ShangPinBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Mirrors options3Items index for index but holds the third-level beans, so the picker's three
     * positions also locate the selected dictNo.
     */
    private ArrayList<ArrayList<ArrayList<ShangPinBean.BBean.CBean>>> ziDian = new ArrayList<>();

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String firstName = options1Items.get(options1).getDictValue();
                // Every list shares indices with options1Items, so the picker's positions index
                // them directly. A second level without children has a single empty entry, which
                // position 0 selects.
                String secondName = options2Items.get(options1).get(options2);
                String thirdName = options3Items.get(options1).get(options2).get(options3);
                int dictNo = ziDian.get(options1).get(options2).get(options3).getDictNo();
                String categoryPath;
                // With a second-level name, the path joins all three names; positions 0, 1 and 2,
                // for example, give the first top category, its second child and that child's
                // third child. An empty second name leaves just the top name.
                if (checkString(secondName)) {
                    categoryPath = firstName + " → " + secondName + " → " + thirdName;
                } else {
                    categoryPath = firstName;
                }
                // The three names and the third-level dictNo go into the request, and the label
                // shows the path.
                if (checkString(categoryPath)) {
                    mCreateZuLinRequestVo.setGoodsTypeAName(firstName);
                    mCreateZuLinRequestVo.setGoodsTypeBName(secondName);
                    mCreateZuLinRequestVo.setGoodsTypeCName(thirdName);
                    mCreateZuLinRequestVo.setGoodsTypeCId(dictNo);
                    et_pinlei.setText(categoryPath);
                } else {
                    ToastUtil.tiShi("请选择商品分类");
                }

            }
        })
                .setTitleText("商品分类")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary)) //设置选中项文字颜色
                .setContentTextSize(19)
                .build();
        // Hands the three parallel lists to the picker, which links the columns by index.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Message codes for the category parse: start, parsed and failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Set only by MSG_LOAD_SUCCESS on the UI thread. onViewClick checks it before opening the
     * category picker.
     */
    private boolean isLoaded = false;
    private Thread thread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Repeated load messages never start a second parse, because the thread
                    // reference is kept after the first one.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        LogUtil.e("Begin Parse Data");

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 在子线程中解析商品分类数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    LogUtil.e("Parse Succeed");
                    // Marks the picker data as ready for clicks on the category row.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // This branch only logs and leaves isLoaded as it is.
                    LogUtil.e("Parse Failed");
                    break;
            }
        }
    };

    private void initJsonData() {//解析数据
        // Runs on the worker thread started by mHandler: it reads the bundled category JSON,
        // converts it to beans, then builds the parallel picker lists.
        String JsonData = JsonUtil.getJsonDataFromAsset(BossAddZuLinActivity.this, "goods_spec.json");//获取assets目录下的json文件数据

        ArrayList<ShangPinBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        //一级分类数据
        options1Items = jsonBean;

        // For each first-level category, collects its second-level names and, under each of those,
        // the third-level names and beans, keeping every list aligned by index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历一级分类
            ArrayList<String> bNames = new ArrayList<>();//该分类的二级列表
            ArrayList<ArrayList<String>> cNamesByB = new ArrayList<>();//该分类的所有三级列表
            ArrayList<ArrayList<ShangPinBean.BBean.CBean>> cBeansByB = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getB().size(); c++) {//遍历该分类的所有二级分类
                String bName = jsonBean.get(i).getB().get(c).getDictValue();
                bNames.add(bName);//添加二级分类
                ArrayList<String> cNames = new ArrayList<>();//该二级分类的所有三级列表
                ArrayList<ShangPinBean.BBean.CBean> cBeans = new ArrayList<>();

                //如果无三级数据，添加空字符串，防止数组越界
                if (jsonBean.get(i).getB().get(c).getC() == null
                        || jsonBean.get(i).getB().get(c).getC().size() == 0) {
                    // A second level with no third level gets one empty name and one empty bean,
                    // so index 0 exists both for the picker and for the ziDian lookup.
                    cNames.add("");
                    cBeans.add(new ShangPinBean.BBean.CBean());
                }
                if (jsonBean.get(i).getB().get(c).getC() != null) {
                    List<ShangPinBean.BBean.CBean> cBeanList = jsonBean.get(i).getB().get(c).getC();
                    if (cBeanList != null && cBeanList.size() > 0) {
                        for (ShangPinBean.BBean.CBean cBean : cBeanList) {
                            cNames.add(cBean.getDictValue());//添加三级分类数据
                            cBeans.add(cBean);
                        }
                    }
                }
                cNamesByB.add(cNames);//添加该分类所有三级数据
                cBeansByB.add(cBeans);
            }
            options2Items.add(bNames);
            options3Items.add(cNamesByB);
            ziDian.add(cBeansByB);
        }
        // Posting through the handler moves the completion signal onto the UI thread, where
        // isLoaded is set.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    public ArrayList<ShangPinBean> parseData(String result) {//Gson 解析
        // Converts each array element separately with Gson. If parsing throws, the elements read
        // so far are returned and a failure message is posted.
        ArrayList<ShangPinBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ShangPinBean entity = gson.fromJson(data.optJSONObject(i).toString(), ShangPinBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so that none are handled after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
