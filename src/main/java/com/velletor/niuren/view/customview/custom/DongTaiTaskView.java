/*
 * Renders one task card from a TrendsEntity. It shows the title, price, optional distance,
 * content, push name and head image, and a tap on the card opens a detail page at a URL built from
 * Constants.BASE_URL. When the task's user is the logged-in user, a delete action asks for
 * confirmation, posts trends/deleteTrends with the trends id and broadcasts BroadcastAction_03 on
 * success. For anyone else, a contact action dials the task's push mobile. With a null task,
 * setData changes nothing.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.TaskEntity;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickPraiseRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;

public class DongTaiTaskView extends BaseCustomView {
    @BindView(R.id.iv_dongtai_task_head) ImageView iv_dongtai_task_head;
    @BindView(R.id.tv_dongtai_task_title) TextView tv_dongtai_task_title;
    @BindView(R.id.tv_dongtai_task_price) TextView tv_dongtai_task_price;
    @BindView(R.id.tv_dongtai_task_address) TextView tv_dongtai_task_address;
    @BindView(R.id.tv_dongtai_task_content) TextView tv_dongtai_task_content;
    @BindView(R.id.tv_dongtai_task_company) TextView tv_dongtai_task_company;
    @BindView(R.id.tv_dongtai_task_contact) TextView tv_dongtai_task_contact;
    @BindView(R.id.ll_dongtai_task_root) LinearLayout ll_dongtai_task_root;
    @BindView(R.id.tv_dongtai_task_del) TextView tv_dongtai_task_del;

    public DongTaiTaskView(Context context) {
        super(context);
    }

    public DongTaiTaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_dongtai_task_item;
    }

    @Override
    protected void initView() {
    }

    public void setData(final TrendsEntity trendsEntity) {
        final TaskEntity task = trendsEntity.getTask();
        // user is null whenever task is null, so the later user checks never call a method on a
        // missing task.
        UserDataBean user = task != null ? task.getUser() : null;
        if (checkObject(task)) {
            setText(tv_dongtai_task_title, task.getTaskTitle());
            setText(tv_dongtai_task_price, parsePrice(task.getTaskPrice()));
            String distance = task.getDistance();
            // A distance of "2.5" is shown as "2.5km"; one that fails checkString hides the field.
            if (checkString(distance)) {
                visible(tv_dongtai_task_address);
                setText(tv_dongtai_task_address, distance + "km");
            } else {
                gone(tv_dongtai_task_address);
            }

            setText(tv_dongtai_task_content, task.getTaskContent());
            setText(tv_dongtai_task_company, task.getPushName() );
            // With a null user the head image is not reloaded, so it keeps whatever an earlier
            // call set.
            if (checkObject(user)) {
                loadCircleImage(iv_dongtai_task_head, user.getHeadImg());
            }
            setOnClickListener(ll_dongtai_task_root, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For taskId 42 the URL is BASE_URL followed by
                    // task/taskDetail?taskId=42&flag=1; flag is fixed at 1 here.
                    String url = Constants.BASE_URL + "task/taskDetail" + "?taskId=" + task.getTaskId() + "&flag=" + 1;
                    JumpUtil.startXuQiuDetail(mContext, url, task.getPushName(), task.getTaskContent());

                }
            });

            // Ownership is decided by comparing the task user's id, as a string, with the
            // logged-in user. A null user always takes the contact branch, and each branch shows
            // one action and hides the other.
            if (checkObject(user) && LoginUtil.isMe(user.getId()+"")){
                gone(tv_dongtai_task_contact);
                visible(tv_dongtai_task_del);
                setOnClickListener(tv_dongtai_task_del, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is built and sent only inside the confirm listener,
                        // so dismissing the dialog sends nothing.
                        DialogUtil.showConfirmDialog(mContext, StringUtil.getString(R.string.queren_shanchu), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ClickPraiseRequestVo carries the id, and the id sent is
                                // trendsEntity's, not the task's.
                                final ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
                                clickPraiseRequestVo.setTrendsId(trendsEntity.getId() + "");
                                final IBasePresenter presenter = new IBasePresenter(mContext);
                                presenter.requestData("trends/deleteTrends",
                                        NetworkManager.getInstance().deleteTrends(presenter.getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
                                            @Override
                                            public void onResponse(ResponseVo responseVo) {
                                                if (responseVo.isSucceed()) {
                                                    ToastUtil.success(responseVo.getMessage());
                                                    // This view does not remove or hide itself after a
                                                    // deletion; the toast and this broadcast are the
                                                    // only results here.
                                                    Intent s03 = new Intent("BroadcastAction_03");
                                                    BroadcastUtil.sendBroadcast(s03);
                                                }
                                            }
                                        });
                            }
                        });

                    }
                });
            }else {
                visible(tv_dongtai_task_contact);
                gone(tv_dongtai_task_del);
                setOnClickListener(tv_dongtai_task_contact, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is read from the captured task when the button is tapped, not
                        // when setData ran.
                        String taskPayMobile = task.getPushMobile();
                        SystemIntentUtil.dial(mContext, taskPayMobile);
                    }
                });
            }



        }

    }
}
