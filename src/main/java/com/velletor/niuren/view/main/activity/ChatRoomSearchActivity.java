/*
 * A search screen that sends the trimmed text of one search bar to two result views, one for chat
 * history and one for users. The keyboard opens on start. A search runs on every text change and
 * whenever the IME search action is pressed. At the end of initThis both result views receive the
 * activity and the extra data, and queries later reach them through doSearch.
 */
package com.velletor.niuren.view.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ChatRoomSearchChatHistoryView;
import com.velletor.niuren.view.customview.custom.ChatRoomSearchUserView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class ChatRoomSearchActivity extends BaseActivity {

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chat_room_search;
    }

    @Override
    protected void initThis() {
        KeyboardUtil.openKeybord(mClearableEditText, this);
        mClearableEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean isSoftEnter = false;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(mClearableEditText.getText().toString().trim());
                    isSoftEnter = true;
                }
                return isSoftEnter;
            }
        });
        mClearableEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including clears, so the results follow the field. Emptiness
                // is tested before trimming, so whitespace-only text such as "  " also becomes an
                // empty query.
                if (TextUtils.isEmpty(charSequence))
                    doSearch("");
                else
                    doSearch(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mChatRoomSearchChatHistoryView.setData(this, mCommonExtraData);
        mChatRoomSearchUserView.setData(this, mCommonExtraData);
    }

    /**
     * Both views get the same query, chat history first.
     */
    private void doSearch(String s) {
        mChatRoomSearchChatHistoryView.doSearch(s);
        mChatRoomSearchUserView.doSearch(s);
    }

    @BindView(R.id.et_search_bar)
    ClearableEditText mClearableEditText;
    @BindView(R.id.crschv_chat_history)
    ChatRoomSearchChatHistoryView mChatRoomSearchChatHistoryView;
    @BindView(R.id.crsuv_user_search)
    ChatRoomSearchUserView mChatRoomSearchUserView;

    /**
     * The right text view of the search bar closes the screen.
     */
    @OnClick({R.id.tv_right_text})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_text:
                finish();
                break;
        }
    }
}
