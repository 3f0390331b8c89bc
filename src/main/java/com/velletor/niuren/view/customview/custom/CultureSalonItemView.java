/*
 * Fills one activity card of a culture salon listing from a CultureSalonActEntity and opens that
 * activity's detail screen on tap. initView does nothing, so all work happens in setData. setData
 * can be called again on the same view to show another entity. Each call rewrites the image,
 * texts, button style, card background and click handler.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.CultureSalonActEntity;
import com.velletor.niuren.view.customview.BaseCustomView;

public class CultureSalonItemView extends BaseCustomView {

    public CultureSalonItemView(Context context) {
        super(context);
    }

    public CultureSalonItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_culture_salon_item;
    }

    /**
     * Card container; its background also marks the join status, and it carries the click handler.
     */
    @BindView(R.id.ll_root_layout)
    LinearLayout ll_root_layout;

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_act_image)
    ImageView mIvActImage;
    @BindView(R.id.tv_act_name)
    TextView mTvActName;
    @BindView(R.id.tv_act_price)
    TextView mTvActPrice;
    @BindView(R.id.tv_act_content)
    TextView mTvActContent;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;

    @Override
    protected void initView() {

    }

    public void setData(CultureSalonActEntity cultureSalonActEntity) {
        // Maps the time flag to a one-hour slot between 9:00 and 18:00, drawn over three lines. A
        // flag not listed here leaves mTvTime showing its earlier text.
        switch (cultureSalonActEntity.getActTimeFlag()) {
            case "ninthAct":
                setText(mTvTime, "9:00 \n~\n10:00");
                break;
            case "tenthAct":
                setText(mTvTime, "10:00 \n~\n11:00");
                break;
            case "eleventhAct":
                setText(mTvTime, "11:00 \n~\n12:00");
                break;
            case "twelfthAct":
                setText(mTvTime, "12:00 \n~\n13:00");
                break;
            case "thirteenthAct":
                setText(mTvTime, "13:00 \n~\n14:00");
                break;
            case "fourteenthAct":
                setText(mTvTime, "14:00 \n~\n15:00");
                break;
            case "fifteenthAct":
                setText(mTvTime, "15:00 \n~\n16:00");
                break;
            case "sixteenthAct":
                setText(mTvTime, "16:00 \n~\n17:00");
                break;
            case "seventeenthAct":
                setText(mTvTime, "17:00 \n~\n18:00");
                break;
        }
        loadRound10Image(mIvActImage, cultureSalonActEntity.getActImg());
        // mTvActName gets the sign-up count and mTvActContent gets the activity name.
        setText(mTvActName, cultureSalonActEntity.getBusinessCount() + "人已报名");
        setText(mTvActContent, cultureSalonActEntity.getActName());
        int actPrice = cultureSalonActEntity.getActPrice();
        // Zero or negative prices show the free label; a positive price goes through parsePrice
        // and gets a per-person suffix.
        if (actPrice > 0) {
            setText(mTvActPrice, parsePrice(actPrice) + "/人");
        } else {
            setText(mTvActPrice, "免费");
        }
        int actJoinStatus = cultureSalonActEntity.getActJoinStatus();//活动参加状态 0-未报名
        // Status 0 means not signed up: a filled theme background, white 12sp text and a sign-up
        // label. Any other value shows the signed-up label at 15sp in the primary color with no
        // background, and tints the card.
        if (actJoinStatus == 0) {
            // Both branches set background, color, size and text, so reusing the view for an
            // entity with another status leaves nothing from the old look.
            mBtnSubmit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_shixin_theme_round_10));
            mBtnSubmit.setTextColor(mContext.getResources().getColor(R.color.white));
            mBtnSubmit.setTextSize(12);
            setText(mBtnSubmit, "立即报名");
            ll_root_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            mBtnSubmit.setBackground(null);
            mBtnSubmit.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            setText(mBtnSubmit, "已报名");
            mBtnSubmit.setTextSize(15);
            ll_root_layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_E8FBFE));
        }


        // Each call replaces the earlier listener. The listener passes the activity id as the
        // business id to the service detail screen.
        ll_root_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setBusinessId(cultureSalonActEntity.getActId());
                JumpUtil.startFuWuDetailActivity(mContext, commonExtraData);
            }
        });
    }
}
