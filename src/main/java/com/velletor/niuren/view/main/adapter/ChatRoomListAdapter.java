/*
 * Binds chat rooms into rows with avatar, title, time, last message and an unread badge. When
 * setData supplies a non-empty search word, the title, time and message are highlighted with it;
 * otherwise the title gets a colored prefix for group and activity chats. The badge hides at zero
 * and collapses large counts.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.ChatRoomEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class ChatRoomListAdapter extends BaseListViewAdapter {
    //search keyword to highlight
    private String mSearchWord = "";

    public ChatRoomListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setData(List mDatas, String searchWord) {
        // Assigned before the list so the word is already in place when rows are bound.
        mSearchWord = searchWord;
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        final ChatRoomEntity chatRoomEntity = (ChatRoomEntity) item;
        if (!checkObject(chatRoomEntity)) {
            return;
        }
        ImageView iv_image = helper.getView(R.id.iv_image);
        loadCircleImage(iv_image, chatRoomEntity.getChatHeadImg());
        String chatTitle = chatRoomEntity.getChatTitle();
        TextView chatName = helper.getView(R.id.tv_name);
        setText(chatName, "");
        TextView tv_time = helper.getView(R.id.tv_time);
        String timeSmall = TimeUtil.getListTimeSmall(chatRoomEntity.getLastChatMsgTime());
        String lastChatMsg = chatRoomEntity.getLastChatMsg();
        TextView lastMsg = helper.getView(R.id.tv_count);
        // With a search word, all three fields go through highlighting and no prefix coloring is
        // done.
        if (checkString(mSearchWord)) {
            StringUtil.initHighLightWithStyle(chatName, mSearchWord, chatTitle);
            StringUtil.initHighLightWithStyle(tv_time, mSearchWord, timeSmall);
            StringUtil.initHighLightWithStyle(lastMsg, mSearchWord, lastChatMsg);
        } else {
            String newTitle = "";
            setText(chatName, newTitle);
            //group and activity chats get a colored prefix
            if (chatTitle.contains("[\u725b\u5708]")) {
                // The marker is removed from the title and added back at the front in color with a
                // trailing space; a title containing both markers is handled by the first check
                // only.
                newTitle = chatTitle.replace("[\u725b\u5708]", "");
                StringUtil.appendColorTextFront(chatName, newTitle, "[\u725b\u5708] ", mContext.getResources().getColor(R.color.color_alipay_blue));
            } else if (chatTitle.contains("[\u6d3b\u52a8]")) {
                newTitle = chatTitle.replace("[\u6d3b\u52a8]", "");
                StringUtil.appendColorTextFront(chatName, newTitle, "[\u6d3b\u52a8] ", mContext.getResources().getColor(R.color.color_wechat_green));
            } else {
                setText(chatName, chatTitle);
            }
            setText(tv_time, timeSmall);
            setText(lastMsg, lastChatMsg);
        }
        //unread count badge
        TextView tv_comment_count = helper.getView(R.id.tv_comment_count);
        int readCount = chatRoomEntity.getUnReadCount();
        if (readCount > 0) {
            visible(tv_comment_count);
            // For example, 42 shows as "42", while 120 shows as "...".
            if (readCount > 99) {
                setText(tv_comment_count, "...");
            } else {
                setText(tv_comment_count, readCount + "");
            }
        } else {
            // Counts of zero or below hide the badge completely.
            gone(tv_comment_count);
        }
    }

}
