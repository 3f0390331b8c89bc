/*
 * Binds group cards in a RecyclerView: head image, name and content text, plus a click that opens
 * the group detail screen by group id. The card width depends on how many groups the list holds: a
 * single group stretches nearly across the screen, while two or more each get a fixed width. The
 * screen width is read once in the constructor and reused on every bind.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.ScreenUtils;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

public class QuanShowAdapter extends BaseRecyclerViewAdapter {

    /**
     * Pixel width captured at construction only. It is not read again later, for example after a
     * rotation.
     */
    private int mScreenWidth;

    public QuanShowAdapter(Context c, int layoutId) {
        super(c, layoutId);
        // mContext is read after super, so it relies on the base constructor having stored it.
        mScreenWidth = ScreenUtils.getScreenWidth(mContext);
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object item, int position) {

        if (item != null) {
            final GroupEntity group = (GroupEntity) item;

            setOnClickListener(helper.getView(R.id.rl_quan_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setGroupId(group.getId());
                    JumpUtil.startNiuQuanDetailActivity(mContext, commonExtraData);
                }
            });

            ImageView iv_quan_img = (ImageView)helper.getView(R.id.iv_quan_img);
            loadImage(iv_quan_img, group.getHeadImg());
            TextView tv_quan_title = (TextView)helper.getView(R.id.tv_quan_title);
            setText(tv_quan_title, group.getGroupName());

            TextView tv_quan_guanzhue = (TextView)helper.getView(R.id.tv_quan_content);
            setText(tv_quan_guanzhue, group.getGroupContent());


            LinearLayout root = (LinearLayout)helper.getView(R.id.rl_quan_root);
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();

            // The size of the whole data set is checked on every bind. With one item the width is
            // the screen width minus dp2px(30), e.g. 1080 px minus 90 gives 990 px. With more
            // items every card uses dp2px(280).
            if (1 == mDatas.size()) {
                layoutParams.width = mScreenWidth - DensityUtil.dp2px(30);
            } else {
                layoutParams.width = DensityUtil.dp2px(280);
            }
            // Setting the params again makes the view lay out with the new width.
            root.setLayoutParams(layoutParams);

        }

    }
}
