/*
 * Drives a two-tab filter bar in which each tab opens a NormalCategoryPop filled from the
 * system/getDictListByName endpoint: serviceNoActivity for the left tab and trendsSort for the
 * right. setData stores the callback and fires both requests. Each response fills its popup and
 * installs a click handler that updates that side's code, label and position, then reports the
 * state of both sides together. mSelectedPosition tracks which popup is open, so a second tap on
 * the same tab closes it. dimissAll closes both popups and resets the arrows and the selection.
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

public class TwoCategoryHomeQuanNavigationView extends BaseCustomView {

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_all_category)
    ImageView iv_all_category;
    @BindView(R.id.iv_tuijian_sort)
    ImageView iv_tuijian_sort;
    @BindView(R.id.ll_tablayout)
    LinearLayout ll_tablayout;


    /**
     * -1 means no popup is open, 0 the left one and 1 the right one, matching the indexes passed
     * to onPopClick.
     */
    private int mSelectedPosition = -1;
    private NormalCategoryPop mQuanBuPop;
    private NormalCategoryPop mTuiJianPop;
    /**
     * Dictionary codes sent to the callback. They stay empty until an item on that side is picked,
     * so the first report carries an empty string for the untouched side.
     */
    private String mQuanBu = "";
    private String mTuiJian = "";
    private OnNavigationItemClickListener onNavigationItemClickListener;

    /**
     * Label and position last picked on each side. They start as these defaults and -1, and both
     * sides are reported on every pick.
     */
    private String leftString = "全部";
    private int leftPosition = -1;
    private String rightString = "推荐排序";
    private int rightPosition = -1;

    public TwoCategoryHomeQuanNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Instance fields such as mOnHideListener are assigned right after super returns, so they
        // are ready before this call builds the popups.
        initView();
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_home_quan_category;
    }

    @Override
    protected void initView(){
        mQuanBuPop = new NormalCategoryPop(mContext,R.layout.pop_home_quan_category);
        // Both popups report hides to the same listener, which calls dimissAll so the arrows and
        // mSelectedPosition match a popup that closed on its own.
        mQuanBuPop.setOnHideListener(mOnHideListener, 4);
        mTuiJianPop = new NormalCategoryPop(mContext,R.layout.pop_home_quan_category);
        mTuiJianPop.setOnHideListener(mOnHideListener, 4);

    }

    public void setData(OnNavigationItemClickListener onNavigationItemClickListener){
        this.onNavigationItemClickListener = onNavigationItemClickListener;
        requestData();
    }


    /**
     * The two requests are independent, so their responses can arrive in either order, and each
     * one fills only its own popup.
     */
    private void requestData() {
        paixu();
        quanbu();
    }

    private void paixu() {
        final GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("trendsSort");
        getDictListByNameRequestVo.setSearchType("1");

        final IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("system/getDictListByName",
                NetworkManager.getInstance().getDictListByName(presenter.getParmasMap(getDictListByNameRequestVo)),
                new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                final List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                // On a null or empty list the popup is given neither data nor a click handler.
                if (null != mGetDictListByNameResponseData && mGetDictListByNameResponseData.size() > 0) {
                    mTuiJianPop.setData((ArrayList<DictEntity>) mGetDictListByNameResponseData, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The index is looked up in the same list handed to the popup, so it
                            // relies on the popup showing that list in order.
                            DictEntity dictEntity = mGetDictListByNameResponseData.get(position);
                            if (checkObject(dictEntity)){
                                // Concatenating an empty string turns the dict number into its
                                // text form for the callback.
                                mTuiJian = dictEntity.getDictNo() + "";
                                rightString = dictEntity.getDictValue();
                                rightPosition = position;
                                onNavigationItemClickListener.onItemClick(mQuanBu,mTuiJian,leftString,leftPosition,
                                        rightString,rightPosition);
                            }
                            // Runs even when checkObject rejects the entry, so any tap closes the
                            // menu.
                            dimissAll();
                        }
                    });
                }
            }
        });
    }

    /**
     * Labels are always applied, but a position of -1 leaves the popup's current highlight
     * untouched. For example, refreshUI(a, -1, b, 2) relabels both tabs and highlights only the
     * third right item.
     */
    public void refreshUI(String leftStr, int leftPos, String rightStr, int rightnPos){
        setText(tv_right,rightStr);
        if (rightnPos > -1){
            mTuiJianPop.setSelectPosition(rightnPos);
        }
        setText(tv_left,leftStr);
        if (leftPos > -1){
            mQuanBuPop.setSelectPosition(leftPos);
        }
    }

    private void quanbu() {
        final GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("serviceNoActivity");
        getDictListByNameRequestVo.setSearchType("1");

        final IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("system/getDictListByName",
                NetworkManager.getInstance().getDictListByName(presenter.getParmasMap(getDictListByNameRequestVo)),
                new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                final List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                if (null != mGetDictListByNameResponseData && mGetDictListByNameResponseData.size() > 0) {
                    // Same flow as paixu, but for the left tab, updating mQuanBu, leftString and
                    // leftPosition.
                    mQuanBuPop.setData((ArrayList<DictEntity>) mGetDictListByNameResponseData, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            DictEntity dictEntity = mGetDictListByNameResponseData.get(position);
                            if (checkObject(dictEntity)){
                                mQuanBu = dictEntity.getDictNo() + "";
                                leftString = dictEntity.getDictValue();
                                leftPosition = position;
                                onNavigationItemClickListener.onItemClick(mQuanBu,mTuiJian,leftString,leftPosition,
                                        rightString,rightPosition);
                            }
                            dimissAll();
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.ll_all_category, R.id.ll_tuijian_sort})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_all_category:
                onPopClick(0);
                break;
            case R.id.ll_tuijian_sort:
                onPopClick(1);
                break;
            default:
                break;
        }
    }

    private void onPopClick(int position) {
        // Example: with the left popup open (0), tapping the left tab again closes everything;
        // tapping the right tab instead shows popup 1 and records 1.
        if (mSelectedPosition == position) {
            dimissAll();
            mSelectedPosition = -1;
        } else {
            showPop(position);
            // Must come after showPop, because showPop calls dimissAll, which resets
            // mSelectedPosition to -1.
            mSelectedPosition = position;
        }
    }

    private void showPop(int position) {
        // Closing both popups first keeps at most one open and resets the other tab's arrow.
        dimissAll();
        switch (position) {
            case 0:
                mQuanBuPop.show(ll_tablayout);
                iv_all_category.setImageResource(R.drawable.arrow_shang);
                break;
            case 1:
                mTuiJianPop.show(ll_tablayout);
                iv_tuijian_sort.setImageResource(R.drawable.arrow_shang);
                break;
            default:
                break;
        }
    }

    /**
     * Also reachable from outside and from the hide listener, so it leaves the state as if no tab
     * was chosen.
     */
    public void dimissAll() {
        mQuanBuPop.dismiss();
        mTuiJianPop.dismiss();
        mSelectedPosition = -1;
        iv_all_category.setImageResource(R.drawable.arrow_xia);
        iv_tuijian_sort.setImageResource(R.drawable.arrow_xia);
    }

    NormalCategoryPop.OnHideListener mOnHideListener = new NormalCategoryPop.OnHideListener() {
        @Override
        public void onHide() {
            dimissAll();
        }
    };

    public interface OnNavigationItemClickListener {
        void onItemClick(String quanBu, String type, String leftStr, int leftPos, String rightStr, int rightPos);
    }

}
