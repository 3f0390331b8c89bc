/*
 * Builds a tabbed list of goods categories from a server dictionary. initThis shows progress and
 * requests the dictionary named taobaoMaterialType. The response is parsed, and applyData turns
 * each entry into a tab title and a TaoBaoShangPinListFragment carrying that entry's dictNo and
 * index. The tabs are installed on the pager view in a delayed post, which also dismisses the
 * progress. The search bar opens a separate search screen.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView_V_Small;
import com.velletor.niuren.view.main.fragment.TaoBaoShangPinListFragment;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoLianMengActivity extends BaseActivity {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView_V_Small mCommonTabPagerView;

    /**
     * Rebuilt from scratch on each applyData run; holds one fragment per non-null dictionary
     * entry.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tao_bao_lian_meng;
    }

    @Override
    protected void initThis() {
        showProgress();
        getDictList();
        // Dereferences tv_search_bar, so the view binding must have run before initThis.
        initSearchBar();
    }

    @BindView(R.id.tv_search_bar)
    TextView tv_search_bar;

    private void initSearchBar() {
        tv_search_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.startSearchTaoBaoShangPinActivity(TaoBaoLianMengActivity.this);
            }
        });
    }

    private void getDictList() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("taobaoMaterialType");

        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A missing response or missing data ends here without building tabs.
                if (responseVo == null) return;

                Object temp = responseVo.getData();

                if (temp == null) return;

                GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                applyData(getDictListByNameResponseVo);
            }
        });
    }

    private void applyData(final GetDictListByNameVoResponse getDictListByNameResponseVo) {
        // Runs on the main thread after a 10 ms delay via the pager view's message queue.
        mCommonTabPagerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> titles = new ArrayList<>();
                mFragments = new ArrayList<>();

                List<DictEntity> data = getDictListByNameResponseVo.getData();
                if (checkList(data)) {
                    for (int i = 0; i < data.size(); i++) {
                        DictEntity dictEntity = data.get(i);
                        // Null entries are skipped and get no tab.
                        if (!checkObject(dictEntity)) continue;

                        TaoBaoShangPinListFragment fragment = new TaoBaoShangPinListFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("dictNo", dictEntity.getDictNo());

                        // Position is the index in the raw list, not the tab index. For entries
                        // [A, null, C], C gets position 2 but is the second tab.
                        bundle.putInt("position", i);

                        fragment.setArguments(bundle);

                        // Titles and fragments are added together, so their indices stay aligned
                        // for the pager.
                        titles.add(dictEntity.getDictValue());
                        mFragments.add(fragment);
                    }
                }

                mCommonTabPagerView.setDataScrollStyle(getSupportFragmentManager(), mFragments, titles);

                // Progress is dismissed only once the tabs are set.
                dismissProgress();
            }
        }, 10);
    }

}
