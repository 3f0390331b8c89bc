/*
 * Shows the culture salon schedule as seven tabs, Monday through Sunday of the current week. Each
 * tab is a CulTureSalonFragment that receives its day's date and index. initThis builds the dates
 * with getWeekDate, labels each tab with the weekday and month-day, then selects today's tab after
 * a short delay. requestData runs on every onResume, fetches the user's remaining counts and
 * writes them into tv_shengyu_count, falling back to zeros when the response has no data.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.CultureSalonOrderEntity;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.response.CultureSalonOrderResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.CulTureSalonFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CulTureSalonActivity extends BaseActivity{

	@BindView(R.id.ctpv_content_container)
	CommonTabPagerView mCommonTabPagerView;
	@BindView(R.id.tv_shengyu_count)
	TextView tv_shengyu_count;
	private ArrayList<Fragment> mFragments;
	@Override
	protected boolean isNeedPresenter() {
		return true;
	}
	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_culture_salon;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in initThis refreshes the counts each time the screen comes
		// back to the foreground.
		requestData();
	}

	@Override
	protected void initThis() {
		TopUtil.setTitle(this,"文化沙龙");
		showProgress();
		controlProgressShow();
				// Indexes line up with dateList because getWeekDate starts at Monday, so
				// weekDays[i] names the date at position i.
				String[] weekDays = new String[]{"星期一","星期二","星期三","星期四","星期五","星期六","星期日"};
				ArrayList<String> dateList = getWeekDate();
				ArrayList<String> strings = new ArrayList<>();
				mFragments = new ArrayList<>();
				for (int i = 0; i < dateList.size(); i++) {

					CulTureSalonFragment cultureSalonFragment = new CulTureSalonFragment();
					String dateString = dateList.get(i);
					Bundle bundle = new Bundle();
					bundle.putString("saleDate",dateString);
					bundle.putInt("position", i);
					cultureSalonFragment.setArguments(bundle);
					// Keeps everything after the first hyphen, so a yyyy-MM-dd string becomes
					// MM-dd in the tab label.
					String substring = dateString.substring(dateString.indexOf("-") + 1, dateString.length());
					strings.add(weekDays[i]+"("+substring+")");
					mFragments.add(cultureSalonFragment);
				}

				mCommonTabPagerView.setDataScrollStyle(getSupportFragmentManager(),
						mFragments, strings);
				Calendar cal=Calendar.getInstance();
				cal.setFirstDayOfWeek(Calendar.MONDAY);
				int today=cal.get(Calendar.DAY_OF_WEEK);
				// 星期日排在最后一个标签
				final int dayWeek=today==Calendar.SUNDAY?8:today;
				// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and Sunday is remapped to 8.
				// dayWeek-2 therefore maps Monday (2) to tab 0 and Sunday (8) to tab 6.
				mCommonTabPagerView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mCommonTabPagerView.setCurrentPosition(dayWeek-2);
					}
				},10);

	}

	/**
	 * Returns seven yyyy-MM-dd strings, Monday through Sunday, of the week containing today. For
	 * example, on a Wednesday dayWeek is 4, so the calendar moves by 2-4 = -2 days to Monday and
	 * then steps forward one day six times. On a Sunday dayWeek becomes 8, so it moves back 6
	 * days.
	 */
	public ArrayList<String> getWeekDate(){
		ArrayList<String> dateList=new ArrayList<String>();
		//  规定第一天是星期一
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal=Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		int dayWeek=cal.get(Calendar.DAY_OF_WEEK);//获得当前日期是一个星期的第几天
		if (dayWeek==1){//判断是否为星期日，java中 星期日是第一天，而我们一般认为星期天是第七天
			dayWeek=8;   //我国的星期天
		}
		//计算当前日期和这个星期的第一天的距离
		cal.add(Calendar.DAY_OF_MONTH,cal.getFirstDayOfWeek()-dayWeek);
		//  这个星期的第一天
		Date mondayDate=cal.getTime();
		String weekBegin= sdf.format(mondayDate);
		dateList.add(weekBegin);
		for (int i=0;i<6;i++){
			cal.add(Calendar.DAY_OF_MONTH,1);
			Date time = cal.getTime();
			String format = sdf.format(time);
			dateList.add(format);
		}
		return dateList;
	}

	public void requestData() {
		getData("salonOrder/getCultureSalonOrderInfo", getNetWorkManager().getCultureSalonOrderInfo(getParmasMap(new RequestVo())), new ResponseListener() {
			@Override
			public void onResponse(ResponseVo responseVo) {
				CultureSalonOrderResponseVo salonOrderResponseVo = (CultureSalonOrderResponseVo) JsonUtil.response2Bean(responseVo, CultureSalonOrderResponseVo.class);
				CultureSalonOrderEntity data = salonOrderResponseVo.getData();
				// When checkObject rejects the data, both counts are shown as zero instead of
				// leaving the old text.
				if (checkObject(data)) {
					setText(tv_shengyu_count,"活动报名机会："+data.getDegreeCountUser()+"次    场地租赁时长："+data.getDegreeCountTenant()+"小时");
				}else{
					setText(tv_shengyu_count,"活动报名机次数：0次    场地租赁时长：0小时");
				}
			}
		});
	}
}
