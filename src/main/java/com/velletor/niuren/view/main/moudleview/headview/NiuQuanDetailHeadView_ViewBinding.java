/*
 * Wires each view field of a NiuQuanDetailHeadView to the child view with the matching id under a
 * source view, and clears those fields again on unbind. The constructors look up all twelve views
 * in one pass, casting eleven to their widget class and taking space_view as a plain View. unbind
 * must come after construction and only once, because it nulls the stored target and a second call
 * finds it null and throws.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.VerticalScrollLayout;

public class NiuQuanDetailHeadView_ViewBinding implements Unbinder {
  private NiuQuanDetailHeadView target;

  @UiThread
  public NiuQuanDetailHeadView_ViewBinding(NiuQuanDetailHeadView target) {
    // Uses the target itself as the root to search, so the target's own hierarchy must already
    // contain every id looked up below.
    this(target, target);
  }

  @UiThread
  public NiuQuanDetailHeadView_ViewBinding(NiuQuanDetailHeadView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, stops binding with an
    // error that names the quoted field.
    target.iv_quan_img = Utils.findRequiredViewAsType(source, R.id.iv_quan_img, "field 'iv_quan_img'", ImageView.class);
    target.iv_quan_icon = Utils.findRequiredViewAsType(source, R.id.iv_quan_icon, "field 'iv_quan_icon'", ImageView.class);
    target.tv_quan_name = Utils.findRequiredViewAsType(source, R.id.tv_quan_name, "field 'tv_quan_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_quan_content = Utils.findRequiredViewAsType(source, R.id.tv_quan_content, "field 'tv_quan_content'", TextView.class);
    target.tv_quan_count = Utils.findRequiredViewAsType(source, R.id.tv_quan_count, "field 'tv_quan_count'", TextView.class);
    target.tv_shenqing_jiaru = Utils.findRequiredViewAsType(source, R.id.tv_shenqing_jiaru, "field 'tv_shenqing_jiaru'", TextView.class);
    // Looked up without a type, so space_view may be any View subclass in the layout.
    target.space_view = Utils.findRequiredView(source, R.id.space_view, "field 'space_view'");
    target.tv_jiaru_qunliao = Utils.findRequiredViewAsType(source, R.id.tv_jiaru_qunliao, "field 'tv_jiaru_qunliao'", TextView.class);
    target.ll_daoqi_time = Utils.findRequiredViewAsType(source, R.id.ll_daoqi_time, "field 'll_daoqi_time'", LinearLayout.class);
    target.tv_daoqi_time = Utils.findRequiredViewAsType(source, R.id.tv_daoqi_time, "field 'tv_daoqi_time'", TextView.class);
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", VerticalScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiuQuanDetailHeadView target = this.target;
    // Guards against a second unbind: the first call nulls target, so repeating it throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to its views, so code in the target that
    // reads them afterwards gets null.
    target.iv_quan_img = null;
    target.iv_quan_icon = null;
    target.tv_quan_name = null;
    target.tv_distance = null;
    target.tv_quan_content = null;
    target.tv_quan_count = null;
    target.tv_shenqing_jiaru = null;
    target.space_view = null;
    target.tv_jiaru_qunliao = null;
    target.ll_daoqi_time = null;
    target.tv_daoqi_time = null;
    target.scroll_layout = null;
  }
}
