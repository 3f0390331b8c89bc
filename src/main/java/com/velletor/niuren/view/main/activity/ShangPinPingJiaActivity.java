/*
 * Lets a user rate a shop order, write text, attach photos and pick optional tags, then post the
 * evaluation. initThis first stores LoginUtil.isInNiuRen(); that value decides whether tags are
 * fetched, whether the sub-rating panel appears and whether sub-ratings are sent. Posting runs as
 * a chain: validation, then photo upload with a progress dialog fed by events, then a timestamp
 * fetch used as the token, then the evaluate request. fabuSucceed is shared by that chain and
 * finish, so the screen closes without asking only after a successful post or a confirmed discard.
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
import com.velletor.niuren.view.main.fragment.ShangPinOrderChildFragment;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ShangPinPingJiaActivity extends BaseActivity {

    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;
    /**
     * Replaced each time the photo picker returns. addEvaluate refuses to post while it fails
     * checkList, and its size becomes the progress dialog's maximum.
     */
    private ArrayList<String> mUpLoadPhotoPaths;
    private ProgressDialog mHorizontalProgressDialog;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_niming)
    ImageView iv_niming;
    /**
     * Flipped by niMing and sent as "1" when set or "0" when not.
     */
    private boolean isNiMing = false;
    @BindView(R.id.gvs_tag_container)
    GridViewWithScroll gvs_tag_container;
    /**
     * Stays null unless requestTag runs and gets a list that passes checkList; while it is null,
     * addEvaluate sends no labels.
     */
    private PingJiaTagAdapter mPingJiaTagAdapter;
    /**
     * Set after a successful post or a confirmed discard; finish only really closes the screen
     * once it is true.
     */
    private boolean fabuSucceed;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rb_rating)
    RatingBar mRatingBar;
    @BindView(R.id.tv_zhengti_text)
    TextView tv_zhengti_text;
    @BindView(R.id.ll_child_pingjia)
    LinearLayout ll_child_pingjia;

    @BindView(R.id.rb_zhuanyexing)
    RatingBar rb_zhuanyexing;
    @BindView(R.id.tv_zhuanyexing_text)
    TextView tv_zhuanyexing_text;
    @BindView(R.id.rb_tiyanxing)
    RatingBar rb_tiyanxing;
    @BindView(R.id.tv_tiyanxing_text)
    TextView tv_tiyanxing_text;
    @BindView(R.id.rb_taidu)
    RatingBar rb_taidu;
    @BindView(R.id.tv_taidu_text)
    TextView tv_taidu_text;
    @BindView(R.id.tv_notice_text)
    TextView tv_notice_text;

    private boolean mInNiuRen;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shang_pin_ping_jia;
    }

    @Override
    protected void initThis() {
        // Must be read before requestTag and before any rating listener fires, because both branch
        // on it.
        mInNiuRen = LoginUtil.isInNiuRen();
        initTitle();
        initBGASortableNinePhotoLayout();
        initProgressDialog();
        initRating();
        requestTag();
    }

    private void requestTag() {
        // Tags are requested only when mInNiuRen is false; otherwise the adapter stays null and
        // the grid stays empty.
        if (!mInNiuRen) {
            GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
            getDictListByNameRequestVo.setDictName("shopOrderEvaluateLabel");
            getData("system/getDictListByName", NetworkManager.getInstance().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                    List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                    // The adapter is created only for a list that passes checkList, so an empty
                    // result leaves no adapter and no labels to send.
                    if (checkList(mGetDictListByNameResponseData)) {
                        mPingJiaTagAdapter = new PingJiaTagAdapter(ShangPinPingJiaActivity.this, R.layout.item_pingjia_tag);
                        gvs_tag_container.setAdapter(mPingJiaTagAdapter);
                        mPingJiaTagAdapter.setData(mGetDictListByNameResponseData);
                    }
                }
            });
        }
    }

    private void initRating() {
        // The first change to the overall rating hides the notice and reveals the sub-rating
        // panel, but only when mInNiuRen is false.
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

        // Each sub-rating listener only refreshes its own label text; none of them affects whether
        // the user may post.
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
        // The header image and the text hint depend on user data from the launching extras; when
        // that data fails checkObject, both keep their layout defaults.
        UserDataBean userData = mCommonExtraData.getUserData();
        if (checkObject(userData)) {
            loadCircleImage(iv_head, userData.getHeadImg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(ShangPinPingJiaActivity.this, mCommonExtraData);
                }
            });
            int userType = userData.getUserType();
            // User type 1 gets one hint string; every other type gets the second one.
            if (1 == userType) {
                et_content.setHint(getString(R.string.bencifuwu_manzuma));
            } else {
                et_content.setHint(getString(R.string.bencifuwu_niuren));
            }
        }
    }

    private void addEvaluate() {
        int countSelected = mRatingBar.getCountSelected();
        int countzhuanyexing = rb_zhuanyexing.getCountSelected();
        int counttiyanxing = rb_tiyanxing.getCountSelected();
        int counttaidu = rb_taidu.getCountSelected();
        // Only the overall rating is required; an unset sub-rating is still sent, as "0".
        if (0 == countSelected) {
            ToastUtil.tiShi("请选择星级");
        } else {
            final AddEvaluateRequestVo addEvaluateRequestVo = new AddEvaluateRequestVo();
            // Star counts are sent as strings, e.g. 4 stars becomes "4".
            addEvaluateRequestVo.setLevel("" + countSelected);
            if (!mInNiuRen) {
                addEvaluateRequestVo.setProfessionLevel("" + countzhuanyexing);
                addEvaluateRequestVo.setExperienceLevel("" + counttiyanxing);
                addEvaluateRequestVo.setAttitudeLevel("" + counttaidu);
            }
            // Labels are the dictValue of each selected tag, e.g. two selected tags give a
            // two-element list; with no adapter or no selection the field stays unset.
            if (checkObject(mPingJiaTagAdapter)) {
                ArrayList<DictEntity> selectedList = mPingJiaTagAdapter.getSelectedList();
                if (checkList(selectedList)) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (DictEntity dictEntity : selectedList) {
                        strings.add(dictEntity.getDictValue());
                    }
                    addEvaluateRequestVo.setEvaluateLabel(strings);
                }
            }
            // Checks run in order, text first and then photos, and only the first failure is
            // shown; nothing is uploaded until both pass.
            final String content = et_content.getText().toString().trim();
            if (!checkString(content)) {
                ToastUtil.tiShi(getString(R.string.qingtianxie_dianping));
            } else if (!checkList(mUpLoadPhotoPaths)) {
                ToastUtil.tiShi(getString(R.string.tianjia_tupian));
            } else {
                // One progress step per photo, e.g. three photos give a max of 3, which
                // onReceiveEvent counts up to.
                mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());
                mHorizontalProgressDialog.show();
                OssUploadManager ossUploadManager = new OssUploadManager();
                ossUploadManager.uploadPhoto(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> objectKeys) {
                        // Order id, goods id, text and anonymity are filled in only after the
                        // upload succeeds, together with the uploaded object keys.
                        addEvaluateRequestVo.setOrderId(mCommonExtraData.getOrderId());
                        addEvaluateRequestVo.setShopCarGoodsId(mCommonExtraData.getBusinessId() + "");
                        addEvaluateRequestVo.setEvaluateContent(content);
                        if (isNiMing) {
                            addEvaluateRequestVo.setIsAnonymous("1");
                        } else {
                            addEvaluateRequestVo.setIsAnonymous("0");
                        }
                        addEvaluateRequestVo.setEvaluateImgList(objectKeys);
                        final IBasePresenter presenter = new IBasePresenter(ShangPinPingJiaActivity.this);
                        // The post waits for a server timestamp, which is sent as the request
                        // token.
                        presenter.getTimestamp(new TimeStampResponseListener() {
                            @Override
                            public void onResponse(String time) {
                                addEvaluateRequestVo.setToken(time);
                                presenter.requestData("shop/order/user/evaluate", NetworkManager.getInstance().evaluateGoods(presenter.getParmasMap(addEvaluateRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        // On success the flag is set before finish so the discard
                                        // dialog is skipped, and two refresh events are sent
                                        // first; a failed response leaves the screen open.
                                        if (responseVo.isSucceed()) {
                                            fabuSucceed = true;
                                            CommonEvent commonEvent1 = new CommonEvent();
                                            commonEvent1.setData("ShangPinOrderFragment-02");
                                            EventUtil.sendEvent(commonEvent1);
                                            CommonEvent commonEvent = new CommonEvent();
                                            commonEvent.setData(ShangPinOrderChildFragment.REFRESH_DATA);
                                            EventUtil.sendEvent(commonEvent);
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
        // The dialog is closed whenever the screen pauses, even while an upload is still running.
        if (checkObject(mHorizontalProgressDialog)) {
            mHorizontalProgressDialog.dismiss();
        }
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only events whose data is a ProgressDataBean are handled here; others are ignored.
        if (!(event.getData() instanceof ProgressDataBean)) {
            return;
        }
        // Progress comes from the event; when it reaches the max (the photo count), the dialog
        // closes, e.g. with max 3 it closes on progress 3.
        ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
        if (checkObject(progressDataBean)) {
            mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
            if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                mHorizontalProgressDialog.dismiss();
            }
        }
    }

    @OnClick(R.id.iv_niming)
    public void niMing() {
        // Flips the flag and swaps the circle image so the icon matches the new state.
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
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条的形式为横形样式
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));  //提示框显示的数据
        // The user can cancel the dialog, but nothing here stops the upload chain when that
        // happens.
        mHorizontalProgressDialog.setCancelable(true);
    }

    private void initBGASortableNinePhotoLayout() {
        // Caps the photo picker at nine images.
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Hands permission results to EasyPermissions, which dispatches them to this activity;
            // any exception it throws is printed and otherwise ignored.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that has data, request code 256 and RESULT_OK replaces the photos; the
        // path list is then read back from the view after setData.
        if (null != data && 256 == requestCode && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            mSnplMomentAddPhotos.setData((List) list);
            mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
        }
    }

    @Override
    public void finish() {
        // Without a successful post, finishing first asks for confirmation; confirming sets the
        // flag and calls finish again, which then closes the screen.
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
}
