/*
 * Keeps the recent-chat list in step with the local cache. initThis wires the system row, the
 * adapter and the clicks, and shows the cached rooms at once. onResume and bus events call
 * requestData, which merges the server's changed rooms into the cache. showCacheData then rebuilds
 * the list, recounts the static unread total and asks MainActivity to refresh the badge. Read
 * notices from the chat screen zero a room locally and are reported to the server with the next
 * request.
 */
package com.velletor.niuren.view.main.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.cache.ChatListLastMessageCacheManager;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ChatRoomEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ChatRoomRequestVo;
import com.velletor.niuren.model.network.response.ChatRoomListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.adapter.ChatRoomListAdapter;

import java.util.ArrayList;

/**
 * 最近会话列表。会话存在 ChatListLastMessageCacheManager 里，每次刷新把上次最后一条消息时间之后
 * 有变化的会话从 chat/getAllChatUnReadCount 取回并合并进缓存；未读总数放在 mUnChatRoomReadCount，
 * 供底部导航显示红点。客户端还显示一行系统消息。
 */
public class ChatRoomListFragment extends BaseFragment {

    /**
     * 所有会话的未读条数之和
     */
    public static int mUnChatRoomReadCount = 0;

    private ListView lv_chat_room;
    private View ll_system_message;
    private TextView tv_system_unread;
    /**
     * Null until initThis runs, which is why showCacheData checks it before use.
     */
    private ChatRoomListAdapter mAdapter;
    /**
     * "client" 或 "boss"：所在的一边，客户端才有系统消息一行
     */
    private String mIsInNow = "client";
    /**
     * Kept so that a count set before the view exists is shown once initThis finds
     * tv_system_unread.
     */
    private int mSystemUnReadCount;
    /**
     * 聊天页刚读过的会话 id：下次取未读时交给服务器（chatRoomId），开着时收到的消息也就不再算未读
     */
    private String mReadChatRoomId;

    /**
     * Read only in initThis, so it must be set before the view is created to take effect.
     */
    public void setIsInNow(String isInNow) {
        mIsInNow = isInNow;
    }

    /**
     * The controller calls this right after constructing the fragment. At that point
     * showSystemUnRead finds no view, so only the stored value counts.
     */
    public void setSystemUnReadCount(int systemUnReadCount) {
        mSystemUnReadCount = systemUnReadCount;
        showSystemUnRead();
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_chat_room_list, container, false);
    }

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initThis() {
        lv_chat_room = (ListView) mRootView.findViewById(R.id.lv_chat_room);
        ll_system_message = mRootView.findViewById(R.id.ll_system_message);
        tv_system_unread = (TextView) mRootView.findViewById(R.id.tv_system_unread);

        // The client side shows the system row and opens the message center from it. The boss side
        // hides the row.
        if (TextUtils.equals("client", mIsInNow)) {
            visible(ll_system_message);
            setOnClickListener(ll_system_message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startMessageCenterActivity(mContext);
                }
            });
        } else {
            gone(ll_system_message);
        }
        showSystemUnRead();

        mAdapter = new ChatRoomListAdapter(mContext, R.layout.item_chat_list);
        lv_chat_room.setAdapter(mAdapter);
        lv_chat_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the list last passed from the cache. The room id travels as
                // the service id, and commonThirdId travels as the business id.
                ChatRoomEntity chatRoomEntity = (ChatRoomEntity) mAdapter.getItem(position);
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setServiceId(chatRoomEntity.getChatRoomId());
                commonExtraData.setTitle(chatRoomEntity.getChatTitle());
                commonExtraData.setBusinessId(chatRoomEntity.getCommonThirdId());
                JumpUtil.startShiJianZhouActivity(mContext, commonExtraData);
            }
        });
        lv_chat_room.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final ChatRoomEntity chatRoomEntity = (ChatRoomEntity) mAdapter.getItem(position);
                DialogUtil.showConfirmDialog(mContext, "确定要删除此会话吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion only removes the room from the local cache. showCacheData then
                        // drops it from the list and from the unread total.
                        ChatListLastMessageCacheManager.delData(chatRoomEntity.getChatRoomId());
                        showCacheData();
                    }
                });
                return true;
            }
        });
        // Cached rooms appear before any network reply; onResume fetches the changes afterwards.
        showCacheData();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * "Refresh-Chat-UnRead-会话 id"：聊天页打开或关上时发，那个会话已读，未读条数清零，下次取未读时告诉服务器
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // This text comes from ClientHomeFragmentController's delayed refresh runnable.
        if (event != null && "ChatRoomListFragment_refresh".equals(event.getData())) {
            requestData();
        } else if (event != null && String.valueOf(event.getData()).startsWith("Refresh-Chat-UnRead-")) {
            String chatRoomId = ((String) event.getData()).substring("Refresh-Chat-UnRead-".length());
            mReadChatRoomId = chatRoomId;
            for (ChatRoomEntity room : ChatListLastMessageCacheManager.getDataList()) {
                // The cached id is turned into text so it compares with the id cut from the event
                // string.
                if (chatRoomId.equals(room.getChatRoomId() + "")) {
                    room.setUnReadCount(0);
                    ChatListLastMessageCacheManager.saveData(room, true);
                }
            }
            showCacheData();
        }
    }

    /**
     * 取上次最后一条消息时间之后有变化的会话，合并进缓存后重新显示。
     */
    public void requestData() {
        // Without a login ticket nothing is requested, and the cached list stays as shown.
        if (!LoginUtil.hasUserTicket()) {
            return;
        }
        ChatRoomRequestVo chatRoomRequestVo = new ChatRoomRequestVo();
        chatRoomRequestVo.setLastChatTime(ChatListLastMessageCacheManager.getLastChatTime());
        chatRoomRequestVo.setChatRoomId(mReadChatRoomId);
        // Cleared as soon as it is put in the request, so a read room is reported once even if
        // that request fails.
        mReadChatRoomId = null;
        getData("chat/getAllChatUnReadCount", getNetWorkManager().getAllChatUnReadCount(getParmasMap(chatRoomRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                ChatRoomListResponseVo chatRoomListResponseVo = JsonUtil.response2Bean(responseVo, ChatRoomListResponseVo.class);
                // A reply that cannot be parsed, or that carries no data, leaves the cache and the
                // display untouched.
                if (chatRoomListResponseVo == null || chatRoomListResponseVo.getData() == null) {
                    return;
                }
                ChatRoomListResponseVo.DataBean data = chatRoomListResponseVo.getData();
                // Both returned lists are merged the same way, and either may be null.
                saveRooms(data.getUnReadCountList());
                saveRooms(data.getUnReadCountNewList());
                // An empty time keeps the stored value. The key carries the user id, so each
                // account keeps its own time.
                if (!TextUtils.isEmpty(data.getLastChatTime())) {
                    SPUtil.put(mContext, "last_chat_time_" + LoginUtil.getUid(), data.getLastChatTime());
                }
                showCacheData();
            }
        });
    }

    private void saveRooms(ArrayList<ChatRoomEntity> rooms) {
        if (rooms != null) {
            for (ChatRoomEntity room : rooms) {
                ChatListLastMessageCacheManager.saveData(room, true);
            }
        }
    }

    private void showCacheData() {
        ArrayList<ChatRoomEntity> dataList = ChatListLastMessageCacheManager.getDataList();
        int unReadCount = 0;
        for (ChatRoomEntity chatRoomEntity : dataList) {
            // Negative counts are ignored: rooms with 3, -1 and 2 unread give a total of 5.
            unReadCount += Math.max(0, chatRoomEntity.getUnReadCount());
        }
        // Static so that refreshChatUnread in the home controller can read it for the chat tab
        // badge.
        mUnChatRoomReadCount = unReadCount;
        if (mAdapter != null) {
            mAdapter.setData(dataList);
        }
        // The badge is refreshed only when the fragment is hosted by MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshChatUnread();
        }
    }

    private void showSystemUnRead() {
        if (tv_system_unread != null) {
            if (mSystemUnReadCount > 0) {
                visible(tv_system_unread);
                // Above 99 the badge shows "...": 120 gives "..." and 7 gives "7". Zero or less
                // hides the badge.
                tv_system_unread.setText(mSystemUnReadCount > 99 ? "..." : mSystemUnReadCount + "");
            } else {
                gone(tv_system_unread);
            }
        }
    }
}
