/*
 * Looks up the five views that LianMengInFoActivity uses, by id, and assigns them to its fields,
 * then nulls those fields in unbind. Each lookup must find a view of the stated type, or the
 * constructor throws and names the field in the message.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.RatingBar;

public class LianMengInFoActivity_ViewBinding implements Unbinder {
  private LianMengInFoActivity target;

  @UiThread
  public LianMengInFoActivity_ViewBinding(LianMengInFoActivity target) {
    // Uses the decor view as the search root, so the activity's content layout has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LianMengInFoActivity_ViewBinding(LianMengInFoActivity target, View source) {
    this.target = target;

    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", RatingBar.class);
    target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    target.tv_power_content = Utils.findRequiredViewAsType(source, R.id.tv_power_content, "field 'tv_power_content'", TextView.class);
    target.lv_nest_task_content = Utils.findRequiredViewAsType(source, R.id.lv_nest_task_content, "field 'lv_nest_task_content'", ListViewInScroll.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMengInFoActivity target = this.target;
    // Because target is nulled on the next line, a second unbind reaches this check and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_level = null;
    target.tv_level_name = null;
    target.tv_power_content = null;
    target.lv_nest_task_content = null;
    target.tv_apply = null;
  }
}
