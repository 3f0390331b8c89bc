/*
 * Base RecyclerView adapter that inflates one item layout for every row and leaves row filling to
 * subclasses through convert, which onBindViewHolder calls with the holder, the item at that
 * position and the position. Rows are counted from mDatas, which setData swaps by reference and
 * which swapData and deleteData edit in place before notifying. Around this sit helpers that
 * subclasses call from convert: view visibility, text, click listeners, image loading through
 * ImgLoader, string and list checks, and price formatting from an integer amount divided by 100. A
 * drag flag is kept for callers to set and read.
 */
package com.velletor.niuren.view.main.adapter.base.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.image.ImgLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;

    protected int mLayoutId;

    /**
     * Item list held by reference; it stays null after the two-argument constructor until setData
     * is called, and getItemCount treats that as zero rows.
     */
    protected List<T> mDatas;

    protected LayoutInflater mInflater;

    /**
     * Written only by dragItem and releaseItem and read only through isDraging; nothing else in
     * the adapter changes behaviour on it.
     */
    private boolean isDraging = false;

    //    公用构造器
    public BaseRecyclerViewAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = itemLayoutId;
    }

    public BaseRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row, so later edits the
     * caller makes to that list appear on the next notify.
     */
    public void setData(List<T> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same mLayoutId; viewType is not used here.
        return BaseRecyclerViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Only called for positions below getItemCount, so a null mDatas never reaches get here.
        convert(holder, mDatas.get(position), position);
    }


    public abstract void convert(BaseRecyclerViewHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Requires a non-null view, unlike the varargs gone, which skips nulls.
     */
    public void goneView(View view) {
        view.setVisibility(View.GONE);
    }

    public void visibleView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void loadImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImgLoader.loadImage(mContext, imageView, url);
        }
    }

    public void loadImage(ImageView imageView, int drawble) {
        if (imageView != null) {
            ImgLoader.loadImage(mContext, imageView, drawble);
        }
    }

    public void loadRound10Image(ImageView imageView, String url) {
        if (imageView != null) {
            ImgLoader.loadRound10Image(mContext, imageView, url);
        }
    }

    public void loadRound2Image(ImageView imageView, String url) {
        if (imageView != null) {
            ImgLoader.loadRound2Image(mContext, imageView, url);
        }
    }

    /**
     * Unlike setText with a listener, the listener is set even when null, which clears any
     * listener set earlier.
     */
    public void loadImage(ImageView imageView, String url, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadImage(mContext, imageView, url);
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void loadCircleImage(ImageView imageView, String url, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImgLoader.loadCircleImage(mContext, imageView, url);
            imageView.setOnClickListener(onClickListener);
        }
    }


    public void loadCircleImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImgLoader.loadCircleImage(mContext, imageView, url);
        }
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return mContext.getResources().getDrawable(id);
    }

    public boolean checkString(String str) {
        // False for null, for empty and for the literal text [null]; any other string, including
        // one of only spaces, passes.
        return !TextUtils.isEmpty(str) && !TextUtils.equals("[null]", str);
    }

    public boolean checkList(List list) {
        return list != null && list.size() > 0;
    }

    public boolean checkObject(Object o) {
        return o != null;
    }

    public void setImageResource(ImageView imageView, @DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public String parsePrice(BusinessEntity simpleBusiness) {
        String priceString = "";
        // A null entity gives an empty string.
        if (simpleBusiness != null) {
            long price = simpleBusiness.getPrice();
            float priceF = (float) price / 100;
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            String priceF1 = df.format(priceF);
            // The amount is in hundredths: getPrice 1250 formats to 12.50 followed by
            // R.string.yuan, while zero or below gives 0 followed by R.string.yuan.
            if (price > 0) {
                priceString = priceF1 + StringUtil.getString(R.string.yuan);
            } else {
                priceString = "0" + StringUtil.getString(R.string.yuan);
            }
            // A result equal to this fixed literal is replaced by the second literal and gets no
            // duration; otherwise a type 0 entry gets a slash, getVoiceTime and R.string.fenzhong
            // appended, e.g. price 1250 and voice time 30 give 12.50, R.string.yuan, /30,
            // R.string.fenzhong.
            if ("0\u5143".equals(priceString)) {
                priceString = "\u514d\u8d39";
            } else {
                if (simpleBusiness.getType() == 0) {
                    priceString += "/";
                    priceString += simpleBusiness.getVoiceTime();
                    priceString += StringUtil.getString(R.string.fenzhong);
                }
            }
        }
        return priceString;
    }


    /**
     * Same hundredths conversion as above; anything at or below zero returns the same fixed
     * literal used by the entity overload.
     */
    public String parsePrice(long price) {
        float priceF = (float) price / 100;
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String priceF1 = df.format(priceF);
        return price > 0 ? priceF1 + StringUtil.getString(R.string.yuan) : "\u514d\u8d39";
    }

    /**
     * Like parsePrice(long), but zero or negative amounts give an empty string, e.g. 0 gives an
     * empty string and 5 gives 0.05 followed by R.string.yuan.
     */
    public String parsePriceNoFree(long price) {
        float priceF = (float) price / 100;
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String priceF1 = df.format(priceF);
        return price > 0 ? priceF1 + StringUtil.getString(R.string.yuan) : "";
    }


    /**
     * A null array and null elements are skipped, so callers can pass views that a given layout
     * may not contain.
     */
    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same null handling as visible.
     */
    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setText(TextView textView, String content) {
        if (textView != null) {
            // The "" + prefix turns content into a String before display, so a null argument shows
            // as the four letters null.
            textView.setText("" + content);
        }
    }

    public void setText(TextView textView, String content, View.OnClickListener onClickListener) {
        if (textView != null) {
            textView.setText("" + content);
            if (onClickListener != null) {
                textView.setOnClickListener(onClickListener);
            }
        }
    }


    /**
     * Exchanges only the two entries, while notifyItemMoved animates one item sliding from
     * fromPosition to toPosition; the two agree when the positions are adjacent, e.g. 2 and 3, as
     * in step-by-step dragging.
     */
    public void swapData(int fromPosition, int toPosition) {
        Collections.swap(mDatas, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);// 更新ui中item的位置，主要是为了添加动画
    }

    /**
     * Removes by index from the shared list, so the caller's list shrinks too, and redraws every
     * row rather than animating one removal.
     */
    public void deleteData(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void releaseItem() {
        isDraging = false;
    }

    public void dragItem() {
        isDraging = true;
    }

    public boolean isDraging() {
        return isDraging;
    }


    /**
     * Packs the photo URLs and the start index into a CommonExtraData and passes it to
     * JumpUtil.startImagePreviewActivity with the adapter's context.
     */
    public void showImgPreviewPopupWindow(ArrayList<String> list, int currentItem) {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setPhotoList(list);
        commonExtraData.setCurrentItem(currentItem);
        JumpUtil.startImagePreviewActivity(mContext,commonExtraData);
    }
}
