/*
 * Binds follow-notice rows in a list: each row shows the user's avatar, nickname and date, plus a
 * follow or unfollow button chosen by the notice's follow state. Both buttons open a confirm
 * dialog and then call requestAddCollect with the user's id. On success it copies the collect
 * state returned by the server into the same NoticeEntity and refreshes the list, so convert draws
 * the new label. That entity, held in the adapter's data, is the state shared between the click
 * handlers and the network callback.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TenantInfoRequestVo;
import com.velletor.niuren.model.network.response.AddCollectResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class GuanZhuMessageAdapter extends BaseListViewAdapter {

    public GuanZhuMessageAdapter(Context mContext, int itemLayoutID) {
        super(mContext, itemLayoutID);
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(final BaseListViewHolder helper, Object item, int position) {
        // The cast assumes every item is a NoticeEntity; any other type throws ClassCastException
        // here.
        final NoticeEntity noticeEntity = (NoticeEntity) item;
        final UserDataBean user = noticeEntity.getUser();
        // When the notice has no user, nothing on the row is set, cleared or given a listener.
        if (user != null) {
            loadCircleImage((ImageView) helper.getView(R.id.tv_user_img), user.getHeadImg());
            StringUtil.setUserNickName((TextView) helper.getView(R.id.tv_username), user);
            int followState = noticeEntity.getFollowState();
            // Only state 1 counts as following; 0 or any other value shows the follow label.
            if (1 == followState) {
                setText((TextView) helper.getView(R.id.tv_guanzhu), "取消关注");
                // The listener is set again on every bind, so the button always acts on the entity
                // bound last.
                setOnClickListener(helper.getView(R.id.tv_guanzhu), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, "确定要取消关注此用户吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Follow and unfollow send the same request; the resulting state
                                // is read from the response rather than flipped locally.
                                requestAddCollect(noticeEntity, "" + user.getId());
                            }
                        });
                    }
                });
            } else {
                setText((TextView) helper.getView(R.id.tv_guanzhu), "关注");
                setOnClickListener(helper.getView(R.id.tv_guanzhu), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, "确定要关注该此用户吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestAddCollect(noticeEntity, "" + user.getId());
                            }
                        });
                    }
                });
            }
            // The date comes from the notice's creation time, not from the user.
            setText((TextView) helper.getView(R.id.tv_date), TimeUtil.getListTime(noticeEntity.getCreateTime()));
            setOnClickListener(helper.getView(R.id.tv_user_img), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(mContext, user);
                }
            });
        }
    }

    /**
     * 请求关注
     *
     * @param tenantID
     */
    public void requestAddCollect(final NoticeEntity noticeEntity, String tenantID) {
        // The request carries only the target user's id, sent as the tenant id.
        TenantInfoRequestVo areaRequestVo = new TenantInfoRequestVo();
        areaRequestVo.setTenantId(tenantID);
        // A new presenter is created for each request, so concurrent taps each get their own
        // callback.
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("collect/addCollect", NetworkManager.getInstance().addCollect(iBasePresenter.getParmasMap(areaRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // On a failed response nothing is shown and the follow state stays unchanged.
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    AddCollectResponseVo addCollectResponseVo = (AddCollectResponseVo) JsonUtil.response2Bean(responseVo, AddCollectResponseVo.class);
                    AddCollectResponseVo.DataBean resultDataBean = addCollectResponseVo.getData();
                    // The state is changed and the list refreshed only when the response holds a
                    // data object.
                    if (checkObject(resultDataBean)) {
                        noticeEntity.setFollowState(resultDataBean.getCollectState());
                        // Refreshing reruns convert for visible rows, which swaps both the button
                        // label and its confirm handler.
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
