/*
 * Shows the detail page of one code service. On start it sets the title and the tab labels, wires
 * the share button and fetches the business record by the id in mCommonExtraData. Each response
 * that carries data is stored in mData and pushed through applyData. applyData fills the header,
 * rating, price, follow icon, both HTML panes and the chapter list, and wires the buy, chat and
 * row-click actions. Following the owner posts a collect request and then fetches again, which
 * repaints everything through the same path.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.IdRes;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.BusinessVideoEntity;
import com.velletor.niuren.model.bean.entity.VideoChapterEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessInfoRequestVo;
import com.velletor.niuren.model.network.request.client.TenantInfoRequestVo;
import com.velletor.niuren.model.network.response.BusinessInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PayKeChengDialog;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.RatingBar;
import com.velletor.niuren.view.main.adapter.KeChengMuLuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * mCommonExtraData, getData, getNetWorkManager and the text and visibility helpers used below come
 * from BaseActivity.
 */
public class DaiMaDetailActivity extends BaseActivity {

    @BindView(R.id.tv_pingjia)
    TextView tv_pingjia;

    @BindView(R.id.rb_zongti)
    RatingBar rb_zongti;

    @BindView(R.id.tv_kecheng_name)
    TextView tv_kecheng_name;

    @BindView(R.id.tv_kecheng_price)
    TextView tv_kecheng_price;

    @BindView(R.id.iv_guanzhu)
    ImageView iv_guanzhu;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    @BindView(R.id.tv_kecheng_jianjie)
    TextView tv_kecheng_jianjie;

    @BindView(R.id.web_jieshao)
    WebView web_jieshao;

    @BindView(R.id.lv_conntainer)
    ListViewInScroll lv_conntainer;

    @BindView(R.id.web_goumaixuzhi)
    WebView web_goumaixuzhi;

    @BindView(R.id.rg_root)
    RadioGroup rg_root;

    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;

    @BindView(R.id.tv_goutong)
    TextView tv_goutong;

    @BindView(R.id.rb_jieshao)
    TextView rb_jieshao;

    @BindView(R.id.rb_feiyong)
    TextView rb_feiyong;

    @BindView(R.id.ll_fuwu_bottom_layout)
    LinearLayout ll_fuwu_bottom_layout;

    /**
     * The last business record received. It is null until the first response with data, and the
     * share, pay, row-click and bottom-bar logic all read it afterwards.
     */
    private BusinessEntity mData;
    /**
     * Created on the first share tap and then reused, so its title, text and image stay those of
     * the record at that first tap.
     */
    private ShareDialog mShareDialog;
    /**
     * Share link built from the base URL and the business id. It is set in initShareDialog and
     * read only when the share dialog is built.
     */
    private String mUrl;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dai_ma_detail;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "代码服务");

        setText(rb_jieshao, "代码介绍");
        setText(rb_feiyong, "代码目录");

        // The share button is wired before the request is sent, so it exists at once. A tap before
        // any data arrives does nothing because of the mData check.
        initShareDialog();

        requestData();
    }

    private void initShareDialog() {
        mUrl = Constants.BASE_URL + "business/businessDetail?businessId=" + mCommonExtraData.getBusinessId();

        TopUtil.setRightImage(this, R.drawable.fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkObject(mData)) {
                    if (mShareDialog == null) {
                        mShareDialog = new ShareDialog(DaiMaDetailActivity.this);
                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setZhuanfaImg(mData.getBusinessImg());
                        commonExtraData.setZhuanfaTitle(mData.getBusinessName());
                        commonExtraData.setZhuanfaContent(mData.getContent());
                        commonExtraData.setBusinessId(mCommonExtraData.getBusinessId());
                        mShareDialog.shareUrl(mData.getBusinessName(), mData.getContent(), mUrl, mData.getBusinessImg(), false, commonExtraData);
                    }
                    mShareDialog.show();
                }
            }
        });
    }

    public void requestData() {
        BusinessInfoRequestVo businessInfoRequestVo = new BusinessInfoRequestVo();
        // The id is turned into text by concatenation, because the request object takes a string.
        businessInfoRequestVo.setBusinessId("" + mCommonExtraData.getBusinessId());

        getData("business/businessInfo", getNetWorkManager().businessInfo(getParmasMap(businessInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                BusinessInfoResponseVo businessInfoResponseVo = JsonUtil.response2Bean(responseVo, BusinessInfoResponseVo.class);
                // mData is replaced on every response that carries data, including the reload after following.
                // applyData runs only when the response carries data.
                BusinessEntity data = businessInfoResponseVo.getData();
                if (checkObject(data)) {
                    mData = data;
                    applyData(mData);
                }
            }
        });

    }

    private void applyData(final BusinessEntity data) {
        rb_zongti.setCountSelected(data.getBusinessScore());

        setText(tv_kecheng_name, data.getBusinessName());

        int businessVideoSize = data.getBusinessVideoSize();
        // With more than one video the price gets a per-lesson suffix. For example, price 100 with
        // 3 videos shows parsePrice(100) followed by /3 and the unit. With 0 or 1 video only the
        // parsed price is shown.
        if (businessVideoSize > 1) {
            setText(tv_kecheng_price, parsePrice(data.getPrice()) + "/" + businessVideoSize + "节");
        } else {
            setText(tv_kecheng_price, parsePrice(data.getPrice()));
        }

        // The follow icon is repainted from followState on each response, so the fetch after
        // following updates it. The click listener is replaced each time with one bound to this
        // record's owner id.
        refreshGuanZhu(data);
        setOnClickListener(iv_guanzhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAddCollect("" + data.getUserId());
            }
        });


        setText(tv_create_time, TimeUtil.getListTime(data.getCreateTime()));

        setText(tv_kecheng_jianjie, data.getContent());
        loadWebData(web_jieshao, data.getProductDescript());
        loadWebData(web_goumaixuzhi, data.getBuyNotice());

        // A new adapter is built on every response, so a reload replaces the catalog instead of
        // adding to it.
        final KeChengMuLuAdapter keChengMuLuAdapter = new KeChengMuLuAdapter(this, R.layout.item_kechengmulu);
        lv_conntainer.setAdapter(keChengMuLuAdapter);

        List<VideoChapterEntity> videoChapterList = data.getVideoChapterList();
        final List<BusinessVideoEntity> dataList = new ArrayList<>();
        // Chapters are flattened into one list, and the first video of each non-empty chapter
        // carries the chapter name as its title. For example, chapter A with 2 videos and chapter
        // B with 1 video give 3 rows, with rows 0 and 2 titled A and B. Empty chapters add
        // nothing, and with no chapter list setData is never called.
        if (checkList(videoChapterList)) {
            for (VideoChapterEntity videoChapterEntity : videoChapterList) {
                List<BusinessVideoEntity> businessVideoList = videoChapterEntity.getBusinessVideoList();
                if (checkList(businessVideoList)) {
                    businessVideoList.get(0).setTitle(videoChapterEntity.getChapterName());
                    dataList.addAll(businessVideoList);
                }
            }
            keChengMuLuAdapter.setData(dataList);
        }

        // A buy state of 1 counts as bought. It unlocks the catalog rows and shows the bought
        // label instead of the buy button.
        final int businessBuyState = data.getBusinessBuyState();

        lv_conntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows open in the system browser only for buyers or for the record's owner;
                // anyone else gets the purchase prompt. The position indexes dataList, the same
                // list given to the adapter.
                if (1 == businessBuyState || LoginUtil.isMe("" + mData.getUserId())) {
                    BusinessVideoEntity businessVideoEntity = dataList.get(position);
                    if (checkObject(businessVideoEntity)) {
                        SystemIntentUtil.toSystemBrowser(DaiMaDetailActivity.this, businessVideoEntity.getVideoUrl());
                    }
                } else {
                    showNotPlayDialog();
                }
            }
        });

        rg_root.setOnCheckedChangeListener(mOnCheckedChangeListener);

        if (1 == businessBuyState) {
            initBuy(false);
        } else {
            initBuy(true);
        }

        setOnClickListener(tv_goutong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat session with the record's user object.
                JumpUtil.startP2PSession(DaiMaDetailActivity.this,data.getUser());
            }
        });

        initBottom();

    }

    private void initBottom() {
        // The owner sees no bottom bar. This class never makes the bar visible again, so a later
        // response cannot bring it back.
        if (LoginUtil.isMe("" + mData.getUserId())) {
            gone(ll_fuwu_bottom_layout);
        }
    }

    private void refreshGuanZhu(BusinessEntity data) {
        int followState = data.getFollowState();
        // Only followState 1 shows the followed icon; any other value, including 0, shows the
        // follow icon.
        if (1 == followState) {
            iv_guanzhu.setImageResource(R.drawable.yiguanzhu);
        } else {
            iv_guanzhu.setImageResource(R.drawable.guanzhu);
        }
    }

    private void requestAddCollect(String uid) {
        // The collect request is sent only when isLogin returns true.
        if (LoginUtil.isLogin(this)) {
            TenantInfoRequestVo tenantInfoRequestVo = new TenantInfoRequestVo();
            // The owner's user id is sent as the tenant id of the collect request.
            tenantInfoRequestVo.setTenantId(uid);

            getData("collect/addCollect", getNetWorkManager().addCollect(getParmasMap(tenantInfoRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    ToastUtil.success(responseVo.getMessage());
                    // Fetching again after the toast brings the new follow state back through
                    // applyData.
                    requestData();
                }
            });
        }
    }

    /**
     * Each pane is reached through two button ids, such as rb_jieshao and rb_jieshao1, which map
     * to the same index. Any other id is ignored.
     */
    RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.rb_jieshao1:
                case R.id.rb_jieshao:
                    refreshRadioGroup(0);
                    break;
                case R.id.rb_feiyong1:
                case R.id.rb_feiyong:
                    refreshRadioGroup(1);
                    break;
                case R.id.rb_goumai1:
                case R.id.rb_goumai:
                    refreshRadioGroup(2);
                    break;
            }
        }
    };

    /**
     * Exactly one of the three panes is visible: 0 is the intro web view, 1 the catalog list and 2
     * the purchase notice web view. Any other value changes nothing.
     */
    private void refreshRadioGroup(int position) {
        switch (position) {
            case 0:
                visible(web_jieshao);
                gone(lv_conntainer);
                gone(web_goumaixuzhi);
                break;
            case 1:
                gone(web_jieshao);
                visible(lv_conntainer);
                gone(web_goumaixuzhi);
                break;
            case 2:
                gone(web_jieshao);
                gone(lv_conntainer);
                visible(web_goumaixuzhi);
                break;
        }
    }

    private void initBuy(boolean canBuy) {
        // When canBuy is true, the bottom button becomes a buy action that opens the pay dialog.
        if (canBuy) {
            setText(tv_guanzhu, "立即购买", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayDialog();
                }
            });
        } else {
            setText(tv_guanzhu, "已购买");
        }
    }

    private void showPayDialog() {
        PayKeChengDialog payKeChengDialog = new PayKeChengDialog(this);
        // The pay dialog gets the business id and the coin cap from mData. Both callers are wired
        // inside applyData, so mData is set by then.
        payKeChengDialog.setOrderData(this, "" + mCommonExtraData.getBusinessId(), mData.getMaxUseCoin());
        payKeChengDialog.show();
    }

    private void showNotPlayDialog() {
        // Shown when someone who has not bought the service taps a catalog row. The positive
        // choice goes straight to the pay dialog.
        DialogUtil.showConfirmDialog(this, "对不起，您未购买该代码", "立即购买", "暂不购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPayDialog();
            }
        });
    }

    private void loadWebData(WebView mWebView, String data) {
        WebSettings mWebSettings = mWebView.getSettings();
        // Script and file access stay off, so the HTML from the record renders as static markup.
        mWebSettings.setJavaScriptEnabled(false);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setBuiltInZoomControls(true);

        mWebSettings.setSaveFormData(false);
        // A wide viewport with overview mode scales the page to the view width. Zoom support is
        // turned off after the built-in controls are enabled, so the page does not zoom.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDefaultFontSize(40);
        mWebSettings.setDefaultTextEncodingName("UTF-8");

        // The record's HTML is loaded inline as UTF-8, with a base string that is not a URL and no
        // history URL.
        mWebView.loadDataWithBaseURL("代码", data, "text/html", "utf-8", null);
    }

}
