package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.LeaseOrderEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.EditIntroduceRequestVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.request.client.OrderCaoZuoRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.custom.VideoSelectDialog;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;
import com.velletor.niuren.view.main.fragment.ZuLinOrderChildFragment;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ZuLinOrderCaoZuoActivity extends BaseActivity implements VideoSelectDialog.OnVideoSelectClick {

    @BindView(R.id.ll_tuihuo_info)
    LinearLayout ll_tuihuo_info;
    @BindView(R.id.ll_wuliu_layout)
    LinearLayout ll_wuliu_layout;
    @BindView(R.id.ll_liyou_layout)
    LinearLayout ll_liyou_layout;
    @BindView(R.id.sw_dangmian_jiaoyi)
    Switch sw_dangmian_jiaoyi;
    @BindView(R.id.et_tuihuo_lianxi)
    EditText et_tuihuo_lianxi;
    @BindView(R.id.et_tuihuo_lianxiren)
    EditText et_tuihuo_lianxiren;
    @BindView(R.id.et_wuliugongsi)
    EditText et_wuliugongsi;
    @BindView(R.id.et_wuliudanhao)
    EditText et_wuliudanhao;
    @BindView(R.id.et_liyou_text)
    EditText et_liyou_text;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.snpl_moment_add_photos)
    SelectPhotoView mSnplMomentAddPhotos;
    @BindView(R.id.tv_liyou_title)
    TextView tv_liyou_title;
    private OrderCaoZuoRequestVo mOrderCaoZuoRequestVo;
    @BindView(R.id.ll_img_layout)
    LinearLayout ll_img_layout;
    private String[] expressCompany;//常用快递公司
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.round_flikerbar)
    UploadProgressBar round_flikerbar;

    @BindView(R.id.siv_image)
    SquareImageView siv_image;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_video)
    LinearLayout rl_video;

    private VideoSelectDialog mVideoSelectDialog;

    private static final int PRC_VIDEO_PICKER = 3;// 选择视频权限请求码

    private String filePath;

    private ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();
    private ProgressDialog mHorizontalProgressDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zu_lin_order_cao_zuo;
    }

    @Override
    protected void initThis() {
        mOrderCaoZuoRequestVo = new OrderCaoZuoRequestVo();

        //初始化视频删除按钮
        initVideo();

        String businessType = mCommonExtraData.getBusinessType();

        switch (businessType) {
            case "refuseOrder":
                TopUtil.setTitle(this, "拒绝订单");
                visible(ll_liyou_layout);

                setText(tv_liyou_title, "拒绝理由");
                et_liyou_text.setHint("填写拒绝理由");

                setText(tv_sure, "拒绝订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.canClickNoToast()) {
                            if (checkVideo()) {
                                DialogUtil.showConfirmDialog(ZuLinOrderCaoZuoActivity.this, "确定要拒绝订单吗？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                leaseRefuseOrder(et_liyou_text.getText().toString());
                                            }
                                        });
                            }
                        }
                    }
                });
                break;
            case "sendGoods":
                TopUtil.setTitle(this, "立即发货");

                visible(ll_wuliu_layout);

                setText(tv_sure, "立即发货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.canClickNoToast()) {
                            if (checkVideo()) {
                                DialogUtil.showConfirmDialog(ZuLinOrderCaoZuoActivity.this, "确定要立即发货吗？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                leaseSendGoods(et_wuliugongsi.getText().toString(), et_wuliudanhao.getText().toString());
                                            }
                                        });
                            }
                        }
                    }
                });

                initExtraLayout("发货说明", "您可以填写发货时物品状态或属性等说明，该文字会永久记录在交易订单详情内", true, true, true);
                visible(sw_dangmian_jiaoyi);

                break;
            case "refuseApply":
                TopUtil.setTitle(this, "拒绝退货");

                setText(tv_sure, "拒绝退货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.canClickNoToast()) {
                            if (checkVideo()) {
                                DialogUtil.showConfirmDialog(ZuLinOrderCaoZuoActivity.this, "确定要拒绝退货吗？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                leaseRefuseApply(et_liyou_text.getText().toString());
                                            }
                                        });
                            }
                        }
                    }
                });

                initExtraLayout("拒绝理由", "填写拒绝理由", true, true, true);
                break;
            case "applyReturn":
                TopUtil.setTitle(this, "申请退货");

                setText(tv_sure, "申请退货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.canClickNoToast()) {
                            if (checkVideo()) {
                                DialogUtil.showConfirmDialog(ZuLinOrderCaoZuoActivity.this, "确定要申请退货吗？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                leaseApplyReturn(et_liyou_text.getText().toString());
                                            }
                                        });
                            }
                        }
                    }
                });

                initExtraLayout("申请理由", "填写申请理由", true, true, true);
                break;
            case "sendReturnGoods":
                TopUtil.setTitle(this, "立即退货");

                visible(ll_wuliu_layout);

                setText(tv_sure, "立即退货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.canClickNoToast()) {
                            if (checkVideo()) {
                                DialogUtil.showConfirmDialog(ZuLinOrderCaoZuoActivity.this, "确定要立即退货吗？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                leaseSendReturnGoods(et_wuliugongsi.getText().toString(), et_wuliudanhao.getText().toString());
                                            }
                                        });
                            }
                        }
                    }
                });

                initExtraLayout("发货说明", "您可以填写发货时物品状态或属性等说明，该文字会永久记录在交易订单详情内", true, true, true);
                break;
            case "backLease":
                TopUtil.setTitle(this, "立即发货");

                visible(ll_wuliu_layout);

                setText(tv_sure, "立即发货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.canClickNoToast()) {
                            if (checkVideo()) {
                                DialogUtil.showConfirmDialog(ZuLinOrderCaoZuoActivity.this, "确定要立即发货吗？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                backLease(et_wuliugongsi.getText().toString(), et_wuliudanhao.getText().toString());
                                            }
                                        });
                            }
                        }
                    }
                });

                initExtraLayout("发货说明", "您可以填写发货时物品状态或属性等说明，该文字会永久记录在交易订单详情内", true, true, true);
                visible(sw_dangmian_jiaoyi);
                break;
            case "agreeApply":
                TopUtil.setTitle(this, "同意退货");
                visible(ll_tuihuo_info);
                visible(ll_liyou_layout);

                setText(tv_liyou_title, "退货收件地址");
                et_liyou_text.setHint("填写退货收件地址");

                setText(tv_sure, "同意退货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.canClickNoToast()) {
                            if (checkVideo()) {
                                DialogUtil.showConfirmDialog(ZuLinOrderCaoZuoActivity.this, "确定要同意退货吗？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                leaseAgreeApply(et_tuihuo_lianxiren.getText().toString(), et_tuihuo_lianxi.getText().toString(), et_liyou_text.getText().toString());
                                            }
                                        });
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }

        sw_dangmian_jiaoyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOrderCaoZuoRequestVo.setSendGoodsType("1");
                    gone(ll_wuliu_layout);
                } else {
                    mOrderCaoZuoRequestVo.setSendGoodsType("");
                    visible(ll_wuliu_layout);
                }
            }
        });

        getDictByName();

        findViewById(R.id.tv_changyong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkObject(expressCompany)) {
                    DialogUtil.showSingleSelectDialog(ZuLinOrderCaoZuoActivity.this,
                            "选择快递公司", expressCompany, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    et_wuliugongsi.setText(expressCompany[which]);

                                    dialog.dismiss();
                                }
                            });
                } else {
                    ToastUtil.tiShi("快递公司数据未获取到，请关闭界面重试");
                }
            }
        });

        //初始化视频上传dialog
        mVideoSelectDialog = new VideoSelectDialog(this);
        mVideoSelectDialog.setOnImageSelectClick(this);

        //初始化视频上传图片
        siv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoSelectDialog.show();
            }
        });
    }

    @Override
    public void onTakeVideoClick() {
        takeVideo();
        mVideoSelectDialog.dismiss();
    }

    @Override
    public void onSelectFromalbum() {
        Intent pickIntent = new Intent(ZuLinOrderCaoZuoActivity.this, VideoPickActivity.class);
        pickIntent.putExtra("IsNeedCamera", true);
        pickIntent.putExtra("MaxNumber", 1);
        pickIntent.putExtra("isNeedFolderList", true);
        startActivityForResult(pickIntent, 512);
        mVideoSelectDialog.dismiss();
    }

    @AfterPermissionGranted(PRC_VIDEO_PICKER)
    public void takeVideo() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            mCommonExtraData.setUploadImageType(3);
            JumpUtil.startTakePhotoAndVideoActivity(ZuLinOrderCaoZuoActivity.this, mCommonExtraData);
        } else {
            DialogUtil.showSystemSettingDialog(this, "图片选择需要以下权限:\n\n1.拍摄\n\n2.录音\n\n3.存储");
        }
    }

    private void initExtraLayout(String tittle, String hint, boolean isNeedPhoto, boolean isNeedLiyou, boolean isNeedVideo) {
        if (isNeedPhoto) {
            visible(ll_img_layout);
            mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9);
        } else {
            gone(ll_img_layout);
        }

        if (isNeedLiyou) {
            visible(ll_liyou_layout);
            setText(tv_liyou_title, tittle);
            et_liyou_text.setHint(hint);
        } else {
            gone(ll_liyou_layout);
        }

        if (isNeedVideo) {
            visible(rl_video);
        } else {
            gone(rl_video);
        }

    }

    private void initVideo() {
        setOnClickListener(iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gone(iv_play);
                gone(iv_close);
                siv_image.setImageResource(R.drawable.add);
                mOrderCaoZuoRequestVo.setVideoImg("");
                mOrderCaoZuoRequestVo.setVideoUrl("");
            }
        });
    }

    private void leaseAgreeApply(String lianxiren, String lianxidianhua, String dizhi) {
        if (!checkString(lianxiren)) {
            ToastUtil.tiShi("请填写联系人");
        } else if (!checkString(lianxidianhua)) {
            ToastUtil.tiShi("请填写联系方式");
        } else if (!checkString(dizhi)) {
            ToastUtil.tiShi("请填写退货地址");
        } else {
            mOrderCaoZuoRequestVo.setOrderId(mCommonExtraData.getOrderId());
            mOrderCaoZuoRequestVo.setBackAddress(dizhi);
            mOrderCaoZuoRequestVo.setBackContactsName(lianxiren);
            mOrderCaoZuoRequestVo.setBackContactsPhone(lianxidianhua);

            getTimestamp(new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    mOrderCaoZuoRequestVo.setToken(time);

                    getData("lease/order/tenant/agreeApply", NetworkManager.getInstance().leaseAgreeApply(getParmasMap(mOrderCaoZuoRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            applyResponseData(responseVo);
                        }
                    });
                }
            });
        }
    }

    private void leaseRefuseApply(String refuseContent) {
        if (!checkString(refuseContent)) {
            ToastUtil.tiShi("请填写拒绝理由");
        } else {
            mOrderCaoZuoRequestVo.setOrderId(mCommonExtraData.getOrderId());
            mOrderCaoZuoRequestVo.setRefuseContent(refuseContent);

            initUploadImageStyle(mOrderCaoZuoRequestVo, new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    mOrderCaoZuoRequestVo.setToken(time);

                    getData("lease/order/tenant/refuseApply", NetworkManager.getInstance().leaseRefuseApply(getParmasMap(mOrderCaoZuoRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            applyResponseData(responseVo);
                        }
                    });
                }
            });
        }
    }

    private void leaseRefuseOrder(String refuseContent) {
        if (!checkString(refuseContent)) {
            ToastUtil.tiShi("请填写拒绝理由");
        } else {
            mOrderCaoZuoRequestVo.setOrderId(mCommonExtraData.getOrderId());
            mOrderCaoZuoRequestVo.setRefuseContent(refuseContent);

            getTimestamp(new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    mOrderCaoZuoRequestVo.setToken(time);

                    getData("lease/order/tenant/refuseOrder", NetworkManager.getInstance().leaseRefuseOrder(getParmasMap(mOrderCaoZuoRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            if (responseVo.isSucceed()) {
                                ToastUtil.success(responseVo.getMessage());

                                SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                                SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();

                                if (checkObject(simpleResponseVoData)) {
                                    LeaseOrderEntity order = simpleResponseVoData.getLeaseOrder();

                                    if (checkObject(order)) {

                                        CommonEvent commonEvent = new CommonEvent();
                                        commonEvent.setMsg("ZuLinDingDanCaoZuo");
                                        commonEvent.setCode(mCommonExtraData.getDictNo());
                                        commonEvent.setData(order);
                                        EventUtil.sendEvent(commonEvent);

                                        toZuLinOrderFragmentFinish();
                                        finish();
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    private void leaseSendGoods(String expressCompany, String expressNo) {

        String sendGoodsTyp = mOrderCaoZuoRequestVo.getSendGoodsType();
        if (!"1".equals(sendGoodsTyp)) {
            if (checkString(expressCompany) && checkString(expressNo)) {
                mOrderCaoZuoRequestVo.setExpressCompany(expressCompany);
                mOrderCaoZuoRequestVo.setExpressNo(expressNo);
            } else {
                ToastUtil.tiShi("请填写完整物流信息");
                return;
            }
        }

        mOrderCaoZuoRequestVo.setApplyContent(et_liyou_text.getText().toString().trim());
        mOrderCaoZuoRequestVo.setOrderId(mCommonExtraData.getOrderId());

        initUploadImageStyle(mOrderCaoZuoRequestVo, new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                mOrderCaoZuoRequestVo.setToken(time);

                getData("lease/order/tenant/sendGoods", NetworkManager.getInstance().leaseSendGoods(getParmasMap(mOrderCaoZuoRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        applyResponseData(responseVo);
                    }
                });
            }
        });
    }

    private void backLease(String expressCompany, String expressNo) {

        String sendGoodsTyp = mOrderCaoZuoRequestVo.getSendGoodsType();
        if (!"1".equals(sendGoodsTyp)) {
            if (checkString(expressCompany) && checkString(expressNo)) {
                mOrderCaoZuoRequestVo.setExpressCompany(expressCompany);
                mOrderCaoZuoRequestVo.setExpressNo(expressNo);
            } else {
                ToastUtil.tiShi("请填写完整物流信息");
                return;
            }
        }

        mOrderCaoZuoRequestVo.setApplyContent(et_liyou_text.getText().toString().trim());
        mOrderCaoZuoRequestVo.setOrderId(mCommonExtraData.getOrderId());
        mOrderCaoZuoRequestVo.setExpressCompany(expressCompany);
        mOrderCaoZuoRequestVo.setExpressNo(expressNo);

        initUploadImageStyle(mOrderCaoZuoRequestVo, new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                mOrderCaoZuoRequestVo.setToken(time);

                getData("lease/order/user/backLease", NetworkManager.getInstance().backLease(getParmasMap(mOrderCaoZuoRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        applyResponseData(responseVo);
                    }
                });
            }
        });
    }

    private void leaseSendReturnGoods(String expressCompany, String expressNo) {

        if (checkString(expressCompany) && checkString(expressNo)) {
            mOrderCaoZuoRequestVo.setOrderId(mCommonExtraData.getOrderId());
            mOrderCaoZuoRequestVo.setExpressCompany(expressCompany);
            mOrderCaoZuoRequestVo.setExpressNo(expressNo);
            mOrderCaoZuoRequestVo.setApplyContent(et_liyou_text.getText().toString().trim());

            initUploadImageStyle(mOrderCaoZuoRequestVo, new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    mOrderCaoZuoRequestVo.setToken(time);

                    getData("lease/order/user/sendReturnGoods", NetworkManager.getInstance().leaseSendReturnGoods(getParmasMap(mOrderCaoZuoRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            applyResponseData(responseVo);
                        }
                    });
                }
            });
        } else {
            ToastUtil.tiShi("请填写完整物流信息");
        }
    }

    private void leaseApplyReturn(String refuseContent) {

        if (!checkString(refuseContent)) {
            ToastUtil.tiShi("请填写拒绝理由");
        } else {
            mOrderCaoZuoRequestVo.setOrderId(mCommonExtraData.getOrderId());
            mOrderCaoZuoRequestVo.setApplyContent(refuseContent);

            initUploadImageStyle(mOrderCaoZuoRequestVo, new TimeStampResponseListener() {
                @Override
                public void onResponse(String time) {
                    mOrderCaoZuoRequestVo.setToken(time);

                    getData("lease/order/user/applyReturn", NetworkManager.getInstance().leaseApplyReturn(getParmasMap(mOrderCaoZuoRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            applyResponseData(responseVo);
                        }
                    });
                }
            });
        }
    }

    private void applyResponseData(ResponseVo responseVo) {
        if (responseVo.isSucceed()) {

            SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
            SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();

            if (checkObject(simpleResponseVoData)) {
                LeaseOrderEntity order = simpleResponseVoData.getLeaseOrder();

                if (checkObject(order)) {
                    ToastUtil.success(responseVo.getMessage());

                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setMsg("ZuLinDingDanCaoZuo");
                    commonEvent.setCode(mCommonExtraData.getDictNo());
                    commonEvent.setData(order);
                    EventUtil.sendEvent(commonEvent);

                    finish();
                }
            }
        }
    }

    private void initUploadImageStyle(OrderCaoZuoRequestVo mOrderCaoZuoRequestVo, TimeStampResponseListener timeStampResponseListener) {
        if (mUpLoadPhotoPaths.size() < 3) {
            DialogUtil.showNoticeDialog(this, "为了确保交易流程的安全性，请至少上传一个交易相关的视频和三张图片作为记录");
        } else {
            mHorizontalProgressDialog = new ProgressDialog(this, 3);
            mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
            mHorizontalProgressDialog.setMax(mUpLoadPhotoPaths.size());
            mHorizontalProgressDialog.show();

            OssUploadManager ossUploadManager = new OssUploadManager();
            ossUploadManager.uploadPhoto(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(ArrayList<String> objectKeys) {
                    if (checkList(mUpLoadPhotoPaths) && !checkList(objectKeys)) {
                        DialogUtil.showNoticeDialog(ZuLinOrderCaoZuoActivity.this, "您上传的图片格式不支持，请更换图片再试");
                    } else {
                        mOrderCaoZuoRequestVo.setApplyImgList(objectKeys);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHorizontalProgressDialog.dismiss();
                                    }
                                });
                            }
                        }).start();

                        getTimestamp(timeStampResponseListener);
                    }
                }
            }, 4, "");
        }
    }

    private void getDictByName() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("expressCompany");

        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.getData() != null) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                    List<DictEntity> getDictListByNameResponseData = getDictListByNameResponseVo.getData();

                    if (getDictListByNameResponseData != null && getDictListByNameResponseData.size() > 0) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (DictEntity dictEntity : getDictListByNameResponseData) {
                            arrayList.add(dictEntity.getDictValue());
                        }

                        if (checkList(arrayList)) {
                            expressCompany = arrayList.toArray(new String[arrayList.size()]);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (256 == requestCode) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                mSnplMomentAddPhotos.setData((List) list);
                mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
            } else if (512 == requestCode && resultCode == Activity.RESULT_OK) {
                ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");

                ArrayList<String> files = new ArrayList<>();

                for (VideoFile file : list) {
                    String path = file.getPath();
                    files.add(path);
                }

                if (checkList(files)) {
                    filePath = files.get(0);

                    if (checkString(filePath)) {
                        OssUploadManager ossUploadManager = new OssUploadManager();
                        ossUploadManager.uploadVideo(ZuLinOrderCaoZuoActivity.this, filePath, new OssUploadManager.OnUploadVideoListenerWiThYaSuo() {
                            @Override
                            public void onUploadStart() {
                                visible(ll_progress);
                            }

                            @Override
                            public void onUploadSucceed(String objectKey) {
                                goneProgressLayout();
                                mOrderCaoZuoRequestVo.setVideoUrl("https://media-bucket.oss.example/" + objectKey);

                                uploadFengmian();
                            }

                            @Override
                            public void onUploadProgress(long currentSize, long totalSize) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        float progress = (float) (currentSize * 1.0 / totalSize * 100);
                                        round_flikerbar.setProgress(progress);
                                    }
                                });
                            }

                            @Override
                            public void onUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                goneProgressLayout();
                            }
                        }, 2);
                    } else {
                        ToastUtil.tiShi(getString(R.string.xuanzeshhibai));
                    }
                }
            }
        }
    }

    private boolean checkVideo() {
        boolean result = true;
        if (rl_video.isShown()) {
            if (!checkString(mOrderCaoZuoRequestVo.getVideoImg()) || !checkString(mOrderCaoZuoRequestVo.getVideoUrl())) {
                DialogUtil.showNoticeDialog(this, "为了确保交易流程的安全性，请至少上传一个交易相关的视频和三张图片作为记录");
                result = false;
            }
        }
        return result;
    }

    private void toZuLinOrderFragmentFinish() {
        CommonEvent zuLinFragmentEvent = new CommonEvent();
        zuLinFragmentEvent.setData("ZuLinOrderFragment-02");
        EventUtil.sendEvent(zuLinFragmentEvent);

        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setData(ZuLinOrderChildFragment.REFRESH_DATA);
        EventUtil.sendEvent(commonEvent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            Object data = event.getData();

            if (checkObject(data)) {
                if (data instanceof ProgressDataBean) {
                    ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                    if (checkObject(progressDataBean)) {
                        mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                        if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                            mHorizontalProgressDialog.dismiss();
                        }
                    }
                } else if (data instanceof EditIntroduceRequestVo) {
                    EditIntroduceRequestVo editIntroduceRequestVo = (EditIntroduceRequestVo) data;

                    mOrderCaoZuoRequestVo.setVideoImg(editIntroduceRequestVo.getVideoPicUrl());
                    mOrderCaoZuoRequestVo.setVideoUrl(editIntroduceRequestVo.getVideoUrl());

                    visible(iv_play);
                    visible(iv_close);

                    loadImage(siv_image, editIntroduceRequestVo.getVideoPicUrl(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SystemIntentUtil.playVideo(ZuLinOrderCaoZuoActivity.this, editIntroduceRequestVo.getVideoUrl());
                        }
                    });

                    setOnClickListener(iv_play, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SystemIntentUtil.playVideo(ZuLinOrderCaoZuoActivity.this, editIntroduceRequestVo.getVideoUrl());
                        }
                    });
                }
            }
        }
    }

    private void uploadFengmian() {
        OssUploadManager ossUploadManager = new OssUploadManager();

        ArrayList<String> photoPaths = new ArrayList<>();

        photoPaths.add(getVideoFengMian(filePath));

        ossUploadManager.uploadPhoto(photoPaths, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(ArrayList<String> objectKeys) {
                mOrderCaoZuoRequestVo.setVideoImg("https://media-bucket.oss.example/" + objectKeys.get(0));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        visible(iv_play);
                        visible(iv_close);

                        loadImage(siv_image, mOrderCaoZuoRequestVo.getVideoImg(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemIntentUtil.playVideo(ZuLinOrderCaoZuoActivity.this, mOrderCaoZuoRequestVo.getVideoUrl());
                            }
                        });

                        setOnClickListener(iv_play, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemIntentUtil.playVideo(ZuLinOrderCaoZuoActivity.this, mOrderCaoZuoRequestVo.getVideoUrl());
                            }
                        });

                        goneProgressLayout();
                    }
                });
            }
        }, 2, "");
    }

    private void goneProgressLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gone(ll_progress);
                    }
                });
            }
        });
    }

    private String getVideoFengMian(String url) {
        //获取缩略图
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(url);
        Bitmap bitmap = retriever.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //根据Bitmap获得Uri
        Uri uri = PhotoUtil.savePhotoToSystemAlbum(this, bitmap, System.currentTimeMillis() + ".png");

        return uri.getPath();
    }
}
