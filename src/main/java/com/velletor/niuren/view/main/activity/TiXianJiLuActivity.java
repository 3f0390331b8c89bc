/*
 * Shows a read-only list of WalletRecordVo entries taken from the extract list inside the wallet
 * data passed in through mCommonExtraData. Nothing is fetched from the network: requestData is
 * empty and both refresh and load-more are switched off.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.WalletRecordVo;
import com.velletor.niuren.model.network.response.MyWalletResponseVo;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity;
import com.velletor.niuren.view.main.adapter.TiXianJiLuAdapter;

import java.util.ArrayList;

public class TiXianJiLuActivity extends BaseWithEmptyListViewActivity {


    private TiXianJiLuAdapter mTiXianJiLuAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ti_xian_ji_lu;
    }

    @Override
    protected void initThis() {
        super.initThis();
        TopUtil.setTitle(this, "提现记录");
        mTiXianJiLuAdapter = new TiXianJiLuAdapter(this, R.layout.item_tixian_list);
        mLvConntainer.setAdapter(mTiXianJiLuAdapter);
        // The empty view is hidden whether or not the list turns out to be empty.
        mLvConntainer.getEmptyView().setVisibility(View.GONE);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        MyWalletResponseVo.DataBean data = mCommonExtraData.getData();
        // When the passed data is rejected, the method returns before any setData call, so the
        // adapter is attached but never filled.
        if (!checkObject(data))
            return;
        ArrayList<WalletRecordVo> extractList = data.getExtractList();
        if (checkList(extractList)) {
            mTiXianJiLuAdapter.setData(extractList);
        } else {
            // When checkList rejects the extract list, the adapter gets a new empty list instead
            // of the rejected value.
            mTiXianJiLuAdapter.setData(new ArrayList<WalletRecordVo>());
        }
    }

    /**
     * Intentionally empty, because all content comes from the passed extra data.
     */
    @Override
    public void requestData() {

    }


}
