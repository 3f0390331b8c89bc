/*
 * Collects a cover image, title, link and label for an article recommendation and publishes it.
 * initThis builds the two picker dialogs and a request object with trends type 5; the label
 * callback, fabu and the upload callback then fill that shared object in. The title-bar button
 * runs fabu, which checks each field, asks for target groups, uploads the image and only posts the
 * request from the upload success callback, where the faBuing flag stops a second post. finish is
 * overridden so leaving asks for confirmation unless fabuSucceed is already set.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.TuiJianWenZhangRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.XuanZeLingYuDialog;
import com.velletor.niuren.view.customview.toolview.XuanZeNiuQuanDialog;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

public class TuiJianWenZhangActivity extends BaseActivity {

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tui_jian_wen_zhang;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @BindView(R.id.spv_selecter)
    SelectPhotoView spv_selecter;
    @BindView(R.id.et_tuijian_title)
    ClearableEditText et_tuijian_title;
    @BindView(R.id.et_tuijian_link)
    ClearableEditText et_tuijian_link;
    @BindView(R.id.tv_tuijian_tag)
    TextView tv_tuijian_tag;

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,"发布推荐文章");

        // Both dialogs are created once here and reused for every tap, so their state lives as
        // long as the activity.
        mXuanZeNiuQuanDialog=new XuanZeNiuQuanDialog(this);
        mXuanZeLingYuDialog=new XuanZeLingYuDialog(this);
        mTuiJianWenZhangRequestVo =new TuiJianWenZhangRequestVo();
        // Nothing else on this screen changes the trends type, so every publish from here sends 5.
        mTuiJianWenZhangRequestVo.setTrendsType(5);
        // Limits the selector to one image, which fabu later reads back as the cover to upload.
        spv_selecter.setActivityAndMaxCount(this,1);

        // The publish action lives in the title bar, not in the layout, so it is wired here
        // instead of through @OnClick.
        TopUtil.setRightTitle(this, "发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabu();
            }
        });
    }
    @OnClick({R.id.tv_tuijian_tag})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_tuijian_tag:
                // The chosen label ids are stored in the request and echoed into tv_tuijian_tag;
                // until this callback runs, fabu stops at its label check.
                mXuanZeLingYuDialog.show(new XuanZeLingYuDialog.OnSelectLingYuListener() {
                    @Override
                    public void onSelectQuan(String tagIds) {
                        KeyboardUtil.hideKeyboard(TuiJianWenZhangActivity.this);
                        mTuiJianWenZhangRequestVo.setTrendsLabel(tagIds);
                        setText(tv_tuijian_tag,tagIds);
                    }
                });
                break;
        }
    }
    /**
     * Shared by initThis, the label callback and fabu, so fields set by an earlier failed attempt
     * stay until a later attempt overwrites them.
     */
    private TuiJianWenZhangRequestVo mTuiJianWenZhangRequestVo;
    /**
     * Checks run in a fixed order (cover, title, link, label) and the first failure shows a prompt
     * and returns; with a cover and title but an empty link, the title is already stored but
     * nothing is sent.
     */
    private void fabu() {
        // Final because the nested upload callback reads it after fabu has returned.
        final ArrayList<String> datas = spv_selecter.getDatas();
        if (!checkList(datas)) {
            ToastUtil.tiShi("请选择推荐封面");
            return;
        }
        String tuijianTitle = getEditTextText(et_tuijian_title);
        if (!checkString(tuijianTitle)) {
            ToastUtil.tiShi("请填写推荐标题");
            return;
        }
        mTuiJianWenZhangRequestVo.setTitle(tuijianTitle);
        String tuijianLink = getEditTextText(et_tuijian_link);
        if (!checkString(tuijianLink)) {
            ToastUtil.tiShi("请填写推荐链接");
            return;
        }
        mTuiJianWenZhangRequestVo.setContent(tuijianLink);
        if (!checkString(mTuiJianWenZhangRequestVo.getTrendsLabel())) {
            ToastUtil.tiShi("请选择推荐标签");
            return;
        }
        // The publish itself happens in this callback; an empty group selection only shows a
        // prompt and nothing is uploaded.
        mXuanZeNiuQuanDialog.show(new XuanZeNiuQuanDialog.OnSelectQuanListener() {
            @Override
            public void onSelectQuan(String qunIds,String priwate) {
                if(checkString(qunIds)){
                    showProgress();
                    // A presenter is created per publish and captured by the callbacks below.
                    final IBasePresenter presenter=new IBasePresenter(TuiJianWenZhangActivity.this);
                    KeyboardUtil.hideKeyboard(TuiJianWenZhangActivity.this);
                    mTuiJianWenZhangRequestVo.setGroupIds(qunIds);
                    mTuiJianWenZhangRequestVo.setPrivateState(priwate);
                    OssUploadManager ossUploadManager = new OssUploadManager();
                    ossUploadManager.uploadPhoto(datas, new OssUploadManager.OnUploadPhotoListListener() {
                        @Override
                        public void onUploadSucceed(final ArrayList<String> result) {
                            // The upload result list becomes the request's image list, so the post
                            // carries the upload's output rather than the local picks.
                            mTuiJianWenZhangRequestVo.setTrendsImgList(result);
                            // The first success callback sets the flag and posts; any later one
                            // while it is set only shows the "do not repeat" prompt, and the flag
                            // is cleared only by a failed response.
                            if (!faBuing) {
                                faBuing = true;
                                presenter.requestData("trends/publishingTrends", NetworkManager.getInstance().publishingTrends(presenter.getParmasMap(mTuiJianWenZhangRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        if (responseVo.isSucceed()) {
                                            ToastUtil.success(responseVo.getMessage());
                                            Intent intent=new Intent("BroadcastAction_05");
                                            BroadcastUtil.sendBroadcast(intent);
                                            // Progress is dismissed through runOnUiThread because
                                            // the response callback may not run on the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissProgress();
                                                }
                                            });
                                            // Must be set before finish so the overridden finish
                                            // closes at once instead of asking for confirmation.
                                            fabuSucceed=true;
                                            finish();
                                        } else {
                                            // Clearing the guard lets the user retry; a later
                                            // upload success can then post again.
                                            faBuing = false;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissProgress();
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.tiShi("正在努力上传，请勿重复操作");
                            }
                        }
                    }, 3, "");
                }else{
                    ToastUtil.tiShi("请选择牛圈发布");
                }

            }
        });

    }

    private boolean faBuing = false;
    private boolean fabuSucceed=false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request code 256 with RESULT_OK is taken; a cancelled pick leaves the
        // current selection unchanged.
        if (256 == requestCode && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            spv_selecter.setData((List) list);
        }
    }

    private XuanZeNiuQuanDialog mXuanZeNiuQuanDialog;
    private XuanZeLingYuDialog mXuanZeLingYuDialog;

    @Override
    public void finish() {
        // Without a successful publish or an earlier confirmation, leaving shows a discard
        // confirmation instead of closing.
        if(fabuSucceed){
            super.finish();
        }else{
            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Setting the flag first makes the recursive finish take the super.finish
                    // branch; without it the dialog would reopen.
                    fabuSucceed=true;
                    finish();
                }
            });
        }
    }
}
