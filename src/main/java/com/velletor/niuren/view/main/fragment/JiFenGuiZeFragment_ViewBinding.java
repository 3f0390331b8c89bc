/*
 * Wires a JiFenGuiZeFragment to its layout. The constructor looks up nine image and text views by
 * resource id and stores them in the fragment's fields. It then attaches debounced click listeners
 * to three container views, which call whatNiuBi, howGetNiuBi and howuseNiuBi. unbind is meant to
 * run once after construction: it nulls those fields and detaches the listeners, and a second call
 * throws.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class JiFenGuiZeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private JiFenGuiZeFragment target;

  /**
   * Kept only so unbind can remove the listener set on the ll_what_niubi view; the next two fields
   * do the same for ll_how_get_niubi and ll_how_use_niubi.
   */
  private View view2131756339;

  private View view2131756343;

  private View view2131756347;

  @UiThread
  public JiFenGuiZeFragment_ViewBinding(final JiFenGuiZeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is absent
    // from source or the view is not of the given class.
    target.iv_what_niubi = Utils.findRequiredViewAsType(source, R.id.iv_what_niubi, "field 'iv_what_niubi'", ImageView.class);
    target.tv_what_niubi = Utils.findRequiredViewAsType(source, R.id.tv_what_niubi, "field 'tv_what_niubi'", TextView.class);
    target.tv_what_niubi_title = Utils.findRequiredViewAsType(source, R.id.tv_what_niubi_title, "field 'tv_what_niubi_title'", TextView.class);
    target.iv_how_get_niubi = Utils.findRequiredViewAsType(source, R.id.iv_how_get_niubi, "field 'iv_how_get_niubi'", ImageView.class);
    target.tv_how_get_niubi = Utils.findRequiredViewAsType(source, R.id.tv_how_get_niubi, "field 'tv_how_get_niubi'", TextView.class);
    target.tv_how_get_niubi_title = Utils.findRequiredViewAsType(source, R.id.tv_how_get_niubi_title, "field 'tv_how_get_niubi_title'", TextView.class);
    target.iv_how_use_niubi = Utils.findRequiredViewAsType(source, R.id.iv_how_use_niubi, "field 'iv_how_use_niubi'", ImageView.class);
    target.tv_how_use_niubi = Utils.findRequiredViewAsType(source, R.id.tv_how_use_niubi, "field 'tv_how_use_niubi'", TextView.class);
    target.tv_how_use_niubi_title = Utils.findRequiredViewAsType(source, R.id.tv_how_use_niubi_title, "field 'tv_how_use_niubi_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_what_niubi, "method 'whatNiuBi'");
    view2131756339 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches whatNiuBi once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatNiuBi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_how_get_niubi, "method 'howGetNiuBi'");
    view2131756343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howGetNiuBi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_how_use_niubi, "method 'howuseNiuBi'");
    view2131756347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howuseNiuBi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenGuiZeFragment target = this.target;
    // Copying target to a local lets the method clear this.target before nulling fields. A second
    // unbind then finds null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_what_niubi = null;
    target.tv_what_niubi = null;
    target.tv_what_niubi_title = null;
    target.iv_how_get_niubi = null;
    target.tv_how_get_niubi = null;
    target.tv_how_get_niubi_title = null;
    target.iv_how_use_niubi = null;
    target.tv_how_use_niubi = null;
    target.tv_how_use_niubi_title = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // keep the fragment reachable.
    view2131756339.setOnClickListener(null);
    view2131756339 = null;
    view2131756343.setOnClickListener(null);
    view2131756343 = null;
    view2131756347.setOnClickListener(null);
    view2131756347 = null;
  }
}
