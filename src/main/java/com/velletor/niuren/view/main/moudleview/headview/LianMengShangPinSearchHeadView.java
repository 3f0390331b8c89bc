/*
 * Shows a sort bar with four options: zonghe, xiaoliang, xingji and jiage. A tap reports the
 * chosen sort to an OnSelectListener, sets the right-hand arrow drawables and highlights the
 * chosen label in colorPrimary. Two flags make xingji and jiage toggle between two directions, one
 * tap after another. Call setListener before the user taps. Without a listener the zonghe and
 * xiaoliang taps do nothing, while the xingji and jiage taps still flip their arrow and flag.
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

public class LianMengShangPinSearchHeadView extends BaseCustomView {

    @BindView(R.id.tv_xingji)
    TextView tv_xingji;
    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;
    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;
    @BindView(R.id.tv_jiage)
    TextView tv_jiage;

    /**
     * May be null. Every click branch checks it with checkObject before calling it.
     */
    private OnSelectListener mOnSelectListener;
    /**
     * When true, the next jiage tap shows jiageshengxu and calls jiaGeSheng; when false, it shows
     * jiagejiangxu and calls jiaGeJiang. It flips on every tap.
     */
    private boolean mJiaGeShengXu = true;
    /**
     * Works the same way as the jiage flag, but drives the xingji arrow and the xingJiShengXu /
     * xingJiJiangXu calls.
     */
    private boolean mXingJiShengXu = true;

    public LianMengShangPinSearchHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnSelectListener onSelectListener){
        mOnSelectListener = onSelectListener;
    }

    @Override
    protected int setContentView() {
        return R.layout.view_search_lianmeng_shangpin;
    }

    @Override
    protected void initView() {

    }

    /**
     * ll_xingji and ll_jiage are container ids with no bound field. Their arrows are drawn on the
     * inner tv_xingji and tv_jiage labels.
     */
    @OnClick({R.id.tv_zonghe, R.id.tv_xiaoliang, R.id.ll_xingji, R.id.ll_jiage})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.tv_zonghe:
                // With no listener the whole branch is skipped, including the arrow reset and the
                // highlight.
                if (checkObject(mOnSelectListener)){
                    mOnSelectListener.zongHe();
                    // Both direction arrows go back to the default icon, so no stale direction
                    // stays visible once a non-directional sort is chosen.
                    StringUtil.setwDrawableRight(tv_jiage,mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    StringUtil.setwDrawableRight(tv_xingji,mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    refreshStyle(0);
                }
                break;
            case R.id.tv_xiaoliang:
                if (checkObject(mOnSelectListener)){
                    mOnSelectListener.xiaoLiang();
                    StringUtil.setwDrawableRight(tv_jiage,mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    StringUtil.setwDrawableRight(tv_xingji,mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    refreshStyle(1);
                }
                break;
            case R.id.ll_xingji:
                // Only one direction arrow shows at a time, so the jiage arrow is reset before the
                // xingji arrow is set.
                StringUtil.setwDrawableRight(tv_jiage,mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                // Example trace: the first tap sees true, shows jiageshengxu, stores false and
                // calls xingJiShengXu. The second tap shows jiagejiangxu, stores true and calls
                // xingJiJiangXu. Tapping zonghe or xiaoliang in between does not reset this flag.
                if (mXingJiShengXu){
                    StringUtil.setwDrawableRight(tv_xingji,mContext.getResources().getDrawable(R.drawable.jiageshengxu));
                    // The flag flips before the listener check, so the arrow and the flag change
                    // even when no listener is set. Only the callback and the highlight depend on
                    // the listener.
                    mXingJiShengXu = false;
                    if (checkObject(mOnSelectListener)){
                        mOnSelectListener.xingJiShengXu();
                        refreshStyle(2);
                    }
                }else {
                    StringUtil.setwDrawableRight(tv_xingji,mContext.getResources().getDrawable(R.drawable.jiagejiangxu));
                    mXingJiShengXu = true;
                    if (checkObject(mOnSelectListener)){
                        mOnSelectListener.xingJiJiangXu();
                        refreshStyle(2);
                    }
                }
                break;
            case R.id.ll_jiage:
                StringUtil.setwDrawableRight(tv_xingji,mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                // Follows the same toggle trace as xingji, using mJiaGeShengXu, the jiage arrow
                // and highlight index 3.
                if (mJiaGeShengXu){
                    StringUtil.setwDrawableRight(tv_jiage,mContext.getResources().getDrawable(R.drawable.jiageshengxu));
                    mJiaGeShengXu = false;
                    if (checkObject(mOnSelectListener)){
                        mOnSelectListener.jiaGeSheng();
                        refreshStyle(3);
                    }
                }else {
                    StringUtil.setwDrawableRight(tv_jiage,mContext.getResources().getDrawable(R.drawable.jiagejiangxu));
                    mJiaGeShengXu = true;
                    if (checkObject(mOnSelectListener)){
                        mOnSelectListener.jiaGeJiang();
                        refreshStyle(3);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Colors all four labels black_h1 first, then colors one in colorPrimary. Index 0 is zonghe, 1
     * is xiaoliang, 2 is xingji and 3 is jiage. Any other value leaves all four black.
     */
    private void refreshStyle(int position){
        tv_zonghe.setTextColor(mContext.getResources().getColor(R.color.black_h1));
        tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.black_h1));
        tv_xingji.setTextColor(mContext.getResources().getColor(R.color.black_h1));
        tv_jiage.setTextColor(mContext.getResources().getColor(R.color.black_h1));
        switch (position){
            case 0:
                tv_zonghe.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                tv_xingji.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tv_jiage.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            default:
        }
    }

    /**
     * Has one callback per sort choice. A tap that reaches the listener calls exactly one of them.
     */
    public interface OnSelectListener{
        void zongHe();
        void xiaoLiang();
        void xingJiShengXu();
        void xingJiJiangXu();
        void jiaGeSheng();
        void jiaGeJiang();
    }
}
