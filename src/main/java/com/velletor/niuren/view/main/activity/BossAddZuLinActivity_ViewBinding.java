/*
 * Connects BossAddZuLinActivity's view fields to its layout and sends clicks on four views to the
 * activity's onViewClick. The constructor searches the given root for each id, casts the view to
 * the expected class and stores the result in the activity. The four clickable views are also kept
 * locally, each with a debouncing listener attached. unbind clears all thirteen activity fields,
 * then detaches and forgets those four listeners, and throws if called a second time.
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
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.custom.ZuLinGuiGeIView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;

public class BossAddZuLinActivity_ViewBinding implements Unbinder {
  private BossAddZuLinActivity target;

  /**
   * Kept apart from the activity fields so unbind can reach each clicked view to remove its
   * listener.
   */
  private View iv_fabu_niuquan_view;

  private View iv_zhankai_niuquan_list_view;

  private View et_jieshao_view;

  private View et_pinlei_view;

  @UiThread
  public BossAddZuLinActivity_ViewBinding(BossAddZuLinActivity target) {
    // Searches the whole window, so the activity's layout must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossAddZuLinActivity_ViewBinding(final BossAddZuLinActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes findRequiredViewAsType throw, so this layout
    // must contain every id below with the stated type.
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListViewInScroll.class);
    target.ll_niuquan_list = Utils.findRequiredViewAsType(source, R.id.ll_niuquan_list, "field 'll_niuquan_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fabu_niuquan, "field 'iv_fabu_niuquan' and method 'onViewClick'");
    target.iv_fabu_niuquan = Utils.castView(view, R.id.iv_fabu_niuquan, "field 'iv_fabu_niuquan'", ImageView.class);
    iv_fabu_niuquan_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhankai_niuquan_list, "field 'iv_zhankai_niuquan_list' and method 'onViewClick'");
    target.iv_zhankai_niuquan_list = Utils.castView(view, R.id.iv_zhankai_niuquan_list, "field 'iv_zhankai_niuquan_list'", ImageView.class);
    iv_zhankai_niuquan_list_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_trendsContent = Utils.findRequiredViewAsType(source, R.id.et_trendsContent, "field 'et_trendsContent'", EditText.class);
    // et_yajin must be a ClearableEditText in the layout; a plain EditText there would fail the
    // type check.
    target.et_yajin = Utils.findRequiredViewAsType(source, R.id.et_yajin, "field 'et_yajin'", ClearableEditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // Unlike the travel binding, et_jieshao here is also stored in an activity field, as a
    // TextView, besides getting a click listener.
    view = Utils.findRequiredView(source, R.id.et_jieshao, "field 'et_jieshao' and method 'onViewClick'");
    target.et_jieshao = Utils.castView(view, R.id.et_jieshao, "field 'et_jieshao'", TextView.class);
    et_jieshao_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pinlei, "field 'et_pinlei' and method 'onViewClick'");
    target.et_pinlei = Utils.castView(view, R.id.et_pinlei, "field 'et_pinlei'", TextView.class);
    et_pinlei_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.list_guige_view = Utils.findRequiredViewAsType(source, R.id.list_guige_view, "field 'list_guige_view'", ZuLinGuiGeIView.class);
    target.iv_xieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'iv_xieyi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows the activity to be cleared after this.target is nulled; a repeat call
    // finds null and throws.
    BossAddZuLinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnplMomentAddPhotos = null;
    target.et_title = null;
    target.mLvConntainer = null;
    target.ll_niuquan_list = null;
    target.iv_fabu_niuquan = null;
    target.iv_zhankai_niuquan_list = null;
    target.et_trendsContent = null;
    target.et_yajin = null;
    target.tv_address = null;
    target.et_jieshao = null;
    target.et_pinlei = null;
    target.list_guige_view = null;
    target.iv_xieyi = null;

    // Detaching matters because each anonymous listener captured target and would otherwise keep
    // the activity reachable from its views.
    iv_fabu_niuquan_view.setOnClickListener(null);
    iv_fabu_niuquan_view = null;
    iv_zhankai_niuquan_list_view.setOnClickListener(null);
    iv_zhankai_niuquan_list_view = null;
    et_jieshao_view.setOnClickListener(null);
    et_jieshao_view = null;
    et_pinlei_view.setOnClickListener(null);
    et_pinlei_view = null;
  }
}
