/*
 * A centered dialog that fetches the user's group list, shows it as a selectable list and, on
 * confirm, reports the selected groups' ids, joined by commas, together with the string flag
 * mPrivateState. onCreate builds the views and wires both buttons, then requests data; the
 * response decides the layout. If any group has a price above zero, a title bar with two tabs
 * appears. One tab gives the list to the adapter with false; the other gives it with true and
 * shows a switch row that flips mPrivateState and its icon. If there are no groups at all, the
 * dialog dismisses itself and shows a confirm dialog leading to
 * JumpUtil.startNearQuanListActivity. The response handler, the tabs and the switch all write
 * mPrivateState, and the confirm button reads it.
 */
package com.velletor.niuren.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MyGroupListRequestVo;
import com.velletor.niuren.model.network.response.MyGroupListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.adapter.XuanZeNiuQuanAdapter;

import java.util.ArrayList;

public class XuanZeNiuQuanDialog extends Dialog {

    private Context mContext;
    private OnSelectQuanListener onSelectQuanListener;
    private XuanZeNiuQuanAdapter mXuanZeNiuQuanAdapter;
    /**
     * Assigned in initView and read inside the response callback, so initView must run before any
     * response arrives.
     */
    LinearLayout ll_quan_title, sw_set_shoufei;
    TextView tv_free_quan, tv_shoufei_quan;
    ImageView iv_switvh;
    /**
     * Holds "0" or "1"; a non-empty response always overwrites this initial value with "0" before
     * the user can interact.
     */
    private String mPrivateState = "1";//默认收费牛圈

    public XuanZeNiuQuanDialog(@NonNull Context context) {
        super(context, R.style.style_red_pocket);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xuanzeniuquan);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        initView();
        // Follows initView because the callback uses the adapter and view fields that initView
        // assigns.
        requestData();
    }

    private void initView() {
        ListView mLvConntainer = (ListView) findViewById(R.id.lv_conntainer);
        tv_free_quan = (TextView) findViewById(R.id.tv_free_quan);
        ll_quan_title = (LinearLayout) findViewById(R.id.ll_quan_title);
        sw_set_shoufei = (LinearLayout) findViewById(R.id.sw_set_shoufei);
        iv_switvh = (ImageView) findViewById(R.id.iv_switvh);
        tv_shoufei_quan = (TextView) findViewById(R.id.tv_shoufei_quan);
        mXuanZeNiuQuanAdapter = new XuanZeNiuQuanAdapter(mContext, R.layout.item_xuanze_niuquan);
        mLvConntainer.setAdapter(mXuanZeNiuQuanAdapter);

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener or nothing selected, the click is ignored and the dialog stays
                // open.
                if (onSelectQuanListener != null) {
                    ArrayList<GroupEntity> selectGroup = mXuanZeNiuQuanAdapter.getSelectGroup();
                    if (selectGroup != null && selectGroup.size() > 0) {
                        // Joins ids with commas between them and none at the end; ids 3 and 7 give
                        // "3,7".
                        String integers = "";
                        for (int i = 0; i < selectGroup.size(); i++) {
                            GroupEntity groupEntity = selectGroup.get(i);
                            if (i == selectGroup.size() - 1) {
                                integers += (groupEntity.getId());
                            } else {
                                integers += (groupEntity.getId() + ",");
                            }
                        }
                        // Sends mPrivateState as it stands at click time, after any tab or switch
                        // changes.
                        onSelectQuanListener.onSelectQuan(integers, mPrivateState);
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

    public void requestData() {
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        MyGroupListRequestVo myGroupListRequestVo = new MyGroupListRequestVo();
        myGroupListRequestVo.setOwnerState("");
        iBasePresenter.requestData("group/myGroupList", NetworkManager.getInstance().myGroupList(iBasePresenter.getParmasMap(myGroupListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                MyGroupListResponseVo myGroupListResponseVo = JsonUtil.response2Bean(responseVo, MyGroupListResponseVo.class);

                // Declared final because the tab listeners below capture it; switching tabs
                // re-sends this same list to the adapter without fetching again.
                final ArrayList<GroupEntity> data = myGroupListResponseVo.getData();
                if (data != null && data.size() > 0) {
                    mXuanZeNiuQuanAdapter.setData(data);

                    boolean hasShouFeiQuan = false;

                    // Stops at the first group priced above zero; only a price above zero counts,
                    // so zero is treated as free.
                    for (GroupEntity groupEntity : data) {
                        if (groupEntity.getGroupPrice() > 0) {
                            hasShouFeiQuan = true;
                            break;
                        }
                    }


                    //设置默认状态
                    mPrivateState = "0";
                    // Status 0 shows the unselected switch icon, matching state "0".
                    refreshSetDefaultStyle(0);

                    // Tabs and the switch get click listeners only on this branch; otherwise the
                    // title bar is hidden and the tabs stay without handlers.
                    if (hasShouFeiQuan) {
                        ll_quan_title.setVisibility(View.VISIBLE);

                        //全部
                        tv_free_quan.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        tv_free_quan.setBackgroundColor(mContext.getResources().getColor(R.color.color_d9e4ff));
                        tv_shoufei_quan.setText("发布到收费牛圈");
                        tv_free_quan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Re-sends the list with false, resets the state to "0" with the
                                // unselected icon, hides the switch row and moves the highlight to
                                // the first tab.
                                mXuanZeNiuQuanAdapter.setData(data, false);

                                mPrivateState = "0";
                                refreshSetDefaultStyle(0);
                                sw_set_shoufei.setVisibility(View.GONE);
                                tv_free_quan.setBackgroundColor(mContext.getResources().getColor(R.color.color_d9e4ff));
                                tv_shoufei_quan.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            }
                        });


                        //收费
                        tv_shoufei_quan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets the state to "1" with the unselected icon before
                                // re-sending the list with true and showing the switch row.
                                mPrivateState = "1";
                                refreshSetDefaultStyle(0);
                                mXuanZeNiuQuanAdapter.setData(data, true);
                                sw_set_shoufei.setVisibility(View.VISIBLE);
                                tv_free_quan.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                tv_shoufei_quan.setBackgroundColor(mContext.getResources().getColor(R.color.color_d9e4ff));
                            }
                        });

                        sw_set_shoufei.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips the state: "1" becomes "0" with the selected icon (status
                                // 1), and "0" becomes "1" with the unselected icon, so here the
                                // selected icon goes with "0".
                                if ("1".equals(mPrivateState)) {
                                    //开启
                                    mPrivateState = "0";
                                    refreshSetDefaultStyle(1);
                                } else {
                                    mPrivateState = "1";
                                    refreshSetDefaultStyle(0);
                                }

                            }
                        });
                    } else {
                        ll_quan_title.setVisibility(View.GONE);
                        tv_free_quan.setText("发布到牛圈");
                    }
                } else {
                    // Closes this dialog first; the confirm dialog is built on mContext, and its
                    // positive button starts the group list screen.
                    dismiss();
                    DialogUtil.showConfirmDialog(mContext, "您还未加入牛圈，请先加入一个牛圈", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JumpUtil.startNearQuanListActivity(mContext);
                        }
                    });

                }
            }
        });
    }

    /**
     * Status 0 picks the unselected drawable; any other value picks the selected one.
     */
    private void refreshSetDefaultStyle(int status) {
        if (status == 0) {
            iv_switvh.setImageResource(R.drawable.weixuanzhong);
        } else {
            iv_switvh.setImageResource(R.drawable.xuanzhong);
        }
    }

    /**
     * Stores the listener before showing; a later call replaces it, and a plain show() leaves
     * confirm inert.
     */
    public void show(OnSelectQuanListener onSelectQuanListener) {
        this.onSelectQuanListener = onSelectQuanListener;
        super.show();
    }


    public interface OnSelectQuanListener {
        /**
         * ids is the comma-joined group id list; privateState is "0" or "1" from mPrivateState.
         */
        void onSelectQuan(String ids, String privateState);
    }
}
