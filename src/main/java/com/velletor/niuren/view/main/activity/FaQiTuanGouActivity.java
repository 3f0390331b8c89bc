/*
 * Collects a group-buy post from a form, uploads its photos, and then sends the create request.
 * initThis sets up the title-bar action, a photo selector limited to nine images, and the time
 * picker. The address callback and the time picker write into the shared CreateGroupBuyRequestVo
 * as the user picks. fabu checks the typed fields in order and copies them into that same object.
 * It then asks XuanZeNiuQuanDialog for groupIds, uploads the images with OssUploadManager, and
 * only after that posts the request with the returned image keys. faBuing blocks a second request
 * while one is pending, and fabuSucceed decides whether finish asks for confirmation first.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.CreateGroupBuyRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.XuanZeNiuQuanDialog;
import com.velletor.niuren.view.main.toolinterface.MapCallback;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FaQiTuanGouActivity extends BaseActivity {

    @BindView(R.id.spv_selecter)
    SelectPhotoView spv_selecter;
    @BindView(R.id.et_tuangou_title)
    ClearableEditText mEtTuangouTitle;
    @BindView(R.id.et_tuangou_all)
    ClearableEditText mEtTuangouAll;
    @BindView(R.id.et_tuangou_info)
    ClearableEditText mEtTuangouInfo;
    @BindView(R.id.et_tuangou_price)
    ClearableEditText mEtTuangouPrice;
    @BindView(R.id.tv_tuangou_address)
    TextView mTvTuangouAddress;
    @BindView(R.id.et_tuangou_shequ)
    ClearableEditText mEtTuangouShequ;
    @BindView(R.id.tv_tuangou_end_time)
    TextView mTvTuangouEndTime;
    @BindView(R.id.et_tuangou_remark)
    ClearableEditText et_tuangou_remark;
    /**
     * Built once in initTimePicker and shown from onViewCLick, so it must exist before the
     * end-time view can be clicked.
     */
    private TimePickerView pvTime;

    /**
     * One request object for the whole screen: the address callback, the time picker and fabu all
     * write into it, and it is turned into the parameter map once the images are uploaded.
     */
    private CreateGroupBuyRequestVo mCreateGroupBuyRequestVo;
    private XuanZeNiuQuanDialog mXuanZeNiuQuanDialog;
    /**
     * Set just before the create request is sent and cleared only when the response reports
     * failure, so after a success it stays true and any later upload completion only shows a
     * toast.
     */
    private boolean faBuing = false;

    /**
     * Set on a successful create or after the user confirms leaving; finish closes the screen only
     * while it is true.
     */
    private boolean fabuSucceed = false;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_faqi_tuan_gou;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected void initThis() {

        TopUtil.setTitle(this, "发起团购");

        mXuanZeNiuQuanDialog = new XuanZeNiuQuanDialog(this);
        mCreateGroupBuyRequestVo = new CreateGroupBuyRequestVo();
        // Caps the photo selection at nine; fabu reads the selection back with getDatas.
        spv_selecter.setActivityAndMaxCount(this, 9);


        TopUtil.setRightTitle(this, "立即发起", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabu();
            }
        });

        initTimePicker();
    }

    @OnClick({R.id.tv_tuangou_address, R.id.tv_tuangou_end_time})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.tv_tuangou_address:
                // The picked position fills province, city, area, address and coordinates of the
                // request; latitude and longitude become strings by concatenating an empty string,
                // and only the address is shown in the view.
                SelectPOIActivity.start(this, new MapCallback() {
                    @Override
                    public void onSuccess(PositionEntity positionEntity) {

                        mCreateGroupBuyRequestVo.setProvince(positionEntity.province);
                        mCreateGroupBuyRequestVo.setCity(positionEntity.city);
                        mCreateGroupBuyRequestVo.setArea(positionEntity.area);
                        mCreateGroupBuyRequestVo.setAddress(positionEntity.address);
                        mCreateGroupBuyRequestVo.setLatitude(positionEntity.latitue+"");
                        mCreateGroupBuyRequestVo.setLongitude(positionEntity.longitude + "");
                        mTvTuangouAddress.setText(positionEntity.address);
                    }
                });
                break;
            case R.id.tv_tuangou_end_time:
                hideKeyBoard();
                pvTime.show();
                break;
        }
    }


    /**
     * Checks the inputs in order: photos, title, count, description, price, community, then end
     * time. It stops at the first failure with a toast, and each value that passes is written into
     * the request at once, so an early return leaves the earlier fields set until the next attempt
     * overwrites them.
     */
    private void fabu() {

        // Declared final so the upload callback further down can pass the same list of selected
        // paths.
        final ArrayList<String> datas = spv_selecter.getDatas();

        if (!checkList(datas)) {

            ToastUtil.tiShi("请选择团购图片");
            return;
        }

        String tuangou_title = getEditTextText(mEtTuangouTitle);
        if (!checkString(tuangou_title)) {

            ToastUtil.tiShi("请填写团购标题");
            return;
        }
        mCreateGroupBuyRequestVo.setBuyTitle(tuangou_title);
        String buyCount = getEditTextText(mEtTuangouAll);

        if (!checkString(buyCount)) {
            ToastUtil.tiShi("请填写团购商品总份数");
            return;
        }
        // The count is stored as the typed text and is never parsed here, so any non-empty text
        // passes.
        mCreateGroupBuyRequestVo.setBuyCount(buyCount);

        String buyContent = getEditTextText(mEtTuangouInfo);

        if (!checkString(buyContent)) {
            ToastUtil.tiShi("请填写团购相关描述内容");
            return;
        }
        mCreateGroupBuyRequestVo.setBuyContent(buyContent);

        String buyPrice = getEditTextText(mEtTuangouPrice);


        if (!checkString(buyPrice)) {
            ToastUtil.tiShi("请填写每份商品单价");
            return;
        }
        // The price is stored as an integer in hundredths: "12.5" gives Math.round(1250.0) = 1250,
        // and "3.456" gives 346; text that Float.valueOf cannot parse shows the same toast as an
        // empty field.
        try {
            mCreateGroupBuyRequestVo.setBuyPrice(Math.round(Float.valueOf(buyPrice) * 100));
        } catch (NumberFormatException e) {
            ToastUtil.tiShi("请填写每份商品单价");
            return;
        }

        String communityName = getEditTextText(mEtTuangouShequ);

        if (!checkString(communityName)) {
            ToastUtil.tiShi("请填写拼团活动所在社区");
            return;
        }

        mCreateGroupBuyRequestVo.setCommunityName(communityName);

        // The end time is not read from a view here; only the time picker callbacks set it, so it
        // stays empty until the user has picked or scrolled a date.
        if (!checkString(mCreateGroupBuyRequestVo.getGroupBuyEndTime())) {

            ToastUtil.tiShi("请填写领取的时间");
            return;
        }

        //备注
        mCreateGroupBuyRequestVo.setRemark(getEditTextText(et_tuangou_remark));

        // Everything after validation waits for the dialog's selection; an empty groupIds shows a
        // toast and nothing is uploaded or sent.
        mXuanZeNiuQuanDialog.show(new XuanZeNiuQuanDialog.OnSelectQuanListener() {
            @Override
            public void onSelectQuan(final String groupIds, final String privateState) {


                if (checkString(groupIds)) {

                   // This progress indicator is dismissed only inside the create response handler,
                   // so it stays up through the photo upload as well.
                   showProgress();
                    final IBasePresenter presenter = new IBasePresenter(FaQiTuanGouActivity.this);
                    KeyboardUtil.hideKeyboard(FaQiTuanGouActivity.this);
                    mCreateGroupBuyRequestVo.setGroupIds(groupIds);

                    // A separate horizontal dialog covers just the upload and is dismissed as soon
                    // as the image keys arrive.
                    final HorizontalProgressDialog upload = new HorizontalProgressDialog(FaQiTuanGouActivity.this,"正在上传图片");
                    upload.show();
                    OssUploadManager ossUploadManager=new OssUploadManager();

                    ossUploadManager.uploadPhoto(datas, new OssUploadManager.OnUploadPhotoListListener() {
                        @Override
                        public void onUploadSucceed(ArrayList<String> mImagesKey) {

                            upload.dismiss();


                            // The keys returned by the upload go into the request in place of the
                            // local paths, so the server receives keys, not files.
                            mCreateGroupBuyRequestVo.setImgList(mImagesKey);

                            if (!faBuing) {
                                faBuing = true;
                                presenter.requestData("groupBuy/createGroupBuy", NetworkManager.getInstance().createGroupBuy(
                                        presenter.getParmasMap(mCreateGroupBuyRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(final ResponseVo responseVo) {
                                        // On success, fabuSucceed is set before the notice
                                        // appears. When its button then opens the list screen with
                                        // type 0 and editing off and calls finish, the screen
                                        // closes without asking.
                                        if (responseVo.isSucceed()) {
                                            fabuSucceed = true;
                                            DialogUtil.showNoticeDialog(FaQiTuanGouActivity.this,
                                                    responseVo.getMessage(), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            CommonExtraData commonExtraData = new CommonExtraData();
                                                            commonExtraData.setType(0);
                                                            commonExtraData.setCanEdit(false);
                                                            JumpUtil.startTuanGouListFragment(FaQiTuanGouActivity.this,
                                                                    "团购列表", commonExtraData);
                                                            finish();
                                                        }
                                                    });
                                        } else {
                                            // Clearing the flag after a failed response lets the
                                            // user send again.
                                            faBuing = false;
                                        }


                                        // Runs after both outcomes and is posted to the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissProgress();
                                            }
                                        });
                                    }
                                });

                            } else {
                                ToastUtil.tiShi("正在努力上传，请勿重复操作");
                            }


                        }
                    },3,"");

                } else {

                    ToastUtil.tiShi("请选择牛圈发布");
                }
            }
        });

    }

    /**
     * Only results with request code 256 and RESULT_OK are handled; the images in the
     * ResultPickImage extra replace the selector's data through a raw List cast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (256 == requestCode && resultCode == RESULT_OK) {
            List<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            spv_selecter.setData((List) list);
        }
    }

    /**
     * Until fabuSucceed is true, leaving shows a confirm dialog; confirming sets the flag and
     * calls finish again, which this time reaches super.finish.
     */
    @Override
    public void finish() {
        if (fabuSucceed) {
            super.finish();
        } else {

            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fabuSucceed = true;
                            finish();
                        }
                    });


        }
    }

    /**
     * Both confirming and merely scrolling the wheels update the end time, so the label follows
     * the wheels live; the six flags show year through minute and hide seconds, matching the
     * yyyy-MM-dd HH:mm format.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                setEndTime(getTime(date));

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                setEndTime(getTime(date));

            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();
    }

    /**
     * Keeps the label and the request in step; both receive the same formatted string.
     */
    private void setEndTime(String time) {

        mTvTuangouEndTime.setText(time);
        mCreateGroupBuyRequestVo.setGroupBuyEndTime(time);
    }

    /**
     * A new formatter is created on each call; it uses the default time zone and keeps minutes,
     * dropping seconds.
     */
    private String getTime(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


}
