/*
 * Binds each contract row of the list. It picks which party of the contract to show, then fills in
 * the avatar, nickname, status, commission rate and end date, and makes the row open the signing
 * screen. setData supplies both the rows and listType. listType is read from the field only when a
 * row is tapped, so the last value given to setData applies to every row, including rows bound
 * earlier.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.UserContractEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class ZiYuanKeShenQingListAdapter extends BaseListViewAdapter {

    /**
     * Passed on unchanged to the signing screen. It stays null until setData is called.
     */
    private String listType;
    public ZiYuanKeShenQingListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setData(List mDatas, String listType) {
        super.setData(mDatas);
        this.listType = listType;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        final UserContractEntity userContractEntity = (UserContractEntity) item;

        if(userContractEntity!=null){
            UserDataBean user;
            // When LoginUtil.isInNiuRen is true the resource-side user of the contract is shown,
            // otherwise the tenant.
            if(LoginUtil.isInNiuRen(mContext)){
                user = userContractEntity.getResourceUser();
            }else {
                user = userContractEntity.getTenant();
            }
            // With no user, the avatar image, its click handler and the nickname are all cleared,
            // so nothing from an earlier binding of this row view stays visible or clickable.
            if(user!=null){

                loadCircleImage((ImageView)helper.getView(R.id.iv_user_head),user.getHeadImg());
                // The listener captures this row's user, so tapping the avatar opens that user's
                // page even after the row scrolls.
                setOnClickListener(helper.getView(R.id.iv_user_head), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                });
                StringUtil.setUserNickName((TextView)helper.getView(R.id.tv_userNickname),user);
            }else {
                ((ImageView)helper.getView(R.id.iv_user_head)).setImageDrawable(null);
                helper.getView(R.id.iv_user_head).setOnClickListener(null);
                helper.getView(R.id.iv_user_head).setClickable(false);
                ((TextView)helper.getView(R.id.tv_userNickname)).setText("");
            }
            setText((TextView) helper.getView(R.id.tv_status), StringUtil.getZiYuanKeStatus(userContractEntity.getContractState()));

            // Building the BigDecimal from the string form avoids binary double error.
            // toPlainString undoes the exponent that stripTrailingZeros can leave: 0.1 times 100
            // gives 10.0, which is stripped to 1E+1 and printed as 10.
            Double contractRate = userContractEntity.getContractRate();
            // The rate is a fraction shown as a percentage, e.g. 0.25 gives "佣金比例：25%" and 0.07
            // gives "佣金比例：7%".
            setText((TextView) helper.getView(R.id.tv_yongjinbili), "佣金比例：" +new BigDecimal(contractRate + "").multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString()+"%");

            long endTime = userContractEntity.getEndTime();
            setText((TextView) helper.getView(R.id.tv_hetongqixian), "合同截止时间：" + TimeUtil.getChinaTime(endTime));
            // Tapping the row opens the signing screen with editing turned off. It passes the
            // contract id converted to a string and the adapter's current listType.
            setOnClickListener(helper.getView(R.id.ll_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setCanEdit(false);
                    commonExtraData.setContractId(userContractEntity.getContractId()+"");
                    commonExtraData.setListType(listType);
                    JumpUtil.startZiYuanKeQianYueActivity(mContext,commonExtraData);
                }
            });
        }
    }
}
