/*
 * Shows a list of GroupEntity items in a horizontal RecyclerView. initView creates the adapter and
 * wires up a horizontal FullyLinearLayoutManager and a 12dp GridDivider drawn in a color resource.
 * setData then either shows the list with the new data or hides it when checkList rejects the
 * list. setData relies on initView having run first, since it uses the adapter created there.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.FullyLinearLayoutManager;
import com.velletor.niuren.view.customview.toolview.recyclerview.GridDivider;
import com.velletor.niuren.view.main.adapter.QuanShowAdapter;

import java.util.ArrayList;

public class CommonQuanShowView extends BaseCustomView {

  @BindView(R.id.rv_quan_container)
  RecyclerView rv_quan_container;

  private QuanShowAdapter mQuanShowAdapter;

  public CommonQuanShowView(Context context) {
    this(context, null);
  }

  public CommonQuanShowView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonQuanShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected int setContentView() {
    return R.layout.view_common_quan_show;
  }

  @Override protected void initView() {
    // Created once here; later setData calls reuse this adapter rather than replacing it.
    mQuanShowAdapter = new QuanShowAdapter(mContext, R.layout.item_quan_show);
    FullyLinearLayoutManager linearLayoutManagerNassery1 =
        new FullyLinearLayoutManager(mContext);
    linearLayoutManagerNassery1.setOrientation(LinearLayoutManager.HORIZONTAL);
    rv_quan_container.setLayoutManager(linearLayoutManagerNassery1);
    rv_quan_container.addItemDecoration(new GridDivider(mContext, DensityUtil.dp2px(12), R.color.color_touming));
    rv_quan_container.setAdapter(mQuanShowAdapter);
  }

  public void setData(ArrayList<GroupEntity> data) {
    // A rejected list hides the RecyclerView and leaves the adapter's previous data untouched.
    if (checkList(data)) {
      visible(rv_quan_container);
      mQuanShowAdapter.setData(data);
    } else {
      gone(rv_quan_container);
    }
  }
}
