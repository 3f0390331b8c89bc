/*
 * Binds category icons in a list. Each icon loads the category image, and a tap opens a list
 * screen with the category's number and value as module type and name. getCount can be capped
 * through setMaxNum.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class HomeHeadCategoryAdapter extends BaseListViewAdapter {
    /**
     * Any value of zero or below, including the default -1, means no cap.
     */
    private int maxNum = -1;

    public HomeHeadCategoryAdapter(Context mContext, int itemLayoutID) {
        super(mContext, itemLayoutID);

    }

    /**
     * No refresh is triggered; the cap applies the next time the list asks for its count.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public int getCount() {
        // For example, with maxNum 8, 10 categories give 8 and 5 give 5; null data gives 0 in
        // either branch.
        if (maxNum > 0) {
            return mDatas == null ? 0 : (mDatas.size() > maxNum ? maxNum : mDatas.size());
        } else {
            return mDatas == null ? 0 : mDatas.size();
        }

    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, final int position) {
        // A null item leaves the row unbound.
        if (item != null) {
            final DictEntity dataBean = (DictEntity) item;
            ImageView imageView = (ImageView) helper.getView(R.id.siv_first);
            ImgLoader.loadImage(mContext, imageView, dataBean.getDictImg());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData extraData = new CommonExtraData();
                    extraData.setModuleType(dataBean.getDictNo());
                    extraData.setModuleName(dataBean.getDictValue());
                    JumpUtil.startNiuRenListActivity(mContext, extraData);
                }
            });
        }
    }
}
