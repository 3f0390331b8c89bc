/*
 * Shows a horizontal strip of picked offerings above three buttons that open pickers for services,
 * goods and rentals. initView shows the button row only when LoginUtil.isUserNiuRen() is true,
 * wires the RecyclerView to a ShangPinShowAdapter and sets the click handlers. addData turns a
 * BusinessEntity into a BusinessGoodsVo and appends it, and getData hands back the adapter's list.
 * That list is the only selection state, so addData and getData rely on the adapter created in
 * initView.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.recyclerview.GridDivider;
import com.velletor.niuren.view.main.adapter.ShangPinShowAdapter;
import com.velletor.niuren.view.main.fragment.BossHomeFuWuFragment;
import com.velletor.niuren.view.main.fragment.BossShangPinFragment;
import com.velletor.niuren.view.main.fragment.BossZuLinFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonShangPinSelectView extends BaseCustomView {

    /**
     * Horizontal list of the picked items; addData shows it only while checkList accepts the
     * adapter's list.
     */
    @BindView(R.id.rv_quan_container)
    RecyclerView rv_quan_container;

    @BindView(R.id.tv_select_fuwu)
    TextView tv_select_fuwu;

    /**
     * Row holding the three picker buttons; initView shows or hides it once, from the login role
     * check.
     */
    @BindView(R.id.ll_shangpin_select_root)
    LinearLayout ll_shangpin_select_root;

    @BindView(R.id.tv_select_shangpin)
    TextView tv_select_shangpin;

    @BindView(R.id.tv_select_zulin)
    TextView tv_select_zulin;

    /**
     * Holds the selection itself: addData appends to it, and getData and the click handlers read
     * its list.
     */
    private ShangPinShowAdapter mShangPinShowAdapter;

    public CommonShangPinSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int setContentView() {
        return R.layout.view_tuijian_shangpin;
    }

    @Override
    protected void initView() {

        // Users for whom LoginUtil.isUserNiuRen() is false get no picker buttons and only see what
        // addData puts in the list.
        if (LoginUtil.isUserNiuRen()) {
            visible(ll_shangpin_select_root);
        } else {
            gone(ll_shangpin_select_root);
        }


        mShangPinShowAdapter = new ShangPinShowAdapter(mContext, R.layout.item_shangpin_show);
        // The list scrolls sideways, and GridDivider spaces the items 12dp apart using
        // color_touming.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_quan_container.setLayoutManager(linearLayoutManager);
        rv_quan_container.addItemDecoration(new GridDivider(mContext, DensityUtil.dp2px(12), R.color.color_touming));
        rv_quan_container.setAdapter(mShangPinShowAdapter);
        tv_select_fuwu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks opening the picker once the list passes checkList and holds more than two
                // items. With three already picked, size 3 > 2 shows the toast saying at most
                // three can be chosen; with two, the picker opens.
                if (checkList(mShangPinShowAdapter.getData()) && mShangPinShowAdapter.getData().size() > 2) {
                    ToastUtil.tiShi("最多支持选择三个");
                } else {
                    // The service picker gets status 0, but unlike the other two buttons it is
                    // sent no current selection.
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setStatus(0);
                    JumpUtil.startCommonFragmentActivity(mContext, "我的线上服务", BossHomeFuWuFragment.class, commonExtraData);
                }

            }
        });
        tv_select_shangpin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkList(mShangPinShowAdapter.getData()) && mShangPinShowAdapter.getData().size() > 2) {
                    ToastUtil.tiShi("最多支持选择三个");
                } else {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setStatus(0);
                    // Passes the current selection so the goods screen can see what is already
                    // chosen; the cast requires the adapter's list to be an ArrayList.
                    commonExtraData.setBusinessGoodsVos((ArrayList<BusinessGoodsVo>) mShangPinShowAdapter.getData());
                    JumpUtil.startCommonFragmentActivity(mContext, "我的线上商品", BossShangPinFragment.class, commonExtraData);
                }


            }
        });
        tv_select_zulin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkList(mShangPinShowAdapter.getData()) && mShangPinShowAdapter.getData().size() > 2) {
                    ToastUtil.tiShi("最多支持选择三个");
                } else {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setStatus(0);
                    commonExtraData.setBusinessGoodsVos((ArrayList<BusinessGoodsVo>) mShangPinShowAdapter.getData());
                    // Opens BossZuLinFragment with the same title, status and selection as the
                    // goods button.
                    JumpUtil.startCommonFragmentActivity(mContext, "我的线上商品", BossZuLinFragment.class, commonExtraData);
                }


            }
        });
    }

    /**
     * Maps one picked BusinessEntity to a BusinessGoodsVo, chosen by flag. "fuwu" copies the
     * business image, name, price and id with type 0; "shangpin" and "zulin" copy the goods image,
     * name, price, id, goods type and shop type with type 1 or 2. An unknown flag, or data that
     * fails checkObject, adds nothing. No count limit is checked here; the three-item cap exists
     * only in the click handlers.
     */
    public void addData(String flag, BusinessEntity data) {

        if (checkObject(data)) {
            if ("fuwu".equals(flag)) {
                BusinessGoodsVo businessGoodsVo = new BusinessGoodsVo();
                businessGoodsVo.setImg(data.getBusinessImg());
                businessGoodsVo.setName(data.getBusinessName());
                businessGoodsVo.setPrice(data.getPrice());
                businessGoodsVo.setType(0);
                businessGoodsVo.setTypeId(data.getId());
                mShangPinShowAdapter.addData(businessGoodsVo);
            } else if ("shangpin".equals(flag)) {
                BusinessGoodsVo businessGoodsVo = new BusinessGoodsVo();
                businessGoodsVo.setImg(data.getGoodsImg());
                businessGoodsVo.setName(data.getGoodsName());
                businessGoodsVo.setGoodsType(data.getGoodsType());
                businessGoodsVo.setPrice(data.getGoodsPrice());
                businessGoodsVo.setShopType(data.getShopType());
                businessGoodsVo.setType(1);
                businessGoodsVo.setTypeId(data.getGoodsId());
                mShangPinShowAdapter.addData(businessGoodsVo);
            } else if ("zulin".equals(flag)) {
                BusinessGoodsVo businessGoodsVo = new BusinessGoodsVo();
                businessGoodsVo.setImg(data.getGoodsImg());
                businessGoodsVo.setName(data.getGoodsName());
                businessGoodsVo.setGoodsType(data.getGoodsType());
                businessGoodsVo.setPrice(data.getGoodsPrice());
                businessGoodsVo.setShopType(data.getShopType());
                businessGoodsVo.setType(2);
                businessGoodsVo.setTypeId(data.getGoodsId());
                mShangPinShowAdapter.addData(businessGoodsVo);
            }
        }

        // Visibility is recomputed on every call, even when nothing was added, so the strip
        // appears with the first item and stays hidden while checkList rejects the list.
        if (checkList(mShangPinShowAdapter.getData())) {
            visible(rv_quan_container);
        } else {
            gone(rv_quan_container);
        }

    }

    /**
     * Returns the adapter's list, the same one the click handlers check and pass to the goods and
     * rental screens.
     */
    public List<BusinessGoodsVo> getData() {
        return mShangPinShowAdapter.getData();
    }
}
