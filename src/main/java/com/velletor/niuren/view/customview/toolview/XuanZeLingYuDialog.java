/*
 * A centered dialog that loads the dictionary list named "territory" for the current module id and
 * shows it as a selectable list. On confirm, it reports the chosen entries' dict values, joined by
 * commas. onCreate builds the views and wires both buttons before starting the request, and the
 * response fills the adapter later, so the list can be empty until it arrives. The listener only
 * comes in through show(listener); after a plain show() the confirm button does nothing.
 */
package com.velletor.niuren.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.adapter.XuanLingYuAdapter;

import java.util.ArrayList;
import java.util.List;

public class XuanZeLingYuDialog extends Dialog {

    /**
     * Kept so the adapter and the presenter in requestData can be built after construction.
     */
    private Context mContext;
    private OnSelectLingYuListener mOnSelectLingYuListener;
    private XuanLingYuAdapter mXuanLingYuAdapter;

    public XuanZeLingYuDialog(@NonNull Context context) {
        super(context, R.style.style_red_pocket);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xuanze_lingyu);
        // Centers the window by changing its layout attributes in place, before initView and the
        // first layout.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        initView();
        // Must follow initView, because the response callback writes into mXuanLingYuAdapter,
        // which initView creates.
        requestData();
    }

    private void initView() {
        ListView mLvConntainer = (ListView) findViewById(R.id.lv_conntainer);
        mXuanLingYuAdapter = new XuanLingYuAdapter(mContext, R.layout.item_xuanze_lingyu);
        mLvConntainer.setAdapter(mXuanLingYuAdapter);

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener or nothing selected, the click is ignored and the dialog stays
                // open.
                if (mOnSelectLingYuListener != null) {
                    ArrayList<DictEntity> selectGroup = mXuanLingYuAdapter.getSelectGroup();
                    if (selectGroup != null && selectGroup.size() > 0) {
                        // Appends a comma after every value except the last; selected values "a",
                        // "b", "c" give "a,b,c".
                        String dictValues = "";
                        for (int i = 0; i < selectGroup.size(); i++) {
                            DictEntity dictEntity = selectGroup.get(i);
                            if (i == selectGroup.size() - 1) {
                                dictValues += (dictEntity.getDictValue());
                            } else {
                                dictValues += (dictEntity.getDictValue() + ",");
                            }
                        }
                        // The listener runs before dismiss, while the dialog is still showing.
                        mOnSelectLingYuListener.onSelectQuan(dictValues);
                        dismiss();
                    }

                }
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Each call builds a new presenter and request; the dict name is fixed and the dict number
     * comes from LoginUtil.getModuleId().
     */
    public void requestData() {
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("territory");
        getDictListByNameRequestVo.setDictNo(LoginUtil.getModuleId());
        iBasePresenter.requestData("system/getDictListByName", NetworkManager.getInstance().getDictListByName(iBasePresenter.getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);

                List<DictEntity> getDictListByNameResponseVoData = getDictListByNameResponseVo.getData();
                // A null or empty list leaves the adapter unchanged, so the list keeps whatever it
                // showed before.
                if (getDictListByNameResponseVoData != null && getDictListByNameResponseVoData.size() > 0) {
                    mXuanLingYuAdapter.setData(getDictListByNameResponseVoData);
                }


            }
        });
    }

    /**
     * Stores the listener before showing; a later call replaces the earlier listener.
     */
    public void show(OnSelectLingYuListener onSelectLingYuListener) {
        this.mOnSelectLingYuListener = onSelectLingYuListener;
        super.show();
    }


    public interface OnSelectLingYuListener {
        /**
         * ids carries the comma-joined dict values, not entity ids.
         */
        void onSelectQuan(String ids);
    }
}
