/*
 * Shows a person's public profile header: it asks the server for the profile of a given tenant id
 * and fills the bound views with the returned data. The host calls setData, which stores the id
 * and activity and triggers requestData. The response listener converts the reply and passes any
 * non-null data to applyData, which sets texts, drawables, animated progress circles, rating bars
 * and the review count, and makes a tap on the head image open an image viewer. initView installs
 * a tap toggle that shows or hides the extra info layout, with shouldExpanded recording its
 * current state.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.PublicTenantInfoRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.ImageWatchView;
import com.velletor.niuren.view.customview.toolview.CircleProgressBar;
import com.velletor.niuren.view.customview.toolview.RatingBar;

/**
 * 牛人简介的头部View
 */
public class NiuRenInfoHeadView extends BaseCustomView {
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;                 //头像
    @BindView(R.id.tv_userNickname)
    TextView tv_userNickname;
    @BindView(R.id.tv_user_zhiye)
    TextView tv_user_zhiye;
    @BindView(R.id.tv_territory)
    TextView tv_territory;
    @BindView(R.id.tv_user_shiming)
    TextView tv_user_shiming;
    @BindView(R.id.tv_user_zhiyerenzheng)
    TextView tv_user_zhiyerenzheng;

    @BindView(R.id.cpb_huifulv)
    CircleProgressBar cpb_huifulv;
    @BindView(R.id.tv_huifulv)
    TextView tv_huifulv;
    @BindView(R.id.cpb_jieshoulv)
    CircleProgressBar cpb_jieshoulv;
    @BindView(R.id.tv_jieshoulv)
    TextView tv_jieshoulv;
    @BindView(R.id.cpb_queren)
    CircleProgressBar cpb_queren;
    @BindView(R.id.tv_queren)
    TextView tv_queren;

    @BindView(R.id.rb_zongti)
    RatingBar rb_zongti;
    @BindView(R.id.rb_zhuanyexing)
    RatingBar rb_zhuanyexing;
    @BindView(R.id.rb_tiyanxing)
    RatingBar rb_tiyanxing;
    @BindView(R.id.rb_taidu)
    RatingBar rb_taidu;
    @BindView(R.id.tv_zhuanyexing_text)
    TextView tv_zhuanyexing_text;
    @BindView(R.id.tv_tiyanxing_text)
    TextView tv_tiyanxing_text;
    @BindView(R.id.tv_taidu_text)
    TextView tv_taidu_text;

    @BindView(R.id.tv_jibenxinxi_age)
    TextView tv_jibenxinxi_age;
    @BindView(R.id.tv_jibenxinxi_sex)
    TextView tv_jibenxinxi_sex;
    @BindView(R.id.tv_jibenxinxi_xueli)
    TextView tv_jibenxinxi_xueli;
    @BindView(R.id.tv_jibenxinxi_area)
    TextView tv_jibenxinxi_area;
    @BindView(R.id.tv_jibenxinxi_renzhi)
    TextView tv_jibenxinxi_renzhi;
    @BindView(R.id.tv_jibenxinxi_shanchang)
    TextView tv_jibenxinxi_shanchang;

    @BindView(R.id.tv_pingjia)
    TextView tv_pingjia;
    @BindView(R.id.tv_shoudaode_pingjia)
    TextView tv_shoudaode_pingjia;

    /**
     * Set by setData before each request and copied into the request object; null until then.
     */
    private String tenantId;
    private LinearLayout mLlInfo;           //展开的信息
    /**
     * Starts false, so the first tap on the expand row makes the info layout visible; only the
     * toggle listener keeps it in step with mLlInfo.
     */
    private boolean shouldExpanded = false;         //该部分信息是否展开了
    /**
     * Owner handed to ImageWatchView on a head-image tap; it is set in setData, which runs before
     * the reply that installs that tap.
     */
    private Activity mActivity;
    /**
     * Built on the first tap of the head image after each applyData, then reused for later taps.
     */
    private ImageWatchView mImageWatchView;

    public NiuRenInfoHeadView(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        // Layout inflated for this header; every bound id and the ll_info and ll_expend_text rows
        // are looked up in it.
        return R.layout.view_niuren_info_head;
    }

    /** 初始化各个控件 */
    @Override
    protected void initView() {
        //设置view的点击
        initExpandLayout();

        //获取需要展开的layout
        mLlInfo = (LinearLayout) findViewById(R.id.ll_info);
    }

    /**
     * 传入外部资源并请求数据
     * @param tenantId 用于传递给服务器，以获取牛人的数据
     */
    public void setData(String tenantId, Activity activity) {
        // Both fields are stored before requestData runs, since the request reads tenantId and the
        // later head-image tap reads mActivity.
        this.tenantId = tenantId;
        this.mActivity = activity;
        requestData();
    }

    private void requestData() {
        // A new request object and presenter are built on every call, so calling setData again
        // sends a fresh request whose reply overwrites the views.
        PublicTenantInfoRequestVo publicTenantInfoRequestVo = new PublicTenantInfoRequestVo();
        publicTenantInfoRequestVo.setTenantId(tenantId);
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        // Passes the path string together with the NetworkManager call built from the request's
        // parameter map; the listener below runs with the server's reply.
        iBasePresenter.requestData("tenant/publicTenantInfo",
                NetworkManager.getInstance().publicTenantInfo(iBasePresenter.getParmasMap(publicTenantInfoRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo response) {
                        // Converts the raw response into a UserDataResponseVo before its data is
                        // read.
                        UserDataResponseVo result = (UserDataResponseVo)
                                JsonUtil.response2Bean(response, UserDataResponseVo.class);
                        UserDataBean data = result.getData();
                        // A reply without data leaves every view as it was.
                        if (data != null) {
                            //把数据应用到View中
                            applyData(data);
                        }
                    }
                });
    }

    private void applyData(final UserDataBean data) {
        if (data != null) {
            final String headImg = data.getHeadImg();
            // Cleared so the next tap builds a viewer for this call's headImg instead of reusing
            // one made for an earlier image.
            mImageWatchView = null;
            loadCircleImage(iv_user_head, headImg);
            // The listener captures this call's final headImg, so a tap shows the image from the
            // latest applyData.
            setOnClickListener(iv_user_head, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //该判断防止了重复new
                    if (!checkObject(mImageWatchView)) {
                        mImageWatchView = new ImageWatchView(mActivity, headImg);
                    }
                    // The head view is passed to show whether the viewer was just built or reused.
                    mImageWatchView.show(iv_user_head);
                }
            });

            StringUtil.setUserNickName(tv_userNickname, data);
            setText(tv_user_zhiye, data.getModuleName());
            setText(tv_territory, data.getTerritory());         //设置专长
            // Adds a left-side drawable to the profession text set two lines above.
            StringUtil.setDrawableLeft(tv_user_zhiye, mContext.getResources().getDrawable(R.drawable.biaoqian));         //设置左侧的drawable

            StringUtil.getShiMingText(tv_user_shiming, data.getAuthState());

            //auditState为1表示职业已认证
            if (data.getAuditState() == 1) {
                StringUtil.setDrawableLeft(tv_user_zhiyerenzheng, getResources().getDrawable(R.drawable.renzheng));
                setText(tv_user_zhiyerenzheng, StringUtil.getString(R.string.zhiye_yirenzheng));
            } else {
                // Any auditState other than 1, including 0 or negatives, lands here and shows the
                // not-certified icon and text together.
                StringUtil.setDrawableLeft(tv_user_zhiyerenzheng, getResources().getDrawable(R.drawable.weirenzheng));
                setText(tv_user_zhiyerenzheng, StringUtil.getString(R.string.zhiye_weirenzheng));
            }

            // Each circle animates to its value over 1500 ms while the text beside it shows the
            // same number with a percent sign, e.g. a replyRote of 85 gives progress 85 and the
            // text 85%.
            cpb_huifulv.setProgressWithAnimation(data.getReplyRote(), 1500);      //设置回复率的动画，并且设置时间时1.5s
            setText(tv_huifulv, data.getReplyRote() + "%");              //设置回复率的文本

            cpb_jieshoulv.setProgressWithAnimation(data.getAcceptRote(), 1500);
            setText(tv_jieshoulv, data.getAcceptRote() + "%");              //设置接受率

            // The circle uses getConfirmTimeRote but the text uses getConfirmTime with a minutes
            // suffix, so the two come from separate fields; a confirmTime of 30 shows 30 followed
            // by that suffix.
            cpb_queren.setProgressWithAnimation(data.getConfirmTimeRote(), 1500);
            setText(tv_queren, data.getConfirmTime() + "分钟");

            // Each basic-info line is a label resource followed directly by the value, with no
            // separator added here.
            setText(tv_jibenxinxi_age, mContext.getString(R.string.nianling) + data.getAge());
            setText(tv_jibenxinxi_sex, mContext.getString(R.string.xingbie_maohao) + StringUtil.getSexText(data.getSex()));
            setText(tv_jibenxinxi_xueli, mContext.getString(R.string.xueli) + data.getEducation());
            // City and area are appended one after the other with nothing between them.
            setText(tv_jibenxinxi_area, mContext.getString(R.string.suozaidi) + data.getCity() + data.getArea());
            setText(tv_jibenxinxi_renzhi, mContext.getString(R.string.renzhijigou) + data.getServiceSector());
            setText(tv_jibenxinxi_shanchang, mContext.getString(R.string.shanchanglingyu) + data.getTerritory());

            // The overall level appears both in this text, between two label resources, and as the
            // number of selected stars on the next line.
            setText(tv_pingjia, mContext.getString(R.string.zongtipingjia) + data.getReviewLevel() +
                    mContext.getString(R.string.xing_kuohao));         //设置总体评价：x星
            rb_zongti.setCountSelected(data.getReviewLevel());
            int reviewCount = data.getReviewCount();
            // A count below 1, including 0, hides the review count; otherwise it shows label,
            // count and a closing bracket, e.g. 12 gives the label then 12).
            if (reviewCount < 1) {
                gone(tv_shoudaode_pingjia);
            } else {
                visible(tv_shoudaode_pingjia);
                setText(tv_shoudaode_pingjia, mContext.getString(R.string.shoudaode_pingjia_kuohao) + reviewCount + ")");
            }

            //专业性
            int professionLevel = data.getProfessionLevel();
            // Each of the three sub-ratings sets both its bar and its descriptive text from the
            // same level value.
            rb_zhuanyexing.setCountSelected(professionLevel);
            StringUtil.setPingFenRatingText(tv_zhuanyexing_text, professionLevel);

            //体验性
            int experienceLevel = data.getExperienceLevel();
            rb_tiyanxing.setCountSelected(experienceLevel);
            StringUtil.setPingFenRatingText(tv_tiyanxing_text, experienceLevel);

            //态度
            int attitudeLevel = data.getAttitudeLevel();
            rb_taidu.setCountSelected(attitudeLevel);
            StringUtil.setPingFenRatingText(tv_taidu_text, attitudeLevel);
        }

    }

    /**
     * 初始化扩展的线性布局：点击后，里面的信息会在可见和不可见之间切换
     */
    private void initExpandLayout() {
        // The listener reads mLlInfo only when tapped, so finding ll_info after this call in
        // initView is still in time.
        findViewById(R.id.ll_expend_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips visibility and shouldExpanded together: GONE takes the info out of the
                // layout entirely, and the next tap brings it back.
                if (shouldExpanded) {
                    mLlInfo.setVisibility(GONE);
                    shouldExpanded = false;
                } else {
                    mLlInfo.setVisibility(VISIBLE);
                    shouldExpanded = true;
                }
            }
        });
    }


}
