/*
 * Lists users to invite, each with a round avatar, a nickname followed by a sex icon, and a
 * selection circle; picked users are collected in mSelectGroup. Tapping the row toggles the user
 * in or out but refuses to add the signed-in user, and tapping the avatar opens that user's page.
 * selectAll copies every loaded user into the selection and cancleSelectAll empties it; both
 * redraw the list.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class YaoQingChengYuanAdapter extends BaseListViewAdapter {

    /**
     * Membership relies on List.contains and remove, so it follows UserDataBean's equals;
     * getSelectGroup exposes this live list.
     */
    private List<UserDataBean> mSelectGroup = new ArrayList<>();

    public YaoQingChengYuanAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public List<UserDataBean> getSelectGroup() {
        return mSelectGroup;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        if (checkObject(item)) {
            final UserDataBean user = (UserDataBean) item;

            loadCircleImage((ImageView) helper.getView(R.id.iv_quan_image), user.getHeadImg());

            StringUtil.setUserNickName((TextView) helper.getView(R.id.tv_quan_name), user);
            StringUtil.appendSexImageSpan((TextView) helper.getView(R.id.tv_quan_name), user.getSex());


            // The circle is filled only when the user is selected and is not the signed-in user,
            // so after selectAll the current user's row still shows empty even though that user is
            // in the list.
            if (mSelectGroup.contains(user) && !LoginUtil.isMe("" + user.getId())) {
                setImageResource((ImageView) helper.getView(R.id.iv_quan_select), R.drawable.yuan_shi_02);
            } else {
                setImageResource((ImageView) helper.getView(R.id.iv_quan_select), R.drawable.yuan_kong);
            }

            setOnClickListener(helper.getView(R.id.iv_quan_image), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(mContext, user);
                }
            });

            setOnClickListener(helper.getView(R.id.ll_quan_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal also applies to the signed-in user, which is how an entry added by
                    // selectAll can be taken out.
                    if (mSelectGroup.contains(user)) {
                        mSelectGroup.remove(user);
                    } else {
                        // A tap only adds users other than the signed-in one; in the self case a
                        // toast shows and the selection stays unchanged.
                        if (!LoginUtil.isMe("" + user.getId())) {
                            mSelectGroup.add(user);
                        } else {
                            ToastUtil.tiShi(mContext.getString(R.string.bukeyicaozuoziji));
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Replaces the selection with all current rows, including the signed-in user if present; with
     * no rows it shows a toast and keeps the old selection.
     */
    public void selectAll() {
        if (checkList(mDatas)) {
            mSelectGroup.clear();
            mSelectGroup.addAll(mDatas);
            notifyDataSetChanged();
        } else {
            ToastUtil.tiShi(mContext.getString(R.string.zanwuchengyuan));
        }
    }

    /**
     * Clears the selection whatever the list holds.
     */
    public void cancleSelectAll() {
        mSelectGroup.clear();
        notifyDataSetChanged();
    }
}
