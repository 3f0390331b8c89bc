/*
 * Lets the user compose and publish a post: text (or a title when the extra type is 4), up to a
 * count of 9 photos or one video, an optional address, optional groups and linked items, all sent
 * as one PublishingTrendsRequestVo to trends/publishingTrends. That single request object is the
 * shared state: the address picker, the video and cover uploads, the free/paid tabs and faBu all
 * write into it, and faBu reads it back just before sending. initThis must run its helpers before
 * any user action, since the adapter, progress dialog and video dialog they create are used by
 * later callbacks. When photos are attached they are uploaded through OssUploadManager first and
 * the post is sent from the upload callback; otherwise it is sent at once. The flags faBuing and
 * faBuing2 block duplicate sends, and fabuSucceed decides whether finish closes at once or asks
 * for confirmation.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.EditIntroduceRequestVo;
import com.velletor.niuren.model.network.request.client.MyGroupListRequestVo;
import com.velletor.niuren.model.network.request.client.PublishingTrendsRequestVo;
import com.velletor.niuren.model.network.response.MyGroupListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonShangPinSelectView;
import com.velletor.niuren.view.customview.custom.HunHeSelectPhotoView;
import com.velletor.niuren.view.customview.custom.VideoSelectDialog;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;
import com.velletor.niuren.view.main.adapter.XuanZeNiuQuanAdapter;
import com.velletor.niuren.view.main.toolinterface.MapCallback;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements VideoSelectDialog.OnVideoSelectClick so the chooser created in initDialog can call
 * back onTakeVideoClick and onSelectFromalbum.
 */
public class ClientFaBuDongTaiActivity extends BaseActivity implements VideoSelectDialog.OnVideoSelectClick {
    @BindView(R.id.snpl_moment_add_photos)
    HunHeSelectPhotoView mSnplMomentAddPhotos;
    @BindView(R.id.lv_conntainer)
    ListViewInScroll mLvConntainer;
    @BindView(R.id.rl_progress)
    RelativeLayout rl_progress;
    @BindView(R.id.round_flikerbar)
    UploadProgressBar round_flikerbar;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.sw_set_shoufei)
    Switch sw_set_shoufei;
    @BindView(R.id.ll_tuijian_pro)
    LinearLayout ll_tuijian_pro;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.shangpin_select_view)
    CommonShangPinSelectView shangpin_select_view;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.siv_image)
    SquareImageView siv_image;
    @BindView(R.id.iv_del_address)
    ImageView iv_del_address;
    @BindView(R.id.ll_niuquan)
    LinearLayout ll_niuquan;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_free_quan)
    TextView tv_free_quan;
    @BindView(R.id.tv_shoufei_quan)
    TextView tv_shoufei_quan;

    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    /**
     * Created in initNiuQuanList and filled by applyData; the two circle tabs refill it with the
     * same list and a true or false flag, and faBu reads the chosen groups back from it.
     */
    private XuanZeNiuQuanAdapter mXuanZeNiuQuanAdapter;
    /**
     * Groups returned by group/myGroupList; null until that response arrives, and applyData runs
     * only when checkList accepts the list.
     */
    private ArrayList<GroupEntity> mGroupEntities;
    /**
     * Horizontal dialog whose max is set to the photo count in faBu and whose progress is driven
     * by ProgressDataBean events in onReceiveEvent.
     */
    private ProgressDialog mHorizontalProgressDialog;
    /**
     * Raised before any upload or request starts, so a second tap on the publish button only shows
     * a wait toast; lowered again when the server reports failure.
     */
    private boolean faBuing;
    /**
     * Used only on the photo-upload path: stops a second publishing request if the upload success
     * callback fires more than once.
     */
    private boolean faBuing2;
    /**
     * Read by finish: while false, finish asks for confirmation instead of closing; set after a
     * successful publish or when the user confirms leaving.
     */
    private boolean fabuSucceed;
    /**
     * Local path of the picked video, kept so uploadFengmian can take a cover frame from it after
     * the video upload succeeds.
     */
    private String filePath;
    /**
     * Captured in faBu only when mShowNiuQuan is true; the success handler of the direct publish
     * path opens the first entry.
     */
    private ArrayList<GroupEntity> mSelectGroup;
    private VideoSelectDialog mVideoSelectDialog;
    /**
     * Copied from the extras in initThis; decides whether group ids come from the adapter
     * selection or from the single group id in the extras.
     */
    private boolean mShowNiuQuan;

    /**
     * Request codes tied to the AfterPermissionGranted methods, so EasyPermissions reruns
     * choicePhotoWrapper (1) or takeVideo (3) after the matching permission request is granted.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int PRC_VIDEO_PICKER = 3;

    /**
     * 发布动态
     */
    private PublishingTrendsRequestVo publishingTrendsRequestVo = new PublishingTrendsRequestVo();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_client_fa_bu_dong_tai;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    /**
     * The adapter is created before requestData so the asynchronous response has something to
     * fill, and both dialogs exist before the photo view callback or faBu can use them;
     * initWeiXiuStyle runs last and sets the trends type.
     */
    @Override
    protected void initThis() {
        initTitle();
        initBGASortableNinePhotoLayout();
        initNiuQuanList();
        requestData();
        initProgressDialog();
        initExtra();

        mShowNiuQuan = mCommonExtraData.isShowNiuQuan();
        if (mShowNiuQuan) {
            visible(ll_niuquan);
        } else {
            gone(ll_niuquan);
        }
        initDialog();
        initVideo();
        initTuiGuangBusiness();

        initWeiXiuStyle();
    }

    /**
     * Prefills the linked-item view only when the extras carry a cached object; getFirstString
     * supplies the kind key passed to addData, the same argument slot onReceiveEvent fills with
     * its own keys.
     */
    private void initTuiGuangBusiness() {
        if (checkObject(mCommonExtraData.getCache())) {
            visible(shangpin_select_view);
            shangpin_select_view.addData(mCommonExtraData.getFirstString(), mCommonExtraData.getCache());
        }
    }

    /**
     * Only extra type 4 changes the layout: it swaps the content box for the title box, shows the
     * linked items and address row, wires the address picker and sets trends type 4; every other
     * type sends trends type 0.
     */
    private void initWeiXiuStyle() {
        int type = mCommonExtraData.getType();
        if (4 == type) {
            TopUtil.setTitle(this, "发布顶尖秀");
            gone(mEtContent);
            visible(et_title);
            visible(shangpin_select_view);
            visible(ll_address);
            tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The location fields are written only when the picker calls onSuccess;
                    // leaving the picker without a result changes nothing.
                    SelectPOIActivity.start(ClientFaBuDongTaiActivity.this, new MapCallback() {
                        @Override
                        public void onSuccess(final PositionEntity positionEntity) {
                            // Fills the seven location fields of the request; latitude and
                            // longitude become strings by concatenation, so a double such as 31.2
                            // is sent as "31.2".
                            publishingTrendsRequestVo.setCountry(positionEntity.country);
                            publishingTrendsRequestVo.setProvince(positionEntity.province);
                            publishingTrendsRequestVo.setCity(positionEntity.city);
                            publishingTrendsRequestVo.setArea(positionEntity.area);
                            publishingTrendsRequestVo.setAddress(positionEntity.address);
                            tv_address.setText(positionEntity.address);
                            publishingTrendsRequestVo.setLatitude(positionEntity.latitue + "");
                            publishingTrendsRequestVo.setLongitude(positionEntity.longitude + "");
                            visible(iv_del_address);
                        }
                    });
                }
            });
            iv_del_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing writes empty strings rather than null and restores the placeholder
                    // label, so a later publish sends blank location values.
                    publishingTrendsRequestVo.setCountry("");
                    publishingTrendsRequestVo.setProvince("");
                    publishingTrendsRequestVo.setCity("");
                    publishingTrendsRequestVo.setArea("");
                    publishingTrendsRequestVo.setAddress("");
                    tv_address.setText("选择地址");
                    publishingTrendsRequestVo.setLatitude("");
                    publishingTrendsRequestVo.setLongitude("");
                    gone(iv_del_address);
                }
            });
            publishingTrendsRequestVo.setTrendsType(4);
        } else {
            publishingTrendsRequestVo.setTrendsType(0);
        }
    }

    private void initVideo() {
        setOnClickListener(iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the video clears both URLs, which makes faBu reject a type 4 post until
                // a new video is attached, and brings the photo picker back.
                gone(rl_video);
                visible(mSnplMomentAddPhotos);
                publishingTrendsRequestVo.setVideoPicUrl("");
                publishingTrendsRequestVo.setVideoUrl("");
            }
        });
    }

    private void initDialog() {
        mVideoSelectDialog = new VideoSelectDialog(this);
        mVideoSelectDialog.setOnImageSelectClick(this);
    }

    private void initExtra() {
        // The forwarded card appears only when both its image and title are present; the photo
        // picker is then hidden, so photos cannot be added alongside the card.
        if (checkString(mCommonExtraData.getZhuanfaImg()) && checkString(mCommonExtraData.getZhuanfaTitle())) {
            visible(ll_tuijian_pro);
            gone(mSnplMomentAddPhotos);
            // removeAllViews keeps the container to a single card even if this runs more than
            // once.
            ll_tuijian_pro.removeAllViews();
            View shareNiuRen = View.inflate(this, R.layout.layout_share_niuren_item, null);
            LinearLayout ll_share_niuren = ((LinearLayout) shareNiuRen.findViewById(R.id.ll_share_niuren));
            visible(ll_share_niuren);
            setText(((TextView) shareNiuRen.findViewById(R.id.tv_share_niuren_userNickname)), mCommonExtraData.getZhuanfaTitle());
            setText(((TextView) shareNiuRen.findViewById(R.id.tv_share_niuren_content)), mCommonExtraData.getZhuanfaContent());
            loadImage(((ImageView) shareNiuRen.findViewById(R.id.iv_share_niuren_img)), mCommonExtraData.getZhuanfaImg());
            ll_tuijian_pro.addView(shareNiuRen);
        }
    }

    /**
     * Sends an empty ownerState filter; when checkList rejects the returned list, applyData is
     * skipped and the tabs keep their layout defaults with no listeners.
     */
    private void requestData() {
        MyGroupListRequestVo myGroupListRequestVo = new MyGroupListRequestVo();
        myGroupListRequestVo.setOwnerState("");
        getData("group/myGroupList", getNetWorkManager().myGroupList(getParmasMap(myGroupListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyGroupListResponseVo myGroupListResponseVo = (MyGroupListResponseVo) JsonUtil.response2Bean(responseVo, MyGroupListResponseVo.class);
                mGroupEntities = myGroupListResponseVo.getData();
                if (checkList(mGroupEntities)) {
                    applyData();
                }
            }
        });
    }

    /**
     * Decides whether a paid tab exists; example: prices 0, 0 and 30 stop the loop at the third
     * group and enable the paid tab, while all-zero prices only relabel the free tab.
     */
    private void applyData() {
        mXuanZeNiuQuanAdapter.setData(mGroupEntities, false);
        boolean hasShouFeiQuan = false;
        for (GroupEntity groupEntity : mGroupEntities) {
            if (groupEntity.getGroupPrice() > 0) {
                hasShouFeiQuan = true;
                break;
            }
        }

        publishingTrendsRequestVo.setPrivateState("0");//有收费圈也有普通圈，所以，默认发普通圈

        if (hasShouFeiQuan) {
            tv_free_quan.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_free_quan.setGravity(Gravity.CENTER);
            tv_free_quan.setBackgroundColor(getResources().getColor(R.color.color_d9e4ff));

            tv_shoufei_quan.setText("发布到收费牛圈");
            visible(tv_shoufei_quan);

            tv_free_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mXuanZeNiuQuanAdapter.setData(mGroupEntities, false);
                    // The switch is unchecked before privateState is set: setChecked(false) can
                    // fire the switch listener, which writes "1", so the explicit "0" on the
                    // following line must come last.
                    sw_set_shoufei.setChecked(false);
                    gone(sw_set_shoufei);
                    tv_free_quan.setBackgroundColor(getResources().getColor(R.color.color_d9e4ff));
                    tv_shoufei_quan.setBackgroundColor(getResources().getColor(R.color.white));
                    publishingTrendsRequestVo.setPrivateState("0");
                }
            });
            tv_shoufei_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the paid tab refills the list with the true flag, shows the switch
                    // and sets privateState "1".
                    mXuanZeNiuQuanAdapter.setData(mGroupEntities, true);
                    visible(sw_set_shoufei);
                    tv_free_quan.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_shoufei_quan.setBackgroundColor(getResources().getColor(R.color.color_d9e4ff));
                    publishingTrendsRequestVo.setPrivateState("1");
                }
            });
            // While the paid tab is active the switch overrides privateState: checked sends "0",
            // unchecked sends "1".
            sw_set_shoufei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        publishingTrendsRequestVo.setPrivateState("0");
                    } else {
                        publishingTrendsRequestVo.setPrivateState("1");
                    }
                }
            });
        } else {
            tv_free_quan.setText("发布到牛圈");
        }
    }

    /**
     * Binds the adapter to the list before requestData can deliver groups to it.
     */
    private void initNiuQuanList() {
        mXuanZeNiuQuanAdapter = new XuanZeNiuQuanAdapter(this, R.layout.item_xuanze_niuquan);
        mLvConntainer.setAdapter(mXuanZeNiuQuanAdapter);
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.fabudongtai);
        // The right title button is the only trigger for faBu in this screen.
        TopUtil.setRightTitle(this, R.string.fabu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faBu();
            }
        });
        // rl_progress is shown while publishing, and taps on it only produce a wait toast.
        setOnClickListener(rl_progress, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.tiShi("正在发布中，请稍候");
            }
        });
    }

    private void initBGASortableNinePhotoLayout() {
        // The add-photo callback branches on the extra type: type 4 opens the video chooser
        // dialog, any other type goes to the permission-checked photo picker.
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9, new HunHeSelectPhotoView.OnGetImageListener() {
            @Override
            public void onGetImage() {
                int type = mCommonExtraData.getType();
                if (4 == type) {
                    mVideoSelectDialog.show();
                } else {
                    choicePhotoWrapper();
                }
            }
        });
    }

    /**
     * Needs audio, camera and storage permission; with all granted it marks the extras with upload
     * type 3 and hands them to the capture screen, otherwise it only shows the settings dialog.
     */
    @AfterPermissionGranted(PRC_VIDEO_PICKER)
    public void takeVideo() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            mCommonExtraData.setUploadImageType(3);
            JumpUtil.startTakePhotoAndVideoActivity(this, mCommonExtraData);
        } else {
            DialogUtil.showSystemSettingDialog(this, "图片选择需要以下权限:\n\n1.拍摄\n\n2.录音\n\n3.存储");
        }
    }

    /**
     * Validates, fills the shared request, then either uploads photos and publishes from the
     * upload callback or publishes directly; on success each path sends an event or broadcast and
     * calls finish, on failure it lowers the busy flags.
     */
    public void faBu() {
        String content;
        int type = mCommonExtraData.getType();
        // Type 4 needs a non-empty title and a video URL already set by the video upload or by an
        // EditIntroduceRequestVo event.
        if (4 == type) {
            content = getEditTextText(et_title);
            if (TextUtils.isEmpty(content)) {
                ToastUtil.tiShi("请填写长文章标题");
                return;
            }
            String videoUrl = publishingTrendsRequestVo.getVideoUrl();
            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtil.tiShi("请上传视频后再发布");
                return;
            }
        } else {
            content = mEtContent.getText().toString().trim();
            // Other types need at least 12 characters after trimming; for example "hello world"
            // has 11 and is rejected with the notice dialog.
            if (TextUtils.isEmpty(content) || content.length() < 12) {
                DialogUtil.showNoticeDialog(this, getString(R.string.shuojijuba));
                return;
            }
        }
        if (!faBuing) {
            IBasePresenter presenter = new IBasePresenter(this);
            // Content and title receive the same text, taken from whichever box the type uses.
            publishingTrendsRequestVo.setContent(content);
            publishingTrendsRequestVo.setTitle(content);
            publishingTrendsRequestVo.setBusinessArray(shangpin_select_view.getData());
            publishingTrendsRequestVo.setShareTenantId(mCommonExtraData.getUserID());
            // The business id is sent as text, built by concatenation.
            publishingTrendsRequestVo.setBusinessId(mCommonExtraData.getBusinessId() + "");
            if (mShowNiuQuan) {
                mSelectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
                if (checkList(mSelectGroup)) {
                    // Ids are joined with commas and no trailing comma: ids 5, 8 and 12 give
                    // "5,8,12"; with an empty selection setGroupIds is skipped and the request
                    // keeps the value it already held.
                    String groupIds = "";
                    for (int i = 0; i < mSelectGroup.size(); i++) {
                        GroupEntity groupEntity = mSelectGroup.get(i);
                        if (i == mSelectGroup.size() - 1) {
                            groupIds = groupIds + groupEntity.getId();
                        } else {
                            groupIds = groupIds + groupEntity.getId() + ",";
                        }
                    }
                    publishingTrendsRequestVo.setGroupIds(groupIds);
                }
            } else {
                // Without the group list, the single group id from the extras is sent, converted
                // to text.
                publishingTrendsRequestVo.setGroupIds(mCommonExtraData.getGroupId() + "");
            }
            visible(rl_progress);
            // The busy flag is raised before the upload starts, so taps during the upload are
            // refused as well.
            faBuing = true;
            ArrayList<String> mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
            if (checkList(mUpLoadPhotoPaths)) {
                // The max equals the photo count, so onReceiveEvent dismisses the dialog once a
                // reported progress reaches that count.
                mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());
                mHorizontalProgressDialog.show();
                OssUploadManager ossUploadManager = new OssUploadManager();
                ossUploadManager.uploadPhoto(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> objectKeys) {
                        // Object keys are stored as returned, without the base URL prefix used for
                        // the video fields.
                        publishingTrendsRequestVo.setTrendsImgList(objectKeys);
                        if (!faBuing2) {
                            faBuing2 = true;
                            presenter.requestData("trends/publishingTrends", NetworkManager.getInstance().publishingTrends(presenter.getParmasMap(publishingTrendsRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    if (responseVo.isSucceed()) {
                                        ToastUtil.success(responseVo.getMessage());
                                        // Hiding rl_progress is posted with runOnUiThread, as in
                                        // the other network callbacks here.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                gone(rl_progress);
                                            }
                                        });
                                        // fabuSucceed is set before finish so the override closes
                                        // directly instead of asking for confirmation.
                                        fabuSucceed = true;
                                        // A type 4 post sends the toClient-0-0 event; other types
                                        // send the BroadcastAction_05 broadcast instead.
                                        int type = mCommonExtraData.getType();
                                        if (4 == type) {
                                            EventUtil.sendEvent("toClient-0-0");
                                        } else {
                                            Intent intent = new Intent("BroadcastAction_05");
                                            BroadcastUtil.sendBroadcast(intent);
                                        }
                                        finish();
                                    } else {
                                        // Both flags are lowered so a new tap can run the whole
                                        // upload and publish again.
                                        faBuing = false;
                                        faBuing2 = false;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                gone(rl_progress);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }, 3, "");
            } else {
                // No photos: the request goes out at once with whatever image, video and group
                // fields are already set.
                presenter.requestData("trends/publishingTrends", NetworkManager.getInstance().publishingTrends(presenter.getParmasMap(publishingTrendsRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            ToastUtil.success(responseVo.getMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    gone(rl_progress);
                                }
                            });
                            fabuSucceed = true;
                            int type = mCommonExtraData.getType();
                            if (4 == type) {
                                // A type 4 post with privateState "1" opens the detail screen of
                                // the first selected group, but only when checkList accepts
                                // mSelectGroup; otherwise the two refresh events are sent.
                                if ("1".equals(publishingTrendsRequestVo.getPrivateState())) {
                                    //收费牛圈
                                    if (checkList(mSelectGroup)) {
                                        CommonExtraData commonExtraData = new CommonExtraData();
                                        commonExtraData.setGroupId(mSelectGroup.get(0).getId());
                                        JumpUtil.startNiuQuanDetailActivity(ClientFaBuDongTaiActivity.this, commonExtraData);
                                    }
                                } else {
                                    EventUtil.sendEvent("toClient-0-0");
                                    EventUtil.sendEvent("refreshTrendsList-0");
                                }
                            } else {
                                Intent intent = new Intent("BroadcastAction_05");
                                BroadcastUtil.sendBroadcast(intent);
                            }
                            finish();
                        } else {
                            // Only faBuing needs lowering here because faBuing2 is never raised on
                            // this path.
                            faBuing = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    gone(rl_progress);
                                }
                            });
                        }
                    }
                });
            }
        } else {
            ToastUtil.tiShi("正在发布中，请稍候");
        }
    }

    private void initProgressDialog() {
        // Not cancelable, so it stays until onReceiveEvent sees progress reach the max.
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
        mHorizontalProgressDialog.setCancelable(false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            Object data = event.getData();
            if (checkObject(data)) {
                if (data instanceof ProgressDataBean) {
                    ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                    if (checkObject(progressDataBean)) {
                        mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                        // With 3 photos the max is 3, so the dialog stays up at progress 1 and 2
                        // and is dismissed at 3.
                        if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                            mHorizontalProgressDialog.dismiss();
                        }
                    }
                } else if (data instanceof EditIntroduceRequestVo) {
                    // The payload already carries both URLs, so the preview is shown without the
                    // upload and cover steps of onActivityResult; final so the play listeners can
                    // read it.
                    final EditIntroduceRequestVo editIntroduceRequestVo = (EditIntroduceRequestVo) data;
                    visible(rl_video);
                    gone(mSnplMomentAddPhotos);
                    publishingTrendsRequestVo.setVideoPicUrl(editIntroduceRequestVo.getVideoPicUrl());
                    publishingTrendsRequestVo.setVideoUrl(editIntroduceRequestVo.getVideoUrl());
                    loadImage(siv_image, editIntroduceRequestVo.getVideoPicUrl(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SystemIntentUtil.playVideo(ClientFaBuDongTaiActivity.this, editIntroduceRequestVo.getVideoUrl());
                        }
                    });
                    setOnClickListener(iv_play, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SystemIntentUtil.playVideo(ClientFaBuDongTaiActivity.this, editIntroduceRequestVo.getVideoUrl());
                        }
                    });
                } else if (data instanceof BusinessEntity) {
                    // xiedaifuwu validates getId while the other two messages validate getGoodsId;
                    // an id of 0 or less shows a retry toast, and other messages are ignored.
                    if ("xiedaifuwu".equals(event.getMsg())) {
                        BusinessEntity businessEntity = (BusinessEntity) data;
                        int id = businessEntity.getId();
                        if (id > 0) {
                            shangpin_select_view.addData("fuwu", businessEntity);
                        } else {
                            ToastUtil.tiShi("选择失败，请重试");
                        }
                    } else if ("xiedaishangpin".equals(event.getMsg())) {
                        BusinessEntity businessEntity = (BusinessEntity) data;
                        int id = businessEntity.getGoodsId();
                        if (id > 0) {
                            shangpin_select_view.addData("shangpin", businessEntity);
                        } else {
                            ToastUtil.tiShi("选择失败，请重试");
                        }
                    } else if ("xiedaizulin".equals(event.getMsg())) {
                        BusinessEntity businessEntity = (BusinessEntity) data;
                        int id = businessEntity.getGoodsId();
                        if (id > 0) {
                            shangpin_select_view.addData("zulin", businessEntity);
                        } else {
                            ToastUtil.tiShi("选择失败，请重试");
                        }
                    }
                }
            }
        }
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            mSnplMomentAddPhotos.getImage();
            mVideoSelectDialog.dismiss();
        } else {
            DialogUtil.showSystemSettingDialog(this, getString(R.string.tupian_quanxian));
        }
    }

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
        if (256 == requestCode && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            // The raw List cast lets the ImageFile list pass to setData.
            mSnplMomentAddPhotos.setData((List) list);
        } else if (512 == requestCode && resultCode == RESULT_OK) {
            round_flikerbar.setFinishText("正在初始化封面，请稍候");
            ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
            // All paths are collected but only the first is used, matching MaxNumber 1 in
            // onSelectFromalbum; an empty result does nothing.
            ArrayList<String> files = new ArrayList<>();
            for (VideoFile videoFile : list) {
                String path = videoFile.getPath();
                files.add(path);
            }
            if (checkList(files)) {
                filePath = files.get(0);
                if (checkString(filePath)) {
                    OssUploadManager ossUploadManager = new OssUploadManager();
                    // The video goes first and only its success triggers uploadFengmian, so
                    // videoUrl is set before videoPicUrl.
                    ossUploadManager.uploadVideo(ClientFaBuDongTaiActivity.this, filePath, new OssUploadManager.OnUploadVideoListenerWiThYaSuo() {

                        @Override
                        public void onUploadStart() {
                            visible(ll_progress);
                        }

                        @Override
                        public void onUploadSucceed(String objectKey) {
                            goneProgressLayout();
                            publishingTrendsRequestVo.setVideoUrl("https://oss-bucket.example/" + objectKey);
                            uploadFengmian();
                        }

                        @Override
                        public void onUploadProgress(final long currentSize, final long totalSize) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Percent of bytes sent, e.g. 2,500,000 of 10,000,000 gives
                                    // 25.0; the math is in double, so a totalSize of 0 gives NaN
                                    // or Infinity rather than an exception.
                                    float progress = (float) (currentSize * 1.0 / totalSize * 100);
                                    round_flikerbar.setProgress(progress);
                                }
                            });

                        }

                        @Override
                        public void onUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // On error only the progress row is hidden, so videoUrl keeps whatever
                            // value it held before.
                            goneProgressLayout();
                        }
                    }, 2);
                } else {
                    ToastUtil.tiShi(getString(R.string.xuanzeshhibai));
                }
            }
        }
    }

    /**
     * Wraps the hide in runOnUiThread so upload callbacks can call it from any thread.
     */
    private void goneProgressLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gone(ll_progress);
            }
        });
    }

    @Override
    public void finish() {
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed = true;
                    finish();
                }
            });
        }
    }

    @Override
    public void onTakeVideoClick() {
        takeVideo();
        mVideoSelectDialog.dismiss();
    }

    @Override
    public void onSelectFromalbum() {
        Intent intent = new Intent(ClientFaBuDongTaiActivity.this, VideoPickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 512);
        mVideoSelectDialog.dismiss();
    }

    /**
     * Runs after the video upload succeeds: takes a frame from filePath, saves it, uploads that
     * one file, then stores the cover URL and swaps the photo view for the video preview on the UI
     * thread.
     */
    private void uploadFengmian() {
        OssUploadManager ossUploadManager = new OssUploadManager();
        ArrayList<String> photoPaths = new ArrayList<>();
        photoPaths.add(getVideoFengMian(filePath));
        ossUploadManager.uploadPhoto(photoPaths, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(ArrayList<String> objectKeys) {
                // Only the first key is read since exactly one path was uploaded; the same base
                // URL prefix as the video URL is prepended.
                publishingTrendsRequestVo.setVideoPicUrl("https://oss-bucket.example/" + objectKeys.get(0));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        visible(rl_video);
                        gone(mSnplMomentAddPhotos);
                        loadImage(siv_image, publishingTrendsRequestVo.getVideoPicUrl(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemIntentUtil.playVideo(ClientFaBuDongTaiActivity.this, publishingTrendsRequestVo.getVideoUrl());
                            }
                        });
                        setOnClickListener(iv_play, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemIntentUtil.playVideo(ClientFaBuDongTaiActivity.this, publishingTrendsRequestVo.getVideoUrl());
                            }
                        });
                        goneProgressLayout();
                    }
                });
            }
        }, 2, "");
    }

    /**
     * Takes the sync frame closest to time 1 (getFrameAtTime counts in microseconds, so the very
     * start), releases the retriever in finally, then saves the bitmap as a timestamp-named PNG
     * and returns the path of the saved Uri.
     */
    private String getVideoFengMian(String url) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            media.setDataSource(url);
            bitmap = media.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            // release has its own try so an exception from it cannot replace the frame result or
            // an exception from setDataSource.
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Uri uri = PhotoUtil.savePhotoToSystemAlbum(this, bitmap, System.currentTimeMillis() + ".png");
        return uri.getPath();
    }
}
