/*
 * Renders the top header of the client home screen: an advertisement image banner, a city label,
 * search and scan entries, a row of shortcut buttons and a collapsible block. Callers feed it
 * through the setData overloads. One overload fills the banner and shows or hides the community
 * row, and others set the city text and register the listener that handles scan and relocate taps.
 * zheDie folds the collapsible block shut or opens it with a 300 ms height animation, and mZhedie
 * and isAnimating keep those requests in step with the block's state. onViewClick routes each tap
 * on the listed ids to a screen, a dialog or the listener.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.ClientFaBuDialog;
import com.velletor.niuren.view.customview.toolview.RecyclerViewBanner;

import java.util.ArrayList;
import java.util.List;

public class ClientHomeView extends BaseCustomView {

    /**
     * Null until setData(city, listener) is called; the scan and relocate taps check it before
     * use.
     */
    OnViewClickListener onLocationClickListener;

    @BindView(R.id.rv_bg_banner)
    RecyclerViewBanner mBanner;
    @BindView(R.id.tv_client_view_city)
    TextView tv_client_view_city;
    @BindView(R.id.tv_client_home_search)
    TextView tv_client_home_search;

    @BindView(R.id.ll_client_title)
    LinearLayout ll_client_title;
    @BindView(R.id.ll_rukou_root)
    LinearLayout ll_rukou_root;

    @BindView(R.id.ll_zhedie_layout)
    LinearLayout ll_zhedie_layout;
    @BindView(R.id.ll_shequ_layout)
    LinearLayout ll_shequ_layout;

    private List<DictEntity> mContentList;

    /**
     * True once the block has finished collapsing and false once it has finished opening; it
     * starts false, so an open request is ignored until a close has completed.
     */
    private boolean mZhedie = false;

    /**
     * True from the start of either animation until its end callback; while set, further zheDie
     * requests are dropped.
     */
    private boolean isAnimating = false;

    public ClientHomeView(Context context) {
        super(context);
    }

    public ClientHomeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_home_client;
    }

    @Override
    protected void initView() {
    }

    public void setData(final ArrayList<AdvertisementEntity> data, final Activity activity) {
        // The community row appears only for users LoginUtil reports as community users.
        if (LoginUtil.isUserCommunity()) {
            visible(ll_shequ_layout);
        } else {
            gone(ll_shequ_layout);
        }
        // The banner is left untouched when checkList rejects the list.
        if (checkList(data)) {
            // imgs is built in the same order as data, so one banner position indexes both lists.
            final ArrayList<String> imgs = new ArrayList<>();
            for (AdvertisementEntity getAdvListResponse : data) {
                imgs.add(getAdvListResponse.getPicFile());
            }
            mBanner.setRvBannerData(imgs);
            mBanner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
                @Override
                public void switchBanner(int position, AppCompatImageView bannerView) {
                    // Each image is loaded when its position is switched to, from the picture path
                    // stored at that index.
                    ImgLoader.loadImage(mContext, bannerView, imgs.get(position));
                }

            });
            mBanner.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {

                @Override
                public void onClick(int position) {
                    // Uses the same position to reach the advertisement whose image was tapped; it
                    // is opened only if checkObject accepts it.
                    final AdvertisementEntity dataBean = data.get(position);
                    if (checkObject(dataBean)) {
                        CommonBusinessUtil.commonWebJump(activity, dataBean);
                    }
                }
            });
        }

    }

    public void setData(List<DictEntity> contentList) {
        mContentList = contentList;
    }

    public View getLl_zhedie_layout() {
        return ll_zhedie_layout;
    }

    public void setData(String city, OnViewClickListener onLocationClickListener) {
        // Updates the label and replaces the listener; passing null turns off scan and relocate
        // handling.
        setText(tv_client_view_city, city);
        this.onLocationClickListener = onLocationClickListener;
    }

    /**
     * Leaves any listener set earlier in place.
     */
    public void setData(String city) {
        setText(tv_client_view_city, city);
    }

    /**
     * isUp true gives the entry row a transparent background and shows the title bar; false gives
     * a white background and hides the title.
     */
    public void changeStyle(boolean isUp) {
        if (isUp) {
            ll_rukou_root.setBackgroundResource(R.color.color_touming);
            visible(ll_client_title);
        } else {
            ll_rukou_root.setBackgroundResource(R.color.white);
            gone(ll_client_title);
        }
    }

    /**
     * true collapses and false expands; each call does nothing if the block is already in that
     * state or an animation is running.
     */
    public void zheDie(boolean zhedie) {
        if (zhedie) {
            animateClose();
        } else {
            animateOpen();
        }
    }

    private void animateOpen() {
        if (!mZhedie || isAnimating) {
            return;
        }
        isAnimating = true;
        // animateClose leaves the block GONE, so it is made visible before its height grows from
        // 0.
        ll_zhedie_layout.setVisibility(View.VISIBLE);
        // Opens to a fixed 80dp converted to pixels, not to whatever height it had before closing.
        ValueAnimator animator = createDropAnimator(ll_zhedie_layout, 0,
                DensityUtil.dp2px(80.0F));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mZhedie = false;
                isAnimating = false;
            }

        });
        animator.start();
    }

    private void animateClose() {
        if (mZhedie || isAnimating) {
            return;
        }
        isAnimating = true;
        // Starts from the current on-screen height; for example, a block 240px tall shrinks from
        // 240 to 0 over 300 ms.
        int origHeight = ll_zhedie_layout.getHeight();
        ValueAnimator animator = createDropAnimator(ll_zhedie_layout, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only after the height reaches 0, and then both state flags are updated
                // together.
                ll_zhedie_layout.setVisibility(View.GONE);
                mZhedie = true;
                isAnimating = false;
            }

        });
        animator.start();
    }

    /**
     * Returns an unstarted animator; callers add their end listener before start so the state
     * flags are reset when it finishes.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values stepping from start to end over the 300 ms.
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Writing the height and reassigning the params makes the view lay out again at
                // the new size on each frame.
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @OnClick({R.id.tv_client_home_search, R.id.iv_client_home_saomiao, R.id.tv_client_view_city,
            R.id.tv_shoudong_dingwei, R.id.tv_yijianfabu, R.id.ll_shequ_btn_1,
            R.id.ll_shequ_btn_2, R.id.ll_shequ_btn_3, R.id.ll_shequ_btn_4, R.id.ll_zhoubianshangjia,
            R.id.ll_kecheng_luyan, R.id.ll_wuxingshangcheng, R.id.ll_tuangou, R.id.ll_xianzhichuzu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_client_home_search:
                JumpUtil.startHomeWholeSearchActivity(mContext);
                break;
            case R.id.iv_client_home_saomiao:
                // Scanning is delegated to the listener and ignored if none is set.
                if (checkObject(onLocationClickListener)) {
                    onLocationClickListener.onZXingClick();
                }
                break;
            case R.id.tv_client_view_city:
                JumpUtil.startSelectCityActivity(mContext);
                break;
            case R.id.tv_shoudong_dingwei:
                if (checkObject(onLocationClickListener)) {
                    onLocationClickListener.onLocationClick();
                    // This status text stays until a new city is passed to setData.
                    setText(tv_client_view_city, "正在重新定位");
                }
                break;
            case R.id.tv_yijianfabu:
                new ClientFaBuDialog(mContext).show();
                break;
            case R.id.ll_shequ_btn_1:
                // Each of the four community buttons opens a web page under BASE_URL, with the
                // user's ticket and flag=1 as query parameters.
                JumpUtil.startCommonWebActivity(mContext, Constants.BASE_URL + "webpage/pageOneDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
                break;
            case R.id.ll_shequ_btn_2:
                JumpUtil.startCommonWebActivity(mContext, Constants.BASE_URL + "webpage/pageTwoDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
                break;
            case R.id.ll_shequ_btn_3:
                JumpUtil.startCommonWebActivity(mContext, Constants.BASE_URL + "webpage/pageThreeDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
                break;
            case R.id.ll_shequ_btn_4:
                JumpUtil.startCommonWebActivity(mContext, Constants.BASE_URL + "webpage/pageFourDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
                break;
            case R.id.ll_zhoubianshangjia:
                JumpUtil.startDiMianDianMapActivity(mContext, new CommonExtraData());
                break;
            case R.id.ll_kecheng_luyan:
                JumpUtil.startAllTuiJianKeChengListActivity(mContext);
                break;
            case R.id.ll_wuxingshangcheng:
                JumpUtil.startShangJiaLianMengActivity(mContext);
                break;
            case R.id.ll_tuangou:
                // The group-buying list opens with type 0 and editing turned off.
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setType(0);
                commonExtraData.setCanEdit(false);
                JumpUtil.startTuanGouListFragment(mContext, "团购列表", commonExtraData);
                break;
            case R.id.ll_xianzhichuzu:
                JumpUtil.startZuLinShangPinListActivity(mContext, new CommonExtraData());
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the owner of this view to handle the scan and relocate taps that onViewClick
     * forwards.
     */
    public interface OnViewClickListener {

        public void onZXingClick();

        public void onLocationClick();
    }

}
