/*
 * Fetches the current user's group content list and shows it in scroll_layout, two entries per
 * page. requestData sends the request through a new IBasePresenter. Its listener converts the
 * payload into a GroupContentListResponseVo and, when each level passes the null and checkObject
 * checks, hands the data to applyGongGao. applyGongGao groups the entries in pairs into
 * GroupEntity objects, attaches a GongGaoAdapter to scroll_layout and feeds it those pages. If the
 * list fails checkList, it hides scroll_layout instead. The companion binding class must fill
 * scroll_layout before either method runs.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.GroupContentEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.GroupContentListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.VerticalScrollLayout;
import com.velletor.niuren.view.main.adapter.GongGaoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 描述：主页滚动公告
 */

public class ClientQuanGongGaoView extends BaseCustomView {
    /**
     * Set by ClientQuanGongGaoView_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.scroll_layout)
    VerticalScrollLayout scroll_layout;


    public ClientQuanGongGaoView(Context context) {
        super(context);
    }

    public ClientQuanGongGaoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_quan_gonggao;
    }

    @Override
    protected void initView() {

    }

    /**
     * The parameters come from an empty RequestVo, so no fields of its own are sent, and the
     * endpoint path string is passed alongside the prepared call. Nothing on screen changes until
     * a response arrives whose data is non-null.
     */
    public void requestData() {
        IBasePresenter presenter = new IBasePresenter(mContext);
        RequestVo vo = new RequestVo();
        presenter.requestData("group/content/myGroupContentList", NetworkManager.getInstance().myGroupContentList(presenter.getParmasMap(vo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                if (response != null) {
                    if (response.getData() != null) {
                        GroupContentListResponseVo myGroupContentListResponseVo = (GroupContentListResponseVo) JsonUtil.response2Bean(response, GroupContentListResponseVo.class);
                        if (checkObject(myGroupContentListResponseVo)) {
                            GroupContentListResponseVo.DataBean data = myGroupContentListResponseVo.getData();
                            if (checkObject(data)) {
                                applyGongGao(data);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 每页显示两条公告
     *
     * @param data
     */
    private void applyGongGao(GroupContentListResponseVo.DataBean data) {
        List<GroupContentEntity> groupContentList = data.getGroupContentList();
        if (checkList(groupContentList)) {
            visible(scroll_layout);
            // The page count is the size divided by two, rounded up: 5 entries give 5 / 2 = 2 with
            // remainder 1, so 3 pages.
            int pageCount = groupContentList.size() / 2;
            if (groupContentList.size() % 2 > 0) {
                pageCount += 1;
            }

            ArrayList<GroupEntity> groupEntities = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                List<GroupContentEntity> multiGroupContentList = new ArrayList<>();
                GroupEntity groupEntity = new GroupEntity();

                multiGroupContentList.add(groupContentList.get(i * 2));

                // With an even size every page has a partner at 2i+1. With an odd size the last
                // page holds one entry: for 5 entries, page 2 starts at index 4, and 2*2+1 equals
                // 5, so index 5 is never read.
                if (groupContentList.size() % 2 == 0) {
                    multiGroupContentList.add(groupContentList.get(i * 2 + 1));
                } else if (i * 2 + 1 != groupContentList.size()) {
                    multiGroupContentList.add(groupContentList.get(i * 2 + 1));
                }

                groupEntity.setGroupContentList(multiGroupContentList);
                groupEntities.add(groupEntity);
            }

            GongGaoAdapter gongGaoAdapter = new GongGaoAdapter(mContext, R.layout.item_gonggao);
            // The adapter is tagged with the "HomeMain" source and attached to scroll_layout
            // before it receives the pages.
            gongGaoAdapter.setFrom("HomeMain");
            scroll_layout.setAdapter(gongGaoAdapter);
            gongGaoAdapter.setData(groupEntities);
        } else {
            gone(scroll_layout);
        }
    }
}
