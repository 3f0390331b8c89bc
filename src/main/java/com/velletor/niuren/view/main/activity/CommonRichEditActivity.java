/*
 * Edits a title and a body of mixed text and images. The editor is filled from a
 * RichTextCacheDataBean received in mCommonExtraData, by splitting its stored HTML at img tags. A
 * picked image is uploaded through OssUploadManager and then inserted. Saving turns the editor
 * back into HTML, writes it into the same bean and posts the bean as an event. finish() asks
 * before discarding unless fabuSucceed is set, so the save path and the confirm dialog both set it
 * before finishing.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.richtext.RichTextEditor;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * ======================================================================================
 * 图文编辑UI
 * ======================================================================================
 */
public class CommonRichEditActivity extends BaseActivity implements RichTextEditor.OnDeleteImageListener {
    @BindView(R.id.et_new_title)
    EditText et_new_title;

    @BindView(R.id.et_new_content)
    RichTextEditor et_new_content; //自定义编辑器

    /**
     * Cleared before each upload, so it holds only the single picked path.
     */
    private ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();
    private OssUploadManager mOssUploadManager;

    /**
     * 发布成功标志(若手机系统回收app，将不再保留)
     */
    protected boolean fabuSucceed = false;

    /**
     * Read from the bean; decides whether the title is shown and whether an empty title blocks
     * saving.
     */
    private boolean showTitle = false;//是否显示标题

    /**
     * Both the input and the output: saveData mutates this same object and sends it.
     */
    private RichTextCacheDataBean mRichTextCacheDataBean;


    @Override
    protected boolean isNeedPresenter() {
        return false;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_rich_edit;
    }

    @Override
    protected void initThis() {
        initTitle();
        initRichTextData();
        KeyboardUtil.openKeybord(et_new_title, this);
    }

    /**
     * 初始化编辑过的内容(跳过来的)
     */
    private void initRichTextData() {
        mRichTextCacheDataBean = mCommonExtraData.getRichTextCacheDataBean();
        showTitle = mRichTextCacheDataBean.isShowTitle();
        if (checkObject(mRichTextCacheDataBean)) {
            et_new_title.setText(mRichTextCacheDataBean.getTitle());
            String htmlData = mRichTextCacheDataBean.getHtmlData();
            if (checkString(htmlData)) {
                // post defers the rebuild until the editor has been attached and laid out.
                et_new_content.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clears existing blocks first, so the rebuilt content does not add to
                        // them.
                        et_new_content.clearAllLayout();
                        if (checkString(htmlData)) {
                            showEditData(htmlData);
                        }
                    }
                });
            }
        }
        if (showTitle) {
            //显示标题，需要显示下
            visible(et_new_title);
        }
    }


    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.tuwenbianji);
        //保存
        TopUtil.setRightTitle(this, getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        //选图片
        TopUtil.setRightSecondTitle(this, getString(R.string.tupian), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePhotoWrapper();
            }
        });
    }

    /**
     * 保存并通过事件回传编辑内容
     */
    private void saveData() {
        String title = et_new_title.getText().toString().trim();
        //非空检查
        if (showTitle && !checkString(title)) {
            ToastUtil.tiShi(getString(R.string.biaoti_buneng_weikong));
        } else {
            mRichTextCacheDataBean.setTitle(title);
            mRichTextCacheDataBean.setHtmlData(getEditData());
            CommonEvent commonEvent = new CommonEvent();
            commonEvent.setData(mRichTextCacheDataBean);
            EventUtil.sendEvent(commonEvent);

            // Set before finish() so that the override closes directly, without the discard
            // dialog.
            fabuSucceed = true;
            finish();
        }
    }

    /**
     * 获取编辑数据
     */
    protected String getEditData() {
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            // A text block takes precedence; an image block becomes an img tag. Example: "Hi", an
            // image at /a.jpg, then "Bye" gives Hi<img src="/a.jpg"/>Bye, which showEditData
            // splits back into three blocks.
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
            }
        }
       return content.toString();
    }

    /**
     * 根据编辑数据展示编辑界面(展示跳转过来的)
     */
    protected void showEditData(String html) {
        try {
            List<String> textList = StringUtil.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                onNext(text);
            }
            // Adds a trailing empty text block so the user can type after the last image.
            et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");
        } catch (Exception e) {
            // Any failure is only printed; the blocks added before it stay in the editor.
            e.printStackTrace();
        }
    }

    public void onNext(String text) {
        // A segment counts as an image only if it contains both "<img" and "src="; otherwise it is
        // added verbatim as text.
        if (text.contains("<img") && text.contains("src=")) {
            //imagePath可能是本地的，也可能是网络地址
            String imagePath = StringUtil.getImgSrc(text);
            et_new_content.addImageViewAtIndex(et_new_content.getLastIndex(), imagePath);
        } else {
            et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), text);
        }
    }

    /**
     * 选图片
     */
    private void choicePhotoWrapper() {
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        // Limits the pick to one image; request code 256 matches the check in onActivityResult.
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    /**
     * 权限结果交给EasyPermissions处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwards the result to EasyPermissions with this activity as the receiver; any
            // exception is only printed.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, as on cancel, is ignored.
        if (checkObject(data)) {
            if (256 == requestCode && resultCode == RESULT_OK) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                if (checkList(list)) {
                    // Only the first picked file is used.
                    ImageFile imageFile = list.get(0);
                    if (checkObject(imageFile)) {
                        mUpLoadPhotoPaths.clear();
                        mUpLoadPhotoPaths.add(imageFile.getPath());
                        final ProgressDialog progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getString(R.string.zhengzaichushihua_tupian));
                        progressDialog.show();
                        mOssUploadManager = new OssUploadManager();
                        mOssUploadManager.uploadPhoto(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                            @Override
                            public void onUploadSucceed(final ArrayList<String> objectKeys) {
                                // The thread only hands off to the UI thread, where the dialog is
                                // dismissed and the image is inserted.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                // Builds the image address by prefixing the first
                                                // returned object key.
                                                et_new_content.insertImage("https://images.example/" + objectKeys.get(0));
                                            }
                                        });
                                    }
                                });
                                thread.start();

                            }
                        }, 4, "");
                    }
                }
            }
        }
    }


    @Override
    public void onDeleteImage(String imagePath) {

    }


    @Override
    public void finish() {
        // When the flag is false, confirming the dialog sets it and calls finish() again, which
        // then takes the super path.
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_bianji), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed = true;
                    finish();
                }
            });
        }
    }

}
