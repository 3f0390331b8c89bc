/*
 * Shows a grid of category entries under a header image. initThis sets the title and starts
 * initList, which creates the adapter and requests the dictionary list named by the
 * R.string.service text. Only when that request answers with a non-empty list does the callback
 * fill the adapter, build the header image from mCommonExtraData.getFirstString(), and attach the
 * header and then the adapter to the grid. If the response, its data or the decoded list is null
 * or empty, the grid gets no adapter.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.SelectableRoundedImageView;
import com.velletor.niuren.view.main.adapter.HomeHeadCategoryAdapter;

import java.util.List;

/**
 * 全部模块页面
 */
public class AllModelActivity extends BaseActivity {
    /**
     * Bound by AllModelActivity_ViewBinding, so it is null until that binding runs.
     */
    @BindView(R.id.gvs_in_room_container)
    GridViewWithHeaderAndFooter gvs_container;
    private HomeHeadCategoryAdapter mHomeHeadCategoryAdapter;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_model;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.all_model);
        initList();
    }

    /**
     * 获取数据
     */
    private void initList() {
        mHomeHeadCategoryAdapter = new HomeHeadCategoryAdapter(AllModelActivity.this, R.layout.item_home_main_gridview);
        final GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName(getString(R.string.service));
        // The request and the callback share the path string "system/getDictListByName"; the
        // callback below runs only if getData delivers a response.
        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A null response or null raw data stops here, before JSON decoding, so the grid
                // stays without header or adapter.
                if (responseVo == null || responseVo.getData() == null) {
                    return;
                }
                GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                List<DictEntity> getDictListByNameResponseData = getDictListByNameResponseVo.getData();
                // An empty list is treated the same as a missing one, leaving the grid without
                // header or adapter.
                if (getDictListByNameResponseData == null || getDictListByNameResponseData.size() <= 0) {
                    return;
                }
                //更新模块中具体的列表数据
                mHomeHeadCategoryAdapter.setData(getDictListByNameResponseData);
                // The header is inflated with no parent, so the grid's own header handling decides
                // its layout.
                View mHeadView = View.inflate(AllModelActivity.this, R.layout.view_all_module_head, null);
                SelectableRoundedImageView iv_image = (SelectableRoundedImageView) mHeadView.findViewById(R.id.iv_image);
                // The image address comes from the extras this activity was started with, not from
                // the network response.
                ImgLoader.loadImage(AllModelActivity.this, iv_image, mCommonExtraData.getFirstString());
                //这里给列表添加HeadView
                gvs_container.addHeaderView(mHeadView);
                gvs_container.setAdapter(mHomeHeadCategoryAdapter);
            }
        });
    }

}
