/*
 * Binds the two views this activity adds: the category filter view and the header text. The
 * superclass binding sets up the inherited views first, and unbind clears this class's fields
 * before handing off to the superclass.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity_ViewBinding;
import com.velletor.niuren.view.customview.custom.TwoCategoryZhangDanNavigationView;

public class ChildZhangDanActivity_ViewBinding extends BaseWithEmptyListViewActivity_ViewBinding {
  private ChildZhangDanActivity target;

  @UiThread
  public ChildZhangDanActivity_ViewBinding(ChildZhangDanActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildZhangDanActivity_ViewBinding(ChildZhangDanActivity target, View source) {
    // The superclass binds the inherited views before this class binds its own two.
    super(target, source);

    this.target = target;

    target.category_view = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'category_view'", TwoCategoryZhangDanNavigationView.class);
    target.ll_xianjinyue = Utils.findRequiredViewAsType(source, R.id.ll_xianjinyue, "field 'll_xianjinyue'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildZhangDanActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_view = null;
    target.ll_xianjinyue = null;

    // The inherited bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
