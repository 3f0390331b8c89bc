/*
 * Binds ZiYuanKeQianYueActivity's form views to its fields by id and sends clicks on
 * et_hetongqixian, tv_shenqing, tv_jujue and tv_tongyi to its onViewClicked. The one-argument
 * constructor takes the root from the activity window's decor view. unbind may run once: it nulls
 * the ten activity fields and removes the four click listeners, and any later call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ZiYuanKeQianYueActivity_ViewBinding implements Unbinder {
  private ZiYuanKeQianYueActivity target;

  /**
   * References to the four clickable views, kept only so that unbind can detach their listeners.
   */
  private View et_hetongqixian;
  private View tv_shenqing;
  private View tv_jujue;
  private View tv_tongyi;

  @UiThread
  public ZiYuanKeQianYueActivity_ViewBinding(ZiYuanKeQianYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiYuanKeQianYueActivity_ViewBinding(final ZiYuanKeQianYueActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is missing from the layout or has a different view type
    // than the one given.
    target.et_yongjinbili = Utils.findRequiredViewAsType(source, R.id.et_yongjinbili, "field 'et_yongjinbili'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_hetongqixian, "field 'et_hetongqixian' and method 'onViewClicked'");
    // Although its name starts with et, this view is bound as a TextView and acts as a click
    // target rather than a text input.
    target.et_hetongqixian = Utils.castView(view, R.id.et_hetongqixian, "field 'et_hetongqixian'", TextView.class);
    et_hetongqixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are read-only TextViews; only et_yongjinbili and et_content are bound as
    // EditText.
    target.et_ziyuankexingming = Utils.findRequiredViewAsType(source, R.id.et_ziyuankexingming, "field 'et_ziyuankexingming'", TextView.class);
    target.et_ziyuankelianxifangshi = Utils.findRequiredViewAsType(source, R.id.et_ziyuankelianxifangshi, "field 'et_ziyuankelianxifangshi'", TextView.class);
    target.et_niurenxingming = Utils.findRequiredViewAsType(source, R.id.et_niurenxingming, "field 'et_niurenxingming'", TextView.class);
    target.et_niurenlianxifangshi = Utils.findRequiredViewAsType(source, R.id.et_niurenlianxifangshi, "field 'et_niurenlianxifangshi'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shenqing, "field 'tv_shenqing' and method 'onViewClicked'");
    target.tv_shenqing = Utils.castView(view, R.id.tv_shenqing, "field 'tv_shenqing'", TextView.class);
    tv_shenqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_gaizhang = Utils.findRequiredViewAsType(source, R.id.iv_gaizhang, "field 'iv_gaizhang'", ImageView.class);
    target.ll_tongyijujue = Utils.findRequiredViewAsType(source, R.id.ll_tongyijujue, "field 'll_tongyijujue'", LinearLayout.class);
    // tv_jujue and tv_tongyi have no field on the activity. Only their clicks are wired, and
    // onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_jujue, "method 'onViewClicked'");
    tv_jujue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tongyi, "method 'onViewClicked'");
    tv_tongyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiYuanKeQianYueActivity target = this.target;
    // Nulling target first makes a repeated unbind throw here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_yongjinbili = null;
    target.et_hetongqixian = null;
    target.et_ziyuankexingming = null;
    target.et_ziyuankelianxifangshi = null;
    target.et_niurenxingming = null;
    target.et_niurenlianxifangshi = null;
    target.et_content = null;
    target.tv_shenqing = null;
    target.iv_gaizhang = null;
    target.ll_tongyijujue = null;

    // Detaching every listener ends the references each one holds to the activity through target.
    et_hetongqixian.setOnClickListener(null);
    et_hetongqixian = null;
    tv_shenqing.setOnClickListener(null);
    tv_shenqing = null;
    tv_jujue.setOnClickListener(null);
    tv_jujue = null;
    tv_tongyi.setOnClickListener(null);
    tv_tongyi = null;
  }
}
