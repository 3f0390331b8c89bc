/*
 * Hosts the boss-side list of recent chats: on setup it hides the back button, sets the title, and
 * makes sure a single ChatRoomListFragment, marked with "boss", sits in fl_chat_room.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseFragment;

public class BossHomeMessageCenterFragment extends BaseFragment {
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected boolean isNeedNetwork() {

        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_boss_message_center, container, false);
    }

    @Override
    protected void initThis() {
        gone(iv_finish);
        setText(tv_title, "最近会话");
        // If the child manager already holds a fragment there, for example after the fragment is
        // recreated, it is reused and only re-marked, so no second list is stacked on top.
        ChatRoomListFragment existing = (ChatRoomListFragment) getChildFragmentManager().findFragmentById(R.id.fl_chat_room);
        if (existing != null) {
            existing.setIsInNow("boss");
            return;
        }
        ChatRoomListFragment chatRoomListFragment = new ChatRoomListFragment();
        chatRoomListFragment.setIsInNow("boss");
        FragmentTransaction ts = getChildFragmentManager().beginTransaction();
        ts.add(R.id.fl_chat_room, chatRoomListFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the add not being kept in saved state.
        ts.commitAllowingStateLoss();
    }
}
