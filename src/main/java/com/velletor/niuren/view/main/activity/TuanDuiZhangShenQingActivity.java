/*
 * Lets a user apply to become a group leader. On start it fetches any existing application and
 * fills the form from it. While the state allows editing, it collects phone, name, community,
 * reason, an ID-card image and a map-picked address into one shared ApplyGroupLeaderRequestVo,
 * which is posted on submit. The address picker writes location fields into that object straight
 * away, while text fields are copied in only during submit validation. mApplyState, set from the
 * server reply, decides through canEdit whether clicks routed to onViewClick do anything. The
 * image goes through a picker activity and then an upload, and the returned object key becomes
 * mThirdPath; a bus event updates the ID-card row and reloads the stored user data.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupLeaderEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.UserInfoHuiXianBean;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.ApplyGroupLeaderRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.toolinterface.MapCallback;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;

public class TuanDuiZhangShenQingActivity extends BaseActivity {
    /**
     * Built up over the screen's life: location fields arrive from the map callback and the rest
     * during applyGroupLeader. It is created in initThis, so it exists before any click can write
     * into it.
     */
    ApplyGroupLeaderRequestVo mApplyGroupLeaderRequestVo;
    @BindView(R.id.et_phone_num)
    ClearableEditText mEtPhoneNum;
    @BindView(R.id.et_real_name)
    ClearableEditText mEtRealName;
    @BindView(R.id.et_address)
    TextView mEtAddress;
    @BindView(R.id.et_shequ_name)
    ClearableEditText mEtShequName;
    @BindView(R.id.et_shenfenrenzheng)
    TextView et_shenfenrenzheng;
    @BindView(R.id.et_content)
    ClearableEditText mEtContent;
    @BindView(R.id.iv_third)
    ImageView iv_third;
    @BindView(R.id.iv_third_del)
    ImageView iv_third_del;
    @BindView(R.id.et_status)
    TextView et_status;

    /**
     * Object key of the uploaded ID-card image, not a local path. It is null before any upload and
     * an empty string after delete, and submit requires it to pass checkString.
     */
    private String mThirdPath;
    /**
     * Stays -1 until the info request returns an application; after that it holds that
     * application's apply state, whose values 0, 1 and 2 get status texts in applyInFoData.
     */
    private int mApplyState = -1;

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
        return R.layout.activity_tuan_dui_zhang_shen_qing;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "申请团队长");
        mApplyGroupLeaderRequestVo = new ApplyGroupLeaderRequestVo();
        // The request is asynchronous, so mApplyState stays -1 and the form stays editable until
        // the reply arrives.
        groupLeaderInfo();
    }

    @OnClick({
            R.id.tv_submit, R.id.et_address, R.id.iv_third, R.id.iv_third_del,
    })

    public void onViewClick(View v) {
        // Every click here is dropped once the stored state is anything other than -1 or 2, such
        // as an application under review or approved.
        if (canEdit()) {
            switch (v.getId()) {
                case R.id.tv_submit:
                    applyGroupLeader();
                    break;
                case R.id.iv_third:
                    // 103 is the request code that onActivityResult checks to treat the picked
                    // file as the ID-card image.
                    imageClick(103);
                    break;
                case R.id.iv_third_del:
                    // Clearing the key makes submit fail the image check until a new upload
                    // succeeds. The picker listener is attached again because a successful upload
                    // switches the image click to a preview.
                    mThirdPath = "";
                    gone(iv_third_del);
                    iv_third.setImageResource(R.drawable.add_pic);
                    setOnClickListener(iv_third, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageClick(103);
                        }
                    });
                    break;
                case R.id.et_address:
                    if (canEdit()) {
                        // Only the address text is shown, but province, city, area and coordinates
                        // are also stored on the request for submission.
                        SelectPOIActivity.start(TuanDuiZhangShenQingActivity.this, new MapCallback() {
                            @Override
                            public void onSuccess(PositionEntity positionEntity) {
                                mApplyGroupLeaderRequestVo.setProvince(positionEntity.province);
                                mApplyGroupLeaderRequestVo.setCity(positionEntity.city);
                                mApplyGroupLeaderRequestVo.setArea(positionEntity.area);
                                mApplyGroupLeaderRequestVo.setAddress(positionEntity.address);
                                // Coordinates are turned into strings by concatenating them with
                                // an empty string.
                                mApplyGroupLeaderRequestVo.setLatitude(positionEntity.latitue + "");
                                mApplyGroupLeaderRequestVo.setLongitude(positionEntity.longitude + "");
                                mEtAddress.setText(positionEntity.address);
                            }
                        });
                    }
                    break;
            }
        }
    }

    private void imageClick(int code) {
        // Asks the picker for at most one image, with camera and folder list enabled; the result
        // comes back in onActivityResult under the given code.
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, code);
    }

    /**
     * Checks fields in a fixed order (phone, name, community, reason, image, address) and stops at
     * the first failure with a toast, so only one message shows. Each value is written into the
     * request before the next check, so an aborted attempt leaves the earlier fields already set.
     */
    private void applyGroupLeader() {
        String phoneNumber = getEditTextText(mEtPhoneNum);
        if (!checkString(phoneNumber)) {
            ToastUtil.tiShi("请填写手机号");
            return;
        }
        mApplyGroupLeaderRequestVo.setPhone(phoneNumber);
        String realName = getEditTextText(mEtRealName);
        if (!checkString(realName)) {
            ToastUtil.tiShi("请填写姓名");
            return;
        }
        mApplyGroupLeaderRequestVo.setRealName(realName);
        String communityName = getEditTextText(mEtShequName);
        if (!checkString(communityName)) {
            ToastUtil.tiShi("请填写社区名");
            return;
        }
        mApplyGroupLeaderRequestVo.setCommunityName(communityName);
        String content = getEditTextText(mEtContent);
        if (!checkString(content)) {
            ToastUtil.tiShi("请填写申请理由");
            return;
        }
        mApplyGroupLeaderRequestVo.setApplyContent(content);
        if (!checkString(mThirdPath)) {
            ToastUtil.tiShi("请选择图片");
            return;
        }
        mApplyGroupLeaderRequestVo.setIdCardImg(mThirdPath);
        // The address is read back from the request, not from the view, so it passes only after
        // the map picker has supplied one; text that applyInFoData put into the address view does
        // not fill it.
        String addressDetail = mApplyGroupLeaderRequestVo.getAddress();
        if (!checkString(addressDetail)) {
            ToastUtil.tiShi("请选择地址");
            return;
        }

        // The server message is shown in a notice dialog, and confirming that dialog closes the
        // screen.
        getData("groupLeader/applyGroupLeader", getNetWorkManager().applyGroupLeader(getParmasMap(mApplyGroupLeaderRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                DialogUtil.showNoticeDialog(TuanDuiZhangShenQingActivity.this, responseVo.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Fetches the current user's application. With a leader record the form is filled and may be
     * locked; with no data object the ID-card row uses the locally stored card; data without a
     * leader record changes nothing.
     */
    public void groupLeaderInfo() {
        getData("groupLeader/groupLeaderInfo", getNetWorkManager().groupLeaderInfo(getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo groupLeaderInfoResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                if (checkObject(groupLeaderInfoResponseVo)) {
                    SimpleResponseVo.DataBean data = groupLeaderInfoResponseVo.getData();
                    if (checkObject(data)) {
                        GroupLeaderEntity groupLeader = data.getGroupBuyLeader();
                        if (checkObject(groupLeader)) {
                            applyInFoData(groupLeader);
                        }
                    } else {
                        applyIDCard(LoginUtil.getIdCard());
                    }
                }
            }
        });
    }

    private void applyInFoData(GroupLeaderEntity groupLeader) {
        // The ID card shown here comes from the application record, not from the local login data.
        applyIDCard(groupLeader.getIdCard());
        // Only a non-empty image is loaded. mThirdPath is not set here, so submitting again after
        // a rejection needs a fresh upload to pass the image check.
        if (checkString(groupLeader.getIdCardImg())) {
            loadImage(iv_third, groupLeader.getIdCardImg());
        }
        setText(mEtPhoneNum, groupLeader.getPhone());
        setText(mEtRealName, groupLeader.getRealName());
        setText(mEtAddress, groupLeader.getAddress());
        setText(mEtShequName, groupLeader.getCommunityName());
        setText(mEtContent, groupLeader.getApplyContent());
        // A state other than 0, 1 or 2 leaves the status text unchanged, but it is still stored
        // below, and canEdit then returns false.
        switch (groupLeader.getApplyState()) {
            case 0:
                setText(et_status, "已提交申请，审核中");
                break;
            case 1:
                setText(et_status, "审核通过");
                break;
            case 2:
                setText(et_status, "审核不通过");
                break;
        }
        mApplyState = groupLeader.getApplyState();
        // Only the four text inputs are disabled. The address, image and submit views stay
        // enabled, but onViewClick ignores them through canEdit.
        if (!canEdit()) {
            mEtPhoneNum.setEnabled(false);
            mEtRealName.setEnabled(false);
            mEtShequName.setEnabled(false);
            mEtContent.setEnabled(false);
        }
    }

    // Editable when no application exists yet (-1) or the last one was rejected (2)
    private boolean canEdit() {
        if (2 == mApplyState || -1 == mApplyState) {
            return true;
        }
        return false;
}
    /**
     * With a card number the row reads as verified and a click only opens a notice. Without one
     * the row prompts for verification, and a click goes to
     * JumpUtil.startWanShanZhenShiShenFenActivity.
     */
    private void applyIDCard(String idCard) {
        if (checkString(idCard)) {
            setText(et_shenfenrenzheng, "已认证(" + idCard + ")");
            setOnClickListener(et_shenfenrenzheng, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showNoticeDialog(TuanDuiZhangShenQingActivity.this, "身份已认证");
                }
            });
        } else {
            setText(et_shenfenrenzheng, "去认证");
            setOnClickListener(et_shenfenrenzheng, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startWanShanZhenShiShenFenActivity(TuanDuiZhangShenQingActivity.this);
                }
            });
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers the screen on the event bus so onReceiveEvent gets called.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Events whose data is not a UserInfoHuiXianBean are ignored. Only code 2 updates the
        // ID-card row and reloads the user data.
        if (checkObject(event) && checkObject(event.getData())
                && event.getData() instanceof UserInfoHuiXianBean) {
            UserInfoHuiXianBean mUserInfoHuiXianBean = (UserInfoHuiXianBean) event.getData();
            if (checkObject(mUserInfoHuiXianBean)) {
                int code = mUserInfoHuiXianBean.getCode();
                if (2 == code) {
                    String card = mUserInfoHuiXianBean.getiDCard();
                    applyIDCard(card);
                    // Reloads the profile so the user data saved through LoginUtil matches the new
                    // card.
                    refreshUserInfo();
                }
            }
        }
    }

    public void refreshUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The reply is mapped into UserDataResponseVo and its data is saved through
                // LoginUtil; nothing on screen changes here.
                UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                UserDataBean userDataBean = userDataResponseVo.getData();
                LoginUtil.saveUserData(userDataBean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry an Intent are handled, so cancelling the picker
        // leaves everything as it was.
        if (checkObject(data) && resultCode == RESULT_OK) {
            final ArrayList<String> strings = new ArrayList<>();
            final CommonExtraData commonExtraData = new CommonExtraData();
            // Only request code 103 is handled, and only the first picked file is used.
            if (103 == requestCode) {
                ArrayList<ImageFile> photos = data.getParcelableArrayListExtra("ResultPickImage");
                if (checkList(photos)) {
                    ImageFile imageFile = photos.get(0);
                    if (checkObject(imageFile)) {
                        String path = imageFile.getPath();
                        // The local path is kept in strings for the preview below, while the
                        // uploaded object key goes to mThirdPath.
                        strings.add(path);
                        // The dialog cannot be cancelled, so the screen is blocked until the
                        // upload ends, failed or not.
                        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在初始化图片");
                        horizontalProgressDialog.setCancelable(false);
                        horizontalProgressDialog.show();
                        OssUploadManager ossUploadManager = new OssUploadManager();
                        // Each view change made from these callbacks is posted with runOnUiThread,
                        // so the callbacks can arrive on any thread.
                        ossUploadManager.uploadPhotoV2(strings, new OssUploadManager.OnUploadPhotoListListenerV2() {
                            @Override
                            public void onUploadSucceed(ArrayList<String> objectKeys) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        horizontalProgressDialog.dismiss();
                                    }
                                });
                                // An empty key list or a blank first key leaves mThirdPath as it
                                // was, so any earlier image still counts for submit.
                                if (checkList(objectKeys)) {
                                    final String s = objectKeys.get(0);
                                    if (checkString(s)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (checkString(s)) {
                                                    visible(iv_third_del);
                                                    mThirdPath = s;
                                                    // The shown image is loaded from the object key
                                                    // prefixed with the image host, while the preview
                                                    // below opens the local file path.
                                                    loadImage(iv_third, "https://images.example/" + mThirdPath);
                                                    horizontalProgressDialog.dismiss();
                                                    // After a successful upload, clicking the image
                                                    // opens a preview of the local file instead of the
                                                    // picker; deleting the image restores the picker.
                                                    setOnClickListener(iv_third, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            commonExtraData.setPhotoList(strings);
                                                            commonExtraData.setCurrentItem(0);
                                                            JumpUtil.startImagePreviewActivity(TuanDuiZhangShenQingActivity.this, commonExtraData);
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onUploadPhotoError() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        horizontalProgressDialog.dismiss();
                                    }
                                });
                            }
                        }, 4, "");
                    }
                }
            }
        }
    }
}
