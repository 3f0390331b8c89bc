/*
 * Binds group members into list rows where the user can pick members, set a member's remark name
 * and see who holds owner or admin rank. Taps on a row toggle the member in mSelectGroup, which
 * selectAll and cancleSelectAll also rewrite and which callers read through getSelectGroup. Each
 * change calls notifyDataSetChanged so that convert redraws the tick icons. The remark dialog
 * sends an update request and, on success, writes the new remark into the entity so the next
 * redraw shows it.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChengYuanGuanLiAdapter extends BaseListViewAdapter {

    /**
     * userId is kept as ownerId and is only used to tell the owner apart from other members whose
     * ownerState is 1.
     */
    public ChengYuanGuanLiAdapter(Context mContext, int layoutId, String userId, String groupId) {
        super(mContext, layoutId);
        this.ownerId = userId;
        this.groupId = groupId;
    }

    private String ownerId, groupId;

    /**
     * Selected members; membership is tested with List.contains, so it depends on
     * GroupUserEntity's equals. getSelectGroup hands out this same list, not a copy.
     */
    private List<GroupUserEntity> mSelectGroup = new ArrayList<>();

    public List<GroupUserEntity> getSelectGroup() {
        return mSelectGroup;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object data, final int position) {
        final GroupUserEntity groupUserEntity = (GroupUserEntity) data;

        if (checkObject(groupUserEntity)) {
            loadCircleImage(((ImageView) helper.getView(R.id.iv_quan_image)), groupUserEntity.getHeadImg());

            String userName = groupUserEntity.getUserRemark();
            // With a remark the name reads nick[remark], for example nickname Li and remark Boss
            // give Li[Boss]. setText runs before the sex icon is appended, so the icon lands after
            // the name.
            if (checkString(userName)) {
                setText(((TextView) helper.getView(R.id.tv_quan_name)), groupUserEntity.getNickName() + "[" + userName + "]");
            } else {
                setText(((TextView) helper.getView(R.id.tv_quan_name)), groupUserEntity.getNickName());
            }

            StringUtil.appendSexImageSpan((TextView) helper.getView(R.id.tv_quan_name), groupUserEntity.getSex());

            // The current user never shows as ticked, even when selectAll has put them in the
            // list.
            if (mSelectGroup.contains(groupUserEntity) && !LoginUtil.isMe(groupUserEntity.getUserId() + "")) {
                setImageResource(((ImageView) helper.getView(R.id.iv_quan_select)), R.drawable.yuan_shi_02);
            } else {
                setImageResource(((ImageView) helper.getView(R.id.iv_quan_select)), R.drawable.yuan_kong);
            }
            setOnClickListener(helper.getView(R.id.ll_quan_root), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a selected member removes it; the current user cannot be added by
                    // tapping and gets a hint instead.
                    if (mSelectGroup.contains(groupUserEntity)) {
                        mSelectGroup.remove(groupUserEntity);
                    } else {
                        if (LoginUtil.isMe(groupUserEntity.getUserId() + "")) {
                            ToastUtil.tiShi(mContext.getString(R.string.bukeyishanchuziji));
                        } else {
                            mSelectGroup.add(groupUserEntity);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            setOnClickListener(helper.getView(R.id.iv_quan_image), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the head image opens that member's user center with a UserDataBean
                    // that holds only the id and the user type.
                    UserDataBean dataBean = new UserDataBean();
                    dataBean.setId(groupUserEntity.getUserId());
                    dataBean.setUserType(groupUserEntity.getUserType());
                    JumpUtil.startUserCenter(mContext, dataBean);
                }
            });

            visible(helper.getView(R.id.iv_beizhu));
            setOnClickListener(helper.getView(R.id.iv_beizhu), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View editTextView = View.inflate(mContext, R.layout.view_edittext, null);
                    EditText edittext = editTextView.findViewById(R.id.et_edittext);
                    edittext.setHint("请输入备注名");

                    DialogUtil.showEditTextDialog(mContext, "设置备注名", editTextView, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // Blank or whitespace-only input sends nothing; the keyboard is hidden
                            // either way.
                            final String beizhu = edittext.getText().toString().trim();

                            if (!TextUtils.isEmpty(beizhu)) {
                                GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
                                groupInfoRequestVo.setGroupId(groupId); //群组id
                                groupInfoRequestVo.setGroupUserId(groupUserEntity.getUserId() + "");//成员groupuserid
                                groupInfoRequestVo.setGroupUserRemark(beizhu); //成员备注名称

                                IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                                iBasePresenter.requestData(NetworkManager.getInstance().updateUserRemark(iBasePresenter.getParmasMap(groupInfoRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        // Only on success is the remark stored on the entity and
                                        // the list redrawn; a failed response changes nothing
                                        // here.
                                        if (responseVo.isSucceed()) {
                                            groupUserEntity.setUserRemark(beizhu);
                                            notifyDataSetChanged();
                                            ToastUtil.success(responseVo.getMessage());
                                        }
                                    }
                                });
                            }
                            KeyboardUtil.hideKeyboard(edittext, mContext);
                        }
                    });
                }
            });

            int ownerState = groupUserEntity.getOwnerState();
            final TextView tv_admin = helper.getView(R.id.tv_admin);
            // ownerState 1 marks a ranked member. The one whose id equals ownerId gets the owner
            // label and the others get the admin label. Anyone else has the label set to gone, so
            // a recycled row does not keep an old label.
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

    /**
     * Replaces the selection with every row when checkList accepts mDatas; otherwise it shows a
     * hint and keeps the old selection.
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
     * Empties the selection and redraws, so every tick icon clears.
     */
    public void cancleSelectAll() {
        mSelectGroup.clear();
        notifyDataSetChanged();
    }
}
