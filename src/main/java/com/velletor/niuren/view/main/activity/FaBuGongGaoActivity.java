/*
 * Screen for posting a group announcement. The title-bar action checks the title and content, then
 * builds a CreateGroupContentRequestVo from them, the group id in mCommonExtraData and a push flag
 * that mirrors the switch, and sends it. If photos were picked, they are uploaded first through
 * OssUploadManager, and the returned object keys are attached before the request goes out. While
 * that upload runs, a horizontal progress dialog is moved along by progress events arriving in
 * onReceiveEvent. Leaving is gated by fabuSucceed, so finish() asks for confirmation until a post
 * succeeded or the user agreed to discard it.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.CreateGroupContentRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布公告
 */

public class FaBuGongGaoActivity extends BaseActivity {

    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;
    @BindView(R.id.et_title)
    EditText       et_title;
    @BindView(R.id.et_content)
    EditText       et_content;
    @BindView(R.id.sw_switvh)
    Switch         sw_switvh;


    private ProgressDialog mHorizontalProgressDialog;

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;


    /**
     * Set when the server reports success or when the user confirms discarding; finish() closes
     * the screen directly only while this is true.
     */
    private boolean fabuSucceed;

    /**
     * Holds the paths to upload and is replaced in onActivityResult by the photo view's data; a
     * non-empty list sends createGroupContent down the upload-first path.
     */
    private ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();

    /**
     * Kept in step with the switch by the listener set in initTitle; it starts false, which sends
     * push state "0".
     */
    private boolean mIsChecked = false;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean canCancle() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fa_bu_gong_gao;
    }

    /**
     * The progress dialog is created here, so createGroupContent and onReceiveEvent can use it
     * from the start.
     */
    @Override
    protected void initThis() {
        initBGASortableNinePhotoLayout();
        initProgressDialog();
        initTitle();
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.fabugonggao);

        TopUtil.setRightTitle(this, R.string.fabu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroupContent();
            }
        });


        sw_switvh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsChecked = isChecked;
            }
        });
    }


    private void createGroupContent() {


        final CreateGroupContentRequestVo createGroupContentRequestVo = new CreateGroupContentRequestVo();

        String title = et_title.getText().toString().trim();
        if (!checkString(title)) {
            ToastUtil.tiShi("请填写标题");
            return;
        }
        // Length is taken after trimming and counted in String.length() units, so a 3-char title
        // is rejected and 4 through 20 pass.
        if (title.length() > 20 || title.length() < 4) {
            ToastUtil.tiShi("标题要求在4-20个字内");
            return;
        }

        createGroupContentRequestVo.setGroupTitle(title);

        String content = et_content.getText().toString().trim();

        if (!checkString(content)) {
            ToastUtil.tiShi("请填写内容");
            return;
        }

        // Same trimmed-length rule for the body: 14 chars is rejected, 15 through 500 pass.
        if (content.length() > 500 || content.length() < 15) {
            ToastUtil.tiShi("内容要求在15-500个字内");
            return;
        }

        createGroupContentRequestVo.setGroupContent(content);

        // Concatenating with an empty string turns the group id into the string that the request
        // field takes.
        createGroupContentRequestVo.setGroupId("" + mCommonExtraData.getGroupId());

        if (mIsChecked) {
            createGroupContentRequestVo.setPushState("1");
        } else {
            createGroupContentRequestVo.setPushState("0");
        }


        // With photos, the request is sent only from the upload success callback, so the object
        // keys can be attached; without photos it is sent at once.
        if (mUpLoadPhotoPaths.size() > 0) {
            //上传图片到远程服务器,注意图片一定要放到数组内 一张也要放到数组里
            mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());//设置最大值进度条
            // The max equals the photo count, so with 3 photos onReceiveEvent dismisses the dialog
            // once progress reaches 3.
            mHorizontalProgressDialog.show();


            OssUploadManager ossUploadManager = new OssUploadManager();
            ossUploadManager.uploadPhoto(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(ArrayList<String> objectKeys) {
                    //设置公告图片路径

                    createGroupContentRequestVo.setContentImgList(objectKeys);

                    // Inside the upload callback a fresh presenter is built for the request,
                    // instead of using the activity's getData.
                    final IBasePresenter presenter = new IBasePresenter(FaBuGongGaoActivity.this);
                    presenter.requestData("group/content/createGroupContent", NetworkManager.getInstance().createGroupContent(presenter.getParmasMap(createGroupContentRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            ToastUtil.success(responseVo.getMessage());
                            if (responseVo.isSucceed()) {
                                fabuSucceed = true;
                            }
                            // finish() runs on every response; after a failed response fabuSucceed
                            // is still false, so the user sees the discard confirmation rather
                            // than the screen closing.
                            finish();
                        }
                    });

                }
            }, 5, "");

        } else {
            getData("group/content/createGroupContent", NetworkManager.getInstance().createGroupContent(getParmasMap(createGroupContentRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    ToastUtil.success(responseVo.getMessage());
                    if (responseVo.isSucceed()) {
                        fabuSucceed = true;
                    }
                    finish();
                }
            });
        }

    }

    /**
     * Back can dismiss the dialog, but no cancel listener is attached, so dismissing it only hides
     * the progress view.
     */
    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        //设置样式
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //设置提示信息
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
        //监听返回键
        mHorizontalProgressDialog.setCancelable(true);
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // The cast requires every event delivered to this screen to carry a ProgressDataBean
        // payload.
        ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();

        if (checkObject(progressDataBean)) {
            mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
            // The dialog closes when progress equals the max set from the photo count.
            if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                mHorizontalProgressDialog.dismiss();
            }
        }
    }


    private void initBGASortableNinePhotoLayout() {
        // 设置选图控件，最多3张
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 3);
    }


    /**
     * 6.0权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to EasyPermissions with this activity as receiver; an exception from that
        // call is printed and does not propagate out of this callback.
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null data ends handling before the request code is examined.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 256://文件选择回调
                if (resultCode == RESULT_OK) {
                    ArrayList<ImageFile> mPhotos = data.getParcelableArrayListExtra("ResultPickImage");


                    // The raw List cast lets the ImageFile list be passed to the view; the upload
                    // paths are then read back from the view, not taken from the picked list.
                    mSnplMomentAddPhotos.setData((List) mPhotos);
                    mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();

                }
                break;

        }
    }

    /**
     * Every close request passes through here; without success a confirm dialog appears, and its
     * positive button sets fabuSucceed and calls finish() again, so the second call goes straight
     * to super.finish().
     */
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
}
