/*
 * Binds the detail activity's view fields to views found by resource id and clears them again. The
 * one-argument constructor takes the window's decor view and passes it to the two-argument
 * constructor. That constructor looks up each id under the given root and casts the view to the
 * field's declared type. unbind() nulls every field and drops the stored activity. The binding
 * needs the activity's content view to exist already, and unbind() may run only once, because a
 * second call finds no activity and throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.RatingBar;

public class YinShiPinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind() so that a repeated call can be
   * detected.
   */
  private YinShiPinDetailActivity target;

  @UiThread
  public YinShiPinDetailActivity_ViewBinding(YinShiPinDetailActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinShiPinDetailActivity_ViewBinding(YinShiPinDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; a missing id
    // or a view of another type makes the ButterKnife helper throw, and the quoted field text
    // names the field in that error.
    target.tv_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
    target.rb_zongti = Utils.findRequiredViewAsType(source, R.id.rb_zongti, "field 'rb_zongti'", RatingBar.class);
    target.tv_kecheng_name = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_name, "field 'tv_kecheng_name'", TextView.class);
    target.tv_kecheng_price = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_price, "field 'tv_kecheng_price'", TextView.class);
    target.tv_kecheng_title = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_title, "field 'tv_kecheng_title'", TextView.class);
    target.iv_guanzhu = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu, "field 'iv_guanzhu'", ImageView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_kecheng_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_jianjie, "field 'tv_kecheng_jianjie'", TextView.class);
    target.web_jieshao = Utils.findRequiredViewAsType(source, R.id.web_jieshao, "field 'web_jieshao'", WebView.class);
    // Bound as the custom ListViewInScroll class, so the layout must use that class (or a
    // subclass) for this id.
    target.lv_conntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'lv_conntainer'", ListViewInScroll.class);
    target.web_goumaixuzhi = Utils.findRequiredViewAsType(source, R.id.web_goumaixuzhi, "field 'web_goumaixuzhi'", WebView.class);
    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);
    target.rg_root1 = Utils.findRequiredViewAsType(source, R.id.rg_root1, "field 'rg_root1'", RadioGroup.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_goutong = Utils.findRequiredViewAsType(source, R.id.tv_goutong, "field 'tv_goutong'", TextView.class);
    // These two ids are cast to TextView, so the views there must be a TextView or one of its
    // subclasses for the cast to succeed.
    target.rb_jieshao = Utils.findRequiredViewAsType(source, R.id.rb_jieshao, "field 'rb_jieshao'", TextView.class);
    target.rb_feiyong = Utils.findRequiredViewAsType(source, R.id.rb_feiyong, "field 'rb_feiyong'", TextView.class);
    target.tv_zanting = Utils.findRequiredViewAsType(source, R.id.tv_zanting, "field 'tv_zanting'", TextView.class);
    target.ll_yinpin = Utils.findRequiredViewAsType(source, R.id.ll_yinpin, "field 'll_yinpin'", LinearLayout.class);
    target.rl_video_root = Utils.findRequiredViewAsType(source, R.id.rl_video_root, "field 'rl_video_root'", RelativeLayout.class);
    target.rl_first_video_layout = Utils.findRequiredViewAsType(source, R.id.rl_first_video_layout, "field 'rl_first_video_layout'", RelativeLayout.class);
    target.ll_fuwu_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_fuwu_bottom_layout, "field 'll_fuwu_bottom_layout'", LinearLayout.class);
    target.iv_first_video_pic = Utils.findRequiredViewAsType(source, R.id.iv_first_video_pic, "field 'iv_first_video_pic'", ImageView.class);
    target.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy before clearing the field, so the nulling below still reaches the
    // activity.
    YinShiPinDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer holds these views; a
    // field added above needs a matching line here.
    target.tv_pingjia = null;
    target.rb_zongti = null;
    target.tv_kecheng_name = null;
    target.tv_kecheng_price = null;
    target.tv_kecheng_title = null;
    target.iv_guanzhu = null;
    target.tv_create_time = null;
    target.tv_kecheng_jianjie = null;
    target.web_jieshao = null;
    target.lv_conntainer = null;
    target.web_goumaixuzhi = null;
    target.rg_root = null;
    target.rg_root1 = null;
    target.tv_guanzhu = null;
    target.tv_goutong = null;
    target.rb_jieshao = null;
    target.rb_feiyong = null;
    target.tv_zanting = null;
    target.ll_yinpin = null;
    target.rl_video_root = null;
    target.rl_first_video_layout = null;
    target.ll_fuwu_bottom_layout = null;
    target.iv_first_video_pic = null;
    target.iv_right_img = null;
    target.tv_view_count = null;
  }
}
