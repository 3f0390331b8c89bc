/*
 * Shows each dictionary entry as a rounded image in a RecyclerView and turns a tap into
 * navigation. One entry opens the full module list, and the others open a user list filtered to
 * that module.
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
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

public class ClientHomeMoKuaiAdapter extends BaseRecyclerViewAdapter {

    public ClientHomeMoKuaiAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object data, final int position) {
        // A null item binds nothing, so the holder keeps whatever image and click listener it had
        // before.
        if (data != null) {
            final DictEntity dataBean = (DictEntity) data;

            final ImageView squareImageView = (ImageView) helper.getView(R.id.siv_first);
            ImgLoader.loadRound10Image(mContext, squareImageView, dataBean.getDictImg());

            squareImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dict number 1 opens the list of all modules
                    if (1 == dataBean.getDictNo()) {
                        JumpUtil.startAllModelActivity(mContext, new CommonExtraData());
                    } else {
                        // Other entries pass their dict number as the module type and their dict
                        // value as the module name. For example, dict number 5 with value Design
                        // opens the list filtered to module 5 and titled Design.
                        CommonExtraData commonExtraData = new CommonExtraData();
                        commonExtraData.setModuleType(dataBean.getDictNo());
                        commonExtraData.setModuleName(dataBean.getDictValue());
                        JumpUtil.startNiuRenListActivity(mContext, commonExtraData);
                    }
                }
            });
        }
    }

}
