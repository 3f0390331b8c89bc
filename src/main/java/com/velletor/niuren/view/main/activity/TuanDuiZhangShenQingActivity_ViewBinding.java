/*
 * Connects TuanDuiZhangShenQingActivity to its layout. The constructor finds each view by id in
 * the given root and casts it into the activity's matching field. It also sends clicks on the
 * address, image, delete and submit views to onViewClick through debounced listeners. unbind
 * undoes this by clearing the fields and listeners, and it can run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class TuanDuiZhangShenQingActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind is detected.
   */
  private TuanDuiZhangShenQingActivity target;

  /**
   * The clickable views are kept so unbind can remove each listener; the submit view has no field
   * on the activity, so this is its only reference.
   */
  private View etAddressView;

  private View ivThirdView;

  private View ivThirdDelView;

  private View tvSubmitView;

  @UiThread
  public TuanDuiZhangShenQingActivity_ViewBinding(TuanDuiZhangShenQingActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanDuiZhangShenQingActivity_ViewBinding(final TuanDuiZhangShenQingActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id, and the quoted text names the
    // field in the error.
    target.et_shenfenrenzheng = Utils.findRequiredViewAsType(source, R.id.et_shenfenrenzheng, "field 'et_shenfenrenzheng'", TextView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", ClearableEditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'mEtAddress' and method 'onViewClick'");
    target.mEtAddress = Utils.castView(view, R.id.et_address, "field 'mEtAddress'", TextView.class);
    etAddressView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_status = Utils.findRequiredViewAsType(source, R.id.et_status, "field 'et_status'", TextView.class);
    target.mEtShequName = Utils.findRequiredViewAsType(source, R.id.et_shequ_name, "field 'mEtShequName'", ClearableEditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'iv_third' and method 'onViewClick'");
    target.iv_third = Utils.castView(view, R.id.iv_third, "field 'iv_third'", ImageView.class);
    ivThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_del, "field 'iv_third_del' and method 'onViewClick'");
    target.iv_third_del = Utils.castView(view, R.id.iv_third_del, "field 'iv_third_del'", ImageView.class);
    ivThirdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The submit view gets only a listener and is kept locally, because the activity has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanDuiZhangShenQingActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_shenfenrenzheng = null;
    target.mEtPhoneNum = null;
    target.mEtRealName = null;
    target.mEtAddress = null;
    target.et_status = null;
    target.mEtShequName = null;
    target.mEtContent = null;
    target.iv_third = null;
    target.iv_third_del = null;

    // Removing the listeners stops the views from holding references back to the activity.
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    ivThirdView.setOnClickListener(null);
    ivThirdView = null;
    ivThirdDelView.setOnClickListener(null);
    ivThirdDelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
