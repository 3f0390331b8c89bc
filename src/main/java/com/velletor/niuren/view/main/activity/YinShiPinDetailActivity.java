/*
 * Shows the detail page of one paid course item, whose data is loaded by id from the
 * business/businessInfo endpoint, and plays its audio or video lessons. A full load fills in the
 * name, price, rating, type badges, HTML description, buy notice and a flattened chapter list.
 * Later refreshes, on each resume and after a successful follow, redraw only the purchase state
 * and the follow icon. The shared flag canPlay gates every playback path; initBuy sets it from the
 * buy state and initBottom forces it on for the owner. Audio commands go through YinPinPlayer on
 * one background thread, and video goes through NiceVideoPlayer.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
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
import com.velletor.niuren.view.customview.toolview.YinPinPlayer;
import com.velletor.niuren.view.main.adapter.KeChengMuLuAdapter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class YinShiPinDetailActivity extends BaseActivity {

    @BindView(R.id.rg_root)
    RadioGroup rg_root;
    @BindView(R.id.rg_root1)
    RadioGroup rg_root1;
    @BindView(R.id.iv_guanzhu)
    ImageView iv_guanzhu;
    @BindView(R.id.tv_kecheng_title)
    TextView tv_kecheng_title;
    @BindView(R.id.tv_kecheng_jianjie)
    TextView tv_kecheng_jianjie;
    @BindView(R.id.tv_kecheng_name)
    TextView tv_kecheng_name;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.rl_first_video_layout)
    RelativeLayout rl_first_video_layout;
    @BindView(R.id.tv_kecheng_price)
    TextView tv_kecheng_price;
    @BindView(R.id.ll_fuwu_bottom_layout)
    LinearLayout ll_fuwu_bottom_layout;
    @BindView(R.id.lv_conntainer)
    ListViewInScroll lv_conntainer;
    @BindView(R.id.rb_feiyong)
    TextView rb_feiyong;
    @BindView(R.id.rb_jieshao)
    TextView rb_jieshao;
    @BindView(R.id.iv_first_video_pic)
    ImageView iv_first_video_pic;
    @BindView(R.id.web_jieshao)
    WebView web_jieshao;
    @BindView(R.id.web_goumaixuzhi)
    WebView web_goumaixuzhi;
    @BindView(R.id.ll_yinpin)
    LinearLayout ll_yinpin;
    @BindView(R.id.tv_zanting)
    TextView tv_zanting;
    @BindView(R.id.rl_video_root)
    RelativeLayout rl_video_root;
    @BindView(R.id.rb_zongti)
    RatingBar rb_zongti;
    @BindView(R.id.iv_right_img)
    ImageView iv_right_img;
    @BindView(R.id.tv_view_count)
    TextView tv_view_count;
    @BindView(R.id.tv_pingjia)
    TextView tv_pingjia;
    @BindView(R.id.tv_goutong)
    TextView tv_goutong;
    /**
     * Holds the entity from the latest response and is replaced on every refresh; the share and
     * pay dialogs read it and do nothing while it is still null.
     */
    private BusinessEntity mData;
    private NiceVideoPlayer mNiceVideoPlayer;
    private YinPinPlayer mPlayer;
    private SeekBar mSeekBar;
    /**
     * Audio URL that the play/stop button restarts with; it is set from the first list item when
     * that item is audio, and again on every play call.
     */
    private String mYinPinVideoUrl;
    /**
     * Tracks the toggle label rather than the player itself; it flips as soon as a command is
     * queued, before the background thread runs it.
     */
    private boolean mIsPlayingYinPin;
    /**
     * Stays false until a response arrives, so every play attempt before then opens the "not
     * purchased" dialog.
     */
    private boolean canPlay;
    private ShareDialog mShareDialog;
    private String mUrl;
    /**
     * A single thread runs playUrl, pause and play in the order they were queued, off the main
     * thread. Tapping play and then stop quickly therefore always runs playUrl before pause.
     */
    private final ExecutorService mAudioExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_yin_shi_pin_detail;
    }

    @Override
    protected void initThis() {
        setShowProgress(false);
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        initScroll();
        // Creates mPlayer here because onPause calls pause(), which uses it, even if no response
        // ever arrives.
        initYinPin();

        setText(rb_jieshao, "课程介绍");
        setText(rb_feiyong, "课程目录");

        // Draws the whole page; onResume then issues requestData(false), so opening the page sends
        // two requests.
        requestData(true);
        initShareDialog();
    }

    private void initShareDialog() {
        mUrl = Constants.BASE_URL + "business/businessDetail?businessId=" + mCommonExtraData.getBusinessId();
        setOnClickListener(iv_right_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkObject(mData)) {
                    // The dialog is built on the first tap and reused, so its title, text and
                    // image stay those of mData at that first tap.
                    if (mShareDialog == null) {
                        mShareDialog = new ShareDialog(YinShiPinDetailActivity.this);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the page returns to the foreground, so purchase and follow state are
        // re-read without rebuilding the lists.
        requestData(false);
    }

    private void initScroll() {
    }

    public void requestData(final boolean requestAll) {
        BusinessInfoRequestVo businessInfoRequestVo = new BusinessInfoRequestVo();
        businessInfoRequestVo.setBusinessId(mCommonExtraData.getBusinessId() + "");
        getData("business/businessInfo", getNetWorkManager().businessInfo(getParmasMap(businessInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                BusinessInfoResponseVo businessInfoResponseVo = (BusinessInfoResponseVo) JsonUtil.response2Bean(responseVo, BusinessInfoResponseVo.class);
                mData = businessInfoResponseVo.getData();
                if (YinShiPinDetailActivity.this.checkObject(mData)) {
                    // A full load builds everything; otherwise only the buy button, canPlay and
                    // the follow icon are redrawn.
                    if (requestAll) applyData(mData);
                    else applyBuy(mData);
                    // Runs after applyData/applyBuy, so the owner's canPlay = true overrides the
                    // false that initBuy sets for an unbought item.
                    initBottom();
                }
            }
        });
    }

    private void initBottom() {
        // The owner of the item may always play it, and the bottom purchase bar is hidden for
        // them.
        if (LoginUtil.isMe(mData.getUserId() + "")) {
            canPlay = true;
            gone(ll_fuwu_bottom_layout);
        }
    }

    private void applyBuy(BusinessEntity data) {
        int businessBuyState = data.getBusinessBuyState();
        // Only state 1 is handled as bought; any other value shows the buy button and blocks
        // playback.
        if (1 == businessBuyState) initBuy(false, data.getPrice());
        else initBuy(true, data.getPrice());
        refreshGuanZhu(data);
    }

    private void applyData(final BusinessEntity data) {
        int viewCount = data.getViewCount();
        tv_view_count.setText(viewCount + "");
        visibleView(tv_view_count);

        rb_zongti.setCountSelected(data.getBusinessScore());

        //商品名字
        setText(tv_kecheng_name, data.getBusinessName());

        //价格
        int businessVideoSize = data.getBusinessVideoSize();
        int price = data.getPrice();
        // Price text, for example: 5 videos at price 0 gives "5节/ 免费"; 5 videos at a nonzero price
        // gives "5节/" plus parsePrice(price); 1 or 0 videos uses parsePriceWithFree.
        if(businessVideoSize > 1){
            if(price==0)
                setText(tv_kecheng_price, businessVideoSize+"节/ 免费");
            else
                setText(tv_kecheng_price, businessVideoSize+"节/"+parsePrice(price));
        }else {
            setText(tv_kecheng_price, parsePriceWithFree(data.getPrice()));
        }

        int businessType = data.getBusinessType();
        // Type 1 appends the video badge, 2 the audio badge, 3 both; other values add nothing. The
        // appends build up, so they run only on a full load.
        switch (businessType) {
            case 1:
                tv_kecheng_title.append(" ");
                StringUtil.appendImageSpan(tv_kecheng_title, R.drawable.shipinbiaozhi);
                break;
            case 2:
                tv_kecheng_title.append(" ");
                StringUtil.appendImageSpan(tv_kecheng_title, R.drawable.yinpinbiaozhi);
                break;
            case 3:
                tv_kecheng_title.append(" ");
                StringUtil.appendImageSpan(tv_kecheng_title, R.drawable.shipinbiaozhi);
                StringUtil.appendImageSpan(tv_kecheng_title, R.drawable.yinpinbiaozhi);
                break;
        }

        refreshGuanZhu(data);
        setOnClickListener(iv_guanzhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the item's owner by userId, not the item itself.
                requestAddCollect(data.getUserId() + "");
            }
        });
        //创建时间
        setText(tv_create_time, TimeUtil.getListTime(data.getCreateTime()));
        //课程介绍
        setText(tv_kecheng_jianjie, data.getContent());

        loadWebData(web_jieshao, data.getProductDescript());
        loadWebData(web_goumaixuzhi, data.getBuyNotice());

        // A new adapter is set on every full load, replacing the previous rows.
        KeChengMuLuAdapter keChengMuLuAdapter = new KeChengMuLuAdapter(this, R.layout.item_kechengmulu);
        lv_conntainer.setAdapter(keChengMuLuAdapter);
        List<VideoChapterEntity> videoChapterList = data.getVideoChapterList();
        final List<BusinessVideoEntity> dataList = new ArrayList<>();

        //章节
        if (checkList(videoChapterList)) {
            // Flattens the chapters into one list and writes each chapter's name onto its first
            // video via setTitle. Example: chapters A [v1, v2] and B [v3] give [v1 (title A), v2,
            // v3 (title B)]; a chapter with an empty list adds nothing.
            for (VideoChapterEntity videoChapterEntity : videoChapterList) {
                List<BusinessVideoEntity> businessVideoList = videoChapterEntity.getBusinessVideoList();
                if (checkList(businessVideoList)) {
                    BusinessVideoEntity businessVideoEntity = businessVideoList.get(0);
                    businessVideoEntity.setTitle(videoChapterEntity.getChapterName());
                    dataList.addAll(businessVideoList);
                }
            }
            keChengMuLuAdapter.setData(dataList);
            if (checkList(dataList)) {
                final BusinessVideoEntity businessVideoEntity = dataList.get(0);
                if (checkObject(businessVideoEntity)) {
                    // Only the first item picks the initial panel: audio (type 1) shows the audio
                    // bar and stores its URL without starting; any other type shows the video
                    // cover with a tap-to-play handler.
                    if (1 == businessVideoEntity.getVideoType()) {
                        visible(ll_yinpin);
                        gone(rl_video_root);
                        mYinPinVideoUrl = businessVideoEntity.getVideoUrl();
                    } else {
                        gone(ll_yinpin);
                        visible(rl_video_root);
                        loadImageNoCrop(iv_first_video_pic, businessVideoEntity.getVideoPicUrl());
                        setOnClickListener(rl_first_video_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // canPlay is read at tap time, so a purchase picked up by a later
                                // refresh enables playback without re-registering.
                                if (canPlay) {
                                    gone(rl_first_video_layout);
                                    initPlayer(businessVideoEntity.getVideoUrl(), businessVideoEntity.getVideoPicUrl(), true);
                                } else
                                    showNotPlayDialog();
                            }
                        });
                    }
                }
            }
        }

        //  listview item点击事件
        lv_conntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataList directly, which relies on the adapter rows
                // following the same order.
                BusinessVideoEntity businessVideoEntity = dataList.get(position);
                if (checkObject(businessVideoEntity)) {
                    gone(rl_first_video_layout);
                    int videoType = businessVideoEntity.getVideoType();
                    // Switching to audio releases the video player first; switching to video
                    // pauses audio first, so only one plays at a time.
                    if (1 == videoType) {
                        mNiceVideoPlayer.releasePlayer();
                        play(businessVideoEntity.getVideoUrl());
                    } else {
                        pause();
                        initPlayer(businessVideoEntity.getVideoUrl(), businessVideoEntity.getVideoPicUrl(), true);
                    }
                }
            }
        });
        // Both radio groups share one listener; each pair of ids maps to the same tab: 0 intro, 1
        // catalogue, 2 buy notice.
        rg_root.setOnCheckedChangeListener(mOnCheckedChangeListener);
        rg_root1.setOnCheckedChangeListener(mOnCheckedChangeListener);

        int businessBuyState = data.getBusinessBuyState();
        // Same purchase handling as applyBuy; the follow icon was already refreshed above.
        if (1 == businessBuyState) initBuy(false, data.getPrice());
        else initBuy(true, data.getPrice());
        setOnClickListener(tv_goutong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat session with the item's user.
                JumpUtil.startP2PSession(YinShiPinDetailActivity.this, data.getUser());
            }
        });
    }

    private void refreshGuanZhu(BusinessEntity data) {
        int followState = data.getFollowState();
        // Follow state 1 shows the followed icon; every other value shows the follow icon.
        if (1 == followState) iv_guanzhu.setImageResource(R.drawable.yiguanzhu);
        else iv_guanzhu.setImageResource(R.drawable.guanzhu);
    }

    private void requestAddCollect(String uid) {
        // The request is sent only when LoginUtil.isLogin returns true.
        if (LoginUtil.isLogin(this)) {
            TenantInfoRequestVo tenantInfoRequestVo = new TenantInfoRequestVo();
            tenantInfoRequestVo.setTenantId(uid);
            getData("collect/addCollect", getNetWorkManager().addCollect(getParmasMap(tenantInfoRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (responseVo.isSucceed()) {
                        ToastUtil.success(responseVo.getMessage());
                        // A light refresh redraws the follow icon from the server's new state; a
                        // failed response changes nothing.
                        requestData(false);
                    }
                }
            });
        }
    }

    /**
     * canBuy true blocks playback and turns the button into a buy action; false allows playback.
     * Example: bought with price 0 shows "免费", while unbought with price 0 still shows the buy
     * button.
     */
    private void initBuy(boolean canBuy, final int price) {
        if (canBuy) {
            canPlay = false;
            setText(tv_guanzhu, "立即购买", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayDialog();
                }
            });
        } else {
            canPlay = true;
            setText(tv_guanzhu, "已购买");
            if (price == 0) setText(tv_guanzhu, "免费");
        }
    }

    private void showPayDialog() {
        PayKeChengDialog payKeChengDialog = new PayKeChengDialog(this);
        // The dialog opens only once data has loaded and receives the item id and
        // mData.getMaxUseCoin().
        if (mData != null) {
            payKeChengDialog.setOrderData(this, "" + mCommonExtraData.getBusinessId(),
                    mData.getMaxUseCoin());
            payKeChengDialog.show();
        }
    }

    private void initYinPin() {
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        // The seek bar is handed to the player at construction; the same player is reused for
        // every audio URL.
        mPlayer = new YinPinPlayer(mSeekBar);
        setOnClickListener(tv_zanting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the flag: stop queues a pause, and play restarts the stored URL
                // through play() with its canPlay check.
                if (mIsPlayingYinPin) pause();
                else play(mYinPinVideoUrl);
            }
        });
    }

    public void play(final String url) {
        // Without permission the purchase prompt appears instead, and the flag and label stay
        // unchanged.
        if (canPlay) {
            visible(ll_yinpin);
            gone(rl_video_root);
            mYinPinVideoUrl = url;
            // Only playUrl runs on the audio thread; the panel switch, URL, flag and label update
            // right away on the calling thread.
            mAudioExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mPlayer.playUrl(url);
                }
            });
            mIsPlayingYinPin = true;
            setText(tv_zanting, "停止");
        } else {
            showNotPlayDialog();
        }
    }

    public void pause() {
        // Queued even when nothing is playing, because onPause and the switch to a video item call
        // it unconditionally.
        mAudioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mPlayer.pause();
            }
        });
        mIsPlayingYinPin = false;
        setText(tv_zanting, "播放");
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
        // Pauses both players when the page leaves the foreground.
        mNiceVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pause queued by onPause still runs; then the audio thread ends.
        mAudioExecutor.shutdown();
    }

    /**
     * Resumes through mPlayer.play() without a URL, queued on the same thread as the other
     * commands, and skips the canPlay check.
     */
    public void rePlay() {
        mAudioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mPlayer.play();
            }
        });
        mIsPlayingYinPin = true;
        setText(tv_zanting, "停止");
    }

    /**
     * A field initializer, so the listener exists before applyData registers it on the radio
     * groups.
     */
    RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.rb_jieshao:
                case R.id.rb_jieshao1: {
                    refreshRadioGroup(0);
                    break;
                }
                case R.id.rb_feiyong:
                case R.id.rb_feiyong1: {
                    refreshRadioGroup(1);
                    break;
                }
                case R.id.rb_goumai1:
                case R.id.rb_goumai: {
                    refreshRadioGroup(2);
                    break;
                }
            }
        }
    };

    private void refreshRadioGroup(int position) {
        // Exactly one of the three panels is visible after a known position; any other value
        // leaves visibility unchanged.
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

    private void initPlayer(final String url, final String imgURL, final boolean play) {
        // Each call releases the previous video and builds a new controller, so switching items
        // never reuses old player state.
        gone(ll_yinpin);
        visible(rl_video_root);
        mNiceVideoPlayer.releasePlayer();
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        mNiceVideoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        loadImage(controller.imageView(), imgURL);
        controller.setImage(R.drawable.zhanwei);
        mNiceVideoPlayer.setController(controller);
        // With play true the video starts only if canPlay; otherwise it stays set up behind the
        // purchase prompt.
        if (play) {
            if (canPlay) {
                mNiceVideoPlayer.start();
            } else {
                showNotPlayDialog();
            }
        }
    }

    private void showNotPlayDialog() {
        // The positive button opens the pay dialog; the negative button has no handler here.
        DialogUtil.showConfirmDialog(YinShiPinDetailActivity.this, "对不起，您未购买该视频", "立即购买", "暂不购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPayDialog();
            }
        });
    }

    private void loadWebData(WebView mWebView, String data) {
        WebSettings mWebSettings = mWebView.getSettings();

        //展示的内容为图文描述，无需与Javascript交互，webview不开启Javascript支持
        mWebSettings.setJavaScriptEnabled(false);

        // Built-in zoom controls are on while zoom support is off, and together with the wide
        // viewport the page is fitted to the screen width.
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSaveFormData(false);
        //设置自适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        mWebSettings.setSupportZoom(false);    //设置是否支持变焦
        mWebSettings.setDefaultFontSize(40); // 设置字体大小
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // Loads the HTML string as UTF-8 text/html with a null history URL.
        mWebView.loadDataWithBaseURL("代码", data, "text/html", "utf-8", null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The shared video player is released on every stop, so after returning the user must
        // start the video again.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        //全屏播放时按返回键退出全屏，否则退出Activity
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }
}
