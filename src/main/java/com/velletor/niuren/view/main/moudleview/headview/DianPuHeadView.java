/*
 * Renders a header with a user's avatar, name and text from getShopUserContent, a follow button,
 * and four tab views: tv_zonghe, tv_xiaoliang, tv_shijian and tv_jiage. setData fills these views
 * from a ShopUserInfoVo. It also wires the follow button to a confirm dialog that calls
 * requestAddCollect, and that request's response updates mCollectState and the button label. Tab
 * clicks arrive through onClickView, which notifies the OnSelectListener, resets or flips the
 * tv_jiage arrow, and recolours the tabs through refreshStyle. Without a listener, clicks on the
 * first three tabs do nothing, and a tv_jiage click only swaps its arrow and flips mShengXu.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopUserInfoVo;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.TenantInfoRequestVo;
import com.velletor.niuren.model.network.response.AddCollectResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.main.adapter.VideoDetailsAdapter;

/**
 *
 * 描述：商家主页头
 */

public class DianPuHeadView extends BaseCustomView {

    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;

    @BindView(R.id.ll_user_layouot)
    LinearLayout ll_user_layouot;

    @BindView(R.id.tv_use_name)
    TextView tv_use_name;

    @BindView(R.id.tv_guanzhu_count)
    TextView tv_guanzhu_count;

    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;

    @BindView(R.id.tv_jiage)
    TextView tv_jiage;

    @BindView(R.id.tv_zonghe)
    TextView tv_zonghe;

    @BindView(R.id.tv_xiaoliang)
    TextView tv_xiaoliang;

    @BindView(R.id.tv_shijian)
    TextView tv_shijian;

    /**
     * When true, the next tv_jiage click shows the jiageshengxu drawable and calls jiaGeSheng;
     * when false, it shows jiagejiangxu and calls jiaGeJiang. Each tv_jiage click flips it.
     */
    private boolean mShengXu = true;

    /**
     * Stays null after the AttributeSet constructor until setOnSelectListener is called.
     */
    private OnSelectListener mOnSelectListener;

    /**
     * The latest known state, where 1 is the state labelled "取消关注". The dialog reads it when it
     * opens, so its question follows any toggle made since setData.
     */
    private int mCollectState;

    public DianPuHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DianPuHeadView(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.mOnSelectListener = onSelectListener;
    }

    @Override
    protected int setContentView() {
        return R.layout.view_header_dianpu;
    }

    @Override
    protected void initView() {

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Does nothing when the ShopUserInfoVo fails checkObject. The user id is turned into a string
     * by concatenation, both for the isMe check and for the follow request, where it is sent as
     * the tenant id.
     */
    public void setData(final ShopUserInfoVo shopUserInfo) {
        if (checkObject(shopUserInfo)) {
            setText(tv_use_name, shopUserInfo.getNickName());
            setText(tv_guanzhu_count, shopUserInfo.getShopUserContent());
            loadCircleImage(iv_user_head, shopUserInfo.getHeadImg());

            int followState = shopUserInfo.getCollectState();
            mCollectState = followState;
            // The button is made visible only for another user. For the current user it keeps
            // whatever visibility the layout gives it.
            if (!LoginUtil.isMe("" + shopUserInfo.getUserId())) {
                visible(tv_guanzhu);
            }
            // Both branches send the same addCollect request; only the initial label differs, and
            // the confirm text follows the current state. The label after the request comes from
            // the collectState the server returns.
            if (1 == followState) {
                setText(tv_guanzhu, "取消关注");
                setOnClickListener(tv_guanzhu, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, 1 == mCollectState ? "确定要取消关注此用户吗？" : "确定要关注该此用户吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestAddCollect(tv_guanzhu, "" + shopUserInfo.getUserId());
                            }
                        });
                    }
                });
            } else {
                setText(tv_guanzhu, "关注");
                setOnClickListener(tv_guanzhu, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirmDialog(mContext, 1 == mCollectState ? "确定要取消关注此用户吗？" : "确定要关注该此用户吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestAddCollect(tv_guanzhu, "" + shopUserInfo.getUserId());
                            }
                        });
                    }
                });
            }

            // Tapping the avatar row opens the detail screen for this user's id.
            ll_user_layouot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData mCommonExtraData = new CommonExtraData();
                    mCommonExtraData.setUserID("" + shopUserInfo.getUserId());
                    JumpUtil.startNiuRenDetailActivity(mContext, mCommonExtraData);
                }
            });
        }
    }

    /**
     * On success it shows the server message and stores the returned collectState. It then
     * relabels textView with StringUtil's text for that state and passes the state and the id to
     * VideoDetailsAdapter.initCollectLayoutStyle. A response that is not successful changes
     * nothing, so the label and mCollectState stay as they were.
     */
    public void requestAddCollect(final TextView textView, final String tenantID) {
        TenantInfoRequestVo vo = new TenantInfoRequestVo();
        vo.setTenantId(tenantID);

        IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("collect/addCollect", NetworkManager.getInstance().addCollect(presenter.getParmasMap(vo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                if (response.isSucceed()) {
                    ToastUtil.success(response.getMessage());
                    AddCollectResponseVo addCollectResponseVo = (AddCollectResponseVo) JsonUtil.response2Bean(response, AddCollectResponseVo.class);
                    AddCollectResponseVo.DataBean data = addCollectResponseVo.getData();
                    if (checkObject(data)) {
                        int collectState = data.getCollectState();
                        mCollectState = collectState;
                        setText(textView, StringUtil.getGuanZhuText(collectState));
                        VideoDetailsAdapter.initCollectLayoutStyle(collectState, tenantID);
                    }
                }
            }
        });
    }

    /**
     * DianPuHeadView_ViewBinding routes clicks on all four tabs here. The tv_xiaoliang, tv_zonghe
     * and tv_shijian cases reset the tv_jiage arrow to its default drawable but leave mShengXu
     * alone. So after a tv_jiage click, then a tv_xiaoliang click, the next tv_jiage click shows
     * jiagejiangxu and calls jiaGeJiang.
     */
    @OnClick({R.id.tv_xiaoliang, R.id.tv_zonghe, R.id.tv_shijian, R.id.tv_jiage})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_xiaoliang:
                if (checkObject(mOnSelectListener)) {
                    mOnSelectListener.xiaoLiang();

                    StringUtil.setwDrawableRight(tv_jiage, mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    refreshStyle(1);
                }
                break;
            case R.id.tv_zonghe:
                if (checkObject(mOnSelectListener)) {
                    mOnSelectListener.zongHe();

                    StringUtil.setwDrawableRight(tv_jiage, mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    refreshStyle(0);
                }
                break;
            case R.id.tv_shijian:
                if (checkObject(mOnSelectListener)) {
                    mOnSelectListener.shiJian();

                    StringUtil.setwDrawableRight(tv_jiage, mContext.getResources().getDrawable(R.drawable.jiage_paixu_default));
                    refreshStyle(2);
                }
                break;
            case R.id.tv_jiage:

                // The arrow and the flag change even without a listener, but the callback and the
                // tab colour change only when one is set. Clicks alternate: the first shows
                // jiageshengxu and calls jiaGeSheng, the second shows jiagejiangxu and calls
                // jiaGeJiang.
                if (mShengXu) {
                    StringUtil.setwDrawableRight(tv_jiage, mContext.getResources().getDrawable(R.drawable.jiageshengxu));

                    mShengXu = false;

                    if (checkObject(mOnSelectListener)) {
                        mOnSelectListener.jiaGeSheng();
                        refreshStyle(3);
                    }
                } else {
                    StringUtil.setwDrawableRight(tv_jiage, mContext.getResources().getDrawable(R.drawable.jiagejiangxu));

                    mShengXu = true;

                    if (checkObject(mOnSelectListener)) {
                        mOnSelectListener.jiaGeJiang();
                        refreshStyle(3);
                    }
                }
                break;
        }
    }

    /**
     * Resets all four tabs to black_h1, then colours one with colorPrimary: 0 is tv_zonghe, 1
     * tv_xiaoliang, 2 tv_shijian and 3 tv_jiage. Any other value leaves every tab black_h1.
     */
    private void refreshStyle(int position) {
        tv_zonghe.setTextColor(mContext.getResources().getColor(R.color.black_h1));
        tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.black_h1));
        tv_shijian.setTextColor(mContext.getResources().getColor(R.color.black_h1));
        tv_jiage.setTextColor(mContext.getResources().getColor(R.color.black_h1));
        switch (position) {
            case 0:
                tv_zonghe.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                tv_shijian.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tv_jiage.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Receives one callback per tab click. jiaGeSheng and jiaGeJiang alternate on repeated
     * tv_jiage clicks, following mShengXu.
     */
    public interface OnSelectListener {
        void zongHe();

        void xiaoLiang();

        void shiJian();

        void jiaGeSheng();

        void jiaGeJiang();
    }

    /**
     * Hides the avatar and name row, and with it the click target that opens the detail screen.
     */
    public void goneUserHeader() {
        gone(ll_user_layouot);
    }
}
