/*
 * Lists items through a DaiJinQuanItemAdapter using the list view and empty state inherited from
 * BaseWithEmptyListViewActivity. No network data is loaded here, since requestData is empty.
 */
package com.velletor.niuren.view.main.activity;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.DaiJinQuanItemAdapter;

public class DaiJinQuanActivity extends BaseWithEmptyListViewActivity {

	private DaiJinQuanItemAdapter mAdapter;

	@Override
	protected boolean isNeedPresenter() {
		return false;
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_dai_jin_quan;
	}
	@Override
	protected void initThis() {
		// mLvConntainer comes from the base class; the adapter is attached after the base setup
		// has run.
		super.initThis();
		TopUtil.setTitle(this,R.string.yigoukecheng);
		mAdapter = new DaiJinQuanItemAdapter(this,R.layout.item_travel_contacter);
		mLvConntainer.setAdapter(mAdapter);
	}

	@Override
	public void requestData() {
	}
}
