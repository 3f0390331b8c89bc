/*
 * Fragment that builds a tab pager of goods categories from a server dictionary. initThis requests
 * the dictionary named shopGoodsType, the response is mapped to GetDictListByNameVoResponse, and
 * applyData creates one DuiHuanShangPinListFragment per non-null entry, titled with its dictValue.
 * Pages and titles are handed to the pager together, so the two lists must keep the same length
 * and order.
 */
package com.velletor.niuren.view.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView_V_Small;

import java.util.ArrayList;
import java.util.List;

public class AllDuiHuanShangPinFragment extends BaseFragment {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView_V_Small mCommonTabPagerView;

    /**
     * Rebuilt from scratch on each applyData run; its order matches the title list passed with it.
     */
    private ArrayList<Fragment> mFragments;


    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_duihuan_shangpin, container, false);
    }

    @Override
    protected void initThis() {

        getDictList();
    }

    private void getDictList() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("shopGoodsType");
        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A null response, or one without data, never reaches applyData, so the pager gets
                // no tabs.
                if (responseVo != null && responseVo.getData() != null) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                    applyData(getDictListByNameResponseVo);
                }
            }
        });
    }

    private void applyData(GetDictListByNameVoResponse getDictListByNameResponseVo) {
        // The build runs as a Runnable posted to the pager view with a 10 ms delay, so it executes
        // on the UI thread from the view's message queue rather than inside the network callback.
        mCommonTabPagerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> strings = new ArrayList<>();
                mFragments = new ArrayList<>();
                List<DictEntity> data = getDictListByNameResponseVo.getData();
                if (checkList(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        DictEntity dictEntity = data.get(i);
                        if (checkObject(dictEntity)) {
                            DuiHuanShangPinListFragment duiHuanShangPinListFragment = new DuiHuanShangPinListFragment();
                            Bundle bundle = new Bundle();
                            // Each page gets its dictionary number and its index i in the server
                            // list; skipped null entries still count, e.g. entries A, null, B give
                            // B position 2 while it is the second tab.
                            bundle.putInt("dictNo", dictEntity.getDictNo());
                            bundle.putInt("position",i);
                            duiHuanShangPinListFragment.setArguments(bundle);
                            strings.add(dictEntity.getDictValue());
                            mFragments.add(duiHuanShangPinListFragment);
                        }
                    }
                }

                // The child fragment manager makes this fragment own the pages; dismissProgress
                // follows once the pager has its data.
                mCommonTabPagerView.setDataScrollStyle(getChildFragmentManager(), mFragments, strings);
                dismissProgress();
            }
        }, 10);
    }
}
