/*
 * Lists follow entries as rows with a user's head image, a name line and a tag line, plus a button
 * to follow or unfollow. Which user of a CollectEntity is shown depends on the woguanzhude flag
 * set at construction. Each button confirms in a dialog and then calls requestAddCollect. Its
 * success reloads the hosting GuanZhuActivity, so the list is refreshed from the server rather
 * than edited in place.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.CollectEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TenantInfoRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.activity.GuanZhuActivity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class CollectListAdapter extends BaseListViewAdapter {

    /**
     * When woguanzhude is true each row shows getcUser of its entry; when false it shows getUser.
     */
    public CollectListAdapter(Context mContext, int layoutId, boolean woguanzhu) {
        super(mContext, layoutId);
        this.woguanzhude = woguanzhu;
    }

    /**
     * This constructor leaves woguanzhude false, so rows show getUser.
     */
    public CollectListAdapter(Context mContext, List mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    private boolean woguanzhude;


    /**
     * Only delegates to the parent; it changes no behaviour.
     */
    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object data, final int position) {
        final CollectEntity collect = (CollectEntity) data;

        if (collect != null) {
            UserDataBean userDataBean;
            if (woguanzhude) {
                userDataBean = collect.getcUser();
            } else {
                userDataBean = collect.getUser();
            }

            if (userDataBean != null) {
                loadCircleImage((ImageView) helper.getView(R.id.iv_user_head), userDataBean.getHeadImg());
                StringUtil.setUserInfo((TextView) helper.getView(R.id.tv_title), userDataBean, true, false);
                // The message line is rebuilt from empty on every bind and then appended to in
                // order: sex icon, a space, tag icon, module name and territory separated by a
                // space, and a trailing space. Appending without the clear would pile text onto a
                // recycled row.
                setText((TextView) helper.getView(R.id.tv_message), "");
                StringUtil.appendSexImageSpan((TextView) helper.getView(R.id.tv_message), userDataBean.getSex());
                ((TextView) helper.getView(R.id.tv_message)).append(" ");
                StringUtil.appendImageSpan((TextView) helper.getView(R.id.tv_message), R.drawable.biaoqian);
                ((TextView) helper.getView(R.id.tv_message)).append(userDataBean.getModuleName() + " " + userDataBean.getTerritory());
                ((TextView) helper.getView(R.id.tv_message)).append(" ");

                setOnClickListener(helper.getView(R.id.rl_user_root), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtil.startUserCenter(mContext, userDataBean);
                    }
                });
            } else {
                ((ImageView) helper.getView(R.id.iv_user_head)).setImageDrawable(null);
                // With no user, the texts and the root click listener are reset along with the
                // image, so a recycled row keeps nothing from its previous item.
                setText((TextView) helper.getView(R.id.tv_title), "");
                setText((TextView) helper.getView(R.id.tv_message), "");
                helper.getView(R.id.rl_user_root).setOnClickListener(null);
            }

            // Status 1 shows the unfollow label and any other value shows the follow label. Both
            // branches confirm and then call the same requestAddCollect with the user's id; only
            // the label and the prompt differ.
            int status = collect.getStatus();
            if (1 == status) {
                setText(((TextView) helper.getView(R.id.tv_shoucang)), "取消关注");
                setOnClickListener(helper.getView(R.id.tv_shoucang), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap does nothing when the user is null, even though the button is
                        // still bound.
                        if (checkObject(collect) && userDataBean != null) {
                            DialogUtil.showConfirmDialog(mContext, "确定要取消关注此用户吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(android.content.DialogInterface dialog, int which) {
                                    requestAddCollect(userDataBean.getId() + "");
                                }
                            });
                        }
                    }
                });
            } else {

                setText(((TextView) helper.getView(R.id.tv_shoucang)), "关注");
                setOnClickListener(helper.getView(R.id.tv_shoucang), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkObject(collect) && userDataBean != null) {
                            DialogUtil.showConfirmDialog(mContext, "确定要关注该此用户吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(android.content.DialogInterface dialog, int which) {
                                    requestAddCollect(userDataBean.getId() + "");
                                }
                            });
                        }
                    }
                });
            }

        }
    }


    /**
     * Sends the given id as tenantId in the collect/addCollect request. On success it shows the
     * server message and calls requestData on the context, so this adapter must be built with a
     * GuanZhuActivity or the cast throws. A failed response shows nothing here.
     */
    public void requestAddCollect(String tenantID) {
        TenantInfoRequestVo tenantInfoRequestVo = new TenantInfoRequestVo();
        tenantInfoRequestVo.setTenantId(tenantID); //用户id

        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("collect/addCollect", NetworkManager.getInstance().addCollect(iBasePresenter.getParmasMap(tenantInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    ((GuanZhuActivity) mContext).requestData();
                }
            }
        });
    }
}
