/*
 * Binds the views of DiMianDIanShenQingActivity's layout into the activity's fields and sends
 * clicks on the address, type and apply views to its onViewCLick method. The constructor finds
 * each required view by id under the source view, casts it to the field's type and stores it on
 * the activity. For the three clickable views it also keeps its own reference, so unbind can
 * remove their listeners after the activity's fields are cleared. unbind nulls every field set
 * here and detaches every listener, and it works only once per binding object.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class DiMianDIanShenQingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks this binding as already cleared.
   */
  private DiMianDIanShenQingActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view and remove its
   * listener after that field has been nulled.
   */
  private View tvDianmianAddressView;

  private View tvDianmianTypeView;

  private View tvApplyView;

  @UiThread
  public DiMianDIanShenQingActivity_ViewBinding(DiMianDIanShenQingActivity target) {
    // With only the activity given, lookups search its window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiMianDIanShenQingActivity_ViewBinding(final DiMianDIanShenQingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.spv_selecter = Utils.findRequiredViewAsType(source, R.id.spv_selecter, "field 'spv_selecter'", SelectPhotoView.class);
    target.tv_pic_notice = Utils.findRequiredViewAsType(source, R.id.tv_pic_notice, "field 'tv_pic_notice'", TextView.class);
    target.et_dianming = Utils.findRequiredViewAsType(source, R.id.et_dianming, "field 'et_dianming'", ClearableEditText.class);
    target.et_dianmian_content = Utils.findRequiredViewAsType(source, R.id.et_dianmian_content, "field 'et_dianmian_content'", ClearableEditText.class);
    // Clickable views are first found untyped so the same View can be cast into the field and also
    // given a listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_dianmian_address, "field 'tv_dianmian_address' and method 'onViewCLick'");
    target.tv_dianmian_address = Utils.castView(view, R.id.tv_dianmian_address, "field 'tv_dianmian_address'", TextView.class);
    tvDianmianAddressView = view;
    // The debouncing listener filters rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, so the activity must tell them apart by the
        // view it receives.
        target.onViewCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dianmian_type, "field 'tv_dianmian_type' and method 'onViewCLick'");
    target.tv_dianmian_type = Utils.castView(view, R.id.tv_dianmian_type, "field 'tv_dianmian_type'", TextView.class);
    tvDianmianTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.et_lianxifangshi = Utils.findRequiredViewAsType(source, R.id.et_lianxifangshi, "field 'et_lianxifangshi'", ClearableEditText.class);
    target.et_lianxiren = Utils.findRequiredViewAsType(source, R.id.et_lianxiren, "field 'et_lianxiren'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onViewCLick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLick(p0);
      }
    });
    target.tv_tuichu = Utils.findRequiredViewAsType(source, R.id.tv_tuichu, "field 'tv_tuichu'", TextView.class);
    target.et_rangli = Utils.findRequiredViewAsType(source, R.id.et_rangli, "field 'et_rangli'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiMianDIanShenQingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spv_selecter = null;
    target.tv_pic_notice = null;
    target.et_dianming = null;
    target.et_dianmian_content = null;
    target.tv_dianmian_address = null;
    target.tv_dianmian_type = null;
    target.ll_msg = null;
    target.tv_msg = null;
    target.et_lianxifangshi = null;
    target.et_lianxiren = null;
    target.tv_apply = null;
    target.tv_tuichu = null;
    target.et_rangli = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvDianmianAddressView.setOnClickListener(null);
    tvDianmianAddressView = null;
    tvDianmianTypeView.setOnClickListener(null);
    tvDianmianTypeView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
