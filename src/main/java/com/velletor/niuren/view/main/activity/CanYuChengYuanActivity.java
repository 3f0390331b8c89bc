/*
 * Lists the ActivityUserEntity records for one business id, fetched from the server when the
 * screen starts. initThis sets the title and calls requestData. requestData sends the business id
 * from mCommonExtraData as the chat room id to activity/user/activityUserList. The response is
 * turned into an ActivityUserListResponseVo, and only a list that checkList accepts is passed to
 * applyData, which builds a fresh adapter and attaches it to the list view.
 */
package com.velletor.niuren.view.main.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.ActivityUserEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.response.ActivityUserListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.main.adapter.CanYuChengYuanAdapter;

import java.util.ArrayList;

public class CanYuChengYuanActivity extends BaseActivity {
    @BindView(R.id.lv_conntainer)
    ListView mLvConntainer;

    private CanYuChengYuanAdapter mCanYuChengYuanAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_can_yu_cheng_yuan;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "参与成员");
        requestData();
    }

    /**
     * Public, so it can be called again to refresh; each successful call replaces the adapter
     * instead of updating the old one.
     */
    public void requestData() {
        MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
        // The request object's chat room id carries the business id here; the server call receives
        // it through getParmasMap.
        messageListRequestVo.setChatRoomId(mCommonExtraData.getBusinessId());
        getData("activity/user/activityUserList",
                getNetWorkManager().activityUserList(getParmasMap(messageListRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        ActivityUserListResponseVo userListResponseVo = (ActivityUserListResponseVo) JsonUtil.response2Bean(responseVo, ActivityUserListResponseVo.class);
                        ArrayList<ActivityUserEntity> data = userListResponseVo.getData();
                        // When checkList rejects the data, the list keeps whatever adapter it had,
                        // or none on the first call.
                        if (checkList(data)) {
                            applyData(data);
                        }
                    }
                });
    }

    private void applyData(ArrayList<ActivityUserEntity> data) {
        // item_xuanze_niuquan is the row layout used for each entry.
        mCanYuChengYuanAdapter = new CanYuChengYuanAdapter(this, R.layout.item_xuanze_niuquan);
        mCanYuChengYuanAdapter.setData(data);
        mLvConntainer.setAdapter(mCanYuChengYuanAdapter);
    }
}
