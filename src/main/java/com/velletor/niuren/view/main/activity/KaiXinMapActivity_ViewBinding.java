/*
 * Binds the views of KaiXinMapActivity for ButterKnife. The constructor looks up eleven required
 * views in the source and assigns them to the activity's fields. No click listeners are attached
 * here. unbind nulls the same fields and works only once: it clears the target first, so a second
 * call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class KaiXinMapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private KaiXinMapActivity target;

  @UiThread
  public KaiXinMapActivity_ViewBinding(KaiXinMapActivity target) {
    // Searches the window's decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaiXinMapActivity_ViewBinding(KaiXinMapActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different type, so a layout change that
    // removes one of these views fails here instead of later.
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.rv_friends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rv_friends'", ListView.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_famale = Utils.findRequiredViewAsType(source, R.id.rb_famale, "field 'rb_famale'", RadioButton.class);
    target.ll_yinshen = Utils.findRequiredViewAsType(source, R.id.ll_yinshen, "field 'll_yinshen'", LinearLayout.class);
    target.ll_tool_bar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'll_tool_bar'", LinearLayout.class);
    target.iv_yinshen = Utils.findRequiredViewAsType(source, R.id.iv_yinshen, "field 'iv_yinshen'", ImageView.class);
    target.cv_friend_list = Utils.findRequiredViewAsType(source, R.id.cv_friend_list, "field 'cv_friend_list'", CardView.class);
    target.tv_red_point = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tv_red_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and the field cleared before the activity's views are nulled, so a second
    // call fails immediately.
    KaiXinMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notice = null;
    target.rv_friends = null;
    target.rg_sex = null;
    target.rb_all = null;
    target.rb_male = null;
    target.rb_famale = null;
    target.ll_yinshen = null;
    target.ll_tool_bar = null;
    target.iv_yinshen = null;
    target.cv_friend_list = null;
    target.tv_red_point = null;
  }
}
