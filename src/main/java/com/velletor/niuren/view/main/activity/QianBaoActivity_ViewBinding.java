/*
 * Wires QianBaoActivity's layout to its fields and click handler. The constructor looks up each
 * required view by resource id and assigns thirty-one of them to fields on the activity. It
 * attaches a debouncing click listener to sixteen views, and every listener forwards to the same
 * target.onViewClick, which has to tell the views apart by the View it receives. Seven clicked
 * views are also stored in activity fields, while the other nine are kept only in this object's
 * private fields. The activity and the clicked views are held until unbind() nulls every activity
 * field, removes each listener and clears the references; a second unbind() then throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class QianBaoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is null after unbind(), which is how a repeated
   * unbind() is detected.
   */
  private QianBaoActivity target;

  /**
   * Each of the sixteen View fields from here on keeps one clicked view so unbind() can remove its
   * listener. They are set in the two-argument constructor and set to null by unbind().
   */
  private View tvShoukuanmaView;

  private View llShangpinView;

  private View llFuwuView;

  private View llChengzhuView;

  private View llBanzhuView;

  private View llQuanzhuView;

  private View llYaoqingshangjiaView;

  private View shoukuanshezhiView;

  private View llJinrishouyiView;

  private View tvJinrishouyiView;

  private View tvTixianView;

  private View llChuzhikaView;

  private View llYueView;

  private View llHongbaoyueView;

  private View llYaoqingView;

  private View tvTixianjiluView;

  /**
   * Binds against the activity's window decor view, so the activity must already have its content
   * set, or the required lookups throw.
   */
  @UiThread
  public QianBaoActivity_ViewBinding(QianBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup in one pass. A missing id, or a view of the wrong class, throws
   * IllegalStateException naming the field or method in the quoted description, and fields bound
   * before that point stay assigned.
   */
  @UiThread
  public QianBaoActivity_ViewBinding(final QianBaoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it is also stored in an activity
    // field.
    View view;
    // findRequiredViewAsType finds the view and casts it to the given class in one call.
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", ImageView.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tv_shouyi'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and cast
    // separately for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_shoukuanma, "field 'tv_shoukuanma' and method 'onViewClick'");
    target.tv_shoukuanma = Utils.castView(view, R.id.tv_shoukuanma, "field 'tv_shoukuanma'", TextView.class);
    tvShoukuanmaView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before an earlier one
    // has been released on the main thread, so a quick double tap reaches onViewClick once. The
    // clicked view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_zongzichan = Utils.findRequiredViewAsType(source, R.id.tv_zongzichan, "field 'tv_zongzichan'", TextView.class);
    target.tv_yuebiandong = Utils.findRequiredViewAsType(source, R.id.tv_yuebiandong, "field 'tv_yuebiandong'", TextView.class);
    target.tv_hongbaoyuebiandong = Utils.findRequiredViewAsType(source, R.id.tv_hongbaoyuebiandong, "field 'tv_hongbaoyuebiandong'", TextView.class);
    target.tv_hongbaoyue = Utils.findRequiredViewAsType(source, R.id.tv_hongbaoyue, "field 'tv_hongbaoyue'", TextView.class);
    target.tv_chuzhika_count = Utils.findRequiredViewAsType(source, R.id.tv_chuzhika_count, "field 'tv_chuzhika_count'", TextView.class);
    target.tv_shangpinbiandong = Utils.findRequiredViewAsType(source, R.id.tv_shangpinbiandong, "field 'tv_shangpinbiandong'", TextView.class);
    target.tv_shangpin = Utils.findRequiredViewAsType(source, R.id.tv_shangpin, "field 'tv_shangpin'", TextView.class);
    // Same pattern as tv_shoukuanma: the row layout is both an activity field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_shangpin, "field 'll_shangpin' and method 'onViewClick'");
    target.ll_shangpin = Utils.castView(view, R.id.ll_shangpin, "field 'll_shangpin'", LinearLayout.class);
    llShangpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fuwu, "field 'll_fuwu' and method 'onViewClick'");
    target.ll_fuwu = Utils.castView(view, R.id.ll_fuwu, "field 'll_fuwu'", LinearLayout.class);
    llFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_fuwubiandong = Utils.findRequiredViewAsType(source, R.id.tv_fuwubiandong, "field 'tv_fuwubiandong'", TextView.class);
    target.tv_fuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chengzhu, "field 'll_chengzhu' and method 'onViewClick'");
    target.ll_chengzhu = Utils.castView(view, R.id.ll_chengzhu, "field 'll_chengzhu'", LinearLayout.class);
    llChengzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_chengzhu = Utils.findRequiredViewAsType(source, R.id.tv_chengzhu, "field 'tv_chengzhu'", TextView.class);
    target.tv_chengzhubiandong = Utils.findRequiredViewAsType(source, R.id.tv_chengzhubiandong, "field 'tv_chengzhubiandong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_banzhu, "field 'll_banzhu' and method 'onViewClick'");
    target.ll_banzhu = Utils.castView(view, R.id.ll_banzhu, "field 'll_banzhu'", LinearLayout.class);
    llBanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_banzhu = Utils.findRequiredViewAsType(source, R.id.tv_banzhu, "field 'tv_banzhu'", TextView.class);
    target.tv_banzhubiandong = Utils.findRequiredViewAsType(source, R.id.tv_banzhubiandong, "field 'tv_banzhubiandong'", TextView.class);
    target.tv_yaoqingzonge = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingzonge, "field 'tv_yaoqingzonge'", TextView.class);
    target.tv_yaoqing_day = Utils.findRequiredViewAsType(source, R.id.tv_yaoqing_day, "field 'tv_yaoqing_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quanzhu, "field 'll_quanzhu' and method 'onViewClick'");
    target.ll_quanzhu = Utils.castView(view, R.id.ll_quanzhu, "field 'll_quanzhu'", LinearLayout.class);
    llQuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_quanzhu = Utils.findRequiredViewAsType(source, R.id.tv_quanzhu, "field 'tv_quanzhu'", TextView.class);
    target.tv_quanzhubiandong = Utils.findRequiredViewAsType(source, R.id.tv_quanzhubiandong, "field 'tv_quanzhubiandong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yaoqingshangjia, "field 'll_yaoqingshangjia' and method 'onViewClick'");
    target.ll_yaoqingshangjia = Utils.castView(view, R.id.ll_yaoqingshangjia, "field 'll_yaoqingshangjia'", LinearLayout.class);
    llYaoqingshangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_yaoqingshangjia = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingshangjia, "field 'tv_yaoqingshangjia'", TextView.class);
    target.tv_yaoqingshangjia_day = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingshangjia_day, "field 'tv_yaoqingshangjia_day'", TextView.class);
    target.tv_xianjinyue = Utils.findRequiredViewAsType(source, R.id.tv_xianjinyue, "field 'tv_xianjinyue'", TextView.class);
    // psv_root is bound as a plain ScrollView with no listener.
    target.psv_root = Utils.findRequiredViewAsType(source, R.id.psv_root, "field 'psv_root'", ScrollView.class);
    // The nine views from here on are click targets only. The description names just the method,
    // nothing is written to the activity, and the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.shoukuanshezhi, "method 'onViewClick'");
    shoukuanshezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jinrishouyi, "method 'onViewClick'");
    llJinrishouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jinrishouyi, "method 'onViewClick'");
    tvJinrishouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onViewClick'");
    tvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chuzhika, "method 'onViewClick'");
    llChuzhikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue, "method 'onViewClick'");
    llYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hongbaoyue, "method 'onViewClick'");
    llHongbaoyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'onViewClick'");
    llYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last click target. Its listener, like every other one here, delegates to the single
    // onViewClick on the activity.
    view = Utils.findRequiredView(source, R.id.tv_tixianjilu, "method 'onViewClick'");
    tvTixianjiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second call fails at the null check instead of working
    // on fields that are already cleared.
    QianBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so the layout is no longer reachable through
    // the activity's fields.
    target.tv_right_text = null;
    target.iv_user_head = null;
    target.tv_shouyi = null;
    target.tv_shoukuanma = null;
    target.tv_zongzichan = null;
    target.tv_yuebiandong = null;
    target.tv_hongbaoyuebiandong = null;
    target.tv_hongbaoyue = null;
    target.tv_chuzhika_count = null;
    target.tv_shangpinbiandong = null;
    target.tv_shangpin = null;
    target.ll_shangpin = null;
    target.ll_fuwu = null;
    target.tv_fuwubiandong = null;
    target.tv_fuwu = null;
    target.ll_chengzhu = null;
    target.tv_chengzhu = null;
    target.tv_chengzhubiandong = null;
    target.ll_banzhu = null;
    target.tv_banzhu = null;
    target.tv_banzhubiandong = null;
    target.tv_yaoqingzonge = null;
    target.tv_yaoqing_day = null;
    target.ll_quanzhu = null;
    target.tv_quanzhu = null;
    target.tv_quanzhubiandong = null;
    target.ll_yaoqingshangjia = null;
    target.tv_yaoqingshangjia = null;
    target.tv_yaoqingshangjia_day = null;
    target.tv_xianjinyue = null;
    target.psv_root = null;

    // Removing each listener breaks the link from the view back to this binding and, through the
    // anonymous classes, to the captured activity. The view fields are then nulled so this object
    // holds no views either.
    tvShoukuanmaView.setOnClickListener(null);
    tvShoukuanmaView = null;
    llShangpinView.setOnClickListener(null);
    llShangpinView = null;
    llFuwuView.setOnClickListener(null);
    llFuwuView = null;
    llChengzhuView.setOnClickListener(null);
    llChengzhuView = null;
    llBanzhuView.setOnClickListener(null);
    llBanzhuView = null;
    llQuanzhuView.setOnClickListener(null);
    llQuanzhuView = null;
    llYaoqingshangjiaView.setOnClickListener(null);
    llYaoqingshangjiaView = null;
    shoukuanshezhiView.setOnClickListener(null);
    shoukuanshezhiView = null;
    llJinrishouyiView.setOnClickListener(null);
    llJinrishouyiView = null;
    tvJinrishouyiView.setOnClickListener(null);
    tvJinrishouyiView = null;
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    llChuzhikaView.setOnClickListener(null);
    llChuzhikaView = null;
    llYueView.setOnClickListener(null);
    llYueView = null;
    llHongbaoyueView.setOnClickListener(null);
    llHongbaoyueView = null;
    llYaoqingView.setOnClickListener(null);
    llYaoqingView = null;
    tvTixianjiluView.setOnClickListener(null);
    tvTixianjiluView = null;
  }
}
