/*
 * Binds each saved delivery address as a row showing contact, full address and a default marker,
 * with buttons to edit it or pick it. Picking the row that is already the default sends the
 * refreshCommonEditAddressView event and closes the hosting activity at once. Picking any other
 * row first asks for confirmation and calls settingDefault on the server, then sends the same
 * event and closes only on success. The constructor keeps the Activity apart from the base context
 * because finish is an Activity method.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.ProgressUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.UserAddressEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * 收货地址适配器
 */
public class ShouHuoAddressAdapter extends BaseListViewAdapter {

    private Activity mActivity;

    public ShouHuoAddressAdapter(Activity context, int itemViewResourceId) {
        super(context, itemViewResourceId);
        this.mActivity = context;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        if(checkObject(item)){
            final UserAddressEntity userAddressEntity = (UserAddressEntity) item;

            //第一行
            TextView tv_first_line = helper.getView(R.id.tv_first_line);
            // Name and phone, and below them province, city, area and street, are joined with no
            // separator, so any spacing has to come from the stored values.
            setText(tv_first_line,userAddressEntity.getContactsName()+userAddressEntity.getContactsPhone());

            //第二行
            TextView tv_second_line = helper.getView(R.id.tv_second_line);
            setText(tv_second_line,userAddressEntity.getProvince()+userAddressEntity.getCity()+userAddressEntity.getArea()+userAddressEntity.getAddress());

            //默认地址标记
            ImageView iv_select = helper.getView(R.id.iv_select);
            // Only defaultState 1 shows the filled marker, and every other value, including 0,
            // shows the empty one. Both branches set an image, so a reused row never keeps an old
            // marker.
            if(1 == userAddressEntity.getDefaultState()){
                iv_select.setImageResource(R.drawable.yuan_shi_02);
            }else{
                iv_select.setImageResource(R.drawable.yuan_kong);
            }

            //编辑
            setOnClickListener(helper.getView(R.id.tv_edit_address), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    // Only the address id is handed to the edit screen, through businessId.
                    commonExtraData.setBusinessId(userAddressEntity.getAddressId());
                    JumpUtil.startAddOrEditShouHuoAddressActivity(mContext,commonExtraData);

                }
            });




            //设置默认
            setOnClickListener(helper.getView(R.id.ll_show_layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches end with the same event and finish, so listeners of
                    // refreshCommonEditAddressView are notified either way. The server is called
                    // only when the chosen address is not yet the default.
                    if(1 == userAddressEntity.getDefaultState()){
                        //刷新公用的地址
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setData("refreshCommonEditAddressView");
                        EventUtil.sendEvent(commonEvent);

                        //关闭当前页面
                        if(checkObject(mActivity)){
                            mActivity.finish();
                        }
                    }else{
                        //非默认收货地址
                        DialogUtil.showConfirmDialog(mContext, "温馨提示", "确定要设置此地址为默认收货地址吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The shared ProgressUtil dialog is shown before the request and
                                // dismissed on any response. On failure nothing else happens, so
                                // the page stays open and the marker is unchanged.
                                ProgressUtil.getInstance(mContext).show();
                                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                                simpleRequestVo.setAddressId(userAddressEntity.getAddressId() + "");
                                IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                                iBasePresenter.requestData(NetworkManager.getInstance().settingDefault(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        ProgressUtil.getInstance(mContext).dismiss();
                                        if(responseVo.isSucceed()){
                                            //刷新公用的地址
                                            CommonEvent commonEvent = new CommonEvent();
                                            commonEvent.setData("refreshCommonEditAddressView");
                                            EventUtil.sendEvent(commonEvent);

                                            //关闭当前页面
                                            if(checkObject(mActivity)){
                                                mActivity.finish();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });

        }
    }
}
