/*
 * Binds FaQiTuanGouActivity's annotated fields to views found by ID under a source view and wires
 * two of them to its click handler. Every lookup is required, so a missing or wrongly typed view
 * fails at bind time. unbind later drops each reference and listener it set.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class FaQiTuanGouActivity_ViewBinding implements Unbinder {
  private FaQiTuanGouActivity target;

  private View tvTuangouAddressView;

  private View tvTuangouEndTimeView;

  @UiThread
  public FaQiTuanGouActivity_ViewBinding(FaQiTuanGouActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaQiTuanGouActivity_ViewBinding(final FaQiTuanGouActivity target, View source) {
    this.target = target;

    View view;
    target.spv_selecter = Utils.findRequiredViewAsType(source, R.id.spv_selecter, "field 'spv_selecter'", SelectPhotoView.class);
    target.mEtTuangouTitle = Utils.findRequiredViewAsType(source, R.id.et_tuangou_title, "field 'mEtTuangouTitle'", ClearableEditText.class);
    target.mEtTuangouAll = Utils.findRequiredViewAsType(source, R.id.et_tuangou_all, "field 'mEtTuangouAll'", ClearableEditText.class);
    target.mEtTuangouInfo = Utils.findRequiredViewAsType(source, R.id.et_tuangou_info, "field 'mEtTuangouInfo'", ClearableEditText.class);
    target.mEtTuangouPrice = Utils.findRequiredViewAsType(source, R.id.et_tuangou_price, "field 'mEtTuangouPrice'", ClearableEditText.class);
    // The address and end-time views are kept in fields so unbind can remove their listeners;
    // clicks on both pass through a debouncing listener to onViewCLick, which switches on the view
    // ID.
    view = Utils.findRequiredView(source, R.id.tv_tuangou_address, "field 'mTvTuangouAddress' and method 'onViewCLick'");
    target.mTvTuangouAddress = Utils.castView(view, R.id.tv_tuangou_address, "field 'mTvTuangouAddress'", TextView.class);
    tvTuangouAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.mEtTuangouShequ = Utils.findRequiredViewAsType(source, R.id.et_tuangou_shequ, "field 'mEtTuangouShequ'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tuangou_end_time, "field 'mTvTuangouEndTime' and method 'onViewCLick'");
    target.mTvTuangouEndTime = Utils.castView(view, R.id.tv_tuangou_end_time, "field 'mTvTuangouEndTime'", TextView.class);
    tvTuangouEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.et_tuangou_remark = Utils.findRequiredViewAsType(source, R.id.et_tuangou_remark, "field 'et_tuangou_remark'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaQiTuanGouActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spv_selecter = null;
    target.mEtTuangouTitle = null;
    target.mEtTuangouAll = null;
    target.mEtTuangouInfo = null;
    target.mEtTuangouPrice = null;
    target.mTvTuangouAddress = null;
    target.mEtTuangouShequ = null;
    target.mTvTuangouEndTime = null;
    target.et_tuangou_remark = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    tvTuangouAddressView.setOnClickListener(null);
    tvTuangouAddressView = null;
    tvTuangouEndTimeView.setOnClickListener(null);
    tvTuangouEndTimeView = null;
  }
}
