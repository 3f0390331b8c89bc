/*
 * Keyword suggestions via the AMap input-tips service, converting each returned Tip into a
 * PositionEntity and handing the list to a SearchPOIAdapter. One shared instance serves every
 * caller. getInstance must run before searchTips, because it is what sets the adapter the results
 * go to.
 */
package com.velletor.niuren.model.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.view.main.adapter.SearchPOIAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入提示:按关键字和城市查询,结果填进搜索页的列表。
 * 没有坐标的提示经纬度为0,点击时再用PoiSearchTask查。
 */
public class InputTipTask implements Inputtips.InputtipsListener {

    /**
     * Lazily created under the class lock in getInstance, then kept for the life of the process.
     */
    private static InputTipTask sInputTipTask;

    private SearchPOIAdapter mAdapter;

    public static synchronized InputTipTask getInstance(SearchPOIAdapter adapter) {
        if (sInputTipTask == null) {
            sInputTipTask = new InputTipTask();
        }
        // Each call replaces the adapter, so results of a search started earlier go to whichever
        // adapter was passed most recently.
        sInputTipTask.mAdapter = adapter;
        return sInputTipTask;
    }

    public void searchTips(Context context, String keyword, String city) {
        // A new Inputtips object is built per search with this instance as its listener.
        // Overlapping searches may therefore each deliver, and the later callback overwrites the
        // list.
        Inputtips inputtips = new Inputtips(context, new InputtipsQuery(keyword, city));
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // A failed or empty call returns without touching the adapter, so it keeps showing the
        // previous suggestions.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || tips == null) {
            return;
        }
        ArrayList<PositionEntity> list = new ArrayList<>();
        for (Tip tip : tips) {
            PositionEntity entity = new PositionEntity();
            if (tip.getPoint() != null) {
                entity.latitue = tip.getPoint().getLatitude();
                entity.longitude = tip.getPoint().getLongitude();
            }
            // The district name is stored in city and the tip name in address. province, area and
            // country are not set.
            entity.city = tip.getDistrict();
            entity.address = tip.getName();
            list.add(entity);
        }
        // The adapter's data is replaced with the new list, which is empty when the service
        // returned zero tips.
        mAdapter.setData(list);
    }
}
