/*
 * Reuses DongTaiAdapter's head binding for search results. It replaces the row binding, so a
 * non-null UserDataBean gets only initUserHead with true and a null item is left unbound. The
 * constructor takes an Activity, as the parent adapter does.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;

import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class SearchUserItemAdapter extends DongTaiAdapter {


    public SearchUserItemAdapter(Activity c, int itemLayoutId) {
        super(c, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        final UserDataBean user = (UserDataBean) item;

        if (user != null) {
            initUserHead(true,helper,user);
        }
    }
}
