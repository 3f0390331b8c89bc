/*
 * Binds each task row of a list from a ShopUserTaskVo: the task text, a button label shown only
 * when the button state is 1, and a checkbox ticked only when the task state is 1. setData must be
 * called before any button is tapped, since the click handler reads the stored activity and amount
 * at tap time. A tap opens a PayLianMengDialog for class type 29 and otherwise hands the class
 * type to JumpUtil.redpackTaskJump.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.ShopUserTaskVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.view.customview.custom.PayLianMengDialog;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class LianMengXingJiRenWuAdapter extends BaseListViewAdapter {

    /**
     * Used to build the dialog and to jump; stays null until setData is called.
     */
    private Activity mActivity;
    /**
     * Read when the button is tapped, not when the row is bound, so a later setData call also
     * affects rows already shown.
     */
    private int amonut;

    public LianMengXingJiRenWuAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setData(Activity mActivity, int amonut) {
        this.mActivity = mActivity;
        this.amonut = amonut;
    }

    @Override
    public void convert(BaseListViewHolder helper, final Object item, int position) {
        // An item that fails the check leaves the row's views as they were.
        if (checkObject(item)) {
            final ShopUserTaskVo shopUserTaskVo = (ShopUserTaskVo) item;
            TextView tv_task_content = (TextView) helper.getView(R.id.tv_task_content);
            setText(tv_task_content, shopUserTaskVo.getTaskContent());
            TextView tv_to_finish = (TextView) helper.getView(R.id.tv_to_finish);
            setText(tv_to_finish, shopUserTaskVo.getShowBtnName());
            int showBtnState = shopUserTaskVo.getShowBtnState();
            if (1 == showBtnState) {
                visible(tv_to_finish);
            } else {
                gone(tv_to_finish);
            }
            CheckBox cb_box = (CheckBox) helper.getView(R.id.cb_box);
            int taskState = shopUserTaskVo.getTaskState();
            // Both branches set the box, so a row reused for another item never keeps an earlier
            // tick.
            if (1 == taskState) {
                cb_box.setChecked(true);
            } else {
                cb_box.setChecked(false);
            }
            // A new listener replaces the previous one on each bind, so a tap always acts on this
            // row's task.
            tv_to_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int classType = shopUserTaskVo.getClassType();
                    // Only the class type is copied into the DataBean; no other task field is
                    // passed on.
                    SimpleResponseVo.DataBean dataBean = new SimpleResponseVo.DataBean();
                    dataBean.setClassType(classType);
                    switch (classType) {
                        case 29:
                            PayLianMengDialog payLianMengDialog = new PayLianMengDialog(mActivity);
                            payLianMengDialog.setData(mActivity, amonut);
                            payLianMengDialog.show();
                            break;
                        default:
                            JumpUtil.redpackTaskJump(mActivity, dataBean);
                            break;
                    }
                }
            });
        }
    }
}
