/*
 * A drop-down popup that shows DictEntity categories in a grid through a CategoryPopAdapter. The
 * space_view area works as a tap-to-close region: it notifies the hide listener and then dismisses
 * the popup. initView must run before setOnHideListener, setData or setSelectPosition, because all
 * three use the grid or adapter it creates.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.customview.BaseDownMenuPopupWindow;
import com.velletor.niuren.view.main.adapter.CategoryPopAdapter;

import java.util.ArrayList;

public class NormalCategoryPop extends BaseDownMenuPopupWindow {

    private GridView mGvsInRoomContainer;
    private View mSpace;
    private OnHideListener mOnHideListener;
    private CategoryPopAdapter mCategoryPopAdapter;

    public NormalCategoryPop(Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    @Override
    protected boolean touchable() {
        return false;
    }
    /**
     * Reveals the space_view tap area, which initView has already wired to close the popup.
     */
    public void showSpace() {
        mSpace.setVisibility(View.VISIBLE);
    }
    @Override
    public void initView(View contentView) {

        mGvsInRoomContainer = contentView.findViewById(R.id.gvs_in_room_container);
        mCategoryPopAdapter = new CategoryPopAdapter(mContext, R.layout.item_category_pop);
        mGvsInRoomContainer.setAdapter(mCategoryPopAdapter);
        mSpace = contentView.findViewById(R.id.space_view);
        mSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHideListener != null) {
                    mOnHideListener.onHide();
                }
                dismiss();
            }
        });
    }

    /**
     * Sets the hide listener and the grid column count together. Example: numColumns 4 lays the
     * categories out four per row.
     */
    public void setOnHideListener(OnHideListener onHideListener,int numColumns) {
        mOnHideListener = onHideListener;
        mGvsInRoomContainer.setNumColumns(numColumns);
    }

    /**
     * Replaces the adapter data and the item click handler. The handler receives grid positions
     * that index into this data list.
     */
    public void setData(ArrayList<DictEntity> data, AdapterView.OnItemClickListener onItemClickListener) {
        mCategoryPopAdapter.setData(data);
        mGvsInRoomContainer.setOnItemClickListener(onItemClickListener);
    }
    /**
     * Passes the highlighted index on to the adapter, which decides how the selection is drawn.
     */
    public void setSelectPosition(int position) {
        mCategoryPopAdapter.setSelectPosition(position);
    }

    public interface OnHideListener{
        void onHide();
    }
}
