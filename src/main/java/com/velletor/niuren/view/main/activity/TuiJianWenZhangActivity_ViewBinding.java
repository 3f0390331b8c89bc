/*
 * Binds the activity's four view fields to their layout views and sends taps on the tag TextView
 * to onClickView through a DebouncingOnClickListener. The one-argument constructor searches from
 * the window's decor view. unbind nulls the fields and removes the listener, and it may be called
 * only once.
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

public class TuiJianWenZhangActivity_ViewBinding implements Unbinder {
  private TuiJianWenZhangActivity target;

  @UiThread
  public TuiJianWenZhangActivity_ViewBinding(TuiJianWenZhangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiJianWenZhangActivity_ViewBinding(final TuiJianWenZhangActivity target, View source) {
    this.target = target;

    target.spv_selecter = Utils.findRequiredViewAsType(source, R.id.spv_selecter, "field 'spv_selecter'", SelectPhotoView.class);
    target.et_tuijian_title = Utils.findRequiredViewAsType(source, R.id.et_tuijian_title, "field 'et_tuijian_title'", ClearableEditText.class);
    target.et_tuijian_link = Utils.findRequiredViewAsType(source, R.id.et_tuijian_link, "field 'et_tuijian_link'", ClearableEditText.class);
    // The tag view is kept in tvTuijianTagView so unbind can still remove its listener after the
    // activity field has been nulled.
    View view = Utils.findRequiredView(source, R.id.tv_tuijian_tag, "field 'tv_tuijian_tag' and method 'onClickView'");
    target.tv_tuijian_tag = Utils.castView(view, R.id.tv_tuijian_tag, "field 'tv_tuijian_tag'", TextView.class);
    tvTuijianTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiJianWenZhangActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spv_selecter = null;
    target.et_tuijian_title = null;
    target.et_tuijian_link = null;
    target.tv_tuijian_tag = null;

    tvTuijianTagView.setOnClickListener(null);
    tvTuijianTagView = null;
  }

  private View tvTuijianTagView;
}
