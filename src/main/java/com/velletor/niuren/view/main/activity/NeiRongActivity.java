/*
 * Shows a tab pager holding a purchased-course list and a saved-article list, with a close control
 * that finishes the activity.
 */
package com.velletor.niuren.view.main.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.MyKeChengListFragment;
import com.velletor.niuren.view.main.fragment.ShouCangWenZhangListFragment;

import java.util.ArrayList;

/**
 *
 * 内容，收藏文章+我的课程
 */
public class NeiRongActivity extends BaseActivity {

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_all_fu_wu;
    }

    /**
     * Bound to its view before initThis runs, which uses it straight away.
     */
    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;

    @Override
    protected void initThis() {
        showProgress();
        // Tab setup is posted to run 10 ms later, after initThis returns; the progress shown just
        // before is dismissed at the end of that runnable.
        mCommonTabPagerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> strings = new ArrayList<>();
                ArrayList<Fragment> fragments = new ArrayList<>();
                MyKeChengListFragment kecheng = new MyKeChengListFragment();
                fragments.add(kecheng);
                // Titles and fragments are added in matching order, so the entries at index 0 of
                // each list belong together.
                strings.add("已购课程");

                ShouCangWenZhangListFragment shouCangWenZhangListFragment = new ShouCangWenZhangListFragment();
                fragments.add(shouCangWenZhangListFragment);
                strings.add("收藏文章");

                mCommonTabPagerView.showFinish(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);
                dismissProgress();
            }
        }, 10);

    }

}
