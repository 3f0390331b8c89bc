/*
 * Binds GroupUserEntity members into list rows that show an avatar, the nickname with an optional
 * bracketed remark and a sex span, an admin label and a toggle button. Admin changes are not
 * applied here. The toggle calls setAdmin on the hosting SheZhiGuanLiYuanActivity with the
 * member's user id as a string, a target state (1 sets admin, 0 cancels it) and the row position,
 * so the adapter's context must be that activity. Tapping the avatar opens the member's user
 * center.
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
import com.velletor.niuren.view.main.activity.SheZhiGuanLiYuanActivity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

//设置管理员
public class SheZhiGuanLiYuanAdapter extends BaseListViewAdapter {

    /**
     * Starts empty and nothing in this class adds to it. getSelectGroup hands out this same list
     * object.
     */
    private List<GroupUserEntity> mSelectGroup = new ArrayList<>();
    /**
     * Holds the owner's user id. convert compares it as a string with each member's userId to pick
     * out the owner.
     */
    private String ownerId;

    public SheZhiGuanLiYuanAdapter(Context context, int itemLayoutId, String userID) {
        super(context, itemLayoutId);
        ownerId = userID;
    }

    public List<GroupUserEntity> getSelectGroup() {
        return mSelectGroup;
    }


    @Override
    public void convert(BaseListViewHolder helper, Object item, final int position) {

        final GroupUserEntity groupUserEntity = (GroupUserEntity) item;


        // The selection image is hidden in every row, so this list never shows selection.
        gone(helper.getView(R.id.iv_quan_select));

        final TextView tv_set_admin = (TextView) helper.getView(R.id.tv_set_admin);

        // Made visible on every bind because the owner branch hides it, and rows are recycled
        // between members.
        visible(tv_set_admin);


        // If checkObject rejects the entity, the avatar, name and label keep their recycled
        // contents.
        if (checkObject(groupUserEntity)) {
            //加载成员头像
            loadCircleImage((ImageView) helper.getView(R.id.iv_quan_image), groupUserEntity.getHeadImg());
            //加载成员昵称，有备注时附加备注
            String userRemark = groupUserEntity.getUserRemark();
            if (checkString(userRemark)) {
                // Example: nickname "A" with remark "B" is shown as "A[B]".
                setText((TextView) helper.getView(R.id.tv_quan_name), groupUserEntity.getNickName() + "[" + userRemark + "]");
            } else {
                setText((TextView) helper.getView(R.id.tv_quan_name), groupUserEntity.getNickName());
            }
            StringUtil.appendSexImageSpan((TextView) helper.getView(R.id.tv_quan_name), groupUserEntity.getSex());
            int ownerState = groupUserEntity.getOwnerState();


            TextView tv_admin = (TextView) helper.getView(R.id.tv_admin);
            // ownerState 1 covers both the owner and admins. The ownerId match below tells them
            // apart.
            if (1 == ownerState) {

                visible(tv_admin);

                // Prefixing "" turns userId into a string so it can be compared with ownerId. The
                // owner's row gets no toggle.
                if (TextUtils.equals("" + groupUserEntity.getUserId(), ownerId)) {
                    setText(tv_admin, "圈主");
                    gone(tv_set_admin);
                } else {

                    setText(tv_admin, "管理员");
                    setText(tv_set_admin, "取消管理员");
                    // Passes state 0 to cancel this admin. The cast in the listener fails unless
                    // the context is a SheZhiGuanLiYuanActivity.
                    setOnClickListener(tv_set_admin, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ((SheZhiGuanLiYuanActivity) mContext).setAdmin("" + groupUserEntity.getUserId(), 0, position);

                        }
                    });

                }


            } else {
                // Members who are not admins have the label hidden, and their toggle passes state
                // 1 to make them admin.
                gone(tv_admin);
                setText(tv_set_admin, "设为管理员");
                setOnClickListener(tv_set_admin, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((SheZhiGuanLiYuanActivity) mContext).setAdmin("" + groupUserEntity.getUserId(), 1, position);
                    }
                });
            }


            // The UserDataBean carries only the id and user type, which is all the user center
            // jump receives.
            setOnClickListener((helper.getView(R.id.iv_quan_image)), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UserDataBean user = new UserDataBean();
                    user.setId(groupUserEntity.getUserId());
                    user.setUserType(groupUserEntity.getUserType());
                    JumpUtil.startUserCenter(mContext, user);
                }
            });


        }

    }
}
