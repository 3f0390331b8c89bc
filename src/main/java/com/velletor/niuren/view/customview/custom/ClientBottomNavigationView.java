/*
 * Builds a bottom navigation bar with four tabs and a publish button from a layout, and highlights
 * the tab the user picks. Taps go to the host through ItemClickListener with a zero-based index.
 * The bar restyles itself with one-based positions. Three of the tabs and the publish button only
 * react when LoginUtil reports a login. The home icon, the unread badge, the selected position and
 * the refresh listener live in static fields. This lets the static methods update the bar without
 * an instance, acting on the views of the most recently built bar.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.AnimUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.fragment.ChatRoomListFragment;
import com.velletor.niuren.view.main.fragment.ClientHomeMainFragmentV2;

/**
 * 描述 底部导航
 */
public class ClientBottomNavigationView extends RelativeLayout implements View.OnClickListener {

    /**
     * These are static so the static badge and home-icon methods can reach them. Each new instance
     * reassigns them in initView, so they always point at the latest bar.
     */
    private static ImageView mIvHomeBottomMain, mIvHomeBottomOrder2;
    /**
     * The one-based selected position (1 = MAIN), shared across instances. onItemClick reads it
     * before overwriting it, to detect a tap on the tab that is already selected.
     */
    private static int mSelectPosition = 1;

    private TextView mTvHomeBottomMain, mTvHomeBottomQuan, mTvHomeBottomOrder, mTvHomeBottomMe;
    private ImageView mIvHomeBottomMe, mIvHomeBottomQuan, mIvHomeBottomOrder,
            mIvHomeBottomMain2, mIvHomeBottomMe2, mIvHomeBottomQuan2;
    private LinearLayout mLlFabu;

    private Resources mResources;
    private Context mContext;
    private ItemClickListener mItemClickListener;
    private Activity mActivity;


    /**
     * These positions are one-based, while ItemClickListener receives zero-based indexes. For
     * example, MAIN is 1 here but is passed to the listener as 0.
     */
    private int MAIN = 1, QUAN = 2, ORDER = 3, ME = 4;
    /**
     * This is set only through changeHomeIcon. onItemClick calls it when the already-selected tab
     * is tapped again while mShowHomeRefresh is true.
     */
    public static OnClientBottomIconClickListener mOnClientBottomIconClickListener;
    /**
     * When true, the selected home icon shows the refresh drawable, and re-tapping the selected
     * tab fires onDoubleClickIcon.
     */
    private static boolean mShowHomeRefresh;


    public ClientBottomNavigationView(Context context) {
        this(context, null);
    }

    public ClientBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mResources = mContext.getResources();
        // The layout must be inflated into this view before initView, because the findViewById
        // lookups there search these children.
        inflate(mContext, R.layout.view_botto_navigation, this);
        initView();
    }

    private void initView() {

        findViewById(R.id.ll_home_bottom_main).setOnClickListener(this);
        mTvHomeBottomMain = findViewById(R.id.tv_home_bottom_main);
        mIvHomeBottomMain = findViewById(R.id.iv_home_bottom_main);
        mIvHomeBottomMain2 = findViewById(R.id.iv_home_bottom_main2);

        findViewById(R.id.ll_home_bottom_quan).setOnClickListener(this);
        mTvHomeBottomQuan = findViewById(R.id.tv_home_bottom_quan);
        mIvHomeBottomQuan = findViewById(R.id.iv_home_bottom_quan);
        mIvHomeBottomQuan2 = findViewById(R.id.iv_home_bottom_quan2);

        findViewById(R.id.ll_home_bottom_order).setOnClickListener(this);
        mTvHomeBottomOrder = findViewById(R.id.tv_home_bottom_order);
        mIvHomeBottomOrder = findViewById(R.id.iv_home_bottom_order);
        mIvHomeBottomOrder2 = findViewById(R.id.iv_home_bottom_order2);

        findViewById(R.id.ll_home_bottom_me).setOnClickListener(this);
        mTvHomeBottomMe = findViewById(R.id.tv_home_bottom_me);
        mIvHomeBottomMe = findViewById(R.id.iv_home_bottom_me);
        mIvHomeBottomMe2 = findViewById(R.id.iv_home_bottom_me2);

        mLlFabu = findViewById(R.id.ll_fabu);
        mLlFabu.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each tab first tells the host listener its zero-based index, then restyles the bar. For
        // quan, order and me, when the user is not logged in nothing at all happens: no callback
        // and no selection change.
        switch (v.getId()) {
            case R.id.ll_home_bottom_main:
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(0);
                }
                onItemClick(MAIN);
                break;
            case R.id.ll_home_bottom_quan:
                if (LoginUtil.isLogin(mContext)) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(1);
                    }
                    onItemClick(QUAN);
                }
                break;
            case R.id.ll_home_bottom_order:
                if (LoginUtil.isLogin(mContext)) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(2);
                    }
                    onItemClick(ORDER);
                }
                break;
            case R.id.ll_home_bottom_me:
                if (LoginUtil.isLogin(mContext)) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(3);
                    }
                    onItemClick(ME);
                }
                break;
            // Publish only notifies the listener; it neither changes mSelectPosition nor restyles
            // any tab.
            case R.id.ll_fabu:
                // 发布
                if (LoginUtil.isLogin(mContext)) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onFaBuClick();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The method compares the new position with the stored one, stores it, then restyles all four
     * tabs, pressed or not pressed. Example: with mSelectPosition 1 and refresh mode on, tapping
     * home calls onDoubleClickIcon(1). Tapping order (3) skips that call and stores 3.
     */
    public void onItemClick(int selectPosition) {
        if (mOnClientBottomIconClickListener != null
                && selectPosition == mSelectPosition
                && mShowHomeRefresh) {
            mOnClientBottomIconClickListener.onDoubleClickIcon(mSelectPosition);
        }
        // This must come after the comparison above, otherwise a re-tap could never be detected.
        mSelectPosition = selectPosition;
        // The dark status-bar font is re-applied on every selection, but only after setActivity
        // has supplied an activity.
        if (mActivity != null)
            ImmersionBar.with(mActivity).statusBarDarkFont(true, 0.2f).init();
        if (MAIN == selectPosition) {
            mTvHomeBottomMain.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_press));
            // The selected home drawable comes from initHomeIconRefresh, so it depends on refresh
            // mode instead of being fixed like the other tabs.
            initHomeIconRefresh();
        } else {
            mTvHomeBottomMain.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_not_press));
            mIvHomeBottomMain.setImageDrawable(mResources.getDrawable(R.drawable.ic_home_bottom_main0));
        }

        if (QUAN == selectPosition) {
            mTvHomeBottomQuan.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_press));
            mIvHomeBottomQuan.setImageDrawable(mResources.getDrawable(R.drawable.ic_home_bottom_quan1));
        } else {
            mTvHomeBottomQuan.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_not_press));
            mIvHomeBottomQuan.setImageDrawable(mResources.getDrawable(R.drawable.ic_home_bottom_quan0));
        }

        if (ORDER == selectPosition) {
            mTvHomeBottomOrder.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_press));
            mIvHomeBottomOrder.setImageDrawable(mResources.getDrawable(R.drawable.xiaoxi1));
        } else {
            mTvHomeBottomOrder.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_not_press));
            mIvHomeBottomOrder.setImageDrawable(mResources.getDrawable(R.drawable.xiaoxi0));
        }

        if (ME == selectPosition) {
            mTvHomeBottomMe.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_press));
            mIvHomeBottomMe.setImageDrawable(mResources.getDrawable(R.drawable.ic_home_bottom_me1));
        } else {
            mTvHomeBottomMe.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_not_press));
            mIvHomeBottomMe.setImageDrawable(mResources.getDrawable(R.drawable.ic_home_bottom_me0));
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick receives 0 to 3 for the four tabs in layout order; onFaBuClick is the publish
     * button.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onFaBuClick();
    }

    /**
     * The activity is needed only for the ImmersionBar call in onItemClick.
     */
    public void setActivity(MainActivity mainActivity) {
        this.mActivity = mainActivity;
    }


    /**
     * Toggles the red dot on the order tab's icon from two sources. The flag chooses which stored
     * counter is added to totalUnreadCount. Example: flag false, total 0,
     * ClientHomeMainFragmentV2.mSyetemUnReadCount 2 gives a visible dot. The null check makes this
     * a no-op before any bar is built.
     */
    public static void refreshSystemMessageUnread(boolean isSyetemUnRead, int totalUnreadCount) {
        if (mIvHomeBottomOrder2 != null) {
            if (isSyetemUnRead) {
                if (totalUnreadCount + ChatRoomListFragment.mUnChatRoomReadCount > 0) {
                    mIvHomeBottomOrder2.setVisibility(View.VISIBLE);
                } else {
                    mIvHomeBottomOrder2.setVisibility(View.GONE);
                }
            } else {
                if (totalUnreadCount + ClientHomeMainFragmentV2.mSyetemUnReadCount > 0) {
                    mIvHomeBottomOrder2.setVisibility(View.VISIBLE);
                } else {
                    mIvHomeBottomOrder2.setVisibility(View.GONE);
                }
            }
        }
    }


    public interface OnClientBottomIconClickListener {
        void onDoubleClickIcon(int position);
    }

    /**
     * Stores the listener and flag in statics, then repaints the home icon immediately instead of
     * waiting for the next selection.
     */
    public static void changeHomeIcon(boolean showHomeRefresh, OnClientBottomIconClickListener onClientBottomIconClickListener) {
        mOnClientBottomIconClickListener = onClientBottomIconClickListener;
        mShowHomeRefresh = showHomeRefresh;
        initHomeIconRefresh();
    }

    /**
     * Chooses the drawable from mShowHomeRefresh alone; it does not look at which tab is selected.
     */
    private static void initHomeIconRefresh() {
        if (mShowHomeRefresh) {
            mIvHomeBottomMain.setImageResource(R.drawable.ic_shouye_shuaxin);
        } else {
            mIvHomeBottomMain.setImageResource(R.drawable.ic_home_bottom_main1);
        }
    }

    /**
     * Runs AnimUtil.shun360Animation on the shared home icon, the one set by the latest bar.
     */
    public static void showHomeIconAnim() {
        AnimUtil.shun360Animation(mIvHomeBottomMain);
    }
}
