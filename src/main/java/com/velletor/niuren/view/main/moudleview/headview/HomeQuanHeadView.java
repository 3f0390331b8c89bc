/*
 * Header view for a home screen that shows a horizontal list of the user's groups plus a
 * navigation view and an announcement view. initView() builds the list adapter and then fires the
 * group request. When the response arrives, the parsed group list is handed to the adapter through
 * applyData(). The same requestData() also tells the announcement view to load its own data.
 * getNavigationView() lets a caller attach an item-click listener to the bound navigation view and
 * get that view back.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MyGroupListRequestVo;
import com.velletor.niuren.model.network.response.MyGroupListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.TwoCategoryHomeQuanNavigationView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.main.adapter.HomeQuanNiuQUanListAdapter;
import com.velletor.niuren.view.main.moudleview.clientview.ClientQuanGongGaoView;

import java.util.ArrayList;

public class HomeQuanHeadView extends BaseCustomView {

    /**
     * Created in initNewQuanList(); applyData() relies on it being non-null when a response
     * arrives.
     */
    private HomeQuanNiuQUanListAdapter mHomeQuanNiuQUanListAdapter;

    @BindView(R.id.ll_tablayout)
    TwoCategoryHomeQuanNavigationView mNavigationView;
    @BindView(R.id.gonggaolan)
    ClientQuanGongGaoView gonggaolan;

    public HomeQuanHeadView(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_client_home_quan_head;
    }

    @Override
    protected void initView() {
        // The order matters: the adapter must exist before requestData() so that the response
        // callback has somewhere to put the data.
        initNewQuanList();
        requestData();
    }

    private void initNewQuanList() {
        RecyclerView recyclerView = findViewById(R.id.rlv_niuquan_list);

        // A horizontal layout manager turns the group list into a side-scrolling strip.
        FullyLinearLayoutManager mLlManagerIndexCategory = new FullyLinearLayoutManager(mContext);
        mLlManagerIndexCategory.setOrientation(LinearLayoutManager.HORIZONTAL);

        mHomeQuanNiuQUanListAdapter = new HomeQuanNiuQUanListAdapter(mContext);

        recyclerView.setLayoutManager(mLlManagerIndexCategory);
        // Declares that adapter changes do not alter the RecyclerView's own size, letting it skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mHomeQuanNiuQUanListAdapter);
    }

    public void requestData() {

        IBasePresenter iBasePresenter = new IBasePresenter(mContext);

        MyGroupListRequestVo requestVo = new MyGroupListRequestVo();
        requestVo.setSortType("");

        // The path string is passed along with the call, and the response is parsed into
        // MyGroupListResponseVo. Its data list replaces the adapter's content through applyData().
        iBasePresenter.requestData("group/myGroupList",
                NetworkManager.getInstance().myGroupList(iBasePresenter.getParmasMap(requestVo)), new ResponseListener() {

                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        MyGroupListResponseVo myGroupListResponseVo = (MyGroupListResponseVo) JsonUtil.response2Bean(responseVo, MyGroupListResponseVo.class);

                        ArrayList<GroupEntity> data = myGroupListResponseVo.getData();

                        applyData(data);
                    }
                });

        // This runs right after the group request is issued and does not wait for its response, so
        // the two loads proceed independently.
        gonggaolan.requestData();

    }

    /**
     * Sets the listener on every call and always returns the same bound instance, so repeated
     * calls replace the earlier listener setup.
     */
    public TwoCategoryHomeQuanNavigationView getNavigationView(TwoCategoryHomeQuanNavigationView.OnNavigationItemClickListener onNavigationItemClickListener) {
        mNavigationView.setData(onNavigationItemClickListener);
        return mNavigationView;
    }

    private void applyData(ArrayList<GroupEntity> data) {
        mHomeQuanNiuQUanListAdapter.setData(data);
    }
}
