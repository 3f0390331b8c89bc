/*
 * Builds one SendRedpackRequestVo from this screen's widgets, pickers and events, then pays for
 * and sends it through the server. onResume loads balances and options from
 * redpack/sendRedpackPage, which decide whether rb_1, the monthly buttons and sw_jiami are shown.
 * A send runs as a chain of callbacks: checkRedpackContent validates the input and has the server
 * check the text, faBu checks location and media and asks for a pay type, uploadPhotosAndSend
 * uploads images, requestFaHongBao asks for the pay password, and requestSendRedpack posts the
 * request. A picked video is uploaded together with a cover frame cut from the file, and photo
 * upload progress arrives as events. Balance top-ups go through showChongZhi and
 * buyRedpackBalance, and finish asks for confirmation until a send has succeeded.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.EditIntroduceRequestVo;
import com.velletor.niuren.model.network.request.client.SendRedpackRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.HongBaoPaymentResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.HunHeSelectPhotoView;
import com.velletor.niuren.view.customview.custom.VideoAndPhotoDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;
import com.velletor.niuren.view.customview.toolview.RedPocketPasswordDialog;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;
import com.velletor.niuren.view.main.fragment.BossHomeFuWuFragment;
import com.velletor.niuren.view.main.fragment.BossShangPinFragment;
import com.velletor.niuren.view.main.fragment.BossZuLinFragment;
import com.velletor.niuren.view.main.toolinterface.RedPackCallback;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements VideoAndPhotoDialog.OnVideoSelectClick, so the media dialog's choices call back into
 * onSelectVideo, onSelectPhotoClick and onTakeVideo on this activity.
 */
public class FaHongBaoActivity extends BaseActivity implements VideoAndPhotoDialog.OnVideoSelectClick {
    @BindView(R.id.snpl_moment_add_photos)
    HunHeSelectPhotoView mSnplMomentAddPhotos;

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ll_putong)
    LinearLayout ll_putong;
    @BindView(R.id.ll_jiami_layout)
    LinearLayout ll_jiami_layout;
    @BindView(R.id.et_red_price)
    EditText et_red_price;
    @BindView(R.id.et_red_count)
    EditText et_red_count;
    @BindView(R.id.tv_view_name)
    TextView tv_view_name;
    @BindView(R.id.tv_address_notice)
    TextView tv_address_notice;
    @BindView(R.id.tv_hongbao_yue)
    TextView tv_hongbao_yue;
    @BindView(R.id.tv_chongzhi)
    TextView tv_chongzhi;
    @BindView(R.id.tv_zhanghu_yue)
    TextView tv_zhanghu_yue;
    @BindView(R.id.et_link)
    EditText et_link;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_jiami_notice)
    TextView tv_jiami_notice;
    @BindView(R.id.tv_link_notice)
    TextView tv_link_notice;
    @BindView(R.id.tv_set_password)
    TextView tv_set_password;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.rg_money)
    RadioGroup rg_money;
    @BindView(R.id.rg_male)
    RadioGroup rg_male;
    @BindView(R.id.rg_age)
    RadioGroup rg_age;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_3000)
    RadioButton rb_3000;
    @BindView(R.id.rb_5000)
    RadioButton rb_5000;
    @BindView(R.id.rb_10000)
    RadioButton rb_10000;
    @BindView(R.id.sw_jiami)
    Switch sw_jiami;
    @BindView(R.id.tv_pic_notice)
    TextView tv_pic_notice;
    @BindView(R.id.tv_gaoji)
    TextView tv_gaoji;
    @BindView(R.id.wv_guize)
    ProgressWebView wv_guize;
    @BindView(R.id.ll_gaoji_layout)
    LinearLayout ll_gaoji_layout;
    @BindView(R.id.ll_guize)
    LinearLayout ll_guize;
    @BindView(R.id.ll_link_layout)
    LinearLayout ll_link_layout;
    @BindView(R.id.ll_pic_root)
    LinearLayout ll_pic_root;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.siv_image)
    SquareImageView siv_image;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.round_flikerbar)
    UploadProgressBar round_flikerbar;

    /**
     * Created again on each requestFaHongBao call; only its success callback goes on to post the
     * send request.
     */
    private PayPasswordDialog mPayPasswordDialog;
    /**
     * Collects the redpack password. It is created in initThis before any listener that can reach
     * haveNoPasswordStyle, which calls clearEditText on it.
     */
    private RedPocketPasswordDialog mRedPocketPasswordDialog;
    /**
     * Horizontal progress for photo uploads; uploadPhotosAndSend sets its max to the photo count,
     * and ProgressDataBean events move it until progress equals max.
     */
    private ProgressDialog mHorizontalProgressDialog;

    /**
     * Request codes that EasyPermissions uses to run choicePhotoWrapper or takeVideo again once
     * the user has granted every permission asked for.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    private static final int PRC_VIDEO_PICKER = 3;
    /**
     * Charge state from the last sendRedpackPage response. A value of 1 shows rb_1 and hides
     * sw_jiami, and any other value does the reverse; it stays 0 until the first response arrives.
     */
    private int mUserChargeState;
    /**
     * Every listener and every step of the send chain writes to this one object. Fields set
     * earlier, such as filters, location or uploaded image keys, stay set until overwritten, also
     * across a send that failed.
     */
    private SendRedpackRequestVo mSendRedpackRequestVo = new SendRedpackRequestVo();
    private VideoAndPhotoDialog mVideoAndPhotoDialog;
    /**
     * Path of the picked video, kept between the video upload and uploadFengmian, which cuts the
     * cover frame from this file.
     */
    private String filePath;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fa_hong_bao;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    /**
     * The order of steps matters: the password dialog exists before the switch listener can reach
     * haveNoPasswordStyle, and initDialog runs before any tap on the photo grid can show the media
     * dialog.
     */
    @Override
    protected void initThis() {
        initTitle();
        initBGASortableNinePhotoLayout();
        initProgressDialog();
        mRedPocketPasswordDialog = new RedPocketPasswordDialog(this, new RedPocketPasswordDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hiding the keyboard is posted to a view's queue with a 50 ms delay instead of
                // being called at once.
                tv_address_notice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyBoard();
                    }
                }, 50);
            }

            @Override
            public void inputComplete(String passWord) {
                // Only input of exactly four characters is accepted. Anything else shows a prompt
                // and resets to the no-password state, which also clears a password set before.
                if (!TextUtils.isEmpty(passWord) && passWord.length() == 4) {
                    ToastUtil.success("密码设置成功");
                    StringUtil.setDrawableLeft(tv_set_password, getResources().getDrawable(R.drawable.yuan_shi_02));
                    setText(tv_password, "密码设置为：" + passWord);
                    mSendRedpackRequestVo.setRedpackPwd(passWord);
                    visible(tv_copy);
                    // The copy button is bound again for each new password, so it copies the
                    // latest one; haveNoPasswordStyle replaces it with an empty listener.
                    setOnClickListener(tv_copy, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.copy(passWord, FaHongBaoActivity.this);
                        }
                    });
                } else {
                    ToastUtil.tiShi("密码长度必须为四位");
                    haveNoPasswordStyle();
                }
            }
        });

        initDialog();
        initVideo();

        controlProgressShow();

        // The defaults equal the rb_20 case: a price of 2000 in hundredths, shown as 20 in the
        // confirm text, split into 400 redpacks.
        mSendRedpackRequestVo.setRedpackPrice(2000);
        mSendRedpackRequestVo.setRedpackCount(400);

        rg_money.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // visibleContent runs first, so each choice starts from the full form; rb_1 then
                // hides it again, and ll_guize is hidden here and shown again only by the monthly
                // choices.
                KeyboardUtil.hideKeyboard(FaHongBaoActivity.this);

                visibleContent();

                gone(ll_guize);
                switch (checkedId) {
                    case R.id.rb_1:
                        // rb_1 uses price 100, the value that checkRedpackContent and faBu test to
                        // skip the text check, media and upload. Unchecking sw_jiami fires its
                        // listener if it was on, which reads this same checked button and sets the
                        // same price and count again.
                        mSendRedpackRequestVo.setRedpackPrice(100);
                        mSendRedpackRequestVo.setRedpackCount(30);
                        sw_jiami.setChecked(false);
                        goneContent();
                        break;
                    case R.id.rb_20:
                        mSendRedpackRequestVo.setRedpackPrice(2000);
                        mSendRedpackRequestVo.setRedpackCount(400);
                        // The three fixed-price choices show or hide the switch by the stored
                        // charge state, undoing the visible(sw_jiami) that visibleContent just did
                        // when the state is 1.
                        initJiaMiShowStyle();
                        break;
                    case R.id.rb_50:
                        mSendRedpackRequestVo.setRedpackPrice(5000);
                        mSendRedpackRequestVo.setRedpackCount(1000);
                        initJiaMiShowStyle();
                        break;
                    case R.id.rb_100:
                        mSendRedpackRequestVo.setRedpackPrice(10000);
                        mSendRedpackRequestVo.setRedpackCount(2000);
                        initJiaMiShowStyle();
                        break;

                    // Monthly choices set count 0; the confirm dialogs test count > 0 and word the
                    // message as a monthly send, so 300000 appears as 300. The switch is turned
                    // off and hidden, and the rules panel is shown.
                    case R.id.rb_3000:
                        mSendRedpackRequestVo.setRedpackPrice(300000);
                        mSendRedpackRequestVo.setRedpackCount(0);
                        sw_jiami.setChecked(false);
                        visible(ll_guize);
                        gone(sw_jiami);
                        break;
                    case R.id.rb_5000:
                        mSendRedpackRequestVo.setRedpackPrice(500000);
                        mSendRedpackRequestVo.setRedpackCount(0);
                        sw_jiami.setChecked(false);
                        visible(ll_guize);
                        gone(sw_jiami);
                        break;
                    case R.id.rb_10000:
                        mSendRedpackRequestVo.setRedpackPrice(1000000);
                        mSendRedpackRequestVo.setRedpackCount(0);
                        sw_jiami.setChecked(false);
                        visible(ll_guize);
                        gone(sw_jiami);
                        break;
                }
            }
        });

        rg_male.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the chosen button to the code string sent as redpackTarget; until a button
                // changes, the field keeps whatever value the request object starts with.
                switch (checkedId) {
                    case R.id.rb_male:
                        mSendRedpackRequestVo.setRedpackTarget("1");
                        break;
                    case R.id.rb_male_all:
                        mSendRedpackRequestVo.setRedpackTarget("0");
                        break;
                    case R.id.rb_female:
                        mSendRedpackRequestVo.setRedpackTarget("2");
                        break;
                }
            }
        });

        rg_age.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the chosen age button to the ageType code string from "0" to "3"; an ID
                // that matches no case leaves the field unchanged.
                switch (checkedId) {
                    case R.id.rb_age_all:
                        mSendRedpackRequestVo.setAgeType("0");
                        break;
                    case R.id.rb_20_yixia:
                        mSendRedpackRequestVo.setAgeType("1");
                        break;
                    case R.id.rb_20_50:
                        mSendRedpackRequestVo.setAgeType("2");
                        break;
                    case R.id.rb_50_shang:
                        mSendRedpackRequestVo.setAgeType("3");
                        break;
                }


            }
        });

        sw_jiami.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On: the typed price and count fields replace the preset buttons, and the
                // distance code is fixed to "0"; checkRedpackContent reads the two EditTexts
                // later.
                if (isChecked) {
                    visible(ll_jiami_layout);
                    gone(ll_putong);
                    isJiaMi = true;
                    tv_address_notice.setText(" 范围：三公里");
                    mSendRedpackRequestVo.setRedpackDistance("0");
                } else {
                    // Off: the distance code becomes "2" and price and count are taken again from
                    // the checked money button, since checkRedpackContent may have replaced them
                    // with typed values; the password is then cleared so this send carries none.
                    gone(ll_jiami_layout);
                    visible(ll_putong);
                    isJiaMi = false;
                    tv_address_notice.setText(" 范围：全市");
                    mSendRedpackRequestVo.setRedpackDistance("2");

                    // getCheckedRadioButtonId returns -1 when nothing is checked, so no case
                    // matches and price and count stay as they are.
                    int checkedRadioButtonId = rg_money.getCheckedRadioButtonId();
                    switch (checkedRadioButtonId) {
                        case R.id.rb_1:
                            mSendRedpackRequestVo.setRedpackPrice(100);
                            mSendRedpackRequestVo.setRedpackCount(30);
                            break;
                        case R.id.rb_20:
                            mSendRedpackRequestVo.setRedpackPrice(2000);
                            mSendRedpackRequestVo.setRedpackCount(400);
                            break;
                        case R.id.rb_50:
                            mSendRedpackRequestVo.setRedpackPrice(5000);
                            mSendRedpackRequestVo.setRedpackCount(1000);
                            break;
                        case R.id.rb_100:
                            mSendRedpackRequestVo.setRedpackPrice(10000);
                            mSendRedpackRequestVo.setRedpackCount(2000);
                            break;
                        case R.id.rb_3000:
                            mSendRedpackRequestVo.setRedpackPrice(300000);
                            mSendRedpackRequestVo.setRedpackCount(0);
                            break;
                        case R.id.rb_5000:
                            mSendRedpackRequestVo.setRedpackPrice(500000);
                            mSendRedpackRequestVo.setRedpackCount(0);
                            break;
                        case R.id.rb_10000:
                            mSendRedpackRequestVo.setRedpackPrice(1000000);
                            mSendRedpackRequestVo.setRedpackCount(0);
                            break;
                    }

                    haveNoPasswordStyle();
                }
            }
        });

        // A URL passed in through mCommonExtraData fills the link field in advance, which faBu
        // then sends as the ad URL.
        String mCommonExtraDataUrl = mCommonExtraData.getUrl();
        if (checkString(mCommonExtraDataUrl)) {
            setText(et_link, mCommonExtraDataUrl);
        }

    }

    /**
     * Uses the charge state from the last onResume response, so before that response arrives
     * (state 0) the switch is shown.
     */
    private void initJiaMiShowStyle() {
        if (1 == mUserChargeState) {
            gone(sw_jiami);
        } else {
            visible(sw_jiami);
        }
    }

    /**
     * Resets both the password UI and the request field to the unset state, and empties the dialog
     * so the next opening starts blank.
     */
    private void haveNoPasswordStyle() {
        setText(tv_password, "密码未设置");
        gone(tv_copy);
        StringUtil.setDrawableLeft(tv_set_password, getResources().getDrawable(R.drawable.yuan_kong));
        mSendRedpackRequestVo.setRedpackPwd("");
        setOnClickListener(tv_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRedPocketPasswordDialog.clearEditText();
    }

    /**
     * Hides what the price-100 choice does not use: the text, the picture section, the link, the
     * advanced toggle and the switch.
     */
    private void goneContent() {
        gone(mEtContent);
        gone(tv_pic_notice);
        gone(ll_pic_root);
        gone(ll_link_layout);
        gone(tv_link_notice);
        gone(tv_gaoji);

        gone(sw_jiami);
    }

    /**
     * Undoes goneContent; it also shows sw_jiami, which initJiaMiShowStyle or a monthly case may
     * hide again right after.
     */
    private void visibleContent() {
        visible(mEtContent);
        visible(tv_pic_notice);
        visible(ll_pic_root);
        visible(ll_link_layout);
        visible(tv_link_notice);
        visible(tv_gaoji);

        visible(sw_jiami);
    }

    private void initDialog() {
        mVideoAndPhotoDialog = new VideoAndPhotoDialog(this);
        // Registers this activity for the dialog's photo, video and capture choices.
        mVideoAndPhotoDialog.setOnImageSelectClick(this);
    }

    private void initVideo() {
        // Closing the video preview clears both video fields, so faBu asks for photos again, and
        // brings the photo grid back.
        setOnClickListener(iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gone(rl_video);
                visible(mSnplMomentAddPhotos);

                mSendRedpackRequestVo.setVideoPicUrl("");
                mSendRedpackRequestVo.setVideoUrl("");

            }
        });
    }

    /**
     * Follows the switch state. It is read by checkRedpackContent to require typed values and by
     * the location callback, which forces distance "0" while it is true.
     */
    private boolean isJiaMi = false;

    @Override
    protected boolean canCancle() {
        return false;
    }

    private void initTitle() {
        TopUtil.setTitle(this, "发红包");
    }

    private void initBGASortableNinePhotoLayout() {
        // Limits the grid to 9 images; tapping add opens the media dialog, which then leads to the
        // photo or video pickers.
        mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9, new HunHeSelectPhotoView.OnGetImageListener() {
            @Override
            public void onGetImage() {
                mVideoAndPhotoDialog.show();
            }
        });
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    /**
     * Runs on every resume, so coming back from a payment flow or another screen loads balances
     * and options again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData("redpack/sendRedpackPage", getNetWorkManager().sendRedpackPage(getParmasMap(new SimpleRequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    if (checkObject(simpleResponseVo)) {
                        SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();

                        // Positive amounts are formatted by parseChinesePrice; zero or negative
                        // amounts show a fixed zero label instead.
                        int walletBalance = simpleResponseVoData.getWalletBalance();
                        if (walletBalance > 0) {
                            setText(tv_zhanghu_yue, "账户余额：" + parseChinesePrice(walletBalance));

                        } else {
                            setText(tv_zhanghu_yue, "账户余额: 0元");
                        }
                        int mRedpackBalance = simpleResponseVoData.getRedpackBalance();
                        if (mRedpackBalance > 0) {
                            setText(tv_hongbao_yue, parseChinesePrice(mRedpackBalance));
                        } else {
                            setText(tv_hongbao_yue, "0元");
                        }

                        // The value is stored for initJiaMiShowStyle; only 1 shows rb_1 and hides
                        // the switch, any other value hides rb_1.
                        mUserChargeState = simpleResponseVoData.getUserChargeState();
                        if (1 == mUserChargeState) {
                            visible(rb_1);
                            gone(sw_jiami);
                        } else {
                            gone(rb_1);
                            visible(sw_jiami);


                        }

                        int isShowMonth = simpleResponseVoData.getIsShowMonth();//是否显示包月红包
                        // 1 shows all three monthly buttons, and any other value hides them.
                        if (1 == isShowMonth) {
                            visible(rb_3000);
                            visible(rb_5000);
                            visible(rb_10000);
                        } else {
                            gone(rb_3000);
                            gone(rb_5000);
                            gone(rb_10000);
                        }

                        String monthRule = simpleResponseVoData.getMonthRule();

                        // The monthly rule HTML is loaded as data into wv_guize, the web view that
                        // ll_guize shows for monthly choices.
                        wv_guize.getSettings().setDefaultFontSize(14);
                        wv_guize.setBackgroundColor(getResources().getColor(R.color.color_background_gray));
                        if (checkString(monthRule)) {
                            wv_guize.loadDataWithBaseURL("红包规则", monthRule, "text/html", "utf-8", null);
                        } else {
                            wv_guize.loadDataWithBaseURL("红包规则", monthRule, "text/html", "utf-8", null);
                        }

                        String sendRedpackRule = simpleResponseVoData.getSendRedpackRule();
                        // A non-empty sendRedpackRule fills and shows tv_jiami_notice; an empty or
                        // null one hides it.
                        if (checkString(sendRedpackRule)) {
                            visible(tv_jiami_notice);
                            setText(tv_jiami_notice, sendRedpackRule);
                        } else {
                            gone(tv_jiami_notice);
                        }
                    }
                }
            }
        });

        // setUticket runs right after the page request is issued, not after its response, on every
        // resume.
        if (checkObject(mSendRedpackRequestVo)) {
            mSendRedpackRequestVo.setUticket();
        }
    }


    /**
     * One handler for all bound clicks; tv_send starts the send chain through checkRedpackContent.
     */
    @OnClick({R.id.ll_address, R.id.tv_chongzhi, R.id.tv_zhangdan, R.id.tv_contact_kefu, R.id.tv_set_password, R.id.tv_select_my_service, R.id.tv_select_my_shangpin, R.id.tv_select_my_zulin, R.id.tv_gaoji, R.id.tv_send})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // The location result fills area ID, address, coordinates and names; faBu will not
                // continue until address, latitude and longitude are all non-empty.
                SelectPOIActivity.startRedPocket(this, new RedPackCallback() {
                    @Override
                    public void onSuccess(PositionEntity positionEntity, int cityId) {
                        mSendRedpackRequestVo.setAreaId(cityId);

                        String redpackDistance = positionEntity.redpackDistance;
                        String redpackDistanceName = positionEntity.getRedpackDistanceName();

                        // While the switch is on, the picker's range is replaced by distance "0"
                        // so it agrees with what sw_jiami and checkRedpackContent set.
                        if (isJiaMi) {
                            redpackDistance = "0";
                            redpackDistanceName = "三公里";
                        }

                        mSendRedpackRequestVo.setRedpackDistance(redpackDistance);
                        mSendRedpackRequestVo.setAddress(positionEntity.address);
                        mSendRedpackRequestVo.setLongitude(positionEntity.longitude + "");
                        mSendRedpackRequestVo.setLatitude(positionEntity.latitue + "");
                        mSendRedpackRequestVo.setAreaName(positionEntity.area + "");
                        mSendRedpackRequestVo.setCityName(positionEntity.city + "");

                        // All three known codes give the same label; any other code leaves the
                        // label as it was while the request still takes that code.
                        if (TextUtils.equals("0", redpackDistance)) {
                            tv_address_notice.setText(" 范围：" + redpackDistanceName);
                        } else if (TextUtils.equals("1", redpackDistance)) {
                            tv_address_notice.setText(" 范围：" + redpackDistanceName);
                        } else if (TextUtils.equals("2", redpackDistance)) {
                            tv_address_notice.setText(" 范围：" + redpackDistanceName);
                        }

                        tv_view_name.setText(positionEntity.address);
                    }
                }, !isJiaMi);
                break;

            case R.id.tv_chongzhi:
                showChongZhi();
                break;
            case R.id.tv_zhangdan:
                // mCommonExtraData is shared by all jumps from this screen, so the search type and
                // business name set here stay set on it later.
                mCommonExtraData.setSearchType("9");
                mCommonExtraData.setBusinessName("红包余额");
                JumpUtil.startZhangDanActivity(this, mCommonExtraData);
                break;
            case R.id.tv_contact_kefu:
                JumpUtil.startP2PSession(this, "212");
                break;
            case R.id.tv_set_password:
                mRedPocketPasswordDialog.show();
                break;
            case R.id.tv_select_my_service:
                // Status 0 is set before each item list opens; onReceiveEvent turns the
                // BusinessEntity events it receives into a link in et_link.
                mCommonExtraData.setStatus(0);
                JumpUtil.startCommonFragmentActivity(this, "我的线上服务", BossHomeFuWuFragment.class, mCommonExtraData);
                break;
            case R.id.tv_select_my_shangpin:
                mCommonExtraData.setStatus(0);
                JumpUtil.startCommonFragmentActivity(this, "我的线上商品", BossShangPinFragment.class, mCommonExtraData);
                break;
            case R.id.tv_select_my_zulin:
                mCommonExtraData.setStatus(0);
                JumpUtil.startCommonFragmentActivity(this, "我的线上商品", BossZuLinFragment.class, mCommonExtraData);
                break;
            case R.id.tv_gaoji:
                // Toggles by current visibility and swaps the arrow drawable to match the new
                // state.
                if (ll_gaoji_layout.isShown()) {
                    gone(ll_gaoji_layout);
                    StringUtil.setwDrawableRight(tv_gaoji, getResources().getDrawable(R.drawable.arrow_xia));
                } else {
                    StringUtil.setwDrawableRight(tv_gaoji, getResources().getDrawable(R.drawable.arrow_shang));
                    visible(ll_gaoji_layout);
                }
                break;
            case R.id.tv_send:
                checkRedpackContent();
                break;


        }
    }

    private void showChongZhi() {
        // The index of the chosen entry maps to an amount in hundredths, so index 2 gives "50000";
        // an index above 5 starts no payment, and the dialog is closed either way.
        DialogUtil.showSingleSelectDialog(this, "选择充值金额", Constants.chongzhijine, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        buyRedpackBalance("10000");
                        break;
                    case 1:
                        buyRedpackBalance("30000");
                        break;
                    case 2:
                        buyRedpackBalance("50000");
                        break;
                    case 3:
                        buyRedpackBalance("100000");
                        break;
                    case 4:
                        buyRedpackBalance("500000");
                        break;
                    case 5:
                        buyRedpackBalance("1000000");
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * First step of the send chain: validates input, then has the server check the text before
     * faBu is called.
     */
    private void checkRedpackContent() {
        String redpackPwd = mSendRedpackRequestVo.getRedpackPwd();
        // In the switch mode the password, price and count must all be filled, and the typed
        // values then replace the preset price and count.
        if (isJiaMi) {//设置加密
            if (!checkString(redpackPwd)) {
                ToastUtil.tiShi("请设置红包密码");
                return;
            }
            String price = et_red_price.getText().toString();
            if (!checkString(price)) {
                ToastUtil.tiShi("请输入红包金额");
                return;
            }
            String count = et_red_count.getText().toString();
            if (!checkString(count)) {
                ToastUtil.tiShi("请输入红包数量");
                return;
            }
            try {
                float priceYuan = Float.parseFloat(price);
                int countInt = Integer.parseInt(count);

                // Converts to hundredths with rounding: "12.34" parses to about 1233.9999 as a
                // float and Math.round gives 1234. A value that does not parse, such as "abc",
                // lands in the catch, which shows a prompt and stops the send.
                float priceCents = priceYuan * 100;
                mSendRedpackRequestVo.setRedpackPrice(Math.round(priceCents));
                mSendRedpackRequestVo.setRedpackCount(countInt);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.tiShi("请输入正确的红包金额和数量");
                return;
            }
            // Distance "0" is set again here, so a location picked after the switch changed cannot
            // leave another code in place.
            mSendRedpackRequestVo.setRedpackDistance("0");
        }
        final String content = mEtContent.getText().toString().trim();
        // Any price other than 100 needs text and a passing server check; a price of exactly 100,
        // from rb_1 or from a typed 1.00, is sent with empty text.
        if (mSendRedpackRequestVo.getRedpackPrice() != 100) {
            if (!checkString(content)) {
                ToastUtil.tiShi("请填写红包文字内容");
            } else {
                // The dialog is dismissed on any response, but only success goes on to faBu, so
                // rejected text ends the chain here.
                final HorizontalProgressDialog progressDialog = new HorizontalProgressDialog(this, "正在验证文字内容...");
                progressDialog.show();
                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                simpleRequestVo.setRedpckContent(content);
                getData("redpack/checkRedpackContent", getNetWorkManager().checkRedpackContent(getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        progressDialog.dismiss();
                        if (responseVo.isSucceed()) {
                            faBu(content);
                        }
                    }
                });
            }
        } else {
            faBu("");
        }


    }

    /**
     * Second step: needs a picked location, stores the text and link, then asks for a pay type.
     * Index 2 leaves for the shop card screen, whose result comes back through onActivityResult;
     * other indexes set payMethed to index + 3, so 0 gives "3" and 1 gives "4".
     */
    public void faBu(final String content) {
        final IBasePresenter presenter = new IBasePresenter(this);
        mSendRedpackRequestVo.setRedpackContent(content);


        if (checkString(mSendRedpackRequestVo.getAddress()) && checkString(mSendRedpackRequestVo.getLatitude()) && checkString(mSendRedpackRequestVo.getLongitude())) {
            final String link = et_link.getText().toString().trim();

            mSendRedpackRequestVo.setRedpackAdvUrl(link);

            // Read here and handed through the dialog callbacks to uploadPhotosAndSend.
            final ArrayList<String> mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();

            // Price 100 needs no media and skips the upload, so confirming goes straight to
            // requestFaHongBao.
            if (100 == mSendRedpackRequestVo.getRedpackPrice()) {
                DialogUtil.showSingleSelectDialog(this, "选择支付类型", Constants.RedPocketFaBuType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (2 == which) {//使用购物卡支付
                            mCommonExtraData.setFromClass("FaHongBaoActivity");
                            mCommonExtraData.setPrice(mSendRedpackRequestVo.getRedpackPrice());
                            JumpUtil.startGouWuKaActivity(FaHongBaoActivity.this, mCommonExtraData);
                        } else {
                            mSendRedpackRequestVo.setPayMethed((which + 3) + "");

                            // The amount uses integer division by 100, so 100 shows as 1 and 1250
                            // shows as 12.
                            DialogUtil.showConfirmDialog(FaHongBaoActivity.this, "交易提醒", "确定使用您的" + Constants.RedPocketFaBuType[which] + "发送" + mSendRedpackRequestVo.getRedpackPrice() / 100 + "元" + mSendRedpackRequestVo.getRedpackCount() + "个红包吗？",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestFaHongBao(presenter);
                                        }

                                    });

                        }
                    }
                });
            } else {
                // Other prices need at least one photo or both video URLs; a video URL without its
                // cover URL is not enough.
                if (!checkList(mUpLoadPhotoPaths) && !(checkString(mSendRedpackRequestVo.getVideoPicUrl()) && checkString(mSendRedpackRequestVo.getVideoUrl()))) {
                    ToastUtil.tiShi("请选择广告图或上传视频");
                } else {

                    DialogUtil.showSingleSelectDialog(this, "选择支付类型", Constants.RedPocketFaBuType, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            if (2 == which) {//使用购物卡支付
                                mCommonExtraData.setFromClass("FaHongBaoActivity");
                                mCommonExtraData.setPrice(mSendRedpackRequestVo.getRedpackPrice());
                                JumpUtil.startGouWuKaActivity(FaHongBaoActivity.this, mCommonExtraData);
                            } else {
                                mSendRedpackRequestVo.setPayMethed((which + 3) + "");

                                String message;
                                int redpackCount = mSendRedpackRequestVo.getRedpackCount();


                                // Count 0 marks the monthly choices, so that message leaves out
                                // the count and uses the monthly wording.
                                if (redpackCount > 0) {
                                    message = "确定使用您的" + Constants.RedPocketFaBuType[which] + "发送" + mSendRedpackRequestVo.getRedpackPrice() / 100 + "元" + mSendRedpackRequestVo.getRedpackCount() + "个红包吗？";
                                } else {
                                    message = "确定使用您的" + Constants.RedPocketFaBuType[which] + "发送" + mSendRedpackRequestVo.getRedpackPrice() / 100 + "元的包月红包吗？";
                                }

                                DialogUtil.showConfirmDialog(FaHongBaoActivity.this, "交易提醒", message,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                uploadPhotosAndSend(presenter, mUpLoadPhotoPaths);


                                            }
                                        });

                            }
                        }
                    });
                }

            }
        } else {
            ToastUtil.tiShi("请选择红包范围");

        }
    }

    /**
     * Photos are uploaded first. Their object keys replace the image list before requestFaHongBao
     * builds the parameters, so the send waits for the upload callback. Without photos the send
     * goes at once.
     */
    private void uploadPhotosAndSend(final IBasePresenter presenter, ArrayList<String> photoPaths) {
        // Max equals the photo count, so with 3 photos the dialog closes when a progress event
        // reports 3.
        if (checkList(photoPaths)) {
            mHorizontalProgressDialog.setMax(photoPaths.size());
            mHorizontalProgressDialog.show();

            OssUploadManager ossUploadManager = new OssUploadManager();
            ossUploadManager.uploadPhoto(photoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(ArrayList<String> objectKeys) {
                    // The returned object keys replace the image list in the request, and only
                    // then does the send start.
                    mSendRedpackRequestVo.setRedpackImgList(objectKeys);
                    requestFaHongBao(presenter);
                }
            }, 3, "");
        } else {
            requestFaHongBao(presenter);
        }
    }

    /**
     * Builds the pay password dialog on the main thread, since this can be reached from the upload
     * listener. Only its success callback continues to requestSendRedpack; dismissing it ends the
     * chain without sending.
     */
    private void requestFaHongBao(final IBasePresenter presenter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mPayPasswordDialog = new PayPasswordDialog(FaHongBaoActivity.this, new PayPasswordDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void success() {
                        // setPayPwd runs before the parameter map is built, so whatever it sets is
                        // part of the send request.
                        mSendRedpackRequestVo.setPayPwd();
                        requestSendRedpack(presenter);
                    }
                });

                mPayPasswordDialog.show(FaHongBaoActivity.this);


            }
        });
    }

    /**
     * Posts the whole shared request object through the presenter created in faBu or
     * onActivityResult.
     */
    private void requestSendRedpack(final IBasePresenter presenter) {
        presenter.requestData("redpack/sendRedpack", NetworkManager.getInstance().sendRedpack(presenter.getParmasMap(mSendRedpackRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Success marks the send as done, so finish closes without asking. Status
                        // "205" and every other failure both show the server message with a button
                        // that reopens showChongZhi, and keep finish asking.
                        if (responseVo.isSucceed()) {
                            fabuSuccessStyle(responseVo);
                        } else if ("205".equals(responseVo.getStatus())) {
                            fabuSucceed = false;
                            DialogUtil.showConfirmDialog(FaHongBaoActivity.this, "温馨提示", responseVo.getMessage(), "立即充值", "再想想", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    showChongZhi();
                                }
                            });
                        } else {
                            fabuSucceed = false;
                            DialogUtil.showConfirmDialog(FaHongBaoActivity.this, "温馨提示", responseVo.getMessage(), "立即充值", "再想想", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    showChongZhi();
                                }
                            });
                        }

                    }
                });
    }

    /**
     * 充值红包余额
     */
    private void buyRedpackBalance(final String price) {
        // The amount comes from showChongZhi as a string in hundredths; the chosen payment index
        // decides the pay method sent to the server.
        DialogUtil.showSingleSelectDialog(this, "选择支付方式", Constants.RedPocketpayType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();

                simpleRequestVo.setPrice(price);
                // Pay method is index + 1: "1" builds a WeChat payment from the returned
                // parameters, and any other value hands the Alipay string to ALiPayUtil.
                final String payMethod = (which + 1) + "";
                simpleRequestVo.setPayMethed(payMethod);

                getData("redpack/pay/buyRedpackBalance", getNetWorkManager().buyRedpackBalance(getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            HongBaoPaymentResponseVo paymentResponseVo = (HongBaoPaymentResponseVo) JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
                            HongBaoPaymentResponseVo.DataBean dataBean = paymentResponseVo.getData();
                            // A missing data block shows a retry prompt; data present but without
                            // payParams starts no payment and shows nothing.
                            if (checkObject(dataBean)) {
                                HongBaoPaymentResponseVo.PayParams data = dataBean.getPayParams();
                                if (data != null) {
                                    if ("1".equals(payMethod)) {
                                        WeiXinPay weiXinPay = new WeiXinPay();

                                        // Each field of the server's pay parameters is copied into
                                        // the WeChat request model before WechatPayUtil.pay is
                                        // called.
                                        weiXinPay.setNoncestr(data.getNonceStr());
                                        weiXinPay.setAppId(data.getAppid());
                                        weiXinPay.setPackage_value(data.getPackagestr());
                                        weiXinPay.setSign(data.getPaySign());
                                        weiXinPay.setPrepayid(data.getPrepayId());
                                        weiXinPay.setTimestamp(data.getTimeStamp());
                                        weiXinPay.setPartnerid(data.getPartnerkey());
                                        WechatPayUtil.pay(weiXinPay);
                                    } else {
                                        ALiPayUtil aLiPayUtil = new ALiPayUtil();
                                        aLiPayUtil.alipay(data.getAlipay(), FaHongBaoActivity.this);
                                    }
                                }
                            } else {
                                ToastUtil.tiShi("支付失败，请重试");
                            }
                        }
                    }
                });
                // The choice dialog is closed right after the request is issued, before its
                // response arrives.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        // Until a send succeeds, finish shows a confirm dialog. Confirming sets fabuSucceed and
        // calls finish again, which then reaches super.finish with RESULT_CANCELED.
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(FaHongBaoActivity.this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed = true;
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }
    }

    /**
     * False by default, so leaving before a successful send asks for confirmation;
     * requestSendRedpack sets it back to false on failure.
     */
    private boolean fabuSucceed;

    /**
     * Shows a notice that cannot be cancelled; its button sets RESULT_OK and finishes, which
     * passes straight through because fabuSucceed is already true.
     */
    private void fabuSuccessStyle(ResponseVo responseVo) {
        fabuSucceed = true;
        DialogUtil.showCantNotCancleNoticeDialog("温馨提示", this, responseVo.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Created once and reused; uploadPhotosAndSend sets its max before each upload and shows it.
     */
    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on onReceiveEvent, which handles upload progress, a ready video and item choices.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Handles the event by the type of its data; events with null data or another type are
        // ignored.
        if (checkObject(event)) {
            Object data = event.getData();
            if (checkObject(data)) {
                if (data instanceof ProgressDataBean) {
                    ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                    if (checkObject(progressDataBean)) {
                        // Progress is compared with max after each update, so max 4 and progress 4
                        // closes the dialog.
                        mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                        if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                            mHorizontalProgressDialog.dismiss();
                        }
                    }
                } else if (data instanceof EditIntroduceRequestVo) {
                    // A video event brings both URLs; the preview replaces the photo grid, the
                    // play button opens the stored video URL, and faBu then accepts the send
                    // without photos.
                    EditIntroduceRequestVo editIntroduceRequestVo = (EditIntroduceRequestVo) data;
                    visible(rl_video);
                    gone(mSnplMomentAddPhotos);

                    mSendRedpackRequestVo.setVideoPicUrl(editIntroduceRequestVo.getVideoPicUrl());
                    mSendRedpackRequestVo.setVideoUrl(editIntroduceRequestVo.getVideoUrl());


                    loadImage(siv_image, editIntroduceRequestVo.getVideoPicUrl());
                    setOnClickListener(iv_play, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SystemIntentUtil.playVideo(FaHongBaoActivity.this, mSendRedpackRequestVo.getVideoUrl());
                        }
                    });

                } else if (data instanceof BusinessEntity) {
                    // The event message picks the link kind: a service uses getId and a goods item
                    // uses getGoodsId, and a zero or negative ID shows a failure prompt instead.
                    // Other messages are ignored.
                    if ("xiedaifuwu".equals(event.getMsg())) {
                        BusinessEntity businessEntity = (BusinessEntity) data;

                        int id = businessEntity.getId();
                        if (id > 0) {
                            setText(et_link, Constants.BASE_URL + "business/businessDetail" + "?businessId=" + id);
                            ToastUtil.success("选择成功");
                        } else {
                            ToastUtil.tiShi("选择失败，请重试");
                        }

                    } else if ("xiedaishangpin".equals(event.getMsg())) {
                        BusinessEntity businessEntity = (BusinessEntity) data;

                        int id = businessEntity.getGoodsId();
                        if (id > 0) {
                            setText(et_link, Constants.BASE_URL + "goods/goodsDetail" + "?goodsId=" + id);
                            ToastUtil.success("选择成功");
                        } else {
                            ToastUtil.tiShi("选择失败，请重试");
                        }

                    }

                }
            }
        }
    }

    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            mSnplMomentAddPhotos.getImage();
            mVideoAndPhotoDialog.dismiss();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.tupian_quanxian),
                    PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed to EasyPermissions so the annotated methods run again; an exception
        // from it is only logged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 256 returns picked images under ResultPickImage, and they replace the
        // grid's data; the list is cast to a raw List to fit setData.
        if (256 == requestCode && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            mSnplMomentAddPhotos.setData((List) list);
        } else if (requestCode == com.velletor.niuren.view.main.activity.ShangPinPayActivity.sRequestCode && resultCode == RESULT_OK && checkObject(data)) {
            final IBasePresenter presenter = new IBasePresenter(this);

            int mShopCardId = data.getIntExtra("shopCardId", -1);
            if (mShopCardId > 0) {
                mSendRedpackRequestVo.setPayMethed(5 + "");
                mSendRedpackRequestVo.setShopCardId(mShopCardId + "");

                final ArrayList<String> mUpLoadPhotoPaths = mSnplMomentAddPhotos.getDatas();
                String message = mSendRedpackRequestVo.getRedpackCount() > 0
                        ? "确定使用购物卡发送" + mSendRedpackRequestVo.getRedpackPrice() / 100 + "元" + mSendRedpackRequestVo.getRedpackCount() + "个红包吗？"
                        : "确定使用购物卡发送" + mSendRedpackRequestVo.getRedpackPrice() / 100 + "元的包月红包吗？";
                DialogUtil.showConfirmDialog(this, "交易提醒", message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same split as faBu: price 100 goes to the pay password without
                                // upload, any other price uploads photos first.
                                if (100 != mSendRedpackRequestVo.getRedpackPrice()) {
                                    uploadPhotosAndSend(presenter, mUpLoadPhotoPaths);
                                } else {
                                    requestFaHongBao(presenter);
                                }
                            }
                        });
            }
        } else if (512 == requestCode && resultCode == RESULT_OK) {
            round_flikerbar.setFinishText("正在初始化封面，请稍候");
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
                    // The upload reports in stages: onUploadStart shows the progress row,
                    // onUploadSucceed stores the video URL and starts the cover upload, and an
                    // error only hides the row.
                    ossUploadManager.uploadVideo(this, filePath, new OssUploadManager.OnUploadVideoListenerWiThYaSuo() {
                        @Override
                        public void onUploadStart() {
                            visible(ll_progress);
                        }

                        @Override
                        public void onUploadSucceed(String objectKey) {
                            // The video URL is stored before the cover exists, so faBu still
                            // rejects the send until uploadFengmian sets the picture URL.
                            goneProgressLayout();

                            mSendRedpackRequestVo.setVideoUrl("https://media-bucket.example/" + objectKey);
                            uploadFengmian();
                        }

                        @Override
                        public void onUploadProgress(long currentSize, long totalSize) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Percent as a float: 512 of 2048 bytes gives 25.0. A zero
                                    // total gives NaN or infinity, not an exception, because the
                                    // division is done in double. It runs on the main thread
                                    // because it updates a view.
                                    float progress = (float) ((currentSize * 1.0 / totalSize) * 100);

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

    /**
     * Opens the picker for one video with camera and folder list enabled; the result comes back to
     * onActivityResult under 512.
     */
    @Override
    public void onSelectVideo() {
        Intent intent = new Intent(FaHongBaoActivity.this, VideoPickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 512);

        mVideoAndPhotoDialog.dismiss();
    }

    /**
     * Cuts a frame from filePath, uploads it as a single photo and, once that succeeds, stores its
     * URL and shows the preview on the main thread.
     */
    private void uploadFengmian() {
        OssUploadManager ossUploadManager = new OssUploadManager();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(getVideoFengMian(filePath));
        ossUploadManager.uploadPhoto(paths, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(ArrayList<String> objectKeys) {

                // Only the first key is used, since exactly one path was uploaded.
                mSendRedpackRequestVo.setVideoPicUrl("https://media-bucket.example/" + objectKeys.get(0));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        visible(rl_video);
                        gone(mSnplMomentAddPhotos);

                        loadImage(siv_image, mSendRedpackRequestVo.getVideoPicUrl());
                        setOnClickListener(iv_play, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemIntentUtil.playVideo(FaHongBaoActivity.this, mSendRedpackRequestVo.getVideoUrl());
                            }
                        });

                        goneProgressLayout();
                    }
                });


            }
        }, 2, "");
    }

    /**
     * getFrameAtTime takes microseconds, so 1 asks for the sync frame nearest the start of the
     * video. The retriever is released before saving, and a release failure is only logged.
     */
    private String getVideoFengMian(String url) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(url);
        Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The frame is saved to the album under the current time in milliseconds plus ".png", and
        // the path of the returned Uri is handed to the uploader.
        Uri uri = PhotoUtil.savePhotoToSystemAlbum(this, bitmap, System.currentTimeMillis() + ".png");
        return uri.getPath();
    }

    @Override
    public void onSelectPhotoClick() {
        // choicePhotoWrapper already closes the dialog when permissions are held; closing it here
        // covers the case where permissions are requested first.
        choicePhotoWrapper();
        mVideoAndPhotoDialog.dismiss();

    }

    @Override
    public void onTakeVideo() {
        takeVideo();
        mVideoAndPhotoDialog.dismiss();
    }


    /**
     * Posted to the main thread because upload callbacks call it.
     */
    private void goneProgressLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                gone(ll_progress);
            }
        });
    }

    @AfterPermissionGranted(PRC_VIDEO_PICKER)
    public void takeVideo() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            mCommonExtraData.setUploadImageType(3);
            JumpUtil.startTakePhotoAndVideoActivity(this, mCommonExtraData);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.拍摄\n\n2.录音\n\n3.存储", PRC_VIDEO_PICKER, perms);
        }
    }
}
