/*
 * Lets the user pick people from a paged list fetched from collect/myCollectUserList and invite
 * them to the group whose id comes from mCommonExtraData. initThis sets the title and a select-all
 * action, wires the search box, configures the list through initList and loads page 1.
 * requestData, applyData and the load-more listener share mPage, mMaxPage and mDataList to grow
 * the list page by page. A new search resets paging to page 1, so applyData replaces the list
 * rather than appending to it. Inviting posts the chosen users' ids after a confirm dialog, then
 * opens the member management screen and closes this one.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessListRequestVo;
import com.velletor.niuren.model.network.request.client.InvitationGroupUserRequestVo;
import com.velletor.niuren.model.network.response.MyCollectUserListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.main.adapter.YaoQingChengYuanAdapter;

import java.util.ArrayList;
import java.util.List;

public class YaoQingChengYuanActivity extends BaseWithEmptyListViewActivity {

    @BindView(R.id.et_search_user)
    ClearableEditText et_search_user;
    /**
     * Page being requested; load-more raises it before fetching and a failed later page lowers it
     * back, so a retry asks for the same page again.
     */
    private int mPage = 1;//当前页码
    /**
     * Overwritten from pageTotalNum by each applyData call; load-more stops once mPage would pass
     * it.
     */
    private int mMaxPage = 1;//最大页码
    /**
     * Accumulates every loaded page in order and is handed whole to the adapter on each applyData.
     */
    private ArrayList mDataList = new ArrayList();
    private YaoQingChengYuanAdapter mAdapter;
    /**
     * Last submitted search term, sent as searchName with every page request; a search equal to it
     * is ignored.
     */
    private String mSearchWord="";

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_yao_qing_cheng_yuan;
    }

    @Override
    protected void initThis() {

        TopUtil.setTitle(this, R.string.yaoqingchengyuan);

        // Select-all only acts once checkObject accepts mAdapter, which initList creates.
        TopUtil.setRightTitle(this, "全选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkObject(mAdapter)) {
                    mAdapter.selectAll();
                }
            }
        });

        et_search_user.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action is handled; other actions return false so
                // default handling continues. Example: submitting "tom " after "tom" trims to the
                // same term, sends no request, but still returns true to consume the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String searchName = et_search_user.getText().toString().trim();
                    if(!searchName.equals(mSearchWord)){
                        mSearchWord = searchName;
                        // A new term restarts from page 1 and clears the no-more-data flag, so
                        // load-more works again after an earlier search reached its last page.
                        mPage = 1;
                        mRefreshLayout.setNoMoreData(false);
                        requestData();
                    }
                    return true;
                }
                return false;
            }
        });
        // initList runs before requestData because the response path uses mAdapter and
        // mRefreshLayout.
        initList();
        requestData();
    }



    @Override
    public void requestData() {

        BusinessListRequestVo businessListRequestVo = new BusinessListRequestVo();
        businessListRequestVo.setPageIndex(""+mPage);
        businessListRequestVo.setGroupId(mCommonExtraData.getGroupId()+"");
        businessListRequestVo.setSearchName(mSearchWord);
        this.getData("collect/myCollectUserList", getNetWorkManager().myCollectUserList(getParmasMap(businessListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed request after load-more undoes that increment; example: page 3 fails,
                // mPage returns to 2 and the next load-more asks for 3 again. Page 1 is never
                // lowered.
                if (!responseVo.isSucceed() && mPage > 1) {
                    mPage--;
                }
                // The body is parsed whether or not the request succeeded; only a data block
                // accepted by checkObject reaches applyData.
                MyCollectUserListResponseVo collectUserListResponseVo = JsonUtil.response2Bean(responseVo, MyCollectUserListResponseVo.class);
                MyCollectUserListResponseVo.DataBean data = collectUserListResponseVo.getData();
                if (checkObject(data)) {
                    applyData(data);
                }
                // The load-more indicator is stopped on every response, failures included.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void initList() {

        // The base initialisation runs here, before the list view and refresh layout are
        // configured.
        super.initThis();

        mAdapter = new YaoQingChengYuanAdapter(this, R.layout.item_xuanze_niuquan);
        mLvConntainer.setAdapter(mAdapter);
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        // Pull-to-refresh is off; only load-more and search change the page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increment first, then compare: with mMaxPage 2 and mPage 2 the new value 3
                // exceeds it, so no request is sent and the footer shows no more data; mPage stays
                // at 3 until a new search resets it.
                mPage++;
                if (mPage > mMaxPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    requestData();
                }
            }
        });
    }

    private void applyData(MyCollectUserListResponseVo.DataBean data) {
        //分页信息
        mMaxPage = data.getPageTotalNum();
        ArrayList<UserDataBean> collectUserList = data.getCollectUserList();

        // Page 1 (first load or new search) replaces the list; later pages append.
        if (mPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(collectUserList);
        mAdapter.setData(mDataList);
    }

    @OnClick({R.id.tv_yichu, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yichu:
                List<UserDataBean> selectGroup = mAdapter.getSelectGroup();
                // With nothing selected a hint is shown and no dialog opens.
                if(!checkList(selectGroup)) {
                    ToastUtil.tiShi(getString(R.string.nin_meiyou_xuanzhong));
                    return;
                }

                // The prompt puts the selection count between two string resources; three selected
                // users gives prefix, then 3, then suffix.
                DialogUtil.showConfirmDialog(this, getString(R.string.quedingyao_yaoqing) + selectGroup.size() + getString(R.string.ming_chengyuan_ma), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InvitationGroupUserRequestVo invitationGroupUserRequestVo = new InvitationGroupUserRequestVo();
                        invitationGroupUserRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
                        // Ids are gathered in selection order inside the confirm handler, so the
                        // request is built only after the user agrees.
                        ArrayList<Integer> ids = new ArrayList<>();
                        for (UserDataBean userDataBean : selectGroup) {
                            ids.add(userDataBean.getId());
                        }
                        invitationGroupUserRequestVo.setInvitationUserIds(ids);
                        YaoQingChengYuanActivity.this.getData("group/content/invitationGroupUser", getNetWorkManager().invitationGroupUser(YaoQingChengYuanActivity.this.getParmasMap(invitationGroupUserRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // The reply's message is shown, member management opens with the
                                // same extra data, and this screen finishes.
                                ToastUtil.success(responseVo.getMessage());
                                JumpUtil.startChengYuanGuanLiActivity(YaoQingChengYuanActivity.this, mCommonExtraData);
                                finish();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_cancle:
                // Cancel clears the adapter's selection.
                mAdapter.cancleSelectAll();
                break;
            default:

                break;


        }
    }
}
