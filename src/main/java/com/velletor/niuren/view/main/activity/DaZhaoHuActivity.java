/*
 * Shows two tabs of DaZhaoHuListFragment, "收到的" with requestType "2" and "发出的" with requestType
 * "1", plus a finish button on the tab pager. All setup runs in a Runnable posted 10 ms after
 * initThis. The progress indicator is shown first and dismissed at the end of that Runnable. The
 * launching intent's "position" extra picks the starting tab.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.DaZhaoHuListFragment;

import java.util.ArrayList;

public class DaZhaoHuActivity extends BaseActivity{

	@BindView(R.id.ctpv_content_container)
	CommonTabPagerView mCommonTabPagerView;
	@Override
	protected boolean isNeedPresenter() {
		return false;
	}
	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_da_zhao_hu;
	}

	@Override
	protected void initThis() {
		showProgress();

		// The tabs and fragments are built inside this delayed Runnable, so they do not exist when
		// initThis returns.
		mCommonTabPagerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				ArrayList<String> strings = new ArrayList<>();
				ArrayList<Fragment> fragments = new ArrayList<>();
                Bundle bundle = new Bundle();
                bundle.putString("requestType","2");
				DaZhaoHuListFragment shoudaode = new DaZhaoHuListFragment();
                shoudaode.setArguments(bundle);
                fragments.add(shoudaode);
				// Tab titles are added in the same order as the fragments, so index 0 pairs "收到的"
				// with the requestType "2" list.
				strings.add("收到的");

                Bundle bundle1 = new Bundle();
                bundle1.putString("requestType","1");
                DaZhaoHuListFragment fachude = new DaZhaoHuListFragment();
                fachude.setArguments(bundle1);
                fragments.add(fachude);
                strings.add("发出的");
				mCommonTabPagerView.showFinish(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
                ViewPager viewPager = mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(),
                        fragments, strings);
                Intent intent = getIntent();
                // Without a "position" extra, getIntExtra returns 0, which selects the "收到的" tab.
                if (checkObject(intent)){
                    viewPager.setCurrentItem(intent.getIntExtra("position", 0));
                }
				// The progress shown at the start of initThis is dismissed only here, after the
				// pager has been populated.
				dismissProgress();
			}
		}, 10);
	}

}
