/*
 * A filter bar with two tabs for bill lists. One tab opens a popup of business types fetched by
 * dictionary name, and the other opens a time popup holding four fixed presets plus a custom start
 * and end range. setData loads the "billSearchType" dictionary and can set an initial left label,
 * while setDataFromChildZhangDan loads "walletSearchType". Each entry point also builds the time
 * list. Every accepted pick reports all four current values to the listener and then closes both
 * popups. mSelectedPosition records the open popup, so a second tap on the same tab closes it.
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
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;

import java.util.ArrayList;
import java.util.List;

public class TwoCategoryZhangDanNavigationView extends BaseCustomView {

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
     * Called with (mYeWu, mShiJian, mStart, mEnd) after a business pick, a preset pick or a custom
     * range search.
     */
    private OnNavigationItemClickListener onNavigationItemClickListener;

    private NormalCategoryPop mYeWuPop;
    private TimeCategoryPop mShiJianPop;
    private String mYeWu;
    /**
     * The dictNo of the chosen time preset as text. It stays null until a preset is picked.
     */
    private String mShiJian;
    /**
     * mStart and mEnd hold the last custom range and are only changed by OnTimeSearch. A preset
     * pick leaves them as they were, and a range search leaves mShiJian as it was.
     */
    private String mStart;
    private String mEnd;

    /**
     * -1 means no popup is open; 0 is the business popup and 1 is the time popup.
     */
    private int mSelectedPosition = -1;// 状态栏位置

    public TwoCategoryZhangDanNavigationView(Context context, @Nullable AttributeSet attrs) {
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
        // Only the business popup gets the hide listener. The time popup resets the arrows and
        // mSelectedPosition only through this view's own dimissAll calls.
        mYeWuPop.setOnHideListener(mOnHideListener, 4);
        mShiJianPop = new TimeCategoryPop(mContext, R.layout.pop_home_time_category);// 排序

        setText(tv_left, mContext.getString(R.string.quanbuleixing));
        setText(tv_right, mContext.getString(R.string.shijianpaixu));
    }

    NormalCategoryPop.OnHideListener mOnHideListener = new NormalCategoryPop.OnHideListener() {
        @Override
        public void onHide() {
            dimissAll();
        }
    };

    /**
     * yewu changes only the left label, not mYeWu, so the listener still receives null for the
     * business value until the user picks one.
     */
    public void setData(OnNavigationItemClickListener onNavigationItemClickListener, String yewu) {
        this.onNavigationItemClickListener = onNavigationItemClickListener;
        requestData("billSearchType");
        if (checkString(yewu)) {
            setText(tv_left, yewu);
        }
    }

    public void setDataFromChildZhangDan(OnNavigationItemClickListener onNavigationItemClickListener) {
        this.onNavigationItemClickListener = onNavigationItemClickListener;
        requestData("walletSearchType");
    }

    /**
     * The type string chooses the dictionary name sent to the server; the time list does not
     * depend on it.
     */
    private void requestData(String type) {
        quanbuleixing(type);
        shijian();
    }

    /**
     * 获取全部业务类型
     */
    private void quanbuleixing(String type) {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName(type);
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
                        // A null or empty list leaves the business popup with no data and no item
                        // handler.
                        if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                            mYeWuPop.setData((ArrayList<DictEntity>) mGetDictListByNameResponseData, new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    DictEntity dictEntity = mGetDictListByNameResponseData.get(position);

                                    if (checkObject(dictEntity)) {

                                        setText(tv_left, dictEntity.getDictValue());
                                        // The numeric dictNo is turned into text, so a dictNo of 7
                                        // reaches the listener as "7".
                                        mYeWu = dictEntity.getDictNo() + "";
                                        onNavigationItemClickListener.onItemClick(mYeWu, mShiJian, mStart, mEnd);
                                        mYeWuPop.setSelectPosition(position);
                                    }
                                    // This runs whether or not the entity check passed, so any tap
                                    // closes the popups.
                                    dimissAll();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 时间
     */
    private void shijian() {
        // The list is built locally with no request. The resources jinsangeyue, jinliugeyue,
        // jinjiugeyue and quanbu, in that order, get dictNo 1, 2, 3 and 0.
        ArrayList<DictEntity> arrayList = new ArrayList<DictEntity>();

        DictEntity sanGeYue = new DictEntity();
        sanGeYue.setDictValue(mContext.getString(R.string.jinsangeyue));
        sanGeYue.setDictNo(1);
        arrayList.add(sanGeYue);

        DictEntity liuGeYue = new DictEntity();
        liuGeYue.setDictValue(mContext.getString(R.string.jinliugeyue));
        liuGeYue.setDictNo(2);
        arrayList.add(liuGeYue);

        DictEntity jiuGeYue = new DictEntity();
        jiuGeYue.setDictValue(mContext.getString(R.string.jinjiugeyue));
        jiuGeYue.setDictNo(3);
        arrayList.add(jiuGeYue);

        DictEntity quanBu = new DictEntity();
        quanBu.setDictValue(mContext.getString(R.string.quanbu));
        quanBu.setDictNo(0);
        arrayList.add(quanBu);

        mShiJianPop.setData(arrayList, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // arrayList is the same list handed to the popup, so the position maps directly.
                // For example, position 3 is the quanbu entry, which yields mShiJian "0".
                DictEntity dictEntity = arrayList.get(position);

                if (checkObject(dictEntity)) {
                    mShiJian = "" + dictEntity.getDictNo();
                    setText(tv_right, dictEntity.getDictValue());
                    onNavigationItemClickListener.onItemClick(mYeWu, mShiJian, mStart, mEnd);
                    mShiJianPop.setSelectPosition(position);
                }
                dimissAll();
            }
        }, new TimeCategoryPop.OnTimeSearchListener() {
            // Custom range callback: the begin and end strings are stored as given and reported
            // together with the current business and preset values.
            @Override
            public void OnTimeSearch(String begin, String end) {
                mStart = begin;
                mEnd = end;
                onNavigationItemClickListener.onItemClick(mYeWu, mShiJian, mStart, mEnd);
                dimissAll();
            }
        });
    }

    @OnClick({R.id.ll_all_category, R.id.ll_tuijian_sort})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_all_category:// 全部分类
                onPopClick(0);
                break;
            case R.id.ll_tuijian_sort: //排序
                onPopClick(1);
                break;
        }
    }

    /**
     * Same toggle as before: tapping the open tab closes it, and tapping the other tab switches
     * popups.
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
     * 显示对应的弹窗，0 为业务类型，1 为时间
     */
    private void showPop(int index) {
        // Closing both popups first ensures only one is visible and resets both arrows before the
        // chosen one is flipped up.
        dimissAll();
        switch (index) {
            case 0:
                mYeWuPop.show(ll_tablayout);
                iv_all_category.setImageResource(R.drawable.arrow_shang);
                break;
            case 1:
                mShiJianPop.show(ll_tablayout);
                iv_tuijian_sort.setImageResource(R.drawable.arrow_shang);
                break;
        }
    }

    public void dimissAll() {
        mYeWuPop.dismiss();
        mShiJianPop.dismiss();
        mSelectedPosition = -1;
        iv_all_category.setImageResource(R.drawable.arrow_xia);
        iv_tuijian_sort.setImageResource(R.drawable.arrow_xia);
    }

    public interface OnNavigationItemClickListener {
        void onItemClick(String yeWu, String shiJian, String start, String end);
    }
}
