package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.view.main.fragment.ChatRoomListFragment;

/**
 * 首页底部
 */
public class BossBottomNavigationView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private Resources mResources;
    /**
     * MAIN through ME (1 to 4) drive only the highlighting in onItemClick. The listener gets 0 to
     * 3 for the same tabs, in the same order.
     */
    private int MAIN = 1;
    private int QUAN = 2;
    private int ORDER = 3;
    private int ME = 4;

    private ItemClickListener mItemClickListener;
    private ImageView mIvHomeBottomMain;
    private ImageView mIvHomeBottomMain2;
    private TextView mTvHomeBottomMain;
    private ImageView mIvHomeBottomOrder;
    private TextView mTvHomeBottomOrder;
    private ImageView mIvHomeBottomQuan;
    private ImageView mIvHomeBottomQuan2;
    private ImageView mIvHomeBottomMe;
    private ImageView mIvHomeBottomMe2;
    private TextView mTvHomeBottomMe;
    /**
     * Static so refreshChatUnread can reach it without an instance. Each new instance overwrites
     * it, so only the badge of the last one inflated is updated.
     */
    private static ImageView mIvHomeBottomOrder2;
    private TextView mTvHomeBottomQuan;
    private LinearLayout mLlFabu;

    public BossBottomNavigationView(Context context) {
        this(context, null);
    }

    public BossBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BossBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mResources = context.getResources();
        // The layout must contain every id looked up in initView. The click-listener lines would
        // throw on any missing container.
        inflate(mContext, R.layout.view_boss_botto_navigation, this);
        initView();
    }


    private void initView() {
        findViewById(R.id.ll_home_bottom_main).setOnClickListener(this);
        mTvHomeBottomMain = (TextView) findViewById(R.id.tv_home_bottom_main);
        mIvHomeBottomMain = (ImageView) findViewById(R.id.iv_home_bottom_main);
        mIvHomeBottomMain2 = (ImageView) findViewById(R.id.iv_home_bottom_main2);

        findViewById(R.id.ll_home_bottom_quan).setOnClickListener(this);
        mTvHomeBottomQuan = (TextView) findViewById(R.id.tv_home_bottom_quan);
        mIvHomeBottomQuan = (ImageView) findViewById(R.id.iv_home_bottom_quan);
        mIvHomeBottomQuan2 = (ImageView) findViewById(R.id.iv_home_bottom_quan2);

        findViewById(R.id.ll_home_bottom_order).setOnClickListener(this);
        mTvHomeBottomOrder = (TextView) findViewById(R.id.tv_home_bottom_order);
        mIvHomeBottomOrder = (ImageView) findViewById(R.id.iv_home_bottom_order);
        mIvHomeBottomOrder2 = (ImageView) findViewById(R.id.iv_home_bottom_order2);

        findViewById(R.id.ll_home_bottom_me).setOnClickListener(this);
        mTvHomeBottomMe = (TextView) findViewById(R.id.tv_home_bottom_me);
        mIvHomeBottomMe = (ImageView) findViewById(R.id.iv_home_bottom_me);
        mIvHomeBottomMe2 = (ImageView) findViewById(R.id.iv_home_bottom_me2);

        mLlFabu = (LinearLayout)findViewById(R.id.ll_fabu);
        mLlFabu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tab click does nothing unless LoginUtil.isLogin returns true. When it does, the
        // listener is told first and the highlight is updated after.
        switch (v.getId()) {
            case R.id.ll_home_bottom_main:
                if (LoginUtil.isLogin(mContext)) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(0);
                    }
                    onItemClick(MAIN);
                }
                break;
            case R.id.ll_home_bottom_quan:
                if(LoginUtil.isLogin(mContext)){
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(1);
                    }
                    onItemClick(QUAN);
                }
                break;
            case R.id.ll_home_bottom_order:
                if(LoginUtil.isLogin(mContext)){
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
            // The publish button notifies the listener but changes no tab highlight.
            case R.id.ll_fabu:
                if(LoginUtil.isLogin(mContext) && mItemClickListener != null){
                    mItemClickListener.onFaBuClick();
                }
                break;
        }
    }

    /**
     * Exactly one tab is drawn pressed, and any value other than 1 to 4 draws all four unpressed.
     * Calling this directly updates the highlight without notifying the listener.
     */
    public void onItemClick(int selectPosition) {

        if (MAIN == selectPosition) {
            mTvHomeBottomMain.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_press));
            mIvHomeBottomMain.setImageDrawable(mResources.getDrawable(R.drawable.ic_home_bottom_order1));
        } else {
            mTvHomeBottomMain.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_not_press));
            mIvHomeBottomMain.setImageDrawable(mResources.getDrawable(R.drawable.ic_home_bottom_order0));
        }

        if (QUAN == selectPosition) {
            mTvHomeBottomQuan.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_press));
            mIvHomeBottomQuan.setImageDrawable(mResources.getDrawable(R.drawable.fuwu1));
        } else {
            mTvHomeBottomQuan.setTextColor(mResources.getColor(R.color.color_bottom_navigation_text_not_press));
            mIvHomeBottomQuan.setImageDrawable(mResources.getDrawable(R.drawable.fuwu0));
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
     * onItemClick gets a 0-based index in the order main, quan, order, me. onFaBuClick is for
     * ll_fabu.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
        void onFaBuClick();
    }

    /**
     * Reads the shared count from ChatRoomListFragment and shows the badge only when it is
     * positive. It does nothing if no instance was ever created, and it touches a view, so it
     * should be called on the main thread.
     */
    public static void refreshChatUnread(){
        if(mIvHomeBottomOrder2 != null){
            int totalUnreadCount = ChatRoomListFragment.mUnChatRoomReadCount;
            if(totalUnreadCount > 0){
                mIvHomeBottomOrder2.setVisibility(VISIBLE);
            }else{
                mIvHomeBottomOrder2.setVisibility(GONE);
            }
        }
    }
}
