/*
 * Bottom dialog that offers navigation through whichever of three map apps is installed. initThis
 * asks LocalmapUtil for the installed map packages and makes each matching row visible, or swaps
 * to the empty layout when none are found. It wires each entry to the matching LocalmapUtil launch
 * call. Each launch reads commonExtraData at click time, which show(CommonExtraData) fills in, and
 * then dismisses the dialog.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LocalmapUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.customview.BaseBottomDialog;

import java.util.List;

/**
 * 描述:地图导航
 */
public class MapDaoHangDialog extends BaseBottomDialog {

    /**
     * Destination data handed to the map apps; null until show(CommonExtraData) runs.
     */
    private CommonExtraData commonExtraData;

    public MapDaoHangDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.daohang_map_view;
    }

    @Override
    protected void initThis(View root) {

        final LocalmapUtil localmapUtil = new LocalmapUtil();

        // Installed map package names; a null or empty result leads to the empty layout below.
        List<String> hasMap = localmapUtil.hasMap(mContext);

        TextView gaode_map = (TextView) root.findViewById(R.id.gaode_map);
        TextView baidu_map = (TextView) root.findViewById(R.id.baidu_map);
        TextView tengxun_map = (TextView) root.findViewById(R.id.tengxun_map);
        LinearLayout ll_empty_layout = (LinearLayout) root.findViewById(R.id.ll_empty_layout);
        LinearLayout ll_map_layout = (LinearLayout) root.findViewById(R.id.ll_map_layout);
        LinearLayout ll_gaode_map = (LinearLayout) root.findViewById(R.id.ll_gaode_map);
        LinearLayout ll_baidu_map = (LinearLayout) root.findViewById(R.id.ll_baidu_map);
        LinearLayout ll_tengxun_map = (LinearLayout) root.findViewById(R.id.ll_tengxun_map);
        gaode_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localmapUtil.toGaodeNavi(mContext, commonExtraData);
                dismiss();
            }
        });
        baidu_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localmapUtil.toBaidu(mContext, commonExtraData);
                dismiss();
            }
        });
        tengxun_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localmapUtil.toTencent(mContext, commonExtraData);
                dismiss();
            }
        });

        // The empty area and the cancel row only close the dialog.
        root.findViewById(R.id.empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.cancle_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (hasMap != null && hasMap.size() > 0) {
            for (int i = 0; i < hasMap.size(); i++) {
                // Each name is matched with contains against the three packages in order, so one
                // entry reveals at most one row, and entries matching none are ignored.
                if (hasMap.get(i).contains("com.autonavi.minimap")) {//高德地图app
                    ll_gaode_map.setVisibility(View.VISIBLE);
                } else if (hasMap.get(i).contains("com.baidu.BaiduMap")) {
                    ll_baidu_map.setVisibility(View.VISIBLE);
                } else if (hasMap.get(i).contains("com.tencent.map")) {
                    ll_tengxun_map.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ll_map_layout.setVisibility(View.GONE);
            ll_empty_layout.setVisibility(View.VISIBLE);
        }
    }

    public void show(CommonExtraData commonExtraData) {
        // The field is set right after the dialog shows. The listeners read it only when tapped,
        // so they see this value.
        super.show();
        this.commonExtraData = commonExtraData;
    }
}
