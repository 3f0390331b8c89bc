/*
 * Connects GouWuCheItemView's fields to the views of its layout and sends taps on iv_select,
 * iv_del_all, iv_add_good and iv_del_good to onViewClick, which switches on the view id. Every
 * lookup is required, so the layout must already be in place when the constructor runs. unbind
 * clears every field and listener and can run only once.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class GouWuCheItemView_ViewBinding implements Unbinder {
  private GouWuCheItemView target;

  /**
   * These four fields keep the views that received click listeners so unbind can detach them;
   * iv_add_good and iv_del_good are held only here and not in the target.
   */
  private View view2131756625;

  private View view2131756654;

  private View view2131756653;

  private View view2131756651;

  @UiThread
  public GouWuCheItemView_ViewBinding(GouWuCheItemView target) {
    // The row is its own root view, so lookups search inside the target itself.
    this(target, target);
  }

  @UiThread
  public GouWuCheItemView_ViewBinding(final GouWuCheItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the message string names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view2131756625 = view;
    // Each click goes through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
    // taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_all, "field 'iv_del_all' and method 'onViewClick'");
    target.iv_del_all = Utils.castView(view, R.id.iv_del_all, "field 'iv_del_all'", ImageView.class);
    view2131756654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.iv_good_img = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'iv_good_img'", ImageView.class);
    // view_space is only shown or hidden, so it is kept as a plain View with no cast.
    target.view_space = Utils.findRequiredView(source, R.id.view_space, "field 'view_space'");
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_good_spec = Utils.findRequiredViewAsType(source, R.id.tv_good_spec, "field 'tv_good_spec'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_good_count = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tv_good_count'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_fapiao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao, "field 'tv_fapiao'", TextView.class);
    target.ll_edit_layout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'll_edit_layout'", LinearLayout.class);
    target.iv_ziying = Utils.findRequiredViewAsType(source, R.id.iv_ziying, "field 'iv_ziying'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_good, "method 'onViewClick'");
    view2131756653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_good, "method 'onViewClick'");
    view2131756651 = view;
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
    GouWuCheItemView target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.iv_del_all = null;
    target.ll_root = null;
    target.iv_good_img = null;
    target.view_space = null;
    target.tv_good_name = null;
    target.tv_good_spec = null;
    target.tv_good_price = null;
    target.tv_good_count = null;
    target.tv_count = null;
    target.tv_fapiao = null;
    target.ll_edit_layout = null;
    target.iv_ziying = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners that
    // reference target.
    view2131756625.setOnClickListener(null);
    view2131756625 = null;
    view2131756654.setOnClickListener(null);
    view2131756654 = null;
    view2131756653.setOnClickListener(null);
    view2131756653 = null;
    view2131756651.setOnClickListener(null);
    view2131756651 = null;
  }
}
