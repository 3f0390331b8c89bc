/*
 * Builds each row of a business list: image, owner avatar, nickname, city plus area, view name,
 * business name and price. Tapping the owner block opens that user's centre through JumpUtil, and
 * tapping the row root opens the business detail by id. Rows without a user clear the owner views
 * and drop that click, and only the first row shows the top spacer.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class TravelNiuRenListAdapter extends BaseListViewAdapter {


    public TravelNiuRenListAdapter(Context context, int layoutResId)
    {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position)
    {
        final BusinessEntity businessEntity = (BusinessEntity) item;
        if (checkObject(businessEntity))
        {
            ImageView iv_img = ((ImageView) helper.getView(R.id.iv_fuwu_img));
            ImgLoader.loadRound10Image(mContext, iv_img, businessEntity.getBusinessImg());
            final UserDataBean user = businessEntity.getUser();
            if (checkObject(user))
            {
                loadCircleImage(((ImageView) helper.getView(R.id.iv_user_head)), user.getHeadImg());
                StringUtil.setUserNickName((TextView) helper.getView(R.id.tv_userNickname), user);

                // City and area are joined with no separator, so a city "A" and an area "B" show
                // as "AB".
                setText(((TextView) helper.getView(R.id.tv_address)), user.getCity() + user.getArea());
                setOnClickListener(helper.getView(R.id.ll_user_root), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                });

            } else
            {
                ((ImageView) helper.getView(R.id.iv_user_head)).setImageDrawable(null);
                ((TextView) helper.getView(R.id.tv_userNickname)).setText("");
                ((TextView) helper.getView(R.id.tv_address)).setText("");
                // Removing the listener means that, if this view is reused, a tap on a user-less
                // row cannot open the centre of the user it showed earlier.
                helper.getView(R.id.ll_user_root).setOnClickListener(null);
            }

            setText(((TextView) helper.getView(R.id.tv_view_name)), businessEntity.getViewName());
            setText(((TextView) helper.getView(R.id.tv_fuwu_name)), businessEntity.getBusinessName());

            setText(((TextView) helper.getView(R.id.tv_fuwu_price)),parsePrice(businessEntity));
        }

        // The row click is set outside the checkObject branch, so it is attached on every bind and
        // reads the business id only when tapped.
        setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setBusinessId(businessEntity.getId());
                JumpUtil.startFuWuDetailActivity(mContext, commonExtraData);
            }
        });

        // The spacer is visible only at position 0 and gone for every other row, which also hides
        // it again on a view that was earlier bound at position 0.
        if(0 == position)
        {
            visible(helper.getView(R.id.view_space));
        }else
        {
            gone(helper.getView(R.id.view_space));
        }

    }
}
