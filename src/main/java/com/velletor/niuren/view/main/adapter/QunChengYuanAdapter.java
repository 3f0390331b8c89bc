/*
 * Lists group members using the GroupUserEntity fields directly: round head image, nickname with
 * an optional remark in brackets, a sex icon and a role label. Tapping the row opens the user
 * center with a bean that carries only the user id and type. The tv_set_admin button gets a fixed
 * text and starts a chat session with a bean that carries only the id. iv_quan_select is hidden on
 * every bind.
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

public class QunChengYuanAdapter extends BaseListViewAdapter {
    /**
     * Stays null with the two-argument constructor. The id text compared with it is never null, so
     * TextUtils.equals is then false and every admin row gets the second label.
     */
    private String ownerId;

    public QunChengYuanAdapter(Context c, int itemLayoutId) {
        super(c, itemLayoutId);
    }

    public QunChengYuanAdapter(Context c, int itemLayoutId, String userID) {
        super(c, itemLayoutId);
        ownerId = userID;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        final GroupUserEntity groupUserEntity = (GroupUserEntity) item;

        // Hidden before the null check, so even rows that are skipped never show it.
        gone(helper.getView(R.id.iv_quan_select));
        if (checkObject(groupUserEntity)) {


            final TextView tv_set_admin = (TextView)helper.getView(R.id.tv_set_admin);
            visible(tv_set_admin);

            // Replaces whatever text the layout gives the button on every bind.
            setText(tv_set_admin,"立即沟通");

            loadCircleImage((ImageView)helper.getView(R.id.iv_quan_image), groupUserEntity.getHeadImg());

            String userRemark = groupUserEntity.getUserRemark();

            // A remark that passes checkString is appended in brackets, e.g. nickname "A" with
            // remark "B" shows "A[B]". Otherwise only the nickname is shown.
            if (checkString(userRemark)){
                setText((TextView)helper.getView(R.id.tv_quan_name),groupUserEntity.getNickName() + "[" + userRemark + "]");
            }else {
                setText((TextView)helper.getView(R.id.tv_quan_name),groupUserEntity.getNickName());
            }

            // The icon is appended after the text is set, so it follows the name.
            StringUtil.appendSexImageSpan((TextView)helper.getView(R.id.tv_quan_name), groupUserEntity.getSex());

            setOnClickListener(helper.getView(R.id.ll_quan_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is built from the entity rather than loaded, so the user center
                    // gets only these two fields.
                    UserDataBean user = new UserDataBean();
                    user.setUserType(groupUserEntity.getUserType());
                    user.setId(groupUserEntity.getUserId());

                    JumpUtil.startUserCenter(mContext,user);

                }
            });
            setOnClickListener(helper.getView(R.id.tv_set_admin), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDataBean user = new UserDataBean();
                    user.setId(groupUserEntity.getUserId());
                    JumpUtil.startP2PSession(mContext,user);
                }
            });

            // Only ownerState 1 shows the label. Comparing the member's user id text with ownerId
            // then picks the first text for a match and the second otherwise.
            int ownerState = groupUserEntity.getOwnerState();
            TextView tv_admin = (TextView)helper.getView(R.id.tv_admin);
            if (1 == ownerState) {
                visible(tv_admin);
                if (TextUtils.equals(groupUserEntity.getUserId() + "", ownerId)) {
                    setText(tv_admin, "圈主");
                } else {
                    setText(tv_admin, "管理员");
                }
            } else {
                gone(tv_admin);
            }
        }
    }

}
