/*
 * Binds the list of shop star levels, with one row highlighted as selected. The selected row
 * starts at 0, the first row, and setSelectPosition changes it. Rows of type 0 show a level name,
 * an image for level 6, or gold stars padded with grey stars up to five. Rows of any other type
 * show only a Taobao entry that opens the Taobao alliance screen.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.ShopUserLevelVo;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

//星级适配器
public class LianMengXingJiAdapter extends BaseListViewAdapter {
    //选中的位置
    private int mSelectPosition = 0;

    public LianMengXingJiAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object object, final int position) {
        if (checkObject(object)) {
            ShopUserLevelVo shopUserLevelVo = (ShopUserLevelVo) object;
            // Type 0 is a normal level row. Every other type becomes the Taobao entry.
            int type = shopUserLevelVo.getType();
            if (type == 0) {
                visible(helper.getView(R.id.ll_second));
                gone(helper.getView(R.id.iv_taobao));
                TextView tv_level_name = (TextView) helper.getView(R.id.tv_level_name);
                LinearLayout ll_fenji_root = (LinearLayout) helper.getView(R.id.ll_fenji_root);
                View view_space = helper.getView(R.id.view_space);
                setText(tv_level_name, shopUserLevelVo.getLevelName());
                // The selected row gets colorPrimary text and a visible spacer, and the others get
                // black_h2 text with the spacer hidden. Both branches use a white background.
                if (position == mSelectPosition) {
                    //选中
                    tv_level_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    ll_fenji_root.setBackgroundResource(R.color.white);
                    visible(view_space);
                } else {
                    //不选中
                    tv_level_name.setTextColor(mContext.getResources().getColor(R.color.black_h2));
                    ll_fenji_root.setBackgroundResource(R.color.white);
                    gone(view_space);
                }
                ImageView iv_xingji = (ImageView) helper.getView(R.id.iv_xingji);
                loadImage(iv_xingji, shopUserLevelVo.getLevelImg());

                TextView tv_level_text = (TextView) helper.getView(R.id.tv_level_text);
                // Cleared before the loops so stars from a reused row do not pile up.
                tv_level_text.setText("");
                // One gold star per level, then grey stars up to five. Level 3 gives 3 gold and 2
                // grey. Level 6 makes the grey loop run zero times.
                for (int i = 0; i < shopUserLevelVo.getLevelId(); i++) {
                    StringUtil.appendImageSpan(tv_level_text, R.drawable.xingxing_theme_32dp);
                }
                for (int i = 0; i < 5 - shopUserLevelVo.getLevelId(); i++) {
                    StringUtil.appendImageSpan(tv_level_text, R.drawable.xingxing_gray_32dp);
                }
                // Level 6 shows the level image instead of the star text. All other levels show
                // the stars.
                if (6 == shopUserLevelVo.getLevelId()) {
                    visible(iv_xingji);
                    gone(tv_level_text);
                } else {
                    visible(tv_level_text);
                    gone(iv_xingji);
                }
            } else {
                gone(helper.getView(R.id.ll_second));
                visible(helper.getView(R.id.iv_taobao));
                setOnClickListener(helper.getView(R.id.iv_taobao), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startTaoBaoLianMengActivity(mContext);
                    }
                });
            }
        }
    }


    /**
     * Calls notifyDataSetChanged so every visible row rebinds and the old and new selections both
     * repaint.
     */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }
}
