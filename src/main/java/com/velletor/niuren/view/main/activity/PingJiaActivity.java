/*
 * Collects a review for one order: an overall star rating, three sub-ratings and server-supplied
 * tags, free text, an anonymity toggle and photos. The sub-ratings and tags appear only when
 * LoginUtil.isInNiuRen reports false. initThis caches that flag first, because the tag request,
 * the rating listeners and submission all branch on it. Submission checks the text and photos,
 * uploads the photos through OssUploadManager while onReceiveEvent moves the progress dialog,
 * fetches a timestamp token and then posts the review. On success it sends refresh events and
 * closes; finish is guarded by fabuSucceed, so leaving unpublished asks for confirmation first.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.AddEvaluateRequestVo;
import com.velletor.niuren.model.network.request.client.StartCallRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;
import com.velletor.niuren.view.customview.toolview.RatingBar;
import com.velletor.niuren.view.main.adapter.PingJiaTagAdapter;
import com.velletor.niuren.view.main.fragment.FuWuOrderChildFragment;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PingJiaActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_notice_text)
    TextView tv_notice_text;
    @BindView(R.id.iv_niming)
    ImageView iv_niming;
    @BindView(R.id.tv_zhengti_text)
    TextView tv_zhengti_text;
    @BindView(R.id.tv_zhuanyexing_text)
    TextView tv_zhuanyexing_text;
    @BindView(R.id.tv_tiyanxing_text)
    TextView tv_tiyanxing_text;
    @BindView(R.id.tv_taidu_text)
    TextView tv_taidu_text;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.rb_rating)
    RatingBar mRatingBar;
    @BindView(R.id.rb_zhuanyexing)
    RatingBar rb_zhuanyexing;
    @BindView(R.id.rb_tiyanxing)
    RatingBar rb_tiyanxing;
    @BindView(R.id.rb_taidu)
    RatingBar rb_taidu;
    @BindView(R.id.ll_child_pingjia)
    LinearLayout ll_child_pingjia;
    @BindView(R.id.gvs_tag_container)
    GridViewWithScroll gvs_tag_container;
    /**
     * Flipped by niMing; addEvaluate sends it as isAnonymous "1" when true and "0" when false.
     */
    private boolean isNiMing = false;
    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;
    /**
     * Replaced in onActivityResult with the photo view's list; addEvaluate refuses to submit
     * unless checkList accepts it.
     */
    private ArrayList<String> mUpLoadPhotoPaths;
    /**
     * Its max is set to the photo count on each submission; onReceiveEvent advances it from upload
     * progress events.
     */
    private ProgressDialog mHorizontalProgressDialog;//进度条
    /**
     * Created only when the tag request returns a list that checkList accepts, so it stays null
     * otherwise and addEvaluate checks it before reading selections.
     */
    private PingJiaTagAdapter mPingJiaTagAdapter;
    /**
     * Read once in initThis; the tag request, the overall rating listener and addEvaluate all
     * branch on this cached value.
     */
    private boolean mInNiuRen;
    /**
     * Set true after a successful publish, or when the user confirms abandoning, so finish closes
     * without asking again.
     */
    private boolean fabuSucceed;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ping_jia;
    }


    @Override
    protected void initThis() {
        // Must be set before requestTag runs, since that method reads the flag immediately.
        mInNiuRen = LoginUtil.isInNiuRen();
        initTitle();
        initBGASortableNinePhotoLayout();
        initProgressDialog();
        initRating();
        requestTag();
    }

    /**
     * Tags are fetched only for the branch that also shows the sub-ratings; the order id from the
     * extras selects which labels come back.
     */
    private void requestTag() {
        if (!mInNiuRen) {
            StartCallRequestVo startCallRequestVo = new StartCallRequestVo();
            startCallRequestVo.setOrderId(mCommonExtraData.getOrderId());
            getData("orderEvaluate/evaluateLabelList", NetworkManager.getInstance().evaluateLabelList(getParmasMap(startCallRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(@NonNull ResponseVo responseMessage) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseMessage, GetDictListByNameVoResponse.class);
                    List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                    // An empty or rejected list leaves the grid without an adapter, and then no
                    // labels are sent with the review.
                    if (checkList(mGetDictListByNameResponseData)) {
                        mPingJiaTagAdapter = new PingJiaTagAdapter(PingJiaActivity.this, R.layout.item_pingjia_tag);
                        gvs_tag_container.setAdapter(mPingJiaTagAdapter);
                        mPingJiaTagAdapter.setData(mGetDictListByNameResponseData);
                    }
                }
            });
        }
    }

    private void initRating() {
        // The first star choice on the overall bar hides the notice and reveals the sub-rating
        // section, but only when the cached flag is false.
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                StringUtil.setZhengTiRatingText(tv_zhengti_text, countSelected);
                if (!mInNiuRen) {
                    gone(tv_notice_text);
                    visible(ll_child_pingjia);
                }
            }
        });
        rb_zhuanyexing.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                StringUtil.setPingFenRatingText(tv_zhuanyexing_text, countSelected);
            }
        });
        rb_tiyanxing.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                StringUtil.setPingFenRatingText(tv_tiyanxing_text, countSelected);
            }
        });
        rb_taidu.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                StringUtil.setPingFenRatingText(tv_taidu_text, countSelected);
            }
        });
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.pingjia);
        TopUtil.setRightTitle(this, R.string.fabu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEvaluate();
            }
        });
        // A userType of 1 picks one hint for the text box; any other value picks the other hint.
        int userType = mCommonExtraData.getUserType();
        UserDataBean mUserData = mCommonExtraData.getUserData();
        // The avatar is loaded only when user data was passed in; tapping it opens the user center
        // with the same extra data.
        if (checkObject(mUserData)) {
            loadCircleImage(iv_head, mUserData.getHeadImg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(PingJiaActivity.this, mCommonExtraData);
                }
            });
        }
        if (1 == userType) {
            et_content.setHint(getString(R.string.bencifuwu_manzuma));
        } else {
            et_content.setHint(getString(R.string.bencifuwu_niuren));
        }
    }

    /**
     * Builds the request in stages: ratings and tags now, then order id, text, anonymity and image
     * URLs only after the photo upload succeeds, then the token once the timestamp arrives.
     */
    private void addEvaluate() {
        final int countSelected = mRatingBar.getCountSelected();
        int countzhuanyexing = rb_zhuanyexing.getCountSelected();
        int counttiyanxing = rb_tiyanxing.getCountSelected();
        int counttaidu = rb_taidu.getCountSelected();
        // Submission goes ahead only when the overall count is not negative.
        if (countSelected >= 0) {
            final AddEvaluateRequestVo mAddEvaluateRequestVo = new AddEvaluateRequestVo();
            mAddEvaluateRequestVo.setLevel(countSelected + "");
            // Sub-ratings are sent only under the same flag that shows them.
            if (!mInNiuRen) {
                mAddEvaluateRequestVo.setProfessionLevel(countzhuanyexing + "");
                mAddEvaluateRequestVo.setExperienceLevel(counttiyanxing + "");
                mAddEvaluateRequestVo.setAttitudeLevel(counttaidu + "");
            }
            if (checkObject(mPingJiaTagAdapter)) {
                ArrayList<DictEntity> selectedList = mPingJiaTagAdapter.getSelectedList();
                // Each selected tag contributes its dictValue; for example, two selected tags
                // yield a two-item label list. With no selection the label field is left unset.
                if (checkList(selectedList)) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (DictEntity dictEntity : selectedList) {
                        strings.add(dictEntity.getDictValue());
                    }
                    mAddEvaluateRequestVo.setEvaluateLabel(strings);
                }
            }
            final String content = et_content.getText().toString().trim();
            // Text is checked before photos, so an empty text box shows only its own toast even
            // when no photos are chosen.
            if (!checkString(content)) {
                ToastUtil.tiShi(getString(R.string.qingtianxie_dianping));
            } else if (!checkList(mUpLoadPhotoPaths)) {
                ToastUtil.tiShi(getString(R.string.tianjia_tupian));
            } else {
                // For example, with 3 photos the max is 3, and onReceiveEvent dismisses the dialog
                // when progress reaches 3.
                mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());
                mHorizontalProgressDialog.show();
                OssUploadManager mOssUploadManager = new OssUploadManager();
                // The listener receives the uploaded photo list, which becomes the review's image
                // list.
                mOssUploadManager.uploadPhoto(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> uploadSuccessPhotos) {
                        mAddEvaluateRequestVo.setOrderId(mCommonExtraData.getOrderId());
                        mAddEvaluateRequestVo.setContent(content);
                        if (isNiMing) {
                            mAddEvaluateRequestVo.setIsAnonymous("1");
                        } else {
                            mAddEvaluateRequestVo.setIsAnonymous("0");
                        }
                        mAddEvaluateRequestVo.setEvaluateImgList(uploadSuccessPhotos);
                        final IBasePresenter iBasePresenter = new IBasePresenter(PingJiaActivity.this);
                        // The review is posted only after the timestamp arrives, and that
                        // timestamp is used as the request token.
                        iBasePresenter.getTimestamp(new TimeStampResponseListener() {
                            @Override
                            public void onResponse(@NonNull String time) {
                                mAddEvaluateRequestVo.setToken(time);
                                iBasePresenter.requestData("orderEvaluate/addEvaluate", NetworkManager.getInstance().addEvaluate(iBasePresenter.getParmasMap(mAddEvaluateRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseMessage) {
                                        // A failed response does nothing here, so the activity
                                        // stays open and the user can publish again.
                                        if (responseMessage.isSucceed()) {
                                            // Must be set before finish below, or finish would
                                            // show the abandon dialog instead of closing.
                                            fabuSucceed = true;
                                            CommonEvent mRefreshEvent = new CommonEvent();
                                            mRefreshEvent.setData(FuWuOrderChildFragment.REFRESH_DATA);
                                            EventUtil.sendEvent(mRefreshEvent);
                                            // The second event carries a plain string tag instead
                                            // of the fragment constant used above.
                                            CommonEvent mRefreshEventOrder = new CommonEvent();
                                            mRefreshEventOrder.setData("FuWuOrderFragment-02");
                                            EventUtil.sendEvent(mRefreshEventOrder);
                                            finish();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }, 4, "");
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog so it is not left showing while the activity is out of the foreground.
        if (checkObject(mHorizontalProgressDialog)) {
            mHorizontalProgressDialog.dismiss();
        }
    }


    /**
     * Only events that carry upload progress move the dialog; others are ignored. The dialog is
     * dismissed once progress reaches the photo count set in addEvaluate.
     */
    @Override
    protected void onReceiveEvent(CommonEvent message) {
        ProgressDataBean progressDataBean = message.getData() instanceof ProgressDataBean ? (ProgressDataBean) message.getData() : null;
        if (checkObject(progressDataBean)) {
            mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
            if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                mHorizontalProgressDialog.dismiss();
            }
        }
    }

    @OnClick(R.id.ll_niming)
    public void niMing() {
        // Toggles the anonymity flag and switches the icon between the hollow and filled
        // drawables.
        if (isNiMing) {
            isNiMing = false;
            setImageResource(iv_niming, R.drawable.yuan_kong);
        } else {
            isNiMing = true;
            setImageResource(iv_niming, R.drawable.yuan_shi);
        }
    }

    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);// 创建ProgressDialog对象
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条风格
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));// 设置ProgressDialog 提示信息
        // Back dismisses only the dialog; no cancel listener is set here, so nothing in this class
        // stops the upload.
        mHorizontalProgressDialog.setCancelable(true);// 设置ProgressDialog 是否可以按退回按键取消
    }

    /**
     * 初始化图片选择控件
     */
    private void initBGASortableNinePhotoLayout() {
        //传入Activity和最大选择张数
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Exceptions from EasyPermissions are caught and printed, so a failing permission callback
        // does not crash the activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 256 is the image picker; a null intent or a result other than RESULT_OK
        // leaves the current photos unchanged.
        if (intent != null && 256 == requestCode) {
            if (resultCode == RESULT_OK) {
                ArrayList<ImageFile> filePaths = intent.getParcelableArrayListExtra("ResultPickImage");
                mSnplMomentAddPhotos.setData(filePaths);
                // The upload list is taken back from the view after setData, so it matches what
                // the view holds.
                mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
            }
        }
    }


    @Override
    public void finish() {
        // Activity's default back handling also calls finish, so leaving unpublished always shows
        // the confirmation. Confirming sets the flag and calls finish again, which then closes the
        // screen.
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    fabuSucceed = true;
                    finish();
                }
            });
        }

    }


}
