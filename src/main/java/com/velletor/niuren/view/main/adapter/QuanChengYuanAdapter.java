/*
 * Lists group members from GroupUserEntity items, showing the nested user's round head image,
 * nickname with a sex icon, and a role label. ownerId, passed in at construction, decides which
 * admin row gets the first label and which get the second. Tapping tv_set_admin opens the user
 * center for that member.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class QuanChengYuanAdapter extends BaseListViewAdapter {
    /**
     * Compared as text against the member's numeric id, so it must hold the id in plain decimal
     * form, e.g. "1024".
     */
    private String ownerId;

    public QuanChengYuanAdapter(Context c, int itemLayoutId, String userID) {
        super(c, itemLayoutId);
        ownerId = userID;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        // The cast comes before the null check. A null item casts without error and is then
        // skipped.
        GroupUserEntity groupUserEntity = (GroupUserEntity) item;

        final TextView tv_set_admin = (TextView)helper.getView(R.id.tv_set_admin);
        // tv_set_admin is made visible before any check, so it shows even when the item or its
        // user is missing.
        visible(tv_set_admin);


        if (checkObject(groupUserEntity)) {
            final UserDataBean user = groupUserEntity.getUser();
            if (checkObject(user)) {

                loadCircleImage((ImageView)helper.getView(R.id.iv_quan_image), user.getHeadImg());

                StringUtil.setUserNickName((TextView)helper.getView(R.id.tv_quan_name),user);
                StringUtil.appendSexImageSpan((TextView)helper.getView(R.id.tv_quan_name),user.getSex());

                int ownerState = groupUserEntity.getOwnerState();

                TextView tv_admin = (TextView)helper.getView(R.id.tv_admin);
                // Only ownerState 1 shows the label, and the id match then picks the text. For
                // example, user id 1024 with ownerId "1024" gives the first label. Every other
                // state hides the label.
                if (1 == ownerState){
                    visible(tv_admin);
                    if (TextUtils.equals(user.getId() + "",ownerId)){
                        setText(tv_admin,"圈主");
                    }else {
                        setText(tv_admin,"管理员");
                    }
                }else {
                    gone(tv_admin);
                }

                setOnClickListener(tv_set_admin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext,user);

                    }
                });
            }
        }
    }
}
