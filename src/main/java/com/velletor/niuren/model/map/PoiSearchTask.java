/*
 * Keyword search for AMap points of interest within a city, converting each PoiItem into a
 * PositionEntity with coordinates and region names. Results go to the SearchPOIAdapter given at
 * construction. Each search call builds its own query and PoiSearch. When responses overlap, the
 * one that arrives last decides the list shown.
 */
package com.velletor.niuren.model.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.view.main.adapter.SearchPOIAdapter;

import java.util.ArrayList;

/**
 * POI搜索:按关键字在城市内查询,结果(带坐标)填进搜索页的列表
 */
public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {

    private Context mContext;
    private SearchPOIAdapter mAdapter;

    public PoiSearchTask(Context context, SearchPOIAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    public void search(String keyword, String city) {
        // The empty second argument sets no category, so only the keyword and the city narrow the
        // results.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        // Only one page of at most 20 items is requested. Further matches are never fetched.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // On a failure code or a missing list, the adapter is left untouched and keeps its
        // previous content.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPois() == null) {
            return;
        }
        ArrayList<PositionEntity> list = new ArrayList<>();
        for (PoiItem poiItem : result.getPois()) {
            PositionEntity entity = new PositionEntity();
            entity.latitue = poiItem.getLatLonPoint().getLatitude();
            entity.longitude = poiItem.getLatLonPoint().getLongitude();
            entity.province = poiItem.getProvinceName();
            entity.city = poiItem.getCityName();
            // The administrative area name goes into area and the POI title into address. country
            // is not set.
            entity.area = poiItem.getAdName();
            entity.address = poiItem.getTitle();
            list.add(entity);
        }
        // The adapter's data is replaced with the new list, which is empty when the search found
        // nothing.
        mAdapter.setData(list);
    }

    /**
     * Single-item lookup is never started here, so this callback has nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }
}
