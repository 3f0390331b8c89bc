/*
 * Bottom-sheet menu of publish options: the fixed entries route through onClick, while the fourth
 * slot and the second row get their icons, labels and listeners from refreshDaima according to
 * LoginUtil.getModuleId(), in initThis and again on every show(). The first two fixed entries and
 * the two entries wired to checkShangPin and checkZuLin run the same two-step chain: fetch a
 * timestamp through IBasePresenter, put it as the token on a SimpleRequestVo, and post it to
 * business/checkCreateBusiness, with one HorizontalProgressDialog covering both steps. A passing
 * check opens the matching add screen through JumpUtil. Certain failure statuses instead show a
 * confirm dialog that leads either to the add screen with adjusted extras or to the shared
 * MenKanPayDialog.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.MenKanPaymentResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.BaseBottomDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;

public class BossFaBuDialog extends BaseBottomDialog implements View.OnClickListener {

    private LinearLayout ll_second_second;
    /**
     * Created once in initThis and shared by checkZuLin and checkShangPin, so a status "233" from
     * either path shows this same instance after setData refills it.
     */
    private MenKanPayDialog mKanPayDialog;
    private LinearLayout ll_first_fourth;
    private LinearLayout ll_second_one;
    private ImageView iv_second_first;
    private ImageView iv_second_second;
    private TextView tv_second_first;
    private TextView tv_second_second;
    private TextView tv_first_fourth;
    private ImageView iv_first_fourth;
    /**
     * Container of the second row; refreshDaima makes it visible in both branches.
     */
    private LinearLayout ll_second_root;
    /**
     * Kept as an Activity because the boss add screens and MenKanPayDialog.setData take it, while
     * the fixed entries and helpers use mContext.
     */
    private Activity mActivity;

    public BossFaBuDialog(@NonNull Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_boss_fabufuwu;
    }

    @Override
    protected void initThis(View contentView) {
        // Only the close button and the first three fixed entries route to onClick;
        // ll_first_fourth and the second-row slots get anonymous listeners in refreshDaima
        // instead.
        mKanPayDialog = new MenKanPayDialog(mContext, "BossFaBuDialog");
        contentView.findViewById(R.id.ll_first_first).setOnClickListener(this);
        contentView.findViewById(R.id.ll_first_second).setOnClickListener(this);
        contentView.findViewById(R.id.ll_first_third).setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);

        ll_second_root = (LinearLayout) contentView.findViewById(R.id.ll_second_root);
        ll_first_fourth = (LinearLayout) contentView.findViewById(R.id.ll_first_fourth);
        ll_second_second = (LinearLayout) contentView.findViewById(R.id.ll_second_second);
        ll_second_one = (LinearLayout) contentView.findViewById(R.id.ll_second_one);
        iv_second_first = (ImageView) contentView.findViewById(R.id.iv_second_first);
        iv_second_second = (ImageView) contentView.findViewById(R.id.iv_second_second);
        iv_first_fourth = (ImageView) contentView.findViewById(R.id.iv_first_fourth);
        tv_first_fourth = (TextView) contentView.findViewById(R.id.tv_first_fourth);
        tv_second_first = (TextView) contentView.findViewById(R.id.tv_second_first);
        tv_second_second = (TextView) contentView.findViewById(R.id.tv_second_second);
        // First binding of the module-dependent slots; show() repeats it so each display reflects
        // the module id current at that time.
        refreshDaima();
    }


    /**
     * Rebinds three slots by module id, replacing any listener set by an earlier call, so it can
     * run on every show() without stacking handlers.
     */
    private void refreshDaima() {
        // Module 1005 gets an extra browser entry in the fourth slot and pushes both check entries
        // into the second row; any other id shifts each entry one slot forward.
        if (1005 == LoginUtil.getModuleId()) {
            iv_first_fourth.setImageResource(R.drawable.daima);
            tv_first_fourth.setText("代码");
            ll_first_fourth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The user ticket is appended as the uticket query parameter to a page under
                    // Constants.BASE_URL, so the browser page receives the current login ticket.
                    SystemIntentUtil.toSystemBrowser(mContext,Constants.BASE_URL+"business/code/uploadCode?uticket="+ LoginUtil.getUserTicket());
                }
            });


            ll_second_root.setVisibility(View.VISIBLE);
            iv_second_first.setImageResource(R.drawable.fabushangpin);
            tv_second_first.setText("商品");
            ll_second_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    checkShangPin();
                }
            });

            // Set visible explicitly because an earlier call through the else branch may have left
            // this slot INVISIBLE.
            ll_second_second.setVisibility(View.VISIBLE);
            iv_second_second.setImageResource(R.drawable.zulin);
            tv_second_second.setText("租赁");
            ll_second_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    checkZuLin();
                }
            });

        } else {
            // In this branch the fourth slot takes the entry the other branch places in the second
            // row.
            iv_first_fourth.setImageResource(R.drawable.fabushangpin);
            tv_first_fourth.setText("商品");
            ll_first_fourth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    checkShangPin();
                }
            });

            ll_second_root.setVisibility(View.VISIBLE);

            iv_second_first.setImageResource(R.drawable.zulin);
            tv_second_first.setText("租赁");
            ll_second_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    checkZuLin();
                }
            });

            // INVISIBLE rather than GONE, so the empty slot still takes its space and the first
            // slot keeps its position in the row.
            ll_second_second.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs the timestamp-then-check chain with checkType "2" and opens the boss lease add screen
     * when the server accepts the request.
     */
    private void checkZuLin() {

        // One progress dialog spans both requests; only its message changes between the timestamp
        // and the check step.
        final HorizontalProgressDialog dialog = new HorizontalProgressDialog(mContext, "正在初始化发布");
        dialog.show();
        final SimpleRequestVo requestVo = new SimpleRequestVo();
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String timestamp) {
                // Dismissed and shown again so the dialog picks up the new message for the second
                // request.
                dialog.dismiss();
                requestVo.setToken(timestamp);
                // checkType "2" here versus "1" in checkShangPin is the only field that tells the
                // two checks apart; the fixed entries in onClick leave it unset.
                requestVo.setCheckType("2");

                dialog.setMsg("正在进行发布资格检测，请稍候");
                dialog.show();

                iBasePresenter.requestData("business/checkCreateBusiness",
                        NetworkManager.getInstance().checkCreateBusiness(iBasePresenter.getParmasMap(requestVo)),
                        new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo data) {
                                dialog.dismiss();
                                // Parsed before the success test but read only in the status "233"
                                // branch.
                                MenKanPaymentResponseVo menKanPaymentResponseVo = JsonUtil.response2Bean(data, MenKanPaymentResponseVo.class);

                                if (data.isSucceed()) {
                                    //检测通过
                                    CommonExtraData extra = new CommonExtraData();
                                    JumpUtil.startBossAddZuLinActivity(mActivity, extra);
                                } else {
                                    // Any failure status other than "233" ends silently once the
                                    // progress dialog is gone.
                                    if (TextUtils.equals("233", data.getStatus())) {
                                        final MenKanPaymentResponseVo.DataBean bean = menKanPaymentResponseVo.getData();
                                        // The confirm dialog appears only when checkObject accepts
                                        // the payment data; otherwise nothing further is shown.
                                        if (checkObject(bean)) {
                                            DialogUtil.showConfirmDialog(mContext, data.getMessage(), "确定", "取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // setData must run before show so the payment dialog
                                                    // displays the data from this response and not from
                                                    // an earlier one.
                                                    mKanPayDialog.setData(mActivity, bean);
                                                    mKanPayDialog.show();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Same chain as checkZuLin but with checkType "1", opening the boss goods add screen on
     * success.
     */
    private void checkShangPin() {
        final HorizontalProgressDialog dialog = new HorizontalProgressDialog(mContext, "正在初始化发布");
        dialog.show();
        final SimpleRequestVo requestVo = new SimpleRequestVo();
        final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String timestamp) {
                dialog.dismiss();
                requestVo.setToken(timestamp);
                requestVo.setCheckType("1");

                dialog.setMsg("正在进行发布资格检测，请稍候");
                dialog.show();
                iBasePresenter.requestData("business/checkCreateBusiness",
                        NetworkManager.getInstance().checkCreateBusiness(iBasePresenter.getParmasMap(requestVo)),
                        new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo data) {
                                dialog.dismiss();
                                MenKanPaymentResponseVo menKanPaymentResponseVo = JsonUtil.response2Bean(data, MenKanPaymentResponseVo.class);
                                if (data.isSucceed()) {
                                    //检测通过
                                    CommonExtraData extra = new CommonExtraData();
                                    JumpUtil.startBossAddShangPinActivity(mActivity, extra);
                                } else {
                                    if (TextUtils.equals("233", data.getStatus())) {
                                        final MenKanPaymentResponseVo.DataBean bean = menKanPaymentResponseVo.getData();
                                        if (checkObject(bean)) {
                                            DialogUtil.showConfirmDialog(mContext, data.getMessage(), "确定", "取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mKanPayDialog.setData(mActivity, bean);
                                                    mKanPayDialog.show();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Rebinding after super.show() keeps the labels and listeners in line with the module id
        // at display time, not only at creation.
        refreshDaima();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_first_first:
                // Each tap builds its own dialog, request and presenter, so overlapping taps do
                // not share state.
                final HorizontalProgressDialog dialog = new HorizontalProgressDialog(mContext, "正在初始化发布");
                dialog.show();
                final SimpleRequestVo requestVo = new SimpleRequestVo();
                final IBasePresenter iBasePresenter = new IBasePresenter(mContext);

                iBasePresenter.getTimestamp(new TimeStampResponseListener() {
                    @Override
                    public void onResponse(String timestamp) {
                        dialog.dismiss();
                        // No checkType is set on this path, unlike checkShangPin and checkZuLin.
                        requestVo.setToken(timestamp);

                        dialog.setMsg("正在进行发布资格检测，请稍候");
                        dialog.show();

                        iBasePresenter.requestData("business/checkCreateBusiness",
                                NetworkManager.getInstance().checkCreateBusiness(iBasePresenter.getParmasMap(requestVo)),
                                new ResponseListener() {
                                    @Override
                                    public void onResponse(final ResponseVo data) {
                                        dialog.dismiss();
                                        if (data.isSucceed()) {
                                            //检测通过
                                            CommonExtraData extra = new CommonExtraData();
                                            JumpUtil.startAddFuWuActivity(mContext, extra);
                                        } else {
                                            // This entry reacts to status "232", not the "233"
                                            // used by the check methods; the server message is
                                            // used both as the confirm text and as the business
                                            // type.
                                            if (TextUtils.equals("232", data.getStatus())) {
                                                DialogUtil.showConfirmDialog(mContext, data.getMessage(), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        CommonExtraData extra = new CommonExtraData();
                                                        // The fallback screen is opened with the online
                                                        // publish option hidden and the business type taken
                                                        // from the failure message.
                                                        extra.setShowOnlineFaBu(false);
                                                        extra.setBusinessType(data.getMessage());
                                                        JumpUtil.startAddFuWuActivity(mContext, extra);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                    }
                });
                break;
            case R.id.ll_first_second:
                final HorizontalProgressDialog dialog1 = new HorizontalProgressDialog(mContext, "正在初始化发布");
                dialog1.show();
                final SimpleRequestVo requestVo1 = new SimpleRequestVo();
                final IBasePresenter iBasePresenter1 = new IBasePresenter(mContext);

                iBasePresenter1.getTimestamp(new TimeStampResponseListener() {
                    @Override
                    public void onResponse(String timestamp) {
                        dialog1.dismiss();
                        requestVo1.setToken(timestamp);

                        dialog1.setMsg("正在进行发布资格检测，请稍候");
                        dialog1.show();
                        iBasePresenter1.requestData("business/checkCreateBusiness",
                                NetworkManager.getInstance().checkCreateBusiness(iBasePresenter1.getParmasMap(requestVo1)),
                                new ResponseListener() {
                                    @Override
                                    public void onResponse(final ResponseVo data) {
                                        dialog1.dismiss();
                                        if (data.isSucceed()) {
                                            //检测通过
                                            CommonExtraData extra = new CommonExtraData();
                                            // setHuoDong(true) on both the success and the "232"
                                            // path is the only difference from the ll_first_first
                                            // branch.
                                            extra.setHuoDong(true);
                                            JumpUtil.startAddFuWuActivity(mContext, extra);
                                        } else {
                                            if (TextUtils.equals("232", data.getStatus())) {
                                                DialogUtil.showConfirmDialog(mContext, data.getMessage(), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        CommonExtraData extra = new CommonExtraData();
                                                        extra.setHuoDong(true);
                                                        extra.setShowOnlineFaBu(false);
                                                        extra.setBusinessType(data.getMessage());
                                                        JumpUtil.startAddFuWuActivity(mContext, extra);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                    }
                });

                break;
            case R.id.ll_first_third:
                // Opens a browser page under Constants.BASE_URL with the user ticket as uticket
                // and sends no check request.
                SystemIntentUtil.toSystemBrowser(mContext,Constants.BASE_URL+"business/video/uploadVideo?uticket="+ LoginUtil.getUserTicket());
                break;
        }
        // Runs after every case, so the sheet closes as soon as a chain starts; the callbacks go
        // on working through mContext, the progress dialog and mKanPayDialog after it is gone.
        dismiss();
    }
}
