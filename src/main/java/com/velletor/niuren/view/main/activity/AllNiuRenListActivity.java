/*
 * Shows every entity from the launch extras as a tab with its own NormalNiuRenListFragment, plus a
 * back button and a search button. initThis shows a progress indicator and builds the tabs in a
 * Runnable posted 10 ms later on mCommonTabPagerView. Each tab's fragment gets the entity's dict
 * number as "ModuleType" and its index in the entity list as "position". The titles and fragments
 * lists are filled together, so tab i shows title i.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.NormalNiuRenListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有牛人列表主界面
 */
public class AllNiuRenListActivity extends BaseActivity {
    /**
     * 标题栏与分页内容
     */
    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_niu_ren_list;
    }

    @Override
    protected void initThis() {
        showProgress();
        // The work runs in a Runnable posted 10 ms later on the pager view, not directly in
        // initThis.
        mCommonTabPagerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<DictEntity> entities = mCommonExtraData.getEntities();
                if (checkList(entities)) {
                    ArrayList<String> strings = new ArrayList<>();
                    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
                    for (int i = 0; i < entities.size(); i++) {
                        DictEntity entity = entities.get(i);
                        // An entity rejected by checkObject gets no tab, but i still advances, so
                        // "position" is the index in the entity list. For example, if entity 0 is
                        // skipped, the first tab gets position 1.
                        if (checkObject(entity)) {
                            NormalNiuRenListFragment normalNiuRenListFragment = new NormalNiuRenListFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("ModuleType", entity.getDictNo());
                            bundle.putInt("position", i);
                            normalNiuRenListFragment.setArguments(bundle);
                            fragments.add(normalNiuRenListFragment);
                            strings.add(entity.getDictValue());
                        }
                    }
                    mCommonTabPagerView.showFinish(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // fragments and strings must stay the same length and order, since they are
                    // added in the same branch.
                    mCommonTabPagerView.setDataScrollStyle(getSupportFragmentManager(), fragments, strings);
                    mCommonTabPagerView.setOnRightClickListener(R.drawable.search, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Search opens with a fresh, empty CommonExtraData, so it carries
                            // nothing from this screen.
                            JumpUtil.startSearchNiuRenActivity(AllNiuRenListActivity.this, new CommonExtraData());
                        }
                    });
                    // The progress indicator is dismissed only inside the checkList branch.
                    dismissProgress();
                }

            }
        }, 10);

    }

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }
}
