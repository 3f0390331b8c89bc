/*
 * Binds dictionary entries into a list of address names and drives an address picker that goes
 * down one level at a time. The level shown is fixed at construction in addressType. Tapping a row
 * asks the server for the entries one level below the tapped value (country, then province, then
 * city, then area). If any entries come back, JumpUtil.startSelectAllAddressActivity is called
 * with the next level and the tapped value. Otherwise a selectAddress CommonEvent carrying the
 * tapped value is sent through EventUtil.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.SelectAddressBean;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetAddressListRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class SelectAllAddressAdapter extends BaseListViewAdapter {

    /**
     * Level of the entries this adapter shows. It is read only in the click handler, to work out
     * the next level through getAddressType.
     */
    private String addressType;

    public SelectAllAddressAdapter(Context context, int item_layout,String addressType) {
        super(context, item_layout);
        this.addressType=addressType;
    }

    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        TextView title = (TextView) helper.getView(R.id.tv_text);

        // Every item must be a DictEntity, or the cast throws ClassCastException. A null item is
        // allowed and shows an empty title.
        DictEntity dataBean = (DictEntity) item;

        if (dataBean != null) {
            setText(title, dataBean.getDictValue());
        } else {
            setText(title, "");
        }

        // A new listener is set on each bind because row views are reused. Each listener captures
        // the dataBean of the position being bound, so a tap always refers to the row now shown.
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, an adapter built with "province" asks for "city" entries. A level
                // of "area" or any unknown level yields an empty string.
                String newAddressType= getAddressType(addressType);

                String dictValue=dataBean.getDictValue();

                // The request asks for entries of the next level whose parent is the tapped value.
                GetAddressListRequestVo requestVo = new GetAddressListRequestVo();
                requestVo.setDictName(newAddressType);
                requestVo.setParentName(dictValue);
                IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                // The response is handled in a callback, so newAddressType and dictValue are
                // captured here to tie the result to the tapped row.
                iBasePresenter.requestData("system/getAddressList", NetworkManager.getInstance().getAddressList(iBasePresenter.getParmasMap(requestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                        List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();

                        // A non-empty child list means there is a lower level to choose from. A
                        // null or empty list makes the tapped entry the final choice.
                        if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                            CommonExtraData commonExtraData=new CommonExtraData();
                            // The next level and the tapped value are passed on, so the new picker
                            // can repeat this step one level down.
                            commonExtraData.setAddressType(newAddressType);
                            commonExtraData.setAddress(dictValue);
                            JumpUtil.startSelectAllAddressActivity(mContext,commonExtraData);
                        } else {
                            // No deeper level: report the chosen address
                            CommonEvent commonEvent = new CommonEvent(CommonEvent.selectAddress);
                            SelectAddressBean selectAddressBean=new SelectAddressBean();
                            selectAddressBean.setAddress(dataBean.getDictValue());

                            // The type code comes from the tapped entry's own dictName: "area"
                            // gives 4 and "city" gives 3. Any other name leaves the type unset on
                            // the bean.
                            if(TextUtils.equals("area",dataBean.getDictName())){
                                selectAddressBean.setType(4);
                            }
                            else if(TextUtils.equals("city",dataBean.getDictName())){
                                selectAddressBean.setType(3);
                            }

                            commonEvent.setData(selectAddressBean);
                            EventUtil.sendEvent(commonEvent);
                        }
                    }
                });

            }
        });

    }

    /**
     * Maps a level name to the level below it. The argument must not be null, because a switch on
     * a null String throws NullPointerException.
     */
    private String getAddressType(String addressType) {
        String newAddressType="";
        switch (addressType){
            case "country":
                newAddressType="province";
                break;

            case "province":
                newAddressType="city";
                break;

            case "city":
                newAddressType="area";
                break;
        }
        return newAddressType;
    }
}
