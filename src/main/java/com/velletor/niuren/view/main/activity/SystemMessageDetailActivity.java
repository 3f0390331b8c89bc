/*
 * Shows one system notice passed in mCommonExtraData and reports it read as soon as the screen
 * opens. A type 2 notice that is still unread also gets two action buttons and the sender's
 * avatar. Each button sends group/optGroupUser with optType 0 or 1, then posts a
 * RefreshSystemMessage event carrying the notice id so SystemMessageActivity reloads that row, and
 * it closes the screen on success.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OptGroupUserRequestVo;
import com.velletor.niuren.model.network.request.client.ReadNoticeRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

/**
 * @description: 系统消息
 */

public class SystemMessageDetailActivity extends BaseActivity {
    @BindView(R.id.iv_user_head) ImageView iv_user_head;
    @BindView(R.id.tv_text) TextView tv_text;
    @BindView(R.id.ll_btn_layout) LinearLayout ll_btn_layout;
    @BindView(R.id.btn_01) TextView btn_01;
    @BindView(R.id.btn_02) TextView btn_02;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,"系统消息");
        final NoticeEntity noticeEntity = mCommonExtraData.getNoticeEntity();
        // With no notice attached, no text is set, no listeners are attached and no read report is
        // sent.
        if (checkObject(noticeEntity)){
            setText(tv_text,noticeEntity.getNoticeContent());
            int noticeEntityNoticeType = noticeEntity.getNoticeType();
            int readState = noticeEntity.getReadState();
            // Example: type 2 with readState 0 shows the button row; type 2 with readState 1, or
            // any other type, hides both the button row and the avatar.
            if(2 == noticeEntityNoticeType && readState ==0) {
                visible(ll_btn_layout);
                initUserHead(noticeEntity);
            } else {
                gone(ll_btn_layout);
                gone(iv_user_head);
            }
            // The button listeners are set outside the type check, so they are attached even when
            // the button row is hidden.
            setOnClickListener(btn_01, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OptGroupUserRequestVo requestVo = new OptGroupUserRequestVo();
                    requestVo.setNoticeId(""+noticeEntity.getNoticeId());
                    requestVo.setOptType("0");
                    getData("group/optGroupUser", getNetWorkManager().optGroupUser(getParmasMap(requestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // The refresh event is sent before the success check, so the list
                            // reloads this notice after a failed operation too; only on failure
                            // does the screen stay open.
                            refreshMessage(noticeEntity.getNoticeId());
                            if(responseVo.isSucceed()) {
                                ToastUtil.success(responseVo.getMessage());
                                finish();
                            }
                        }
                    });
                }
            });
            setOnClickListener(btn_02, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OptGroupUserRequestVo requestVo = new OptGroupUserRequestVo();
                    requestVo.setNoticeId(""+noticeEntity.getNoticeId());
                    requestVo.setOptType("1");
                    getData("group/optGroupUser", getNetWorkManager().optGroupUser(getParmasMap(requestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // Same flow as btn_01; only the optType differs, "1" here instead of
                            // "0".
                            refreshMessage(noticeEntity.getNoticeId());
                            if(responseVo.isSucceed()) {
                                ToastUtil.success(responseVo.getMessage());
                                finish();
                            }
                        }
                    });
                }
            });
            // Reports the notice read on every open, whatever its type.
            request(noticeEntity);
        }
    }

    private void refreshMessage(int noticeId) {
        // The string payload is the key that SystemMessageActivity.onReceiveEvent matches, and the
        // code carries the id it passes on to noticeInfo.
        CommonEvent<String> commonEvent = new CommonEvent<>("RefreshSystemMessage");
        commonEvent.setCode(noticeId);
        EventUtil.sendEvent(commonEvent);
    }

    private void initUserHead(NoticeEntity noticeEntity){
        final UserDataBean user = noticeEntity.getUser();
        // Without a user object the avatar keeps whatever visibility the layout gives it and gets
        // no click handler.
        if(checkObject(user)){
            visible(iv_user_head);
            loadCircleImage(iv_user_head,user.getHeadImg());
            setOnClickListener(iv_user_head, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(SystemMessageDetailActivity.this,user);
                }
            });
        }
    }

    /**
     * Sends the same readNotice request as the list screen, but its response is ignored and
     * nothing local is updated.
     */
    private void request(NoticeEntity noticeEntity){
        ReadNoticeRequestVo mReadNoticeRequestVo = new ReadNoticeRequestVo();
        mReadNoticeRequestVo.setNoticeId(""+noticeEntity.getNoticeId());
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.requestData("system/notice/readNotice" , NetworkManager.getInstance().readNotice(iBasePresenter.getParmasMap(mReadNoticeRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {

            }
        });
    }
}
