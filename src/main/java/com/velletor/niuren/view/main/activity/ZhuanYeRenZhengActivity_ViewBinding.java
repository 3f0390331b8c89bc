/*
 * Connects ZhuanYeRenZhengActivity's view fields to views found by id under a root view, and sends
 * clicks on the add, photo and delete icons to its onViewClick. The one-argument constructor uses
 * the activity window's decor view as the root. unbind clears the activity's fields, removes the
 * three click listeners and drops its own references; after that, a second call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ZhuanYeRenZhengActivity_ViewBinding implements Unbinder {
  private ZhuanYeRenZhengActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View iv_add_pic;
  private View iv_zhensghu;
  private View iv_del_pic;

  @UiThread
  public ZhuanYeRenZhengActivity_ViewBinding(ZhuanYeRenZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanYeRenZhengActivity_ViewBinding(final ZhuanYeRenZhengActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view has the wrong type, so the layout
    // must contain all eight ids.
    target.et_zhengshuming = Utils.findRequiredViewAsType(source, R.id.et_zhengshuming, "field 'et_zhengshuming'", EditText.class);
    target.et_zhengshuhao = Utils.findRequiredViewAsType(source, R.id.et_zhengshuhao, "field 'et_zhengshuhao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'iv_add_pic' and method 'onViewClick'");
    target.iv_add_pic = Utils.castView(view, R.id.iv_add_pic, "field 'iv_add_pic'", ImageView.class);
    iv_add_pic = view;
    // The debouncing listener drops rapid repeat clicks before passing the view to onViewClick,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_pic_layout = Utils.findRequiredViewAsType(source, R.id.rl_pic_layout, "field 'rl_pic_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zhensghu, "field 'iv_zhensghu' and method 'onViewClick'");
    target.iv_zhensghu = Utils.castView(view, R.id.iv_zhensghu, "field 'iv_zhensghu'", ImageView.class);
    iv_zhensghu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_pic, "field 'iv_del_pic' and method 'onViewClick'");
    target.iv_del_pic = Utils.castView(view, R.id.iv_del_pic, "field 'iv_del_pic'", ImageView.class);
    iv_del_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_notice_text = Utils.findRequiredViewAsType(source, R.id.tv_notice_text, "field 'tv_notice_text'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanYeRenZhengActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_zhengshuming = null;
    target.et_zhengshuhao = null;
    target.iv_add_pic = null;
    target.rl_pic_layout = null;
    target.iv_zhensghu = null;
    target.iv_del_pic = null;
    target.tv_notice_text = null;
    target.tv_notice = null;

    // Removing the listeners stops them from keeping a reference to the activity after unbinding.
    iv_add_pic.setOnClickListener(null);
    iv_add_pic = null;
    iv_zhensghu.setOnClickListener(null);
    iv_zhensghu = null;
    iv_del_pic.setOnClickListener(null);
    iv_del_pic = null;
  }
}
