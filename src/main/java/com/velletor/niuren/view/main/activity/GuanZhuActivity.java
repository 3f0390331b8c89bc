/*
 * Sets up a two-tab pager whose tabs are both GuanZhuFragment instances, told apart only by a list
 * type of "0" or "1" passed in their arguments. A title-bar icon opens a category popup, whose
 * items come from a dictionary request sent once from initThis. Picking an item stores its dictNo
 * as mServiceID, empties both fragments, has both reload with that ID, closes the popup and marks
 * the row as selected. The popup is also dismissed on every resume and pause, so it never stays
 * open across the activity leaving the screen.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.customview.custom.NormalCategoryPop;
import com.velletor.niuren.view.main.fragment.GuanZhuFragment;

import java.util.ArrayList;
import java.util.List;

public class GuanZhuActivity extends BaseActivity {

    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;
    @BindView(R.id.ll_title_root)
    LinearLayout ll_title_root;

    // 我关注的
    private GuanZhuFragment mWoguanzhude;
    // 关注我的
    private GuanZhuFragment mGuanzhuwode;
    /**
     * Null until the user picks a category, so requestData before any pick hands both fragments
     * null.
     */
    private String mServiceID;
    /**
     * Null until initTitle creates it, which is why dimissDialog checks for null before
     * dismissing.
     */
    private NormalCategoryPop mNormalCategoryPop;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_guanzhu;
    }


    @Override
    protected void initThis() {
        // The order matters: the dictionary callback fills the popup built in initTitle, and item
        // clicks call into both fragments built in initFragment.
        initFragment();

        initTitle();

        getDictList();

    }

    private void initFragment() {
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Both tabs use the same fragment class. Only the list type in the serialized
        // CommonExtraData differs: "0" for the first tab and "1" for the second. The bundle key
        // "niuren_list_bean" must match the key the fragment reads.
        mWoguanzhude = new GuanZhuFragment();
        CommonExtraData woGuanZhuDeData = new CommonExtraData();
        woGuanZhuDeData.setListType("0");
        Bundle woGuanZhuDeBundle = new Bundle();
        woGuanZhuDeBundle.putSerializable("niuren_list_bean", woGuanZhuDeData);
        mWoguanzhude.setArguments(woGuanZhuDeBundle);

        mGuanzhuwode = new GuanZhuFragment();
        CommonExtraData guanZhuWoDeData = new CommonExtraData();
        guanZhuWoDeData.setListType("1");
        Bundle guanZhuWoDeBundle = new Bundle();
        guanZhuWoDeBundle.putSerializable("niuren_list_bean", guanZhuWoDeData);
        mGuanzhuwode.setArguments(guanZhuWoDeBundle);

        // Titles and fragments are added in the same order, so index 0 pairs the first title with
        // the type "0" fragment and index 1 pairs the second title with the type "1" fragment.
        strings.add("我关注的");
        strings.add("关注我的");
        fragments.add(mWoguanzhude);
        fragments.add(mGuanzhuwode);
        mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.shoucang);
        mNormalCategoryPop = new NormalCategoryPop(this, R.layout.pop_home_quan_category);

        mNormalCategoryPop.showSpace();
        // init right image
        TopUtil.setRightImage(this, R.drawable.shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon works as a toggle: a second tap closes an open popup instead of showing
                // it again. The popup is anchored to the title root layout.
                if (mNormalCategoryPop.isShowing()) {
                    mNormalCategoryPop.dismiss();
                } else {
                    mNormalCategoryPop.show(ll_title_root);
                }
            }
        });
    }

    private void dimissDialog() {
        if (mNormalCategoryPop != null) {
            mNormalCategoryPop.dismiss();
        }
    }

    private void getDictList() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        // 服务分类
        getDictListByNameRequestVo.setDictName("serviceNoActivity");
        // Requests the dictionary named "serviceNoActivity" with search type "1". Its entries
        // become the rows of the category popup.
        getDictListByNameRequestVo.setSearchType("1");
        getData("system/getDictListByName", getNetWorkManager().getDictListByName(getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Without a response or a data payload, setData is never called and the popup's
                // rows stay unset.
                if (responseVo == null || responseVo.getData() == null) {
                    return;
                }

                GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                final List<DictEntity> dictList = getDictListByNameResponseVo.getData();
                if (checkList(dictList)) {

                    mNormalCategoryPop.setData((ArrayList<DictEntity>) dictList, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes dictList directly, so the popup's rows must
                            // keep the order of the list passed to setData. Tapping the third row
                            // reads dictList.get(2), and that entry's dictNo becomes mServiceID.
                            DictEntity dictEntity = dictList.get(position);
                            // mServiceID is stored before clearing and reloading, so requestData
                            // sends the new ID. The popup is closed after that, and only then is
                            // the tapped row marked as selected.
                            if (checkObject(dictEntity)) {
                                // 保存服务ID
                                mServiceID = "" + dictEntity.getDictNo();
                                // 清除数据
                                clearData();
                                // 重新请求
                                requestData();
                                // dissmiss
                                dimissDialog();
                                // 选中当前项
                                mNormalCategoryPop.setSelectPosition(position);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Empties both tabs so rows from the previous category don't linger while the new requests are
     * in flight.
     */
    private void clearData() {
        mWoguanzhude.clearData();
        mGuanzhuwode.clearData();
    }

    /**
     * Sends the same mServiceID to both fragments, so both tabs always filter by the same
     * category.
     */
    public void requestData() {
        mWoguanzhude.collectList(mServiceID);
        mGuanzhuwode.collectList(mServiceID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closing the popup here and in onPause means returning to the screen never shows a popup
        // left open from before.
        dimissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dimissDialog();
    }
}
