/*
 * Finds fifteen views in UserDetailActivity's layout and stores them in the activity's fields,
 * then sets those fields back to null in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one does the lookups. Each lookup is required, so a
 * missing id or a view of the wrong type throws, and the message names the field. Unlike other
 * bindings, no click listeners are attached; the activity sets its own in applyData. unbind may
 * run only once, because it nulls target and a second call throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null means the bindings are gone.
   */
  private UserDetailActivity target;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    // The target is stored before the lookups so that unbind can reach the same activity later.
    this.target = target;

    // Each quoted description appears only in the exception thrown when the id is missing or the
    // view has another type.
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tv_nike_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_zhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tv_zhanghu'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_diqu = Utils.findRequiredViewAsType(source, R.id.tv_diqu, "field 'tv_diqu'", TextView.class);
    target.tv_xiangxi_address = Utils.findRequiredViewAsType(source, R.id.tv_xiangxi_address, "field 'tv_xiangxi_address'", TextView.class);
    target.tv_gerenaihao = Utils.findRequiredViewAsType(source, R.id.tv_gerenaihao, "field 'tv_gerenaihao'", TextView.class);
    target.tv_zhuce_shijian = Utils.findRequiredViewAsType(source, R.id.tv_zhuce_shijian, "field 'tv_zhuce_shijian'", TextView.class);
    target.tv_goutong = Utils.findRequiredViewAsType(source, R.id.tv_goutong, "field 'tv_goutong'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    // The bottom bar is a LinearLayout; applyData shows or hides it depending on whose profile is
    // shown.
    target.ll_fuwu_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_fuwu_bottom_layout, "field 'll_fuwu_bottom_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any field is reset.
    this.target = null;

    // After these assignments, any activity code that reads these fields sees null, so view work
    // must not run after unbind.
    target.iv_user_icon = null;
    target.tv_level = null;
    target.tv_nike_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_zhanghu = null;
    target.tv_wechat = null;
    target.tv_diqu = null;
    target.tv_xiangxi_address = null;
    target.tv_gerenaihao = null;
    target.tv_zhuce_shijian = null;
    target.tv_goutong = null;
    target.tv_guanzhu = null;
    target.tv_job = null;
    target.ll_fuwu_bottom_layout = null;
  }
}
