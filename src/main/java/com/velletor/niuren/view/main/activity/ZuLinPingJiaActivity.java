/*
 * Screen where a user rates and reviews a lease order. It collects an overall star rating, a text
 * review, at least one photo and an anonymous toggle. Three sub-ratings and selectable tags are
 * used only when mInNiuRen is false. Submitting runs in a fixed order: check the inputs, upload
 * the photos through OssUploadManager while a progress dialog is updated from ProgressDataBean
 * events, fetch a timestamp token, then post the evaluation. A successful post sends two refresh
 * events and closes the screen. finish is overridden so that leaving before a successful post asks
 * for confirmation first.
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
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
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
import com.velletor.niuren.view.main.fragment.ZuLinOrderChildFragment;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

//租赁订单 评价
public class ZuLinPingJiaActivity extends BaseActivity {
    @BindView(R.id.rb_rating)
    RatingBar mRatingBar;
    @BindView(R.id.rb_zhuanyexing)
    RatingBar rb_zhuanyexing;
    @BindView(R.id.rb_tiyanxing)
    RatingBar rb_tiyanxing;
    @BindView(R.id.rb_taidu)
    RatingBar rb_taidu;
    @BindView(R.id.iv_niming)
    ImageView iv_niming;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_notice_text)
    TextView tv_notice_text;
    @BindView(R.id.tv_zhengti_text)
    TextView tv_zhengti_text;
    @BindView(R.id.tv_zhuanyexing_text)
    TextView tv_zhuanyexing_text;
    @BindView(R.id.tv_tiyanxing_text)
    TextView tv_tiyanxing_text;
    @BindView(R.id.tv_taidu_text)
    TextView tv_taidu_text;
    @BindView(R.id.ll_child_pingjia)
    LinearLayout ll_child_pingjia;
    @BindView(R.id.gvs_tag_container)
    GridViewWithScroll gvs_tag_container;
    //是否为牛人
    private boolean mInNiuRen;
    /**
     * Created only when the tag dictionary request returns a non-empty list, so it stays null when
     * mInNiuRen is true or no tags come back; addEvaluate checks it before reading the selected
     * tags.
     */
    private PingJiaTagAdapter mPingJiaTagAdapter;

    //是否匿名  默认不匿名
    private boolean isNiMing = false;
    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;
    /**
     * Set only in onActivityResult after a successful pick and null until then; addEvaluate
     * refuses to upload unless it passes checkList.
     */
    private ArrayList<String> mUpLoadPhotoPaths;
    //进度条
    private ProgressDialog mHorizontalProgressDialog;//显示一个进度条

    /**
     * Gate for finish: it is true after a successful post or after the user confirms abandoning,
     * which lets super.finish run; while false, finish shows the confirm dialog instead.
     */
    private boolean fabuSucceed;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zu_lin_ping_jia;
    }

    @Override
    protected void initThis() {
        // Read once and cached; requestTag uses it at once, and the rating listeners and
        // addEvaluate read the same cached value later, so it must be set before those calls.
        mInNiuRen = LoginUtil.isInNiuRen();
        initTitle();
        initBGASortableNinePhotoLayout();
        initProgressDialog();
        initRating();

        requestTag();
    }

    private void requestTag() {
        // Tags belong only to the case where mInNiuRen is false, so otherwise no request is made
        // and the adapter stays null.
        if (!mInNiuRen) {
            GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
            getDictListByNameRequestVo.setDictName("leaseOrderEvaluateLabel");
            getData("system/getDictListByName", NetworkManager.getInstance().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                    List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                    // An empty or missing list leaves the grid without an adapter, so no tags can
                    // be chosen and none are sent.
                    if (checkList(mGetDictListByNameResponseData)) {
                        mPingJiaTagAdapter = new PingJiaTagAdapter(ZuLinPingJiaActivity.this, R.layout.item_pingjia_tag);
                        gvs_tag_container.setAdapter(mPingJiaTagAdapter);
                        mPingJiaTagAdapter.setData(mGetDictListByNameResponseData);
                    }
                }
            });
        }
    }

    private void initRating() {
        // Each listener only updates its label text; the counts are read back from the bars in
        // addEvaluate rather than stored here.
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                StringUtil.setZhengTiRatingText(tv_zhengti_text, countSelected);
                // When mInNiuRen is false, any change to the overall rating hides the notice and
                // shows the sub-rating block; otherwise this block is never made visible here.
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
        // The right title button is the only place shown here that starts a submit.
        TopUtil.setRightTitle(this, R.string.fabu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEvaluate();
            }
        });
        // mCommonExtraData is inherited; if it has no user data, the avatar, its click and the
        // hint keep their layout defaults.
        UserDataBean userData = mCommonExtraData.getUserData();
        if (checkObject(userData)) {
            loadCircleImage(iv_head, userData.getHeadImg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(ZuLinPingJiaActivity.this, mCommonExtraData);
                }
            });
            int userType = userData.getUserType();
            if (1 == userType) {
                et_content.setHint(getString(R.string.bencifuwu_manzuma));
            } else {
                et_content.setHint(getString(R.string.bencifuwu_niuren));
            }
        }
    }


    /**
     * Checks run in order: overall rating not zero, then non-empty trimmed text, then at least one
     * photo. Each failure shows a toast and stops before any network work. Sub-ratings are not
     * checked, so they may be sent as "0". Example: overall 4 with text and 2 photos sets level
     * "4", sets the dialog max to 2, uploads, then posts.
     */
    private void addEvaluate() {
        int countSelected = mRatingBar.getCountSelected();
        int countzhuanyexing = rb_zhuanyexing.getCountSelected();
        int counttiyanxing = rb_tiyanxing.getCountSelected();
        int counttaidu = rb_taidu.getCountSelected();
        if (countSelected == 0) {
            ToastUtil.tiShi("请选择星级");
        } else {
            final AddEvaluateRequestVo addEvaluateRequestVo = new AddEvaluateRequestVo();
            addEvaluateRequestVo.setLevel(countSelected+"");
            if (!mInNiuRen) {
                addEvaluateRequestVo.setProfessionLevel(countzhuanyexing+"");
                addEvaluateRequestVo.setExperienceLevel(counttiyanxing+"");
                addEvaluateRequestVo.setAttitudeLevel(counttaidu+"");
            }
            // Selected tags are sent as their dictValue strings; with no adapter or an empty
            // selection, setEvaluateLabel is never called.
            if(checkObject(mPingJiaTagAdapter)){
                ArrayList<DictEntity> selectedList = mPingJiaTagAdapter.getSelectedList();
                if(checkList(selectedList)){
                    ArrayList<String> strings=new ArrayList<>();
                    for(DictEntity dictEntity:selectedList){
                        strings.add(dictEntity.getDictValue());
                    }
                    addEvaluateRequestVo.setEvaluateLabel(strings);
                }
            }
            // Trimmed, so text made only of spaces fails the check below.
            final String content = et_content.getText().toString().trim();
            if (!checkString(content)) {
                ToastUtil.tiShi(getString(R.string.qingtianxie_dianping));
            }else if(!checkList(mUpLoadPhotoPaths)){
                ToastUtil.tiShi(getString(R.string.tianjia_tupian));
            } else {
                // onReceiveEvent dismisses the dialog when progress equals this max; with 3 photos
                // it closes at progress 3.
                mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());
                mHorizontalProgressDialog.show();
                //先上传图片 上传成功后再调用接口
                OssUploadManager ossUploadManager = new OssUploadManager();

                // Order id, goods id, content, anonymity and image list are filled only inside the
                // success callback, so the post carries the uploaded object keys rather than local
                // paths.
                ossUploadManager.uploadPhoto(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> objectKeys) {
                        // The business id is turned into a string and used as the goods id.
                        addEvaluateRequestVo.setOrderId(mCommonExtraData.getOrderId());
                        addEvaluateRequestVo.setShopCarGoodsId(mCommonExtraData.getBusinessId()+"");
                        addEvaluateRequestVo.setEvaluateContent(content);
                        // The anonymous toggle is read only at this point, so toggling during an
                        // upload still affects the request.
                        if (isNiMing) {
                            addEvaluateRequestVo.setIsAnonymous("1");
                        } else {
                            addEvaluateRequestVo.setIsAnonymous("0");
                        }
                        addEvaluateRequestVo.setEvaluateImgList(objectKeys);

                        final IBasePresenter presenter = new IBasePresenter(ZuLinPingJiaActivity.this);
                        // A fresh timestamp is fetched and set as the token right before posting;
                        // the post is nested in this callback so it never goes out without a
                        // token.
                        presenter.getTimestamp(new TimeStampResponseListener() {
                            @Override
                            public void onResponse(String time) {
                                addEvaluateRequestVo.setToken(time);
                                presenter.requestData("lease/order/user/evaluate", NetworkManager.getInstance().leaseEvaluate(presenter.getParmasMap(addEvaluateRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        // fabuSucceed is set before finish so the overridden
                                        // finish closes without the confirm dialog. Two events go
                                        // out through EventUtil, the second carrying
                                        // ZuLinOrderChildFragment.REFRESH_DATA. A response that is
                                        // not a success leaves the screen open with its inputs.
                                        if (responseVo.isSucceed()) {
                                            fabuSucceed = true;
                                            CommonEvent commonEvent2=new CommonEvent();
                                            commonEvent2.setData("ZuLinOrderFragment-02");
                                            EventUtil.sendEvent(commonEvent2);
                                            CommonEvent commonEvent=new CommonEvent();
                                            commonEvent.setData(ZuLinOrderChildFragment.REFRESH_DATA);
                                            EventUtil.sendEvent(commonEvent);
                                            ZuLinPingJiaActivity.this.finish();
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
        // The dialog is dismissed whenever the screen pauses, even mid-upload; nothing here shows
        // it again on resume.
        if (checkObject(mHorizontalProgressDialog)) {
            mHorizontalProgressDialog.dismiss();
        }
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only events carrying progress data are treated as upload progress; any other event is
        // skipped by the null check.
        ProgressDataBean progressDataBean = event.getData() instanceof ProgressDataBean ? (ProgressDataBean) event.getData() : null;
        if (checkObject(progressDataBean)) {
            mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
            // Closes the dialog once progress reaches the max set in addEvaluate.
            if (mHorizontalProgressDialog.getMax() ==
                    mHorizontalProgressDialog.getProgress()) {
                mHorizontalProgressDialog.dismiss();
            }
        }
    }

    /**
     * Toggles the anonymous flag and swaps the circle icon to match; the flag becomes "1" or "0"
     * only when the request is built after upload.
     */
    @OnClick(R.id.ll_niming)
    public void niMing() {
        if (isNiMing) {
            isNiMing = false;
            setImageResource(iv_niming, R.drawable.yuan_kong);
        } else {
            isNiMing = true;
            setImageResource(iv_niming, R.drawable.yuan_shi);
        }
    }

    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, 3);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
        // Cancelling only closes the dialog; no cancel listener is set, so the upload and the
        // later post are not stopped here.
        mHorizontalProgressDialog.setCancelable(true);
    }

    private void initBGASortableNinePhotoLayout() {
        // Caps photo selection at nine.
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to EasyPermissions with this activity as the receiver;
        // any exception it throws is printed and swallowed.
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 with a non-null intent and RESULT_OK updates the photos; any other
        // result leaves the current selection unchanged.
        if (data != null && 256 == requestCode) {
            if (RESULT_OK == resultCode) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                // The raw List cast lets the ImageFile list be passed to setData; the path list is
                // then read back from the view, so the view's data is the source of truth.
                mSnplMomentAddPhotos.setData((List) list);
                mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
            }
        }
    }

    @Override
    public void finish() {
        // When the flag is false, a confirm dialog appears; confirming sets the flag and calls
        // finish again, and that call reaches super.finish. Declining leaves the screen open.
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed = true;
                    ZuLinPingJiaActivity.this.finish();
                }
            });
        }
    }
}
