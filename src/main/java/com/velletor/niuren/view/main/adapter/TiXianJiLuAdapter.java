/*
 * Binds one withdrawal record per row, showing its content, its creation time and a state text
 * from StringUtil.getTiXianStateText, each behind a fixed label. The failure reason and the review
 * time appear only when the record carries optContent.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.WalletRecordVo;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * 提现记录
 */
public class TiXianJiLuAdapter extends BaseListViewAdapter {

    public TiXianJiLuAdapter(Context context, int itemViewResourceId) {
        super(context, itemViewResourceId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        if(checkObject(item)){
            WalletRecordVo walletRecordVo = (WalletRecordVo)item;

            //提现内容
            TextView tv_tixian_content = helper.getView(R.id.tv_tixian_content);
            setText(tv_tixian_content,"提现内容：" + walletRecordVo.getRecordContent());

            //提现时间
            TextView tv_tixian_time = helper.getView(R.id.tv_tixian_time);
            setText(tv_tixian_time,"提现时间：" + TimeUtil.getListTime(walletRecordVo.getCreateTime()));

            //提现状态
            TextView tv_tixian_state = helper.getView(R.id.tv_tixian_state);
            setText(tv_tixian_state,"提现状态：" + StringUtil.getTiXianStateText(walletRecordVo.getPayState()));


            String optContent = walletRecordVo.getOptContent();
            TextView tv_shibai_liyou = helper.getView(R.id.tv_shibai_liyou);
            TextView tv_shenhe_time = helper.getView(R.id.tv_shenhe_time);
            // optContent alone decides both extra lines, so a record with a review time but no
            // reason shows neither. Each branch sets both lines, so a reused row does not keep
            // them.
            if(checkString(optContent)){
                visible(tv_shibai_liyou);
                setText(tv_shibai_liyou,"失败原因：" + optContent);
                visible(tv_shenhe_time);
                setText(tv_shenhe_time,"审核时间：" + TimeUtil.getListTime(walletRecordVo.getOptTime()));
            }else{
                gone(tv_shibai_liyou);
                gone(tv_shenhe_time);
            }
        }
    }
}
