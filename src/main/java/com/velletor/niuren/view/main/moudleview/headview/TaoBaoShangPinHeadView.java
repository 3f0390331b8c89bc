/*
 * A sort bar above a product list. Taps on the recommended, sales, cashback and price tabs go
 * through onClickView, which calls the matching OnSelectListener method, updates the price arrow
 * on tv_jiage, and passes a tab index to refreshStyle to recolor the labels. The price tab
 * alternates between ascending and descending using mJiaGeShengXu, which keeps its value across
 * taps on the other tabs. A host must call setListener before any tab reports a choice; without a
 * listener, price taps still flip the arrow and the flag.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.view.customview.BaseCustomView;

/**
 * 淘宝商品选项栏
 */
public class TaoBaoShangPinHeadView extends BaseCustomView {

    @BindView(R.id.tv_jiage)
    TextView tv_jiage;
    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_fanxian)
    TextView tv_fanxian;

    /**
     * Receives the chosen order and stays null until setListener is called. Each branch below
     * calls it and recolors labels only when checkObject accepts it.
     */
    private OnSelectListener mOnSelectListener;
    public interface OnSelectListener {
        void tuijian();               //推荐排序
        void xiaoliang();             //销量优先排序
        void fanxian();               //返现排序
        void jiaGeSheng();            //价格由低到高
        void jiaGeJiang();            //价格由高到低
    }
    public void setListener(OnSelectListener onSelectListener) {
        mOnSelectListener=onSelectListener;
    }

    public TaoBaoShangPinHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True means the next price tap requests low-to-high. Taps on other tabs do not reset it, so
     * price ascending, then recommended, then price again sends jiaGeJiang with the descending
     * arrow.
     */
    private boolean mJiaGeShengXu=true;

    @Override
    protected int setContentView() {
        return R.layout.view_taobao_shangpin_head;
    }

    @Override
    protected void initView() {

    }

    /**
     * Price taps are bound to R.id.ll_jiage rather than tv_jiage, while tv_jiage still carries the
     * arrow and the highlight.
     */
    @OnClick({R.id.tv_fanxian, R.id.tv_tuijian, R.id.tv_xiaoliang, R.id.ll_jiage})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.tv_tuijian:       //推荐排序
                if(checkObject(mOnSelectListener)) {
                    mOnSelectListener.tuijian();
                    // Putting back the neutral arrow shows that price order is no longer active.
                    StringUtil.setwDrawableRight(tv_jiage, mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    refreshStyle(0);
                }
                break;
            case R.id.tv_xiaoliang:       //销量优先排序
                if(checkObject(mOnSelectListener)) {
                    mOnSelectListener.xiaoliang();
                    StringUtil.setwDrawableRight(tv_jiage, mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    refreshStyle(1);
                }
                break;
            case R.id.tv_fanxian:       //返现排序
                if(checkObject(mOnSelectListener)) {
                    mOnSelectListener.fanxian();
                    StringUtil.setwDrawableRight(tv_jiage, mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    refreshStyle(2);
                }
                break;
            case R.id.ll_jiage:         //价格排序
                if(mJiaGeShengXu){      //由低到高
                    // The arrow and the flag change before the listener check, so they keep
                    // alternating even when no listener is set.
                    StringUtil.setwDrawableRight(tv_jiage,mContext.getResources().getDrawable(R.drawable.jiageshengxu));
                    mJiaGeShengXu=false;
                    if(checkObject(mOnSelectListener)) {
                        mOnSelectListener.jiaGeSheng();
                        refreshStyle(3);
                    }
                }else{                      //由高到低
                    StringUtil.setwDrawableRight(tv_jiage,mContext.getResources().getDrawable(R.drawable.jiagejiangxu));
                    mJiaGeShengXu=true;
                    if(checkObject(mOnSelectListener)) {
                        mOnSelectListener.jiaGeJiang();
                        refreshStyle(3);
                    }
                }
                break;
        }
    }

    /**
     * @param position 高亮的 TextView
     */
    private void refreshStyle(int position){
        // All four labels are greyed first so that only one stays highlighted. Values 0 to 3 map
        // to recommended, sales, cashback and price; any other value leaves all four grey.
        tv_tuijian.setTextColor(mContext.getResources().getColor(R.color.black_h2));
        tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.black_h2));
        tv_fanxian.setTextColor(mContext.getResources().getColor(R.color.black_h2));
        tv_jiage.setTextColor(mContext.getResources().getColor(R.color.black_h2));

        switch (position){
            case 0:                 //推荐排序
                tv_tuijian.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 1:                 //销量优先排序
                tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 2:                 //返现排序
                tv_fanxian.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 3:                 //价格排序
                tv_jiage.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
        }
    }
}
