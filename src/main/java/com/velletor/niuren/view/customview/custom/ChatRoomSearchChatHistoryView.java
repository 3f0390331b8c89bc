/*
 * Lists the chat rooms held by ChatListLastMessageCacheManager and narrows them to those whose
 * title, team title, formatted last-message time or last message contains the typed word. setData
 * must be called first: it stores the click mode and the activity to close, and shows the whole
 * cached list. doSearch waits 100 ms before filtering; each new call cancels the pending run, so
 * only the latest word is applied. A click either opens the chosen room (type 0) or forwards
 * content to it after an optional note (type 1).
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
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.cache.ChatListLastMessageCacheManager;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ChatRoomEntity;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.ChatRoomListAdapter;
import com.velletor.niuren.view.mina.manager.SessionManager;

import java.util.ArrayList;

/**
 * 搜索：群聊、单聊历史
 */

public class ChatRoomSearchChatHistoryView extends BaseCustomView {
    @BindView(R.id.lv_content)
    ListViewInScroll lv_content;

    /**
     * Created once in initView, so the view must be initialised before setData or a search runs.
     */
    private ChatRoomListAdapter mAdapter;

    /**
     * Always the same list the adapter was last given, because click positions are looked up in
     * it.
     */
    private ArrayList<ChatRoomEntity> mDataList = new ArrayList<>();

    /**
     * Supplied by setData; its type picks the click behaviour, and its module type and forwarded
     * content are what type 1 sends.
     */
    private CommonExtraData mCommonExtraData;

    /**
     * The activity that is finished once a forward has been sent.
     */
    private Activity mActivity;

    @BindView(R.id.ll_root_layout)
    LinearLayout ll_root_layout;


    public ChatRoomSearchChatHistoryView(Context context) {
        super(context);
    }

    public ChatRoomSearchChatHistoryView(Context context,
                                         @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_chat_room_search_history;
    }

    @Override
    protected void initView() {
        mAdapter = new ChatRoomListAdapter(mContext, R.layout.item_chat_list);
        lv_content.setAdapter(mAdapter);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position is used directly as an index into mDataList, so this only works
                // while mDataList matches the adapter's list.
                final ChatRoomEntity chatRoomEntity = mDataList.get(position);
                if (checkObject(chatRoomEntity)) {
                    // Reading the type requires setData to have been called. Type values other
                    // than 0 and 1 make the click do nothing.
                    int type = mCommonExtraData.getType();

                    switch (type) {
                        case 0:
                            CommonExtraData commonExtraData = new CommonExtraData();
                            // The new extra data carries only the room id, as the service id, and
                            // the room title.
                            commonExtraData.setServiceId(chatRoomEntity.getChatRoomId());
                            commonExtraData.setTitle(chatRoomEntity.getChatTitle());
                            JumpUtil.startShiJianZhouActivity(mContext, commonExtraData);
                            break;
                        case 1:
                            final View editText = View.inflate(mContext, R.layout.view_edittext, null);
                            final EditText editText1 = editText.findViewById(R.id.et_edittext);
                            editText1.setHint("给朋友留言");
                            DialogUtil.showEditTextDialog(mContext, "发送给：" + chatRoomEntity.getChatTitle(), editText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The forwarded item goes out before the note, so the
                                    // recipient receives them in that order.
                                    SessionManager.getInstance().sendP2PMessage(chatRoomEntity.getChatRoomId(), mCommonExtraData.getModuleType(), mCommonExtraData.getZhuanfaContent(), "");

                                    String trim = editText1.getText().toString().trim();
                                    // A blank or whitespace-only note is not sent. Only the
                                    // forwarded item goes out.
                                    if (!TextUtils.isEmpty(trim)) {
                                        SessionManager.getInstance().sendP2PMessage(chatRoomEntity.getChatRoomId(), 0, trim, "");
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
    }

    public void setData(Activity activity, CommonExtraData commonExtraData) {
        mCommonExtraData = commonExtraData;
        mActivity = activity;
        // The cache's list is shown unfiltered here, whatever searchWord currently holds.
        mDataList = ChatListLastMessageCacheManager.getDataList();
        mAdapter.setData(mDataList, searchWord);

        // The result area is shown only when checkList accepts the list, and hidden otherwise.
        refreshStatus(mDataList);
    }

    private void refreshStatus(ArrayList<ChatRoomEntity> dataList) {
        if (checkList(dataList)) {
            visible(ll_root_layout);
        } else {
            gone(ll_root_layout);
        }
    }

    /**
     * Starts empty. The runnable reads it when it runs, not when it is posted.
     */
    String searchWord = "";

    public void doSearch(String s) {
        // Cancelling the pending run before posting a new one debounces typing. Typing "a" then
        // "ab" within 100 ms leads to a single filter pass, using "ab".
        ll_root_layout.removeCallbacks(mRunnable);
        ll_root_layout.postDelayed(mRunnable, 100);

        // Setting the word after posting still works, because the runnable cannot run before this
        // method returns.
        searchWord = s;
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<ChatRoomEntity> cacheList = ChatListLastMessageCacheManager.getDataList();

            ArrayList<ChatRoomEntity> mList = new ArrayList<>();
            // If the cache fails checkList, nothing is updated: the previous results, mDataList
            // and visibility all stay as they were.
            if (checkList(cacheList)) {
                for (ChatRoomEntity chatRoomEntity : cacheList) {
                    String chatTitle = chatRoomEntity.getChatTitle();
                    String teamChatTitle = chatRoomEntity.getTeamChatTitle();
                    String lastChatMsg = chatRoomEntity.getLastChatMsg();

                    // The time is matched in the form TimeUtil.getListTimeSmall produces, not as
                    // the raw timestamp.
                    String listTimeSmall = TimeUtil.getListTimeSmall(chatRoomEntity.getLastChatMsgTime());
                    // With an empty word, contains("") is true, so every entry with at least one
                    // field passing checkString is kept.
                    if ((checkString(chatTitle) && chatTitle.contains(searchWord))
                            || (checkString(teamChatTitle) && teamChatTitle.contains(searchWord))
                            || (checkString(listTimeSmall) && listTimeSmall.contains(searchWord))
                            || (checkString(lastChatMsg) && lastChatMsg.contains(searchWord))
                            ) {
                        mList.add(chatRoomEntity);
                    }
                }

                mAdapter.setData(mList, searchWord);
                // clicks are resolved against the list the adapter shows
                mDataList = mList;
                refreshStatus(mList);
            }
        }
    };
}
