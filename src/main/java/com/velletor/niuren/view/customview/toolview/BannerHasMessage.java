package com.velletor.niuren.view.customview.toolview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.NiuRenDetailHeadImageDataBean;
import com.velletor.niuren.view.main.adapter.NiuRenDetailImgsAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture banner of a detail page, its video (if any) first, with the page number, the
 * address and the bond paid written over it. A tap plays the video or opens the pictures in the
 * image preview.
 */
public class BannerHasMessage extends FrameLayout {

    private final ViewPager mPager;
    private final TextView mTvIndex;
    private final TextView mTvAddress;
    private final TextView mTvBond;
    private final ArrayList<String> mImages = new ArrayList<>();
    private String mVideoUrl;
    private final GestureDetector mGestureDetector;

    public BannerHasMessage(Context context) {
        this(context, null);
    }

    public BannerHasMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvIndex = label(Gravity.BOTTOM | Gravity.END);
        mTvAddress = label(Gravity.BOTTOM | Gravity.START);
        mTvBond = label(Gravity.TOP | Gravity.END);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                openPage(mPager.getCurrentItem());
                return false;
            }
        });
    }

    private TextView label(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setBackgroundColor(Color.parseColor("#66000000"));
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(pad * 2, pad * 2, pad * 2, pad * 2);
        addView(tv, lp);
        tv.setVisibility(GONE);
        return tv;
    }

    /**
     * userBond is the bond paid, in hundredths of a yuan; 0 shows no bond.
     */
    public void setData(List<String> images, String videoUrl, String videoPicUrl, String address, long userBond) {
        mImages.clear();
        ArrayList<NiuRenDetailHeadImageDataBean> pages = new ArrayList<>();
        mVideoUrl = TextUtils.isEmpty(videoUrl) ? null : videoUrl;
        if (mVideoUrl != null) {
            NiuRenDetailHeadImageDataBean video = new NiuRenDetailHeadImageDataBean();
            video.setImgUrl(videoPicUrl);
            video.setVideo(true);
            pages.add(video);
        }
        if (images != null) {
            for (String image : images) {
                mImages.add(image);
                NiuRenDetailHeadImageDataBean bean = new NiuRenDetailHeadImageDataBean();
                bean.setImgUrl(image);
                pages.add(bean);
            }
        }
        mPager.setAdapter(new NiuRenDetailImgsAdapter(getContext(), pages));
        showIndex(0);
        mTvAddress.setText(address);
        mTvAddress.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
        mTvBond.setText("已缴保证金¥" + new DecimalFormat("0.00").format(userBond / 100f));
        mTvBond.setVisibility(userBond > 0 ? VISIBLE : GONE);
    }

    private void showIndex(int position) {
        int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
        mTvIndex.setText((position + 1) + "/" + count);
        mTvIndex.setVisibility(count > 1 ? VISIBLE : GONE);
    }

    private void openPage(int position) {
        if (mVideoUrl != null && position == 0) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(mVideoUrl), "video/*"));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        int index = mVideoUrl != null ? position - 1 : position;
        if (index >= 0 && index < mImages.size()) {
            CommonExtraData commonExtraData = new CommonExtraData();
            commonExtraData.setPhotoList(mImages);
            commonExtraData.setCurrentItem(index);
            JumpUtil.startImagePreviewActivity(getContext(), commonExtraData);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
