/*
 * Shows a horizontally scrolling, snapping row of module entries from a list of DictEntity items.
 * It also has two "more" buttons that both open the all-modules screen. initView sets up the list
 * and buttons and creates the adapter, and setData then hands new items to that adapter. setData
 * must therefore be called only after initView has run.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.main.adapter.ClientHomeMoKuaiAdapter;

import java.util.List;

public class ClientHomeMoKuaiView extends BaseCustomView {

    /**
     * Filled in by the binding class; initView relies on it being set.
     */
    @BindView(R.id.rlv_container)
    RecyclerView rlv_container;
    @BindView(R.id.tv_more_bankuai)
    TextView tv_more_bankuai;
    @BindView(R.id.tv_more_bankuai_copy)
    TextView tv_more_bankuai_copy;

    /**
     * Created in initView; null until then.
     */
    private ClientHomeMoKuaiAdapter mClientHomeMoKuaiAdapter;

    public ClientHomeMoKuaiView(Context context) {
        super(context);
    }

    public ClientHomeMoKuaiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        // Layout resource that holds the three bound views.
        return R.layout.view_home_main_mokuai;
    }

    @Override
    protected void initView() {

        FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mContext);
        // Horizontal orientation makes the module items scroll sideways.
        linearLayoutManagerNassery.setOrientation(RecyclerView.HORIZONTAL);
        rlv_container.setLayoutManager(linearLayoutManagerNassery);
        mClientHomeMoKuaiAdapter = new ClientHomeMoKuaiAdapter(mContext, R.layout.item_home_mokuai);

        // LinearSnapHelper settles the list so the item nearest the centre lines up after a fling.
        LinearSnapHelper mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(rlv_container);
        rlv_container.setAdapter(mClientHomeMoKuaiAdapter);

        tv_more_bankuai.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a freshly constructed CommonExtraData with no fields set here, the same
                // as the copy button below.
                JumpUtil.startAllModelActivity(mContext, new CommonExtraData());
            }
        });

        tv_more_bankuai_copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startAllModelActivity(mContext, new CommonExtraData());
            }
        });

    }

    public void setData(List<DictEntity> data) {
        // The list is passed straight through with no copy or filtering here.
        mClientHomeMoKuaiAdapter.setData(data);
    }
}
