/*
 * Drop-down popup with three entries, ll_chuji, ll_zhongji and ll_gaoji, each forwarded to one
 * callback of the registered OnXinYongItemClickListener. The caller supplies the layout, and it
 * must contain all three ids, because initView sets listeners on them. Every tap closes the popup,
 * whether or not a listener is set.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseDownMenuPopupWindow;

public class ShengJiXinYongPop extends BaseDownMenuPopupWindow implements View.OnClickListener{

    private OnXinYongItemClickListener mOnXinYongItemClickListener;

    public ShengJiXinYongPop(Context context,@LayoutRes int resource ) {
        super(context, resource);

    }

    @Override
    protected boolean touchable() {
        return true;
    }

    @Override
    public void initView(View contentView) {
        contentView.findViewById(R.id.ll_chuji).setOnClickListener(this);
        contentView.findViewById(R.id.ll_zhongji).setOnClickListener(this);
        contentView.findViewById(R.id.ll_gaoji).setOnClickListener(this);
    }

    /**
     * May be called at any time or never, since onClick checks for null before each callback.
     */
    public void setOnXinYongItemClickListener(OnXinYongItemClickListener onXinYongItemClickListener) {
        mOnXinYongItemClickListener = onXinYongItemClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_zhongji:
                if(mOnXinYongItemClickListener!=null)
                mOnXinYongItemClickListener.onZhongJiClick();
                dismiss();
                break;
            case R.id.ll_chuji:
                if(mOnXinYongItemClickListener!=null)
                mOnXinYongItemClickListener.onChuJiClick();
                dismiss();
                break;
            case R.id.ll_gaoji:
                if(mOnXinYongItemClickListener!=null)
                mOnXinYongItemClickListener.onGaoJiClick();
                dismiss();
                break;
        }
    }

    /**
     * Callbacks fired from onClick, one per entry, each just before the popup is dismissed.
     */
    public interface OnXinYongItemClickListener {
        void onChuJiClick();

        void onZhongJiClick();

        void onGaoJiClick();

    }

}
