/*
 * Shows two tabs of MyNiuQuanListFragment in a CommonTabPagerView under a title bar whose
 * right-hand image opens the create screen. Both tabs use the same fragment class and differ only
 * in the LISTTYPE argument each receives, 0 for the first tab and 1 for the second.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.MyNiuQuanListFragment;

import java.util.ArrayList;

public class MyNiuQuanListActivity extends BaseActivity {
  @BindView(R.id.ctpv_content_container) CommonTabPagerView mCommonTabPagerView;

  /**
   * No presenter is created for this screen; the tabs and the title bar are built locally.
   */
  @Override protected boolean isNeedPresenter() {
    return false;
  }

  @Override protected int attachLayoutRes() {
    return R.layout.activity_my_niu_quan;
  }

  @Override protected void initThis() {
    TopUtil.setTitle(this, R.string.my_niuquan);
    // Tapping the plus image on the right of the title bar opens the create screen.
    TopUtil.setRightImage(MyNiuQuanListActivity.this, R.drawable.jia, new View.OnClickListener() {
      @Override public void onClick(View v) {
        JumpUtil.startCreateNiuQuanActivity(MyNiuQuanListActivity.this);
      }
    });

    // Titles and fragments are matched by index, so strings.get(0) labels fragments.get(0); both
    // lists must keep the same order and length.
    ArrayList<String> strings = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();
    strings.add(getString(R.string.wojiarude_niuquan));
    strings.add(getString(R.string.qochuangjian_niuquan));

    MyNiuQuanListFragment jiaru = new MyNiuQuanListFragment();
    Bundle bundleJiaRu = new Bundle();
    // The fragment reads LISTTYPE from its arguments to decide which list it loads.
    bundleJiaRu.putInt(MyNiuQuanListFragment.LISTTYPE, 0);
    jiaru.setArguments(bundleJiaRu);
    MyNiuQuanListFragment chuangjian = new MyNiuQuanListFragment();
    Bundle bundleChuangJian = new Bundle();
    bundleChuangJian.putInt(MyNiuQuanListFragment.LISTTYPE, 1);
    chuangjian.setArguments(bundleChuangJian);
    fragments.add(jiaru);
    fragments.add(chuangjian);

    // The support fragment manager hosts both fragments inside the pager view.
    mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);
  }
}
