/*
 * A bottom-sheet fragment that shows a paged comment list for one trends item and lets a logged-in
 * user post new comments or replies. The trends id and the starting count come from the arguments
 * bundle built by newInstance. setFragmentManager supplies the manager for the input dialog, plus
 * an outside label and entity that are kept in step with the count. onViewCreated loads page 1,
 * and scrolling near the end loads further pages through getCommentList, whose canRequest flag
 * allows one list request at a time. Results pass through applyCommentList into mDataList, and
 * setPingLunData hands the whole list to the adapter; a posted comment is inserted at the top and
 * announced by an event.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ScreenUtils;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.AddTrendsCommentRequestVo;
import com.velletor.niuren.model.network.request.client.TrendsInfoRequestVo;
import com.velletor.niuren.model.network.response.CommentResponseVo;
import com.velletor.niuren.model.network.response.GetRedpackCommentListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.toolview.CommentBottomSheetDialog;
import com.velletor.niuren.view.customview.toolview.CommentDailog;
import com.velletor.niuren.view.customview.toolview.DYLoadingView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.main.adapter.WeiXiuPingLunAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeiXiuPingLunDialog extends BottomSheetDialogFragment {

    /**
     * Set in onAttach; it is the context for the layout manager, adapter, presenters, login check
     * and keyboard hiding.
     */
    private Activity mContext;

    /**
     * These three stay null until setFragmentManager is called; refreshCommentCount only touches
     * the outside label and entity when both are non-null.
     */
    private FragmentManager supportFragmentManager;
    private TextView mOutTVCommentCount;
    private TrendsEntity trendsEntity;

    RecyclerView mLvConntainer;
    private WeiXiuPingLunAdapter mTaiDetailPingLunAdapter;
    ListEmptyView empty_view;

    /**
     * mPage is the page last requested and starts at 1. mMaxPage is replaced by each response's
     * page total, so it stays 1 and scroll paging stays off until the first response reports more
     * pages.
     */
    private int mPage = 1;
    private int mMaxPage = 1;
    private ArrayList<CommentEntity> mDataList = new ArrayList<>();
    /**
     * False while a list request is pending; only the response callback sets it back to true.
     */
    private boolean canRequest = true;
    /**
     * Starts from the "CommentCount" argument and grows by one per comment posted here; it is
     * never recounted from the list.
     */
    private int mCommentCount;
    private DYLoadingView mDyLoadingView;
    TextView tv_comment_count;

    /**
     * Other methods read the arguments back with getArguments(), so these keys must match
     * "trendsId" and "CommentCount" exactly.
     */
    public static WeiXiuPingLunDialog newInstance(String trendsId, int CommentCount) {
        WeiXiuPingLunDialog fragment = new WeiXiuPingLunDialog();
        Bundle args = new Bundle();
        args.putString("trendsId", trendsId);
        args.putInt("CommentCount", CommentCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view then gets a fixed height of three fifths of the screen, divided before
        // multiplying: a 1920-pixel screen gives 1920 / 5 * 3 = 1152.
        View view = inflater.inflate(R.layout.weixiu_pinglun_view, container, false);
        //或者直接设置view高度
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) / 5 * 3));
        return view;
    }

    /**
     * 替换dialog，这里使用CommentBottomSheetDialog，不替换的话仍然会是系统的dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CommentBottomSheetDialog(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        mDyLoadingView = (DYLoadingView) root.findViewById(R.id.dy_loading_view);
        // The loading animation runs from the start; getCommentList and the send callback only
        // toggle its visibility.
        mDyLoadingView.start();

        mLvConntainer = (RecyclerView) root.findViewById(R.id.lv_conntainer);
        final FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerNassery.setOrientation(LinearLayoutManager.VERTICAL);
        mLvConntainer.setLayoutManager(linearLayoutManagerNassery);

        empty_view = (ListEmptyView) root.findViewById(R.id.empty_view);
        tv_comment_count = (TextView) root.findViewById(R.id.tv_comment_count);

        mTaiDetailPingLunAdapter = new WeiXiuPingLunAdapter(mContext, R.layout.item_dong_tai_detail_pinglun);
        mLvConntainer.setAdapter(mTaiDetailPingLunAdapter);
        mLvConntainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = linearLayoutManagerNassery.findLastVisibleItemPosition();
                // Paging fires when fewer than 5 items remain after the last visible one. For
                // example, 20 items with the last visible at position 16 gives 20 - 16 = 4, which
                // is less than 5.
                if (mDataList != null&&mDataList.size()>0&&(mDataList.size()-lastVisiblePosition)<5) {
                    if (mMaxPage > 1) {
                        if (canRequest) {
                            // The page is advanced before the call so getCommentList sends the new
                            // index; a failed response rolls it back. Past mMaxPage no request is
                            // sent.
                            mPage++;
                            if (mPage <= mMaxPage) {
                                getCommentList(getArguments().getString("trendsId"));
                            }
                        }
                    }
                }
            }
        });
        // First load; mPage is still 1 here, so applyCommentList replaces the list and decides
        // whether the empty view shows.
        getCommentList(getArguments().getString("trendsId"));
        mCommentCount = getArguments().getInt("CommentCount");
        refreshCommentCount();
        root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        root.findViewById(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks a top-level comment, because sendBack only sets a reply id when it is
                // above 0.
                sendComment(getString(R.string.shuoliangju), -1);
            }
        });

    }

    /**
     * Zero shows "暂无评论"; any other count shows the number followed by "条评论", e.g. 3 gives "3条评论".
     * The outside label and entity receive the same number.
     */
    private void refreshCommentCount() {
        if (mCommentCount == 0) {
            tv_comment_count.setText("暂无评论");
        } else {
            tv_comment_count.setText(mCommentCount + "条评论");
        }
        if (mOutTVCommentCount != null && trendsEntity != null) {
            mOutTVCommentCount.setText("" + mCommentCount);
            trendsEntity.setCommentCount(mCommentCount);
        }
    }

    /**
     * Returns without doing anything while another list request is pending. Each request carries
     * the page index and a cursor, which is the id of the last loaded comment or an empty string
     * when the list is empty.
     */
    public void getCommentList(String trendsId) {
        if (canRequest) {
            canRequest = false;
            mDyLoadingView.setVisibility(View.VISIBLE);
            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
            trendsInfoRequestVo.setTrendsId(trendsId);
            trendsInfoRequestVo.setPageIndex("" + mPage);

            if (mDataList != null && mDataList.size() > 0) {
                CommentEntity commentEntity = mDataList.get(mDataList.size() - 1);
                trendsInfoRequestVo.setLastCommentId("" + commentEntity.getId());
            } else {
                trendsInfoRequestVo.setLastCommentId("");
            }
            iBasePresenter.requestData("comment/commentList", NetworkManager.getInstance().commentList(iBasePresenter.getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    canRequest = true;
                    mDyLoadingView.setVisibility(View.GONE);
                    // A failure on a later page steps mPage back so the next scroll asks for the
                    // same page again; page 1 is never decremented. The flag and loading view are
                    // reset whatever the outcome.
                    if (!responseVo.isSucceed() && mPage > 1) {
                        mPage--;
                    }
                    if (responseVo.isSucceed()) {
                        GetRedpackCommentListResponseVo getRedpackCommentListResponseVo = JsonUtil.response2Bean(responseVo, GetRedpackCommentListResponseVo.class);
                        if (getRedpackCommentListResponseVo != null) {
                            GetRedpackCommentListResponseVo.DataBean data = getRedpackCommentListResponseVo.getData();
                            if (data != null) {
                                applyCommentList(data);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Page 1 clears the list and shows the empty view only when no comments came back; later pages
     * append and hide it. A null comment list adds nothing but still refreshes the adapter.
     */
    private void applyCommentList(GetRedpackCommentListResponseVo.DataBean data) {
        mMaxPage = data.getPageTotalNum();
        List<CommentEntity> commentList = data.getCommentList();
        if (mPage == 1) {
            if (commentList == null || commentList.size() < 1) {
                empty_view.setVisibility(View.VISIBLE);
            } else {
                empty_view.setVisibility(View.GONE);
            }
            mDataList.clear();
        } else {
            empty_view.setVisibility(View.GONE);
        }
        if (commentList != null) {
            mDataList.addAll(commentList);
        }
        setPingLunData();
    }


    /**
     * The adapter receives the count as it is at this moment, both count labels, the entity, the
     * shared list and the trends id. Item taps that reply come back through the listener into
     * sendComment.
     */
    private void setPingLunData() {
        mTaiDetailPingLunAdapter.setData(mCommentCount, mOutTVCommentCount, tv_comment_count, trendsEntity, mDataList, new WeiXiuPingLunAdapter.OnSendCommentListener() {
            @Override
            public void onSendComment(String hintText, int replyID) {
                sendComment(hintText, replyID);
            }
        }, getArguments().getString("trendsId"));
    }

    /**
     * Nothing happens unless LoginUtil reports a login. supportFragmentManager is handed to the
     * input dialog as stored, and hiding the dialog hides the keyboard after a 15 ms post on the
     * list.
     */
    private void sendComment(String hintText, final int replyID) {
        if (LoginUtil.isLogin(mContext)) {
            DialogUtil.showCommentDialog(supportFragmentManager, hintText, new CommentDailog.OnHideKeybordListener() {
                @Override
                public void onHide() {
                    mLvConntainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.hideKeyboard(mContext);
                        }
                    }, 15);
                }
            }, new CommentDailog.SendBackListener() {
                @Override
                public void sendBack(String inputText) {
                    mDyLoadingView.setVisibility(View.VISIBLE);
                    AddTrendsCommentRequestVo addTrendsCommentRequestVo = new AddTrendsCommentRequestVo();
                    addTrendsCommentRequestVo.setTrendsId(getArguments().getString("trendsId"));
                    // Only a positive id makes the request a reply.
                    if (replyID > 0) {
                        addTrendsCommentRequestVo.setReplyId(replyID);
                    }
                    addTrendsCommentRequestVo.setContent(inputText);
                    IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                    iBasePresenter.requestData("comment/addTrendsComment", NetworkManager.getInstance().addTrendsComment(iBasePresenter.getParmasMap(addTrendsCommentRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            mDyLoadingView.setVisibility(View.GONE);
                            if (responseVo.isSucceed()) {
                                CommentResponseVo commentResponseVo = JsonUtil.response2Bean(responseVo, CommentResponseVo.class);
                                if (commentResponseVo != null) {
                                    CommentEntity data = commentResponseVo.getData();
                                    if (data != null) {
                                        // On success the count and labels go up by one, and the
                                        // new comment goes to index 0. The adapter is then
                                        // reloaded with the full list and the list scrolls back to
                                        // the top.
                                        empty_view.setVisibility(View.GONE);
                                        ToastUtil.success(responseVo.getMessage());
                                        mCommentCount = mCommentCount + 1;
                                        refreshCommentCount();

                                        mDataList.add(0, data);
                                        setPingLunData();
                                        mLvConntainer.smoothScrollToPosition(0);
                                        // 300 ms later a CommonEvent carrying a DongTaiOperateBean
                                        // with this trends id is sent through EventUtil.
                                        mLvConntainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                CommonEvent<DongTaiOperateBean> commonEvent = new CommonEvent<>();
                                                DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                                                dongTaiOperateBean.setDongtaiID(getArguments().getString("trendsId"));
                                                commonEvent.setData(dongTaiOperateBean);
                                                EventUtil.sendEvent(commonEvent);
                                            }
                                        }, 300);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Besides the manager, this stores the outside count label and the entity. Both are only
     * references; refreshCommentCount writes the count into them.
     */
    public void setFragmentManager(FragmentManager supportFragmentManager, TextView tv_comment_count, TrendsEntity trendsEntity) {
        this.supportFragmentManager = supportFragmentManager;
        this.mOutTVCommentCount = tv_comment_count;
        this.trendsEntity = trendsEntity;
    }
}
