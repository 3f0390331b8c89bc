/*
 * Connects a BossAddShangPinActivity to its layout by finding each view by id and assigning it to
 * the matching activity field. Four of the views get a debounced click listener that calls the
 * activity's shared onViewClick method, and a reference to each of these is stored here. unbind
 * reverses the process in one pass. It clears the activity's fields, detaches those four
 * listeners, and throws if it is called again.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.custom.ShangPinGuiGeIView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;

/**
 * Holds the activity being bound plus the clickable views whose listeners unbind must remove.
 */
public class BossAddShangPinActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here means the binding has already been undone.
   */
  private BossAddShangPinActivity target;

  /**
   * Kept as a raw View, together with the three fields below, so each listener can still be
   * removed after the activity's fields are nulled.
   */
  private View ivFabuNiuquanView;

  private View ivZhankaiNiuquanListView;

  private View etJieshaoView;

  private View etPinleiView;

  /**
   * Searches the whole window through the decor view, so this must run after the activity's
   * content view is set.
   */
  @UiThread
  public BossAddShangPinActivity_ViewBinding(BossAddShangPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is missing, or bound to a view of the wrong type, throws and stops the binding at
   * that point.
   */
  @UiThread
  public BossAddShangPinActivity_ViewBinding(final BossAddShangPinActivity target, View source) {
    this.target = target;

    View view;
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    // Bound as a TextView, so the view behind this id may be any TextView subclass.
    target.et_yunfei = Utils.findRequiredViewAsType(source, R.id.et_yunfei, "field 'et_yunfei'", TextView.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListViewInScroll.class);
    target.ll_niuquan_list = Utils.findRequiredViewAsType(source, R.id.ll_niuquan_list, "field 'll_niuquan_list'", LinearLayout.class);
    // Fetched untyped so the same view can fill the field and be remembered for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_fabu_niuquan, "field 'iv_fabu_niuquan' and method 'onViewClick'");
    target.iv_fabu_niuquan = Utils.castView(view, R.id.iv_fabu_niuquan, "field 'iv_fabu_niuquan'", ImageView.class);
    ivFabuNiuquanView = view;
    // Repeated taps that arrive while a click is still being handled are dropped, and the rest go
    // to onViewClick, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhankai_niuquan_list, "field 'iv_zhankai_niuquan_list' and method 'onViewClick'");
    target.iv_zhankai_niuquan_list = Utils.castView(view, R.id.iv_zhankai_niuquan_list, "field 'iv_zhankai_niuquan_list'", ImageView.class);
    ivZhankaiNiuquanListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_trendsContent = Utils.findRequiredViewAsType(source, R.id.et_trendsContent, "field 'et_trendsContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_jieshao, "field 'et_jieshao' and method 'onViewClick'");
    target.et_jieshao = Utils.castView(view, R.id.et_jieshao, "field 'et_jieshao'", TextView.class);
    etJieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pinlei, "field 'et_pinlei' and method 'onViewClick'");
    target.et_pinlei = Utils.castView(view, R.id.et_pinlei, "field 'et_pinlei'", TextView.class);
    etPinleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_up_guige_layout = Utils.findRequiredViewAsType(source, R.id.ll_up_guige_layout, "field 'll_up_guige_layout'", LinearLayout.class);
    target.ll_bellow_guige_layout = Utils.findRequiredViewAsType(source, R.id.ll_bellow_guige_layout, "field 'll_bellow_guige_layout'", LinearLayout.class);
    target.list_guige_view = Utils.findRequiredViewAsType(source, R.id.list_guige_view, "field 'list_guige_view'", ShangPinGuiGeIView.class);
    target.sw_fapiao = Utils.findRequiredViewAsType(source, R.id.sw_fapiao, "field 'sw_fapiao'", Switch.class);
    // Final lookup; views after the last clickable one are stored only, with no listener.
    target.iv_xieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'iv_xieyi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws IllegalStateException rather than clearing twice.
    BossAddShangPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnplMomentAddPhotos = null;
    target.et_title = null;
    target.et_yunfei = null;
    target.mLvConntainer = null;
    target.ll_niuquan_list = null;
    target.iv_fabu_niuquan = null;
    target.iv_zhankai_niuquan_list = null;
    target.et_trendsContent = null;
    target.et_jieshao = null;
    target.et_pinlei = null;
    target.ll_up_guige_layout = null;
    target.ll_bellow_guige_layout = null;
    target.list_guige_view = null;
    target.sw_fapiao = null;
    target.iv_xieyi = null;

    // Detaches the listeners, which capture the activity, so the views no longer keep it
    // reachable.
    ivFabuNiuquanView.setOnClickListener(null);
    ivFabuNiuquanView = null;
    ivZhankaiNiuquanListView.setOnClickListener(null);
    ivZhankaiNiuquanListView = null;
    etJieshaoView.setOnClickListener(null);
    etJieshaoView = null;
    etPinleiView.setOnClickListener(null);
    etPinleiView = null;
  }
}
