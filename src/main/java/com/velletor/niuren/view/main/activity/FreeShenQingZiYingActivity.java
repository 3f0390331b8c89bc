/*
 * Lets a shop user apply to become a self-operated merchant with a reason text and up to nine
 * photos, and shows the state of the current application as the server reports it. On start,
 * shopUserInfo loads the existing application, and applyData fills the form and uses the apply
 * state to decide whether the apply button and editing are enabled. Submitting checks the text and
 * photos, uploads only the photos not yet on the upload host, sends the request with the combined
 * image list, and then reloads the state. Upload progress arrives as EventBus events that advance
 * a horizontal progress dialog, and finish() asks for confirmation before leaving unless the state
 * is 1.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.boss.ApplyPlatformGoodsRequestVo;
import com.velletor.niuren.model.network.response.ShopUserLevelListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费店铺申请自营商家（等级升级）
 */

public class FreeShenQingZiYingActivity extends BaseActivity {


    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.spv_selecter)
    SelectPhotoView mSnplMomentAddPhotos;//图片选择器

    /**
     * Created once in initProgressDialog; each submit sets its max and onReceiveEvent advances it.
     */
    private ProgressDialog mHorizontalProgressDialog;//水平progressDialog 通过这个实时显示上传进度
    /**
     * Can hold both remote URLs from an earlier application and local picker paths; applyData and
     * onActivityResult replace the whole list rather than append to it.
     */
    private ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();//选中的照片路径
    /**
     * Reused across submissions, so the content and image list from an earlier attempt stay until
     * they are overwritten.
     */
    private ApplyPlatformGoodsRequestVo mApplyPlatformGoodsRequestVo=new ApplyPlatformGoodsRequestVo();//商品申请
    /**
     * Set from the server in applyData; finish() skips its leave confirmation only when this is 1.
     */
    private int mApplyState;//1、2 无法再次申请,0、3 可以申请
    /**
     * Set only by the leave confirmation in finish(), so that the second finish() call really
     * closes the screen.
     */
    private boolean fabuSucceed;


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
        return R.layout.activity_free_shen_qing_zi_ying;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "自营商家申请");
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9);//设置最多显示9张
        shopUserInfo();
        initProgressDialog();

    }



    private void shopUserInfo() {
        // Also called after every submit, so the button and the edit lock follow the new server
        // state; a failed response leaves the form as it is.
        getData("shop/user/apply/platformUserInfo", getNetWorkManager().platformUserInfo(getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    ShopUserLevelListResponseVo userLevelListResponseVo = (ShopUserLevelListResponseVo) JsonUtil.response2Bean(responseVo, ShopUserLevelListResponseVo.class);
                    ShopUserLevelListResponseVo.DataBean data = userLevelListResponseVo.getData();
                    // With no data in the response the form keeps its layout defaults and
                    // mApplyState stays 0.
                    if (data != null) {
                        applyData(data);
                    }
                }
            }
        });
    }


    private void initProgressDialog() {
        //初始化水平进度条
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
    }

    private void upShopUserLevel() {
        // Trimmed, so a reason made only of whitespace counts as empty.
        final String content = et_content.getText().toString().trim();
        if (!checkString(content)) {
            ToastUtil.tiShi("请填写申请理由");
        } else if (!checkList(mUpLoadPhotoPaths)) {
            ToastUtil.tiShi("请上传相关图片");
        } else {
            mApplyPlatformGoodsRequestVo.setApplyContent(content);
            // The max is the size of the whole photo list, including photos that are already
            // remote.
            mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());//设置进度条数量
            mHorizontalProgressDialog.show();
            OssUploadManager ossUploadManager = new OssUploadManager();

            final ArrayList<String> upLoadedPaths = new ArrayList<>();//存储已经被上传到阿里云的图片路径
            final ArrayList<String> notUpLoadedPaths = new ArrayList<>();//存储未被上传到阿里云的图片路径
            // For example, [remote A, local B, local C] splits into uploaded [A] and pending [B,
            // C], and only the pending list is passed to the uploader.
            for (String photoPath : mUpLoadPhotoPaths) {
                if (photoPath.contains("https://uploads.example/")) {
                    //含有阿里云地址的路径表明是已经上传过的图片
                    upLoadedPaths.add(photoPath);
                } else {
                    notUpLoadedPaths.add(photoPath);
                }
            }

            ossUploadManager.uploadPhoto(notUpLoadedPaths, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(final ArrayList<String> objectKeys) {
                    // The new keys are appended after the remote paths, so the request lists the
                    // earlier images first and the new ones after them.
                    upLoadedPaths.addAll(objectKeys);
                    mApplyPlatformGoodsRequestVo.setApplyImageList(upLoadedPaths);//上传图片key
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Dialog and view work must run on the UI thread.
                            FreeShenQingZiYingActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mHorizontalProgressDialog.dismiss();//关闭上传进度条
                                    //显示申请中的提示动画框。
                                    final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(FreeShenQingZiYingActivity.this, "正在申请中，请稍候");
                                    horizontalProgressDialog.setCancelable(false);
                                    horizontalProgressDialog.show();
                                    // This check only runs when there were local photos to upload:
                                    // if the upload gave back no keys at all, every photo is
                                    // treated as an unsupported format and the request is not
                                    // sent. With only remote photos the check is skipped.
                                    if (checkList(notUpLoadedPaths)) {
                                        if (!checkList(objectKeys)) {//判定如果有上传的就不提示。有可能是不支持的图片格式。如果未返回路径说明所有图片都不支持，直接提示
                                            horizontalProgressDialog.dismiss();
                                            DialogUtil.showNoticeDialog(FreeShenQingZiYingActivity.this, "您上传的图片格式不支持，请更换图片再试");
                                            return;
                                        }
                                    }

                                    final IBasePresenter presenter = new IBasePresenter(FreeShenQingZiYingActivity.this);
                                    presenter.requestData("shop/user/apply/applyPlatformUser", NetworkManager.getInstance().applyPlatform(presenter.getParmasMap(mApplyPlatformGoodsRequestVo)), new ResponseListener() {
                                        @Override
                                        public void onResponse(ResponseVo responseVo) {
                                            // Success and failure are handled alike: both dialogs
                                            // close and the state is reloaded from the server.
                                            dismissProgress();
                                            horizontalProgressDialog.dismiss();
                                            shopUserInfo();
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                }
            }, 4, "");
        }
    }


    //-------------------------------初始化参数相关----------------------------------------------//

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Events with no payload, or with a payload that is not progress data, are ignored.
        if (checkObject(event) && checkObject(event.getData())) {
            if (event.getData() instanceof ProgressDataBean) {
                ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();//该实体类用来传递上传进度的
                mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                // The dialog closes itself once the progress reaches the max set in
                // upShopUserLevel.
                if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                    mHorizontalProgressDialog.dismiss();
                }
            }
        }
    }

    /**
     * 展示申请数据
     * @param shopUser
     */
    private void applyData(ShopUserLevelListResponseVo.DataBean shopUser) {
        et_content.setText(shopUser.getApplyContent());
        // The list is replaced by the server's image list; if that list is empty, the photo view
        // is left unchanged.
        mUpLoadPhotoPaths=shopUser.getApplyImageList();
        if (checkList(mUpLoadPhotoPaths)){
            mSnplMomentAddPhotos.setData(mUpLoadPhotoPaths);
        }
        mApplyState=shopUser.getApplyState();

        // States 0 and 3 allow submitting, 1 locks the form and shows a review label, and 2 locks
        // the form and hides the button. Any other value leaves the button as the layout defines
        // it.
        switch (mApplyState){
            case 0:
                //设置申请按钮
                setText(tv_apply,"立即申请");
                setApplyEnable();
                break;
            case 1:
                setText(tv_apply,"平台审核中");
                setApplyNotEnable();
                break;
            case 2:
                //gone申请
                setApplyNotEnable();
                gone(tv_apply);
                break;
            case 3:
                setText(tv_apply,"重新申请");
                setApplyEnable();
                break;
        }

        final String authMsg=shopUser.getAuthMsg();
        setText(tv_msg,authMsg);
        // The message box is shown only when there is a non-empty auth message.
        if (checkString(authMsg)){
            visible(ll_msg);
        }else {
            gone(ll_msg);
        }
        setText(tv_notice,shopUser.getSelfPolicy());
    }

    private void setApplyEnable() {
        visible(tv_apply);
        tv_apply.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_20);
        // A tap asks for confirmation first, and only then calls upShopUserLevel.
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(FreeShenQingZiYingActivity.this, "确定要申请成为自营商家吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upShopUserLevel();
                    }
                });
            }
        });
    }

    private void setApplyNotEnable() {
        // Locks the photo picker and the reason text, so an application that is under review or
        // finished cannot be edited.
        mSnplMomentAddPhotos.unEnableEdit();//设置不能编辑
        et_content.setEnabled(false);
        visible(tv_apply);
        tv_apply.setBackgroundResource(R.drawable.shape_bg_shixin_light_gray_round20);
        // The empty listener replaces any earlier submit listener, so a tap on the locked button
        // does nothing.
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    //-------------------------------图片处理相关----------------------------------------------//

    /**
     * 从图片选择器中拿到了图片路径
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result with data for request code 256.
        if (data != null && resultCode == RESULT_OK && 256 == requestCode) {
            ArrayList<ImageFile> select = data.getParcelableArrayListExtra("ResultPickImage");
            mSnplMomentAddPhotos.setData((List) select);//设置到控件中
            // The list is read back from the view, so mUpLoadPhotoPaths always matches what the
            // view shows.
            mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();//从控件中拿到

        }
    }


    @Override
    public void finish() {
        // Unless leaving was already confirmed or the state is 1, a confirm dialog is shown;
        // confirming sets fabuSucceed and calls finish() again, which then takes the else branch.
        // Cancelling keeps the screen open.
        if (!fabuSucceed&&1!=mApplyState) {
            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed=true;
                    finish();
                }
            });
        }else {
            super.finish();
        }
    }


}
