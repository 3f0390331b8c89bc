/*
 * Feedback screen: the user types text and can pick photos, then submits both to the
 * "feedback/commitFeedback" endpoint. Picked photos arrive through onActivityResult and are kept
 * in mUpLoadPhotoPaths. On submit, when that list passes checkList, the photos are uploaded first
 * and the returned object keys become the request's image list. A non-cancelable horizontal
 * progress dialog is shown during the upload and advanced by ProgressDataBean events from the
 * event bus. Without photos, the text is committed directly. Either path toasts the server message
 * and closes the screen on success.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.CommitFeedbackRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 意见反馈界面
 */
public class YiJianFanKuiActivity extends BaseActivity {
    private static final int RC_CHOOSE_PHOTO = 1;
    @BindView(R.id.et_content)
    EditText et_content;

    private static final int PRC_PHOTO_PICKER = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Stays null until the first successful photo pick, so submitting before any pick takes the
     * text-only branch.
     */
    private ArrayList<String> mUpLoadPhotoPaths;

    private ProgressDialog mHorizontalProgressDialog;

    /**
     * Flags that a commit with uploaded images is in flight; it is cleared only when the server
     * reports failure.
     */
    private boolean faBuing2;

    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_yi_jian_fan_kui;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.yijianfankui);
        initBGASortableNinePhotoLayout();
        initProgressDialog();
    }


    @OnClick({R.id.btn_submit})
    public void submit(final View view) {
        // Trimmed first, so text of only spaces counts as empty and shows the notice dialog
        // instead of sending.
        String yijian = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(yijian)) {
            DialogUtil.showNoticeDialog(this, getString(R.string.yijian_can_not_be_null));
        } else {
            final CommitFeedbackRequestVo commitFeedbackRequestVo = new CommitFeedbackRequestVo();
            commitFeedbackRequestVo.setContent(yijian);

            // Each submit builds its own presenter, which both upload callbacks and the text-only
            // request use.
            final IBasePresenter presenter = new IBasePresenter(this);

            if (checkList(mUpLoadPhotoPaths)) {
                // The dialog's maximum is the number of photos, so progress is counted per photo;
                // three photos give a maximum of 3.
                mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());
                mHorizontalProgressDialog.show();

                OssUploadManager ossUploadManager = new OssUploadManager();
                ossUploadManager.uploadPhoto(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> objectKeys) {
                        commitFeedbackRequestVo.setImgList(objectKeys);
                        // Set before the request goes out, so a further onUploadSucceed call on
                        // this screen sends no second commit unless the last one failed.
                        if(!faBuing2) {
                            faBuing2 = true;
                            // The parameter map is built from the request object after setImgList,
                            // so the uploaded object keys go out with the content.
                            presenter.requestData("feedback/commitFeedback", NetworkManager.getInstance().commitFeedback(presenter.getParmasMap(commitFeedbackRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo dataBeanResponseVo) {
                                    if (dataBeanResponseVo.isSucceed()) {
                                        ToastUtil.success(dataBeanResponseVo.getMessage());
                                        finish();
                                    } else {
                                        faBuing2 = false;
                                    }
                                }
                            });
                        }
                    }
                }, 3, "");
            } else {
                // Text-only path: imgList is never set and no in-flight flag is checked.
                presenter.requestData("feedback/commitFeedback", NetworkManager.getInstance().commitFeedback(presenter.getParmasMap(commitFeedbackRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo dataBeanResponseVo) {
                        if (dataBeanResponseVo.isSucceed()) {
                            ToastUtil.success(dataBeanResponseVo.getMessage());
                            finish();
                        }
                    }
                });
            }

        }

    }

    /**
     * 初始化九宫格控件
     */
    private void initBGASortableNinePhotoLayout() {
        // Hands the photo view this activity and the count 9.
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9);
    }

    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
        // Back presses cannot dismiss the dialog; it closes only from onReceiveEvent.
        mHorizontalProgressDialog.setCancelable(false);
    }



    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Events without data, or whose data is not a ProgressDataBean, are ignored, so other bus
        // traffic leaves the dialog alone.
        if(!checkObject(event)) {
            return;
        }
        if(!checkObject(event.getData())) {
            return;
        }
        Object obj = event.getData();
        if(!(obj instanceof ProgressDataBean)) {
            return;
        }
        ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();

        if(!checkObject(progressDataBean)) {
            return;
        }
        mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());

        // Dismisses only on an exact match; with a maximum of 3, progress values 1 and 2 keep the
        // dialog open and 3 closes it.
        if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
            mHorizontalProgressDialog.dismiss();
        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the base class handles the result, EasyPermissions passes it on to this activity's
        // permission callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            // Failures while dispatching the result are printed and swallowed, so a permission
            // result cannot crash the screen.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A result without an Intent carries no image list, so it is dropped before the request
        // code is checked.
        if (data == null) {
            return;
        }

        if (256 == requestCode ) {
            // 图库选择多张图片返回
            if(resultCode == RESULT_OK) {
                ArrayList<ImageFile> list= data.getParcelableArrayListExtra("ResultPickImage");
                mSnplMomentAddPhotos.setData((List) list);
                // Paths are read back from the view, not taken from the extra, so each new pick
                // replaces the whole upload list.
                mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
            }

        }

    }
}
