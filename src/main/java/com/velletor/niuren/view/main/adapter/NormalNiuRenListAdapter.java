/*
 * Binds one user record per list row: head image, name card, a grid of tags split from the
 * territory string, a distance and location line, order and review counts with media badges, the
 * iv_banzhu icon and a score. Tapping the row or any tag opens the detail screen for that user by
 * id, and the tv_goutong button starts a chat session with the same user. Each bind creates a new
 * tag adapter, so a recycled row never keeps tag data from the user it showed before.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 功能描述：普通牛人
 */
public class NormalNiuRenListAdapter extends BaseListViewAdapter {

    public NormalNiuRenListAdapter(Context c, int itemLayoutId) {
        super(c, itemLayoutId);
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }


    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        // When the item is null nothing below runs, so the recycled row keeps whatever an earlier
        // bind put into it.
        final UserDataBean user = (UserDataBean) item;
        if (user != null) {

            loadRound10Image((ImageView) helper.getView(R.id.iv_user_head),user.getHeadImg());

            /*设置用户名片*/
            StringUtil.setUserInfo((TextView) helper.getView(R.id.tv_userNickname),user,true,true);

            /*标签*/
            String territory = user.getTerritory();
            final GridViewWithScroll gvs_in_room_container = (GridViewWithScroll)helper.getView(R.id.gvs_in_room_container);

            // A null or empty territory hides the grid. Otherwise each comma-separated piece
            // becomes one tag, e.g. "a,b,c" gives three tags. String.split drops trailing empty
            // pieces, so "a,b," gives two.
            if (!TextUtils.isEmpty(territory)){
                visible(gvs_in_room_container);
                NormalNiuRenTagAdapter normalNiuRenTagAdapter = new NormalNiuRenTagAdapter(mContext, R.layout.item_normal_niuren_list_tag);
                gvs_in_room_container.setAdapter(normalNiuRenTagAdapter);
                List<String> territorys= Arrays.asList(territory.split(","));
                normalNiuRenTagAdapter.setData(territorys);
                // The clicked position is not used: every tag opens the same detail screen as the
                // row itself, keyed by the user id turned into text.
                gvs_in_room_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CommonExtraData mCommonExtraData = new CommonExtraData();
                        mCommonExtraData.setUserID(user.getId()+"");
                        JumpUtil.startNiuRenDetailActivity(mContext, mCommonExtraData);
                    }
                });
            } else {
                gone(gvs_in_room_container);
            }

            // The line is the distance with "km", then the city and the area separated by spaces,
            // e.g. 3.5, "X", "Y" gives "3.5km X Y".
            setText((TextView) helper.getView(R.id.tv_city),user.getDistance() + "km " + user.getCity() + " " + user.getArea());
            TextView tv_order_count = (TextView)helper.getView(R.id.tv_order_count);
            // The two counts are joined by " | ", each preceded by a string resource, with a third
            // resource appended after the review count.
            setText(tv_order_count,
                    mContext.getString(R.string.dingdanliang) +

            user.getOrderCount() + " | " +  mContext.getString(R.string.pinglunshu)+

           user.getReviewCount()
                    + mContext.getString(R.string.tiao));
            // State 1 appends shipinbiaozhi, state 2 appends yinpinbiaozhi, and state 3 appends
            // both after a single space. Any other value appends nothing.
            switch (user.getBusinessVideoState()){
                case 1:
                    tv_order_count.append(" ");
                    StringUtil.appendImageSpan(tv_order_count,R.drawable.shipinbiaozhi);
                    break;
                case 2:
                    tv_order_count.append(" ");
                    StringUtil.appendImageSpan(tv_order_count,R.drawable.yinpinbiaozhi);
                    break;
                case 3:
                    tv_order_count.append(" ");
                    StringUtil.appendImageSpan(tv_order_count,R.drawable.shipinbiaozhi);
                    StringUtil.appendImageSpan(tv_order_count,R.drawable.yinpinbiaozhi);
                    break;
            }



            TextView tv_goutong = (TextView)helper.getView(R.id.tv_goutong);
            tv_goutong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startP2PSession(mContext, user);
                }
            });
            // The root click repeats the tag click, so tapping a tag or the rest of the row opens
            // the same detail screen.
            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData mCommonExtraData = new CommonExtraData();
                    mCommonExtraData.setUserID(user.getId()+"");
                    JumpUtil.startNiuRenDetailActivity(mContext, mCommonExtraData);
                }
            });

            // Only ownerState 1 shows iv_banzhu. Any other value hides it, which also clears the
            // icon on rows that are reused.
            int ownerState = user.getOwnerState();
            if (1 == ownerState) {
                visible(helper.getView(R.id.iv_banzhu));
            } else {
                gone(helper.getView(R.id.iv_banzhu));
            }

            // Prefixing "" turns the numeric score into its decimal text.
            setText((TextView)helper.getView(R.id.tv_xinyong),""+user.getUserScore());


        }

    }
}
