/*
 * Fetches the FAQ entries of type "10" once, from initThis, and fills three collapsible sections
 * by their position in the reply. Entries 0, 1 and 2 fill the what, how-to-get and how-to-use
 * sections, and any further entries are ignored. Each arrow image toggles its section's text
 * through its own flag and plays a rotation animation. Once the sections are filled, the first one
 * is toggled open.
 */
package com.velletor.niuren.view.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.AnimUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.FaqListRequestVo;
import com.velletor.niuren.model.network.response.FaqListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseFragment;

import java.util.List;

/**
 * Fragment积分管理标准 JiFenGuiZeFragment
 */
public class JiFenGuiZeFragment extends BaseFragment {
	@BindView(R.id.iv_how_get_niubi)
	ImageView iv_how_get_niubi;
	@BindView(R.id.iv_how_use_niubi)
	ImageView iv_how_use_niubi;
	@BindView(R.id.iv_what_niubi)
	ImageView iv_what_niubi;
	@BindView(R.id.tv_how_get_niubi)
	TextView tv_how_get_niubi;
	@BindView(R.id.tv_how_get_niubi_title)
	TextView tv_how_get_niubi_title;
	@BindView(R.id.tv_how_use_niubi)
	TextView tv_how_use_niubi;
	@BindView(R.id.tv_how_use_niubi_title)
	TextView tv_how_use_niubi_title;
	@BindView(R.id.tv_what_niubi)
	TextView tv_what_niubi;
	@BindView(R.id.tv_what_niubi_title)
	TextView tv_what_niubi_title;
	
	/**
	 * Each flag is true while its section's text is shown; all three start collapsed.
	 */
	private boolean mIsWhatNiuBiExpend = false;
	private boolean mIsHowGetNiuBiExpend = false;
	private boolean mIsHowUseNiuBiExpend = false;
	
	/**
	 * 是否需要网络
	 */
	@Override
	protected boolean isNeedNetwork() {
		return true;
	}
	
	/**
	 * 初始化方法，需要设置layout文件名
	 */
	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_jifen_guize, container, false);
	}
	
	/**
	 * 初始化方法，主操作
	 */
	@Override
	protected void initThis() {
		requestData();
	}
	
	@OnClick(R.id.iv_what_niubi)
	public void whatNiuBi() {
		// Collapsing hides the text and plays shun360Animation, while expanding shows it and plays
		// shun180Animation; the flag changes first, so the next tap does the opposite.
		if (mIsWhatNiuBiExpend) {
			mIsWhatNiuBiExpend = false;
			gone(tv_what_niubi);
			AnimUtil.shun360Animation(iv_what_niubi);
		} else {
			mIsWhatNiuBiExpend = true;
			visible(tv_what_niubi);
			AnimUtil.shun180Animation(iv_what_niubi);
		}
	}
	
	@OnClick(R.id.iv_how_get_niubi)
	public void howGetNiuBi() {
		if (mIsHowGetNiuBiExpend) {
			mIsHowGetNiuBiExpend = false;
			gone(tv_how_get_niubi);
			AnimUtil.shun360Animation(iv_how_get_niubi);
		} else {
			mIsHowGetNiuBiExpend = true;
			visible(tv_how_get_niubi);
			AnimUtil.shun180Animation(iv_how_get_niubi);
		}
	}
	
	private void requestData() {
		FaqListRequestVo faqListRequestVo = new FaqListRequestVo();
		faqListRequestVo.setType("10");
		getData("system/faq/faqList",
				getNetWorkManager().faqList(getParmasMap(faqListRequestVo)),
				new ResponseListener() {
					@Override
					public void onResponse(ResponseVo responseVo) {
						FaqListResponseVo faqListResponseVo = JsonUtil.response2Bean(responseVo, FaqListResponseVo.class);
						List<FaqListResponseVo.DataBean> data = faqListResponseVo.getData();
						// A null or empty list leaves the sections unfilled and none of them is
						// opened.
						if (checkList(data)) {
							applyData(data);
						}
					}
				});
	}
	
	private void applyData(List<FaqListResponseVo.DataBean> data) {
		for (int i = 0; i < data.size(); i++) {
			FaqListResponseVo.DataBean dataBean = data.get(i);
			if (checkObject(dataBean)) {
				// A section is chosen by the entry's index alone; a null entry at index 1, for
				// instance, leaves the how-to-get section blank.
				switch (i) {
					case 0:
						setText(tv_what_niubi_title, dataBean.getTitle());
						setText(tv_what_niubi, dataBean.getContent());
						break;
					case 1:
						setText(tv_how_get_niubi_title, dataBean.getTitle());
						setText(tv_how_get_niubi, dataBean.getContent());
						break;
					case 2:
						setText(tv_how_use_niubi_title, dataBean.getTitle());
						setText(tv_how_use_niubi, dataBean.getContent());
						break;
					default:
						break;
				}
			}
		}
		// The call toggles rather than sets the state, so the first section opens only because it
		// starts collapsed.
		whatNiuBi();
	}
	
	@OnClick(R.id.iv_how_use_niubi)
	public void howuseNiuBi() {
		// The how-to-use section follows the same pattern as the other two, keeping its own flag,
		// visibility and rotation.
		if (mIsHowUseNiuBiExpend) {
			mIsHowUseNiuBiExpend = false;
			gone(tv_how_use_niubi);
			AnimUtil.shun360Animation(iv_how_use_niubi);
		} else {
			mIsHowUseNiuBiExpend = true;
			visible(tv_how_use_niubi);
			AnimUtil.shun180Animation(iv_how_use_niubi);
		}
	}
}
