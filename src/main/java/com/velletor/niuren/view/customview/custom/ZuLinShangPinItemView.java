/*
 * Displays one leased product of an order: the shop user header, product image, name, spec, and
 * price with its deposit, plus an optional editable order remark and contact-seller buttons.
 * Callers pick one of three setData methods. Each one drops a bean that checkObject rejects, then
 * fills the shared fields through initShangPinData and adds its own click handlers. Saving a
 * remark goes from remarkText through an edit dialog to the lease/order/editLeaseOrder request.
 * et_mark is updated only when the response reports success. ZuLinShangPinItemView_ViewBinding
 * assigns the @BindView fields.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.LeaseOrderUserVo;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;

public class ZuLinShangPinItemView extends BaseCustomView {

    @Override
    protected int setContentView() {
        // Layout id handed to BaseCustomView. It must contain every id in the @BindView fields
        // below, because the binding class requires each one.
        return R.layout.view_zulinshangpin;
    }

    public ZuLinShangPinItemView(Context context) {
        super(context);
    }

    public ZuLinShangPinItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is prepared here; all content comes from the setData methods.
     */
    @Override
    protected void initView() {

    }

    /**
     * Shop user header. initShangPinData shows or hides it, and a tap on it opens the shop page
     * for the shop user id.
     */
    @BindView(R.id.ll_user_title)
    LinearLayout ll_user_title;
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    /**
     * Contact-seller row. Only setDataNoRemarkNeedClick makes it visible, and only for the order
     * detail screen when the viewer is not the seller.
     */
    @BindView(R.id.ll_goutong_maijia)
    LinearLayout ll_goutong_maijia;

    @BindView(R.id.ll_good_layout)
    LinearLayout ll_good_layout;

    @BindView(R.id.iv_good_img)
    ImageView iv_good_img;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_good_spec)
    TextView tv_good_spec;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;

    /**
     * Remark row. Only showReMark makes it visible, so the no-remark setters leave it in its
     * layout state.
     */
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    /**
     * Shows the current remark. The edit dialog is prefilled from this text, and it is overwritten
     * after a successful save.
     */
    @BindView(R.id.et_mark)
    TextView et_mark;

    /**
     * Full variant: header shown, remark editable for orderId, and a product tap opens the lease
     * detail screen. orderId is sent as the order whose remark is edited.
     */
    public void setDataNeedRemarkNeedClick(final LeaseOrderUserVo leaseOrderUser, final int orderId) {

        // Returns early with nothing changed when checkObject rejects the bean.
        if (!checkObject(leaseOrderUser)) {
            return;
        }

        initShangPinData(leaseOrderUser, true);

        showReMark(leaseOrderUser, orderId);

        setOnClickListener(ll_good_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen receives only the goods lease id as its business id.
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setBusinessId(leaseOrderUser.getGoodsLeaseId());
                JumpUtil.startZuLinDetailActivity(mContext, commonExtraData);
            }
        });

    }

    /**
     * Display-only variant: the header is gone, so the click listener initShangPinData puts on it
     * cannot fire, and no product or remark handlers are added.
     */
    public void setDataNoRemarkNoClick(final LeaseOrderUserVo leaseOrderUser) {
        if (!checkObject(leaseOrderUser)) {
            return;
        }
        initShangPinData(leaseOrderUser, false);
    }

    public void setDataNoRemarkNeedClick(final LeaseOrderUserVo leaseOrderUser, final String fromClass) {
        if (!checkObject(leaseOrderUser)) {
            return;
        }
        initShangPinData(leaseOrderUser, true);

        setOnClickListener(ll_good_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setBusinessId(leaseOrderUser.getGoodsLeaseId());
                JumpUtil.startZuLinDetailActivity(mContext, commonExtraData);
            }
        });

        // 在订单详情页且当前用户不是卖家时，显示联系卖家入口
        if ("ZuLinOrderDetailActivity".equals(fromClass)) {

            // Compares the shop user id, turned into a string by appending "", with the logged-in
            // user. Sellers do not get buttons for contacting themselves.
            if (!LoginUtil.isMe(leaseOrderUser.getShopUserId() + "")) {
                visible(ll_goutong_maijia);

                // These two buttons are not bound fields. They are looked up in this view's tree
                // at call time, and each call replaces their listeners.
                findViewById(R.id.tv_goutong).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chat session bean carries only the seller's id.
                        UserDataBean userDataBean = new UserDataBean();
                        userDataBean.setId(leaseOrderUser.getShopUserId());
                        JumpUtil.startP2PSession(mContext, userDataBean);

                    }
                });

                findViewById(R.id.tv_lianxi_maijia).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dials the phone number stored on the order bean.
                        SystemIntentUtil.dial(mContext, leaseOrderUser.getPhone());

                    }
                });

            }
        }


    }

    /**
     * Fills the fields every variant shares. needShowUser decides whether the header row is shown
     * with avatar and nickname or removed with gone.
     */
    private void initShangPinData(final LeaseOrderUserVo leaseOrderUser, boolean needShowUser) {

        setOnClickListener(ll_user_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setUserID(leaseOrderUser.getShopUserId() + "");
                JumpUtil.startDianPuActivity(mContext, commonExtraData);
            }
        });

        loadImage(iv_good_img, leaseOrderUser.getGoodsLeaseImg());
        setText(tv_good_name, leaseOrderUser.getGoodsLeaseName());

        // Picks the unit suffix: type 1 is per day, type 2 is per month, and any other value
        // leaves no suffix.
        int priceType = leaseOrderUser.getGoodsLeaseType();
        String typeStr = "";
        if (1 == priceType) {
            typeStr = "/天";
        } else if (2 == priceType) {
            typeStr = "/月";
        }

        // Price, unit, then the deposit in parentheses. If parsePriceNoFree gives "30" and "200"
        // with type 1, the text reads "30/天(押金200)".
        setText(tv_good_price, parsePriceNoFree(leaseOrderUser.getSpecPrice()) + typeStr + "(押金" + parsePriceNoFree(leaseOrderUser.getDepositPrice()) + ")");
        setText(tv_good_spec, "规格：" + leaseOrderUser.getSpecName());


        //判断是否需要显示用户信息栏
        if (needShowUser) {
            visible(ll_user_title);

            loadCircleImage(iv_user_head, leaseOrderUser.getHeadImg());
            setText(tv_user_name, leaseOrderUser.getNickName());

        } else {
            gone(ll_user_title);
        }
    }

    /**
     * Shows the remark row and gives both the row and the remark text the same handler, so a tap
     * on either opens the edit dialog.
     */
    private void showReMark(final LeaseOrderUserVo leaseOrderUser, final int orderId) {
        visible(ll_remark);
        setOnClickListener(ll_remark, new OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkText(leaseOrderUser, orderId);
            }
        });
        setOnClickListener(et_mark, new OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkText(leaseOrderUser, orderId);
            }
        });

    }

    private void remarkText(final LeaseOrderUserVo leaseOrderUser, final int orderId) {
        // Inflates a new edit view on every tap, so no text carries over from an earlier dialog.
        View view = View.inflate(mContext, R.layout.view_edittext, null);
        final EditText editText = view.findViewById(R.id.et_edittext);
        editText.setHint("请填写订单备注");

        // Prefills the dialog with the remark currently displayed, trimmed.
        editText.setText(et_mark.getText().toString().trim());


        DialogUtil.showEditTextDialog(mContext, "订单备注", view, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                final String text = editText.getText().toString().trim();
                // Input that is empty after trimming only shows a toast; no request is sent.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.tiShi("请填写订单备注");
                    return;
                }
                KeyboardUtil.hideKeyboard(editText, mContext);

                // Creates a fresh presenter and progress dialog for each save.
                IBasePresenter mBasePresenter = new IBasePresenter(mContext);
                final HorizontalProgressDialog progressDialog = new HorizontalProgressDialog(mContext, "正在设置");
                progressDialog.show();

                SimpleRequestVo requestVo = new SimpleRequestVo();
                // The IDs travel as strings, alongside the trimmed remark.
                requestVo.setShopUserId(leaseOrderUser.getShopUserId() + "");
                requestVo.setOrderId(orderId + "");
                requestVo.setRemark(text);

                mBasePresenter.requestData("lease/order/editLeaseOrder", NetworkManager.getInstance().editLeaseOrder(mBasePresenter.getParmasMap(requestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo r) {
                        // Dismisses the progress dialog whatever the outcome.
                        progressDialog.dismiss();
                        // Only a successful response replaces the displayed remark. On failure the
                        // old text stays, and this callback shows nothing else.
                        if (r.isSucceed()) {
                            et_mark.setText(text);
                        }
                    }
                });

            }
        });

    }


}
