/*
 * A filter bar whose first three tabs each open a dropdown popup, and whose fourth tab opens a map
 * screen. setData records the listener and starts three independent requests. The first popup is
 * filled from the dictionary named by dictName, the second from an area address list, and the
 * third from the "activitySort" dictionary. Picking an entry stores one of three shared filter
 * strings, updates that tab's label and reports all three current values to the listener.
 * mSelectedPosition tracks which popup is open so that tapping the same tab again closes it, and
 * dimissAll resets every popup, arrow and that index.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetAddressListRequestVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;

import java.util.ArrayList;
import java.util.List;

public class FourCategoryNavigationView extends BaseCustomView {


    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.iv_yewu)
    ImageView iv_yewu;
    @BindView(R.id.iv_weizhi)
    ImageView iv_weizhi;
    @BindView(R.id.iv_order)
    ImageView iv_order;
    @BindView(R.id.tv_yewu)
    TextView tv_yewu;
    @BindView(R.id.tv_weizhi)
    TextView tv_weizhi;
    @BindView(R.id.tv_order)
    TextView tv_order;

    /**
     * All three popups use the same layout; showPop maps index 0, 1 and 2 to mYeWuPop, mWeiZhiPop
     * and mOrderPop in that order.
     */
    private NormalCategoryPop mYeWuPop, mWeiZhiPop, mOrderPop;

    /**
     * Index of the popup currently shown, or -1 when none is open.
     */
    private int mSelectedPosition = -1;

    private OnNavigationItemClickListener onNavigationItemClickListener;
    /**
     * Current filter values sent together on every selection; each stays an empty string until an
     * entry is picked in its popup.
     */
    private String mYeWu = "";
    private String mWeiZhi = "";
    private String mDingDan = "";
    /**
     * Set by getLingYu; it decides whether a pick in the first popup stores the entry's dictValue
     * (true) or its dictNo (false).
     */
    private boolean mNormalType;

    @Override
    protected int setContentView() {
        return R.layout.layout_normal_niuren_list_category_bar;
    }

    /**
     * The mOnHideListener field initializer has already run when initView is called here, because
     * instance initializers run right after super() returns, so the popups receive a non-null hide
     * listener.
     */
    public FourCategoryNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    @Override
    protected void initView() {

        // Every popup gets the same hide listener, so hiding any one of them resets all arrows and
        // mSelectedPosition.
        mYeWuPop = new NormalCategoryPop(mContext, R.layout.pop_home_quan_category);
        mYeWuPop.setOnHideListener(mOnHideListener, 4);

        mWeiZhiPop = new NormalCategoryPop(mContext, R.layout.pop_home_quan_category);
        mWeiZhiPop.setOnHideListener(mOnHideListener, 4);

        mOrderPop = new NormalCategoryPop(mContext, R.layout.pop_home_quan_category);
        mOrderPop.setOnHideListener(mOnHideListener, 4);

    }


    /**
     * Sent with the map jump from the ll_near tab; it stays 0 until setData is called.
     */
    private int serviceId;

    /**
     * The listener is stored before the requests start because each popup's item handler calls it;
     * the popups stay without data until their responses arrive.
     */
    public void setData(int serviceId, String dictName, OnNavigationItemClickListener onNavigationItemClickListener) {
        this.onNavigationItemClickListener = onNavigationItemClickListener;
        requestData(serviceId, dictName);
        this.serviceId = serviceId;
    }

    /**
     * 初始化领域，地址，并设置数据点击
     */

    private void requestData(int serviceId, String dictName) {
        getLingYu(serviceId, dictName);
        getDingDanLiang();
        getAdress();
    }


    /**
     * For example, dictName "activityType" sends no dictNo and clears mNormalType, so a pick
     * stores the entry's dictNo; any other name sends serviceId as dictNo, sets mNormalType and a
     * pick stores the dictValue.
     */
    private void getLingYu(int serviceId, String dictName) {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName(dictName);
        getDictListByNameRequestVo.setSearchType("1");
        if (!TextUtils.equals("activityType", dictName)) {
            getDictListByNameRequestVo.setDictNo(serviceId);
            mNormalType = true;
        } else {
            mNormalType = false;
        }
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);

       iBasePresenter.requestData("system/getDictListByName", NetworkManager.getInstance().getDictListByName(iBasePresenter.getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override

            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                final List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                // A null or empty list leaves this popup without data or an item handler.
                if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                    mYeWuPop.setData((ArrayList) mGetDictListByNameResponseData, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The position indexes the list captured when the response arrived,
                            // which is why it is held in a final local for the anonymous handler.
                            DictEntity dictEntity = mGetDictListByNameResponseData.get(i);
                            // Only when checkObject accepts the entry are the filter, label and
                            // selection updated; otherwise the popup is just closed.
                            if (checkObject(dictEntity)) {
                                if (mNormalType) {
                                    mYeWu = dictEntity.getDictValue() + "";
                                } else {
                                    mYeWu = dictEntity.getDictNo() + "";
                                }

                                // The other two filters are passed with their last picked values,
                                // so choosing here does not reset them.
                                onNavigationItemClickListener.onItemClick(mYeWu, mWeiZhi, mDingDan);
                                mYeWuPop.setSelectPosition(i);
                                setText(tv_yewu, dictEntity.getDictValue());
                            }
                            // Runs whether or not the entry was accepted, closing the popup and
                            // restoring the down arrows and mSelectedPosition.
                            dimissAll();
                        }
                    });
                }
            }

        });
    }

    /**
     * Unlike getLingYu, no dictNo is sent, and a pick always stores the entry's dictNo in
     * mDingDan.
     */
    private void getDingDanLiang() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("activitySort");
        getDictListByNameRequestVo.setSearchType("1");
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("system/getDictListByName", NetworkManager.getInstance().getDictListByName(iBasePresenter.getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {


            @Override

            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                final List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                    mOrderPop.setData((ArrayList) mGetDictListByNameResponseData, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            DictEntity dictEntity = mGetDictListByNameResponseData.get(i);
                            if (checkObject(dictEntity)) {
                                mDingDan = dictEntity.getDictNo() + "";
                                setText(tv_order, dictEntity.getDictValue());
                                onNavigationItemClickListener.onItemClick(mYeWu, mWeiZhi, mDingDan);
                                mOrderPop.setSelectPosition(i);
                            }
                            dimissAll();
                        }
                    });
                }
            }

        });
    }


    /**
     * The area list is requested under a parent name taken from the logged-in user's stored
     * address.
     */
    private void getAdress() {
        GetAddressListRequestVo getAddressListRequestVo = new GetAddressListRequestVo();
        getAddressListRequestVo.setDictName("area");
        getAddressListRequestVo.setSearchType("1");

        String userAddress = LoginUtil.getUserAddress();

        // When checkStr rejects the stored address, the string resource is sent as the parent name
        // instead.
        if (checkStr(userAddress)) {
            getAddressListRequestVo.setParentName(userAddress);
        } else {
            getAddressListRequestVo.setParentName(mContext.getString(R.string.useraddress));
        }
        IBasePresenter iBasePresenter = new IBasePresenter(mContext);
        iBasePresenter.requestData("system/getAddressList", NetworkManager.getInstance().getAddressList(iBasePresenter.getParmasMap(getAddressListRequestVo)), new ResponseListener() {
            @Override

            public void onResponse(ResponseVo responseVo) {
                // The address response is parsed with the same response class as the dictionary
                // requests and yields DictEntity items.
                GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                final List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                    mWeiZhiPop.setData((ArrayList) mGetDictListByNameResponseData, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            DictEntity dictEntity = mGetDictListByNameResponseData.get(i);
                            if (checkObject(dictEntity)) {
                                // This popup stores the dictValue, the same text shown on the tab.
                                mWeiZhi = dictEntity.getDictValue() + "";
                                setText(tv_weizhi, dictEntity.getDictValue());
                                onNavigationItemClickListener.onItemClick(mYeWu, mWeiZhi, mDingDan);
                                mWeiZhiPop.setSelectPosition(i);
                            }
                            dimissAll();
                        }
                    });
                }
            }

        });
    }


    /**
     * The first three tabs toggle popups; ll_near opens the map instead.
     */
    @OnClick({R.id.ll_order, R.id.ll_yewu, R.id.ll_weizhi, R.id.ll_near})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_yewu:
                //业务悬浮
                onPopClick(0);
                break;
            case R.id.ll_weizhi:
                //位置悬浮
                onPopClick(1);
                break;
            case R.id.ll_order:
                //订单悬浮
                onPopClick(2);
                break;
            case R.id.ll_near:
                //打开地图
                CommonExtraData commonExtraData=new CommonExtraData();
                // Uses the serviceId from the last setData call.
                commonExtraData.setServiceId(serviceId);
                JumpUtil.startMapActivity(mContext,commonExtraData);
                break;
        }
    }

    /**
     * Toggle rule, for example: with popup 1 open, tapping tab 1 closes everything and sets -1;
     * tapping tab 0 calls showPop(0), which closes popup 1 and shows popup 0, and the index
     * becomes 0.
     */
    private void onPopClick(int i) {
        if (mSelectedPosition == i) {
            //目前已经选中
            dimissAll();
            mSelectedPosition = -1;
        } else {
            showPop(i);
            // Assigned after showPop because showPop calls dimissAll, which would otherwise
            // overwrite the index with -1.
            mSelectedPosition = i;
        }
    }

    /**
     * Closes everything first so at most one popup is shown, anchored to ll_root, with its tab's
     * arrow turned up; any index other than 0, 1 or 2 only closes.
     */
    private void showPop(int position) {
        dimissAll();
        switch (position) {
            case 0:
                mYeWuPop.show(ll_root);
                iv_yewu.setImageResource(R.drawable.arrow_shang);
                break;
            case 1:
                mWeiZhiPop.show(ll_root);
                iv_weizhi.setImageResource(R.drawable.arrow_shang);
                break;
            case 2:
                mOrderPop.show(ll_root);
                iv_order.setImageResource(R.drawable.arrow_shang);
                break;
        }
    }

    /**
     * Public so callers can close the bar; it is also the hide listener's action and runs after
     * every item pick.
     */
    public void dimissAll() {
        mYeWuPop.dismiss();
        mWeiZhiPop.dismiss();
        mOrderPop.dismiss();
        mSelectedPosition = -1;
        iv_yewu.setImageResource(R.drawable.arrow_xia);
        iv_weizhi.setImageResource(R.drawable.arrow_xia);
        iv_order.setImageResource(R.drawable.arrow_xia);
    }

    NormalCategoryPop.OnHideListener mOnHideListener = new NormalCategoryPop.OnHideListener() {
        @Override
        public void onHide() {
            dimissAll();
        }
    };


    /**
     * Values arrive in the order of the first, second and third popup's filters, each an empty
     * string if never picked.
     */
    public interface OnNavigationItemClickListener {
        void onItemClick( String yeWu, String weiZhi, String dingDan);
    }

}
