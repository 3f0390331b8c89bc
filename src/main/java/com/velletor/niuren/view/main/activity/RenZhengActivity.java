/*
 * Lets the user submit identity verification images, plus a company name and business licence
 * image when company mode is on. Each image slot starts the picker with its own request code: 100
 * for the business licence, 101 to 103 for the three ID images. onActivityResult shows the picked
 * file at once, uploads it through OssUploadManager, and stores the returned object key in
 * mZeroPath to mThirdPath. The same callback shows the slot's delete button and points the image's
 * clicks at a preview screen. submit reads those keys, idAuthType and the company name field, and
 * posts them to tenant/settingIdCardImg.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;

public class RenZhengActivity extends BaseActivity {
    @BindView(R.id.sw_qy_renzheng)
    Switch sw_qy_renzheng;
    @BindView(R.id.ll_qy_renzheng)
    LinearLayout ll_qy_renzheng;
    @BindView(R.id.et_lianxiren)
    ClearableEditText et_lianxiren;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_first)
    ImageView iv_first;
    @BindView(R.id.iv_second)
    ImageView iv_second;
    @BindView(R.id.iv_third)
    ImageView iv_third;
    @BindView(R.id.iv_yyzh)
    ImageView iv_yyzh;
    @BindView(R.id.iv_first_del)
    ImageView iv_first_del;
    @BindView(R.id.iv_second_del)
    ImageView iv_second_del;
    @BindView(R.id.iv_third_del)
    ImageView iv_third_del;
    @BindView(R.id.iv_yyzh_del)
    ImageView iv_yyzh_del;
    @BindView(R.id.tv_yirenzheng_info)
    TextView tv_yirenzheng_info;

    /**
     * Object key of the uploaded business licence image (request code 100). It stays null until an
     * upload succeeds and goes back to null when its delete button is tapped.
     */
    private String mZeroPath;
    /**
     * Object keys for the three ID images (request codes 101, 102 and 103). In submit they are
     * sent as the front, back and hand image, and all three must be non-empty before any request
     * is sent.
     */
    private String mFirstPath;
    private String mSecondPath;
    private String mThirdPath;

    /**
     * 1 means company verification and 0 means personal. submit sends it as the string "1" or "0".
     * The switch listener changes it only when the switch is toggled, so until then it stays 1
     * whatever the switch shows.
     */
    private int idAuthType = 1;//是否是企业认证，默认是

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ren_zheng;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "提交认证资料");

        // Toggling the switch both sets the mode and shows or hides the company panel, so the
        // panel's visibility matches the value submit will use.
        sw_qy_renzheng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    idAuthType = 1;
                    visible(ll_qy_renzheng);
                } else {
                    gone(ll_qy_renzheng);
                    idAuthType = 0;
                }
            }
        });


        //身份认证信息
        String realName = LoginUtil.getRealName();

        int cardType = LoginUtil.getCardType();

        String idCard = LoginUtil.getIdCard();

        // The line with already verified data appears only when both the name and the ID number
        // are stored. Otherwise it is hidden.
        if (checkString(realName) && checkString(idCard)) {
            visible(tv_yirenzheng_info);
            // Card type 0 labels the number as an ID card number and 1 as a passport number. Any
            // other value leaves the view visible but sets no text.
            switch (cardType) {
                case 0:
                    setText(tv_yirenzheng_info, "已认证姓名：" + realName + "\n" + "身份证号码：" + idCard);
                    break;
                case 1:
                    setText(tv_yirenzheng_info, "已认证姓名：" + realName + "\n" + "护照号码：" + idCard);
                    break;
            }
        } else {
            gone(tv_yirenzheng_info);
        }

    }

    /**
     * Taps on an empty slot open the picker. After a successful upload, onActivityResult installs
     * a preview listener on that image. Each delete case therefore clears the stored key, restores
     * the placeholder drawable and installs a listener that opens the picker again, so the slot
     * can be filled anew.
     */
    @OnClick({R.id.tv_submit, R.id.iv_yyzh, R.id.iv_yyzh_del, R.id.iv_first, R.id.iv_first_del, R.id.iv_second, R.id.iv_second_del, R.id.iv_third
            , R.id.iv_third_del})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                //走提交认证资料
                submit();

                break;
            case R.id.iv_yyzh://营业执照
                imageClick(100);
                break;
            case R.id.iv_yyzh_del:
                gone(iv_yyzh_del);
                // Clearing the key matters because submit checks these fields, not what the image
                // view shows.
                mZeroPath = null;
                iv_yyzh.setImageResource(R.drawable.add_pic);
                setOnClickListener(iv_yyzh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageClick(100);
                    }
                });
                break;
            case R.id.iv_first://第一张
                imageClick(101);
                break;
            case R.id.iv_first_del:
                gone(iv_first_del);
                mFirstPath = null;
                iv_first.setImageResource(R.drawable.add_pic);
                setOnClickListener(iv_first, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageClick(101);
                    }
                });
                break;
            case R.id.iv_second://第二张
                imageClick(102);
                break;
            case R.id.iv_second_del:
                gone(iv_second_del);
                mSecondPath = null;
                iv_second.setImageResource(R.drawable.add_pic);
                setOnClickListener(iv_second, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageClick(102);
                    }
                });
                break;
            case R.id.iv_third://第三张
                imageClick(103);
                break;
            case R.id.iv_third_del:
                gone(iv_third_del);
                mThirdPath = null;
                iv_third.setImageResource(R.drawable.add_pic);
                setOnClickListener(iv_third, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageClick(103);
                    }
                });
                break;
        }
    }

    /**
     * Example: if all three ID keys are set, company mode is on and the company name is blank, a
     * prompt is shown and nothing is sent. If any ID key is missing, the prompt asking for all
     * images is shown instead.
     */
    private void submit() {
        if (checkString(mFirstPath) && checkString(mSecondPath) && checkString(mThirdPath)) {
            SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
            simpleRequestVo.setFrontImg(mFirstPath);
            simpleRequestVo.setBackImg(mSecondPath);
            simpleRequestVo.setHandImg(mThirdPath);
            // In company mode the trimmed text of et_lianxiren is sent as the company name.
            // mZeroPath is sent as it stands, because the check above covers only the three ID
            // keys.
            if (idAuthType == 1) {
                String commonyName = et_lianxiren.getText().toString().trim();
                if (checkString(commonyName)) {
                    simpleRequestVo.setBusinessImg(mZeroPath);
                    simpleRequestVo.setCompanyName(commonyName);
                    simpleRequestVo.setIdAuthType("1");
                } else {
                    ToastUtil.tiShi("请填写公司名称");
                    return;
                }
            } else {
                simpleRequestVo.setIdAuthType("0");
            }
            // Only a successful response shows the server message and closes the screen. Any other
            // response leaves the form as it is.
            getData("tenant/settingIdCardImg", getNetWorkManager().settingIdCardImg(getParmasMap(simpleRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (responseVo.isSucceed()) {
                        ToastUtil.success(responseVo.getMessage());
                        finish();
                    }
                }
            });
        } else {
            ToastUtil.tiShi("请完整上传图片");
        }
    }

    /**
     * The request code comes back unchanged in onActivityResult and selects the slot to fill. The
     * extras enable the camera, limit the pick to one image and show the folder list.
     */
    private void imageClick(int requestCode) {
        Intent intent1 = new Intent(RenZhengActivity.this, ImagePickActivity.class);
        intent1.putExtra("IsNeedCamera", true);
        intent1.putExtra("MaxNumber", 1);
        intent1.putExtra("isNeedFolderList", true);
        startActivityForResult(intent1, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or a result other than RESULT_OK, for example a cancelled pick, changes no
        // state.
        if (checkObject(data)) {
            if (RESULT_OK == resultCode) {
                // Holds the single local path. It is the input to the upload and, later, the photo
                // list the preview listener shows. commonExtraData is shared with that listener in
                // the same way.
                final ArrayList<String> strings = new ArrayList<>();

                final CommonExtraData commonExtraData = new CommonExtraData();

                // The four branches below differ only in which image view, delete button and key
                // field they use.
                if (100 == requestCode) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (checkList(list)) {
                        // Only the first picked file is used, matching the MaxNumber of 1 passed
                        // to the picker.
                        final ImageFile imageFile = list.get(0);
                        if (checkObject(imageFile)) {
                            final String path = imageFile.getPath();
                            // The local file is shown before the upload finishes. If the upload
                            // fails the image stays on screen, but mZeroPath keeps its earlier
                            // value, so submit still sees the earlier key or null.
                            loadImage(iv_yyzh, path);
                            strings.add(path);
                            // The dialog cannot be cancelled, which blocks other actions during
                            // the upload. It is dismissed when the upload ends, failed or not.
                            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在初始化图片");
                            horizontalProgressDialog.setCancelable(false);
                            horizontalProgressDialog.show();
                            OssUploadManager ossUploadManager = new OssUploadManager();
                            // View and field changes in the callbacks are posted with
                            // runOnUiThread, so they run on the UI thread whichever thread the
                            // callback comes on.
                            ossUploadManager.uploadPhotoV2(strings, new OssUploadManager.OnUploadPhotoListListenerV2() {
                                @Override
                                public void onUploadSucceed(ArrayList<String> objectKeys) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog is dismissed on every success callback,
                                            // even when the returned key list is empty and nothing
                                            // is stored.
                                            horizontalProgressDialog.dismiss();
                                        }
                                    });
                                    // Only a non-empty first object key is taken. That key, not
                                    // the local path, is what submit later sends.
                                    if (checkList(objectKeys)) {
                                        final String s = objectKeys.get(0);
                                        if (checkString(s)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (checkString(s)) {
                                                        visible(iv_yyzh_del);
                                                        mZeroPath = s;
                                                        horizontalProgressDialog.dismiss();
                                                        // From here on, tapping the image opens a preview of
                                                        // the local file at index 0 instead of the picker.
                                                        // Only the delete button brings the picker back.
                                                        setOnClickListener(iv_yyzh, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                commonExtraData.setPhotoList(strings);
                                                                commonExtraData.setCurrentItem(0);
                                                                JumpUtil.startImagePreviewActivity(RenZhengActivity.this, commonExtraData);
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
                                            // After an upload error, only the dialog is dismissed.
                                            // The delete button stays hidden and the key field is
                                            // unchanged.
                                            horizontalProgressDialog.dismiss();
                                        }
                                    });
                                }
                            }, 4, "");
                        }
                    }
                } else if (101 == requestCode) {
                    // Slot for the first ID image, which submit sends as the front image.
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (checkList(list)) {
                        final ImageFile imageFile = list.get(0);
                        if (checkObject(imageFile)) {
                            final String path = imageFile.getPath();
                            // As in the licence branch, the preview appears before the upload, and
                            // mFirstPath changes only on success.
                            loadImage(iv_first, path);
                            strings.add(path);
                            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在初始化图片");
                            horizontalProgressDialog.setCancelable(false);
                            horizontalProgressDialog.show();
                            OssUploadManager ossUploadManager = new OssUploadManager();
                            ossUploadManager.uploadPhotoV2(strings, new OssUploadManager.OnUploadPhotoListListenerV2() {
                                @Override
                                public void onUploadSucceed(ArrayList<String> objectKeys) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            horizontalProgressDialog.dismiss();
                                        }
                                    });
                                    if (checkList(objectKeys)) {
                                        final String s = objectKeys.get(0);
                                        if (checkString(s)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (checkString(s)) {
                                                        visible(iv_first_del);
                                                        // Storing the key is what lets submit pass its first
                                                        // required check.
                                                        mFirstPath = s;
                                                        horizontalProgressDialog.dismiss();
                                                        setOnClickListener(iv_first, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                commonExtraData.setPhotoList(strings);
                                                                commonExtraData.setCurrentItem(0);
                                                                JumpUtil.startImagePreviewActivity(RenZhengActivity.this, commonExtraData);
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
                } else if (102 == requestCode) {
                    // Slot for the second ID image, which submit sends as the back image.
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (checkList(list)) {
                        final ImageFile imageFile = list.get(0);
                        if (checkObject(imageFile)) {
                            final String path = imageFile.getPath();
                            loadImage(iv_second, path);
                            strings.add(path);
                            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在初始化图片");
                            horizontalProgressDialog.setCancelable(false);
                            horizontalProgressDialog.show();
                            OssUploadManager ossUploadManager = new OssUploadManager();
                            ossUploadManager.uploadPhotoV2(strings, new OssUploadManager.OnUploadPhotoListListenerV2() {
                                @Override
                                public void onUploadSucceed(ArrayList<String> objectKeys) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            horizontalProgressDialog.dismiss();
                                        }
                                    });
                                    if (checkList(objectKeys)) {
                                        final String s = objectKeys.get(0);
                                        if (checkString(s)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (checkString(s)) {
                                                        visible(iv_second_del);
                                                        // Stores the object key for the second ID image,
                                                        // which submit sends as the back image.
                                                        mSecondPath = s;
                                                        horizontalProgressDialog.dismiss();
                                                        setOnClickListener(iv_second, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                commonExtraData.setPhotoList(strings);
                                                                commonExtraData.setCurrentItem(0);
                                                                JumpUtil.startImagePreviewActivity(RenZhengActivity.this, commonExtraData);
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
                } else if (103 == requestCode) {
                    // Slot for the third ID image, which submit sends as the hand image.
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (checkList(list)) {
                        final ImageFile imageFile = list.get(0);
                        if (checkObject(imageFile)) {
                            final String path = imageFile.getPath();
                            loadImage(iv_third, path);
                            strings.add(path);
                            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在初始化图片");
                            horizontalProgressDialog.setCancelable(false);
                            horizontalProgressDialog.show();
                            OssUploadManager ossUploadManager = new OssUploadManager();
                            ossUploadManager.uploadPhotoV2(strings, new OssUploadManager.OnUploadPhotoListListenerV2() {
                                @Override
                                public void onUploadSucceed(ArrayList<String> objectKeys) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            horizontalProgressDialog.dismiss();
                                        }
                                    });
                                    if (checkList(objectKeys)) {
                                        final String s = objectKeys.get(0);
                                        if (checkString(s)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (checkString(s)) {
                                                        visible(iv_third_del);
                                                        // Stores the object key for the third ID image,
                                                        // which submit sends as the hand image.
                                                        mThirdPath = s;
                                                        horizontalProgressDialog.dismiss();
                                                        setOnClickListener(iv_third, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                commonExtraData.setPhotoList(strings);
                                                                commonExtraData.setCurrentItem(0);
                                                                JumpUtil.startImagePreviewActivity(RenZhengActivity.this, commonExtraData);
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
}
