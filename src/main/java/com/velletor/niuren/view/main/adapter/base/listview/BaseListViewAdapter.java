/*
 * Generic list adapter that keeps a data list and one item layout id. getView gets a holder
 * through BaseListViewHolder.get, then hands the item, or null past the end of the data, to the
 * subclass's convert. The subclass fills the row using the null-tolerant helpers here for images,
 * visibility, text and prices given in cents. setData, swapData and deleteData change the data and
 * then call notifyDataSetChanged so the list redraws.
 */
package com.velletor.niuren.view.main.adapter.base.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.image.ImgLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class BaseListViewAdapter<T> extends BaseAdapter {

	protected Context mContext;
	/**
	 * Held by reference, not copied, so the caller's later changes show up after the next notify.
	 * It is null after the two-argument constructor until setData is called, and getCount and
	 * getItem treat that as empty.
	 */
	protected List<T> mDatas;
	protected final int mItemLayoutId;
	protected LayoutInflater mInflater;



	public void setData(List<T> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	public BaseListViewAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;

		mInflater = LayoutInflater.from(this.mContext);
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	public BaseListViewAdapter(Context mContext, int itemLayoutId) {

		this.mContext = mContext;

		mInflater = LayoutInflater.from(this.mContext);
		this.mItemLayoutId = itemLayoutId;

	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas == null ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable when rows are swapped or deleted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaseListViewHolder viewHolder = getViewHolder(position, convertView, parent);
		// convert receives null when the list is null or empty, or when the position is beyond its
		// size, so every subclass must handle a null item.
		if (checkList(mDatas) && position < mDatas.size())
			convert(viewHolder, getItem(position), position);
		else
			convert(viewHolder, null, position);
		return viewHolder.getConvertView();
	}

	/**
	 * 抽象方法,注意数据可能为null
	 *
	 * @param holder
	 * @param t
	 */
	public abstract void convert(BaseListViewHolder holder, T t, int position);

	private BaseListViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
		return BaseListViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
	}

	/**
	 * A null view is ignored rather than failing, so layouts lacking the id can still bind.
	 */
	public void setOnClickListener(View v, View.OnClickListener l) {
		if (v != null)
			v.setOnClickListener(l);
	}

	public void goneView(View view) {
		view.setVisibility(View.GONE);
	}

	public void visibleView(View view) {
		view.setVisibility(View.VISIBLE);
	}



	public void loadImage(ImageView imageView, String url) {
		if (imageView != null)
			ImgLoader.loadImage(mContext, imageView, url);

	}


	public void loadRound10Image(ImageView imageView, String url) {
		if (imageView != null)
			ImgLoader.loadRound10Image(mContext, imageView, url);

	}

	public void loadRound10Image(ImageView imageView, String url,View.OnClickListener onClickListener) {
		if (imageView != null){
			ImgLoader.loadRound10Image(mContext, imageView, url);
			imageView.setOnClickListener(onClickListener);
		}


	}

	public void loadRound10Image(ImageView imageView, int drawble) {
		if (imageView != null)
			ImgLoader.loadRound10Image(mContext, imageView, drawble);

	}

	public void loadImage(ImageView imageView, int drawble) {
		if (imageView != null)
			ImgLoader.loadImage(mContext, imageView, drawble);

	}



	public void loadRound2Image(ImageView imageView, String url) {
		if (imageView != null)
			ImgLoader.loadRound2Image(mContext, imageView, url);

	}

	public void loadImage(ImageView imageView, String url, View.OnClickListener onClickListener) {
		if (imageView != null){
			ImgLoader.loadImage(mContext, imageView, url);
			imageView.setOnClickListener(onClickListener);
		}

	}

	public void loadCircleImage(ImageView imageView, String url,View.OnClickListener onClickListener) {
		if (imageView != null){
			ImgLoader.loadCircleImage(mContext, imageView, url);
			imageView.setOnClickListener(onClickListener);
		}

	}

	public void loadCircleImage(ImageView imageView, String url) {
		if (imageView != null)
			ImgLoader.loadCircleImage(mContext, imageView, url);

	}

	public Drawable getDrawable(@DrawableRes int id) {

		return mContext.getResources().getDrawable(id);
	}

	public boolean checkList(List list) {

		return list != null && list.size() > 0;
	}

	public boolean checkObject(Object object) {

		return object != null;
	}

	public boolean checkString(String content) {

		// Besides null and empty, rejects the literal texts "null" and "[null]".
		return !TextUtils.isEmpty(content)&&!TextUtils.equals("[null]", content)&&!TextUtils.equals("null", content);
	}

	public void setImageResource(ImageView imageView, @DrawableRes int resId) {
		if (imageView != null)
			imageView.setImageResource(resId);

	}

	/**
	 * Takes cents. 1999 becomes 19.99 and shows as "¥19.99", while zero or a negative amount shows
	 * "免费". The default-locale DecimalFormat picks the decimal separator.
	 */
	public String parsePrice(long price) {

		String priceString = "";
		if (price > 0) {

			float priceF = ((float) price / 100);
			DecimalFormat df = new DecimalFormat("0.00");
			String priceF2 = df.format(priceF);

			if (price > 0) {
				priceString = "¥" + priceF2;
			} else {
				priceString = "免费";
			}



		}else {
			priceString = "免费";
		}

		return priceString;
	}


	/**
	 * Same as parsePrice for positive cents, but zero or a negative amount gives "¥0" with no
	 * decimals, whereas 500 gives "¥5.00".
	 */
	public String parsePriceNoFree(long price) {

		String priceString = "";
		if (price > 0) {

			float priceF = ((float) price / 100);
			DecimalFormat df = new DecimalFormat("0.00");
			String priceF2 = df.format(priceF);

			if (price > 0) {
				priceString = "¥" + priceF2;
			} else {
				priceString = "¥" + 0;
			}



		}else {
			priceString = "¥" + 0;
		}



		return priceString;
	}

	/**
	 * Gives the same results as parsePrice(long).
	 */
	public String parsePriceWithFree(long price) {

		String priceString = "";
		if (price > 0) {

			float priceF = ((float) price / 100);
			DecimalFormat df = new DecimalFormat("0.00");
			String priceF2 = df.format(priceF);

			if (price > 0) {
				priceString = "¥" + priceF2;
			} else {
				priceString = "免费";
			}



		}else {
			priceString = "免费";
		}

		return priceString;
	}

	/**
	 * Returns "" for a null entity. A price of zero or less becomes "¥0" and is then replaced by
	 * "免费". A positive price gets a suffix chosen by type and business type. For example, 1000
	 * cents with both at 0 and voice time 30 gives "¥10.00/30" followed by the fenzhong string.
	 * Any positive business type appends the video size and "节". Other combinations, such as type
	 * 1 with business type 0, show only the price.
	 */
	public String parsePrice(BusinessEntity businessEntity){

		String priceString = "";
		if(businessEntity!=null){
			long price = businessEntity.getPrice();
			float priceF = ((float) price / 100);
			DecimalFormat df = new DecimalFormat("0.00");
			String priceF2 = df.format(priceF);

			if (price > 0) {
				priceString = "¥" + priceF2;
			} else {
				priceString = "¥" + 0;
			}

			if("¥0".equals(priceString)){
				priceString = "免费";
			}
			else {
				if(businessEntity.getType()==0&&businessEntity.getBusinessType()== 0){
					priceString  = priceString+"/";
					priceString  = priceString+businessEntity.getVoiceTime();
					priceString  = priceString+ StringUtil.getString(R.string.fenzhong);
				}
				else if(businessEntity.getBusinessType()>0){
					priceString  = priceString+"/";
					priceString  = priceString+businessEntity.getBusinessVideoSize();
					priceString  = priceString+ "节";
				}
			}
		}

		return priceString;
	}

	/**
	 * Each of the three varargs helpers skips a null array and null entries, so optional views can
	 * be passed without checks.
	 */
	protected void visible(View... views) {
		if (views != null && views.length > 0)
			for (View v : views) {
				if (v != null)
					v.setVisibility(View.VISIBLE);
			}
	}

	protected void gone(View... views) {
		if (views != null && views.length > 0)
			for (View v : views) {
				if (v != null)
					v.setVisibility(View.GONE);
			}
	}
	/**
	 * Takes cents as a float and returns the amount divided by 100 and rounded to two decimals, so
	 * 12345 gives 123.45; zero or less gives 0. Locale.US keeps '.' as the separator so that
	 * Float.valueOf can parse the formatted text.
	 */
	public float getMoneyTwoWeiNumber(float price) {

		float f = 0f;
		if (price > 0) {

			float priceF = (price / 100);
			DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
			String priceF2 = df.format(priceF);

			if (price > 0) {
				f = Float.valueOf(priceF2);
			}

		}
		return f;
	}
	protected void invisible(View... views) {
		if (views != null && views.length > 0)
			for (View v : views) {
				if (v != null)
					v.setVisibility(View.INVISIBLE);
			}
	}
	/**
	 * Concatenating with "" means a null content shows as the text "null".
	 */
	public void setText(TextView textView,String content){
		if(textView!=null){
			textView.setText(""+content);
		}
	}


	public void setText(TextView textView,String content,View.OnClickListener onClickListener){
		if(textView!=null){
			textView.setText(""+content);
			// A null listener leaves any listener already on the view in place.
			if(onClickListener!=null){
				textView.setOnClickListener(onClickListener);
			}
		}
	}

	/**
	 * Opens the preview screen through JumpUtil with the image list and the starting index.
	 */
	public void showImgPreviewPopupWindow(ArrayList<String> imgList, int selectPosition) {
		CommonExtraData commonExtraData = new CommonExtraData();
		commonExtraData.setPhotoList(imgList);
		commonExtraData.setCurrentItem(selectPosition);

		JumpUtil.startImagePreviewActivity(mContext, commonExtraData);

	}

	protected void setLayoutParams(int width, int height, View view) {
		// The view must already carry layout params, for example from inflation into a parent,
		// because they are changed in place and set back.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 交换列表中的data
	 *
	 * @param fromPosition
	 * @param toPosition
	 */
	public void swapData(int fromPosition, int toPosition) {
		// Requires mDatas to be non-null and mutable; the swap changes the caller's list as well.
		Collections.swap(mDatas, fromPosition, toPosition);
		notifyDataSetChanged();
	}

	/**
	 * 删除元素
	 *
	 * @param position
	 */
	public void deleteData(int position) {
		// Removes by index through the int overload; the same list requirements as swapData apply.
		mDatas.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Same amounts as parsePriceNoFree without the "¥" sign: 250 gives "2.50", and zero or less
	 * gives "0".
	 */
	public String parsePriceNoYuan(long price) {

		String priceString = "";
		if (price > 0) {

			float priceF = ((float) price / 100);
			DecimalFormat df = new DecimalFormat("0.00");
			String priceF2 = df.format(priceF);

			if (price > 0) {

				priceString = "" + priceF2;

			}else {
				priceString = "0";
			}

		}else {
			priceString = "0";
		}



		return priceString;
	}
}
