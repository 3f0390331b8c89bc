/*
 * A search-result section listing ShopCardEntity items under a title, with a tv_more link. setData
 * either fills a ListViewInScroll through a GouWuKaAdapter or hides the list and the link and
 * shows an empty-result title. The search word saved by setData is passed on by more() when it
 * opens the card search screen. Tapping an item opens the map screen only for entries whose
 * shopStoreState is 1.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ShopCardEntity;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.main.adapter.GouWuKaAdapter;

import java.util.ArrayList;

public class NormalCardItemView extends BaseCustomView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.lv_content)
    ListViewInScroll lv_content;

    /**
     * Set by setData and read by more(). If more() runs before setData, the search word passed on
     * is null.
     */
    private String mSearchWord;

    private GouWuKaAdapter mAdapter;

    public NormalCardItemView(Context context) {
        super(context);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_normal_card_item;
    }

    @Override
    protected void initView() {
        setText(tv_title, "符合条件的购物卡");
    }

    @OnClick(R.id.tv_more)
    public void more() {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setSearchWord(mSearchWord);
        JumpUtil.startSearchCardActivity(mContext, commonExtraData);
    }

    /**
     * Builds a new adapter on every call rather than reusing one. showMenu is called on the
     * adapter before its data is set.
     */
    public void setData(Activity activity, final ArrayList<ShopCardEntity> shopCardEntities, String searchWord) {

        mSearchWord = searchWord;
        // When checkList rejects the list, both the link and the list are hidden and the title
        // switches to the no-result text. The title is set again on the other path so the view can
        // go back from empty to filled.
        if (checkList(shopCardEntities)) {
            visibleView(tv_more);
            visibleView(lv_content);
            setText(tv_title, "符合条件的购物卡");
            mAdapter = new GouWuKaAdapter(activity, R.layout.item_gouwuka);
            lv_content.setAdapter(mAdapter);
            mAdapter.showMenu();
            mAdapter.setData(shopCardEntities);
            lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Reads from the list passed to this call, so a tap position maps to the data
                    // the current adapter was given.
                    ShopCardEntity shopCardEntity = shopCardEntities.get(position);
                    if (checkObject(shopCardEntity)) {
                        int shopStoreState = shopCardEntity.getShopStoreState();
                        // Only state 1 opens the map screen, with the shop user id as a string.
                        // Any other state ignores the tap.
                        if (1 == shopStoreState) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setUserID(shopCardEntity.getShopUserId() + "");
                            JumpUtil.startDiMianDianMapActivity(mContext, commonExtraData);
                        }
                    }
                }
            });
        } else {
            goneView(tv_more);
            goneView(lv_content);
            setText(tv_title, "未查询到符合条件的购物卡");
        }
    }
}
