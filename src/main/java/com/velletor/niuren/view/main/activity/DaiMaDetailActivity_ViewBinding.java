/*
 * Connects each @BindView field of DaiMaDetailActivity to its view and releases those fields
 * again. The constructor looks up every id under a root view and stores the typed result on the
 * target. unbind clears the same fields and drops the target, so each instance is built once and
 * unbound once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.RatingBar;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * released.
 */
public class DaiMaDetailActivity_ViewBinding implements Unbinder {
  private DaiMaDetailActivity target;

  @UiThread
  public DaiMaDetailActivity_ViewBinding(DaiMaDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so any view in the activity's
    // window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaiMaDetailActivity_ViewBinding(DaiMaDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not of the given class,
    // and the quoted field name goes into that error message. RatingBar and ListViewInScroll are
    // the app's own classes, so the layout must use them at these ids.
    target.tv_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
    target.rb_zongti = Utils.findRequiredViewAsType(source, R.id.rb_zongti, "field 'rb_zongti'", RatingBar.class);
    target.tv_kecheng_name = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_name, "field 'tv_kecheng_name'", TextView.class);
    target.tv_kecheng_price = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_price, "field 'tv_kecheng_price'", TextView.class);
    target.iv_guanzhu = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu, "field 'iv_guanzhu'", ImageView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_kecheng_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_jianjie, "field 'tv_kecheng_jianjie'", TextView.class);
    target.web_jieshao = Utils.findRequiredViewAsType(source, R.id.web_jieshao, "field 'web_jieshao'", WebView.class);
    target.lv_conntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'lv_conntainer'", ListViewInScroll.class);
    target.web_goumaixuzhi = Utils.findRequiredViewAsType(source, R.id.web_goumaixuzhi, "field 'web_goumaixuzhi'", WebView.class);
    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_goutong = Utils.findRequiredViewAsType(source, R.id.tv_goutong, "field 'tv_goutong'", TextView.class);
    target.rb_jieshao = Utils.findRequiredViewAsType(source, R.id.rb_jieshao, "field 'rb_jieshao'", TextView.class);
    target.rb_feiyong = Utils.findRequiredViewAsType(source, R.id.rb_feiyong, "field 'rb_feiyong'", TextView.class);
    target.ll_fuwu_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_fuwu_bottom_layout, "field 'll_fuwu_bottom_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiMaDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer keeps the activity reachable.
    this.target = null;

    // Every field set in the constructor is nulled, so none of these views are held by the
    // activity after unbind.
    target.tv_pingjia = null;
    target.rb_zongti = null;
    target.tv_kecheng_name = null;
    target.tv_kecheng_price = null;
    target.iv_guanzhu = null;
    target.tv_create_time = null;
    target.tv_kecheng_jianjie = null;
    target.web_jieshao = null;
    target.lv_conntainer = null;
    target.web_goumaixuzhi = null;
    target.rg_root = null;
    target.tv_guanzhu = null;
    target.tv_goutong = null;
    target.rb_jieshao = null;
    target.rb_feiyong = null;
    target.ll_fuwu_bottom_layout = null;
  }
}
