/*
 * Lets the user enter a fixed freight amount and choose the provinces it covers, then returns both
 * to the caller. initThis() sets the title and starts the province request. It also wires the 完成
 * button and pre-fills the views from the incoming extras freight and provinceList. The fetched
 * names fill mAddressArray, which the tv_bubaoyou click needs before it can open a multi-select
 * dialog that writes provinceList. On 完成 the amount is sent back in hundredths with RESULT_OK,
 * together with the newly chosen or the passed-in province string.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetAddressListRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类备注:设置运费 <br>
 */
public class YunFeiActivity extends BaseActivity {
	@BindView(R.id.ll_root)
	LinearLayout ll_root;
	@BindView(R.id.tv_bubaoyou) TextView      tv_bubaoyou;
	@BindView(R.id.et_yunfei)   TextView      et_yunfei;
	/**
	 * Province string received in the extras; returned when nothing new is chosen.
	 */
	private String       mProvinceList;
	/**
	 * Comma-joined provinces picked in the dialog; null until the dialog first returns.
	 */
	private String provinceList;
	/**
	 * Province names from the server; stays null until the request returns a non-empty list, and
	 * while null the picker only shows a toast.
	 */
	private String[] mAddressArray;

	
	@Override protected boolean isNeedPresenter() {
		return true;
	}
	
	@Override protected int attachLayoutRes() {
		return R.layout.activity_yun_fei;
	}
	
	@Override protected void initThis() {
		TopUtil.setTitle(this, "设置运费");
		getAdress();
		TopUtil.setRightSecondTitle(this, "完成", (View v) -> {
			String yunfei = et_yunfei.getText().toString();
			if(!checkString(yunfei)) {
				ToastUtil.tiShi("请填写固定运费");
			}
			else {
				Float aFloat;
				try {
					aFloat = Float.valueOf(yunfei);
				} catch(NumberFormatException e) {
					// Unparseable input becomes 0, which the check below rejects with the same
					// prompt as an empty field.
					aFloat = 0f;
				}
				// Scales to hundredths and truncates: 12.5 becomes 1250, while 0.004 becomes 0 and
				// is rejected.
				int   yunfeiInt = (int) (aFloat * 100);
				if(yunfeiInt <= 0) {
					ToastUtil.tiShi("请填写固定运费");
				}
				else {
					// Needs a province list from the dialog or from the extras before a result can
					// be returned.
					if((!checkString(provinceList) && !checkString(mProvinceList)) || yunfeiInt <= 0) {
						ToastUtil.tiShi("请选择不包邮省份");
					}
					else {
						// Reuses the launching intent as the result, so its existing extras go
						// back along with the new values.
						Intent intent = getIntent();
						Bundle bundle = new Bundle();
						bundle.putInt("freight", yunfeiInt);
						// fall back to the list passed in when nothing new was selected
						bundle.putString("provinceList", checkString(provinceList) ? provinceList : mProvinceList);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
						
					}
				}
			}
		});
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(checkObject(bundle)) {
			mProvinceList = bundle.getString("provinceList");
			if(checkString(mProvinceList))
				tv_bubaoyou.setText(mProvinceList);
			// getInt gives 0 when the key is absent, so only a positive stored amount pre-fills
			// the field.
			int freight = bundle.getInt("freight");
			if(freight > 0) {
				et_yunfei.setText(parsePriceNoYuan(freight));
			}
		}
	}
	
	/**
	 * 返回了省级
	 */
	private void getAdress() {
		GetAddressListRequestVo requestVo = new GetAddressListRequestVo();
		requestVo.setDictName("province");
		requestVo.setParentName("中国");
		requestVo.setIsAllChina("1");
		requestVo.setSearchType("1");
		getData("system/getAddressList",
				NetworkManager.getInstance().getAddressList(getParmasMap(requestVo)),
				(ResponseVo responseVo) -> {
					// Shows the root layout when the callback runs, before the list is checked.
					visible(ll_root);
					GetDictListByNameVoResponse mGetDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
					List<DictEntity> mGetDictListByNameResponseData = mGetDictListByNameResponseVo.getData();
					// A null or empty list leaves mAddressArray unset, so the picker keeps showing
					// the retry toast.
					if(mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
					List<String> addressList = new ArrayList<>();
					for(DictEntity mGetDictListByNameResponseDatum: mGetDictListByNameResponseData) {
						addressList.add(mGetDictListByNameResponseDatum.getDictValue());
					}
					mAddressArray = addressList.toArray(new String[addressList.size()]);
					
				}
			});
	}
	
	@OnClick({R.id.tv_bubaoyou})
	public void onViewClick(View v) {
		switch(v.getId()) {
			case R.id.tv_bubaoyou:
				if(checkObject(mAddressArray))
					DialogUtil.showMoreSelectDialog(this, "选择不包邮省份", mAddressArray, (arrayList) -> {
						// Rebuilds the string on each selection, with a comma after every name:
						// picking A and B gives "A,B,".
						provinceList = "";
						for(String s : arrayList) {
							provinceList += s;
							provinceList += ",";
						}
						tv_bubaoyou.setText(provinceList);
					});
				else {
					ToastUtil.tiShi("城市数据未初始化成功，请退出界面重试");
				}
				break;
		}
	}
}
