/*
 * A filter bar with two tabs. One tab opens a popup of business types fetched from the dictionary
 * endpoint, and the other opens a popup of provinces fetched from the address endpoint. setData
 * stores the listener and sends both requests, so neither popup has entries until it runs. Each
 * response fills its popup and attaches a click handler that updates the tab text, reports both
 * current choices to the listener and then closes every popup. mSelectedPosition records which
 * popup is open, so tapping the same tab again closes it, and dimissAll resets it and both arrow
 * icons.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class TwoCategoryLuYanNavigationView extends BaseCustomView {

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.ll_tablayout)
    LinearLayout ll_tablayout;
    @BindView(R.id.iv_all_category)
    ImageView iv_all_category;
    @BindView(R.id.iv_tuijian_sort)
    ImageView iv_tuijian_sort;


    /**
     * Called with (mYeWu, address) after every accepted pick in either popup, so each call carries
     * the latest value of both filters.
     */
    private OnNavigationItemClickListener onNavigationItemClickListener;

    /**
     * Both popups are built from the same popup layout and differ only in the data and handler
     * that the responses give them.
     */
    private NormalCategoryPop mYeWuPop;
    private NormalCategoryPop mAddressPop;
    /**
     * The chosen business dictNo as text. It stays null until the first business pick, so location
     * picks made earlier pass null here.
     */
    private String mYeWu;
    /**
     * The chosen province text. It stays null until the first location pick.
     */
    private String address;

    /**
     * -1 means no popup is open; 0 is the business popup and 1 is the location popup, matching the
     * indexes used by onPopClick.
     */
    private int mSelectedPosition = -1;// 状态栏位置

    public TwoCategoryLuYanNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_home_quan_category;
    }

    @Override
    protected void initView() {
        mYeWuPop = new NormalCategoryPop(mContext, R.layout.pop_home_quan_category);// 条件筛选条
        // Routing the popup's own hide event to dimissAll keeps the arrows and mSelectedPosition
        // in step when the popup closes without a tab tap.
        mYeWuPop.setOnHideListener(mOnHideListener, 4);
        mAddressPop = new NormalCategoryPop(mContext, R.layout.pop_home_quan_category);// 位置
        mAddressPop.setOnHideListener(mOnHideListener, 3);

        setText(tv_left, mContext.getString(R.string.quanbuleixing));
        setText(tv_right, "位置");
    }

    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when the constructor's initView call passes it to both popups.
     */
    NormalCategoryPop.OnHideListener mOnHideListener = new NormalCategoryPop.OnHideListener() {
        @Override
        public void onHide() {
            dimissAll();
        }
    };

    /**
     * Calling this again sends both requests again, and each non-empty response replaces that
     * popup's data and handler.
     */
    public void setData(OnNavigationItemClickListener onNavigationItemClickListener) {
        this.onNavigationItemClickListener = onNavigationItemClickListener;
        requestData();
    }

    private void requestData() {
        quanbuleixing();
        getAdress();
    }

    /**
     * 获取全部业务类型
     */
    private void quanbuleixing() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("service");
        getDictListByNameRequestVo.setSearchType("1");

        IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("system/getDictListByName", NetworkManager.getInstance().getDictListByName(
                presenter.getParmasMap(getDictListByNameRequestVo))
                , new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse)
                                JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                        List<DictEntity> mGetDictListByNameResponseData =
                                getDictListByNameResponseVo.getData();
                        // A null or empty list leaves the popup with no data and no item handler,
                        // so the tab opens an empty popup.
                        if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                            // The cast requires that the parsed list is an ArrayList; the same
                            // list object is captured below, so click positions index the entries
                            // the popup shows.
                            mYeWuPop.setData((ArrayList<DictEntity>) mGetDictListByNameResponseData, new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    DictEntity dictEntity = mGetDictListByNameResponseData.get(position);

                                    if (checkObject(dictEntity)) {

                                        setText(tv_left, dictEntity.getDictValue());
                                        // The numeric dictNo is turned into text, so a dictNo of 5
                                        // reaches the listener as "5".
                                        mYeWu = dictEntity.getDictNo() + "";
                                        onNavigationItemClickListener.onItemClick(mYeWu, address);
                                        mYeWuPop.setSelectPosition(position);
                                    }
                                    // This runs whether or not the entity check passed, so any tap
                                    // closes the popup.
                                    dimissAll();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取省列表
     */
    private void getAdress() {
        GetAddressListRequestVo addressListRequestVo = new GetAddressListRequestVo();
        addressListRequestVo.setDictName("province");
        addressListRequestVo.setSearchType("1");
        // Asks for entries named province whose parent is the country, which yields the province
        // list.
        addressListRequestVo.setParentName("中国");

        IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("system/getAddressList", NetworkManager.getInstance().getAddressList(
                presenter.getParmasMap(addressListRequestVo))
                , new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // The address reply is parsed with the same dictionary response type, so
                        // each province arrives as a DictEntity whose dictValue is its name.
                        GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse)
                                JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                        List<DictEntity> mGetDictListByNameResponseData =
                                getDictListByNameResponseVo.getData();
                        if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                            mAddressPop.setData((ArrayList<DictEntity>) mGetDictListByNameResponseData, new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    DictEntity dictEntity = mGetDictListByNameResponseData.get(position);

                                    if (checkObject(dictEntity)) {
                                        // String concatenation turns a null dictValue into the
                                        // text "null" rather than leaving address null.
                                        address = "" + dictEntity.getDictValue();
                                        setText(tv_right, dictEntity.getDictValue());
                                        onNavigationItemClickListener.onItemClick(mYeWu, address);
                                        mAddressPop.setSelectPosition(position);
                                    }
                                    dimissAll();
                                }
                            });
                        }
                    }
                });
    }


    @OnClick({R.id.ll_all_category, R.id.ll_tuijian_sort})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_all_category:// 全部分类
                onPopClick(0);
                break;
            case R.id.ll_tuijian_sort: // 位置
                onPopClick(1);
                break;
        }
    }

    /**
     * This acts as a toggle. For example, with mSelectedPosition at 0, tapping the location tab
     * calls showPop(1), which closes the business popup and opens the location one, and then sets
     * 1; tapping it again closes everything and returns to -1.
     */
    private void onPopClick(int index) {
        if (mSelectedPosition == index) {
            dimissAll();
            mSelectedPosition = -1;
        } else {
            showPop(index);
            // This must follow showPop, because showPop's dimissAll sets mSelectedPosition back to
            // -1.
            mSelectedPosition = index;
        }
    }

    /**
     * 显示对应的弹窗，0 为业务类型，1 为位置
     */
    private void showPop(int index) {
        // Closing both popups first ensures only one is shown, and it resets both arrows before
        // the chosen one is flipped up.
        dimissAll();
        switch (index) {
            case 0:
                mYeWuPop.show(ll_tablayout);
                iv_all_category.setImageResource(R.drawable.arrow_shang);
                break;
            case 1:
                mAddressPop.show(ll_tablayout);
                iv_tuijian_sort.setImageResource(R.drawable.arrow_shang);
                break;
        }
    }

    public void dimissAll() {
        mYeWuPop.dismiss();
        mAddressPop.dismiss();
        mSelectedPosition = -1;
        iv_all_category.setImageResource(R.drawable.arrow_xia);
        iv_tuijian_sort.setImageResource(R.drawable.arrow_xia);
    }

    /**
     * serviceId receives the business dictNo as text and jingjidizhi the province text; either may
     * be null before its first pick.
     */
    public interface OnNavigationItemClickListener {
        void onItemClick(String serviceId, String jingjidizhi);
    }
}
