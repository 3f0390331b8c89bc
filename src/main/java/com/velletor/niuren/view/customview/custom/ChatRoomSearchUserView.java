/*
 * Searches users on the server for the typed word and lists the matches. setData stores the click
 * mode and the activity, and creates the adapter on first use, so it must come before any search.
 * doSearch debounces typing by 100 ms. The runnable then either sends a request or, when
 * checkString rejects the word, hides the results. Each reply that is still current fills the
 * adapter and installs a click handler bound to that reply's list. A click opens a one-to-one
 * session (type 0) or forwards content with an optional note (type 1).
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SearchAllRequestVo;
import com.velletor.niuren.model.network.response.TenantListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.ChatRoomSearchUserAdapter;
import com.velletor.niuren.view.mina.manager.SessionManager;

import java.util.List;

public class ChatRoomSearchUserView extends BaseCustomView {
    @BindView(R.id.lv_content)
    ListViewInScroll lv_content;

    private ChatRoomSearchUserAdapter mAdapter;

    private CommonExtraData mCommonExtraData;

    private Activity mActivity;

    @BindView(R.id.ll_root_layout)
    LinearLayout ll_root_layout;

    public ChatRoomSearchUserView(Context context) {
        super(context);
    }

    public ChatRoomSearchUserView(Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_chat_user_search;
    }

    @Override
    protected void initView() {
    }

    public void setData(Activity mActivity, CommonExtraData mCommonExtraData) {
        this.mActivity = mActivity;
        this.mCommonExtraData = mCommonExtraData;

        // Later calls reuse the existing adapter and only replace the activity and extra data.
        if (!checkObject(mAdapter)) {
            mAdapter = new ChatRoomSearchUserAdapter(mActivity, R.layout.item_chat_room_search_user_layout);
            lv_content.setAdapter(mAdapter);
        }

    }

    String searchWord = "";

    public void doSearch(String s) {
        // Same debounce as in the chat history search: a pending run is cancelled before each new
        // one is posted.
        ll_root_layout.removeCallbacks(mRunnable);
        ll_root_layout.postDelayed(mRunnable, 100);

        searchWord = s;
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty word hides the list without contacting the server and leaves the adapter's
            // old data in place.
            if (checkString(searchWord)) {
                requestSearch();
            } else {
                gone(ll_root_layout);
            }
        }
    };


    /**
     * Each call sends its own request. A reply is dropped when searchWord has changed since the
     * request was sent, so only the reply for the current word is shown.
     */
    private void requestSearch() {
        // The word is captured when the request is sent, so the reply can be checked against
        // whatever searchWord holds when it arrives.
        final String requestWord = searchWord;
        SearchAllRequestVo searchAllRequestVo = new SearchAllRequestVo();
        searchAllRequestVo.setSearchName(requestWord);

        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("user/userSearchList", NetworkManager.getInstance().userSearchList(iBasePresenter.getParmasMap(searchAllRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (!requestWord.equals(searchWord)) {
                    return;
                }
                TenantListResponseVo tenantListResponseVo = JsonUtil.response2Bean(responseVo, TenantListResponseVo.class);
                TenantListResponseVo.DataBean data = tenantListResponseVo.getData();
                // When the reply has no data, the list and its visibility stay as the previous
                // reply left them.
                if (data != null) {
                    applyData(data);
                }
            }
        });
    }

    private void applyData(TenantListResponseVo.DataBean data) {
        List<UserDataBean> userList = data.getUserList();

        // The adapter receives the list even when it is empty. Visibility is decided afterwards.
        mAdapter.setData(userList);

        if (checkList(userList)) {
            visible(ll_root_layout);


            // The listener is replaced on every accepted reply, so click positions index into this
            // reply's userList, the list the adapter now shows.
            lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    final UserDataBean userDataBean = userList.get(position);
                    if (checkObject(userDataBean)) {
                        // mCommonExtraData comes from setData. Types other than 0 and 1 do
                        // nothing.
                        int type = mCommonExtraData.getType();
                        switch (type) {
                            case 0:
                                // The user id is converted to a String by concatenation with "".
                                JumpUtil.startP2PSession(mContext, "" + userDataBean.getId());
                                break;
                            case 1:
                                final View editText = View.inflate(mContext, R.layout.view_edittext, null);
                                final EditText editText1 = editText.findViewById(R.id.et_edittext);
                                editText1.setHint("给朋友留言");
                                DialogUtil.showEditTextDialog(mContext, "发送给：" + userDataBean.getNickName(), editText, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The forwarded item is sent before the optional note,
                                        // which goes as type 0 text only if the trimmed input is
                                        // non-empty.
                                        SessionManager.getInstance().sendZhuanFaP2PMessage(userDataBean.getId(), mCommonExtraData.getModuleType(), mCommonExtraData.getZhuanfaContent());

                                        String trim = editText1.getText().toString().trim();
                                        if (!TextUtils.isEmpty(trim)) {
                                            SessionManager.getInstance().sendZhuanFaP2PMessage(userDataBean.getId(), 0, trim);
                                        }
                                        ToastUtil.success("内容已转发");
                                        KeyboardUtil.hideKeyboard(editText1, mContext);
                                        mActivity.finish();
                                    }
                                });
                                break;
                        }
                    }
                }
            });

        } else {
            // An empty result hides the section, but the adapter still holds the empty list.
            gone(ll_root_layout);
        }
    }
}
