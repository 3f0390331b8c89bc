/*
 * Looks up the views of an activity's layout by resource id and stores them in the activity's
 * fields, then undoes all of it on request. Nine of those views also get a click listener that
 * forwards every click to the activity's single onViewClick method, so that method has to tell the
 * views apart by id. A reference to each clickable view is kept here so unbind can detach the
 * listeners later. The constructor must run after the layout exists. unbind can run once only, and
 * it both clears the activity's fields and removes the listeners.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.PullScrollView;

/**
 * Acts as the Unbinder for one BossAddNormalFuWuActivity instance, and holds only what unbind
 * needs to undo the binding.
 */
public class BossAddNormalFuWuActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses a null value here to detect that
   * unbind was already called.
   */
  private BossAddNormalFuWuActivity target;

  /**
   * Kept as a plain View so unbind can remove this view's listener after the activity's own fields
   * have been cleared; the eight fields below serve the same purpose for the other clickable
   * views.
   */
  private View tvChangeFuwuTypeView;

  private View tvChangeHuodongTypeView;

  private View ivFabuNiuquanView;

  private View ivZhankaiNiuquanListView;

  private View etJieshaoView;

  private View etFeiyongView;

  private View etGoumaiView;

  private View etHuodongTimeView;

  private View etHuodongJieshutimeView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity
   * window; the content view must already be set, or the required lookups throw.
   */
  @UiThread
  public BossAddNormalFuWuActivity_ViewBinding(BossAddNormalFuWuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order, and any missing or wrongly typed view aborts the binding with an
   * exception partway through, leaving earlier fields assigned.
   */
  @UiThread
  public BossAddNormalFuWuActivity_ViewBinding(final BossAddNormalFuWuActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view so it can be cast for the field and also remembered for
    // listener removal.
    View view;
    // Throws if the id is absent under source or the view is not a SelectPhotoView; the quoted
    // text only labels the error message.
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
    // Looks the view up untyped first because the same instance is needed both as a typed field
    // and as a raw View for unbind.
    view = Utils.findRequiredView(source, R.id.tv_change_fuwu_type, "field 'tv_change_fuwu_type' and method 'onViewClick'");
    // Casting fails with an exception if the layout gives this id to a view that is not a
    // TextView.
    target.tv_change_fuwu_type = Utils.castView(view, R.id.tv_change_fuwu_type, "field 'tv_change_fuwu_type'", TextView.class);
    tvChangeFuwuTypeView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so quick double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must detach it to stop the
        // view from holding on to the activity.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_huodong_type, "field 'tv_change_huodong_type' and method 'onViewClick'");
    target.tv_change_huodong_type = Utils.castView(view, R.id.tv_change_huodong_type, "field 'tv_change_huodong_type'", TextView.class);
    tvChangeHuodongTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views are only stored, with no listener attached; their layout types must match the
    // classes given, or the binding throws.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_miaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'et_miaoshu'", EditText.class);
    target.psv_root = Utils.findRequiredViewAsType(source, R.id.psv_root, "field 'psv_root'", PullScrollView.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListViewInScroll.class);
    target.ll_niuquan_list = Utils.findRequiredViewAsType(source, R.id.ll_niuquan_list, "field 'll_niuquan_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fabu_niuquan, "field 'iv_fabu_niuquan' and method 'onViewClick'");
    target.iv_fabu_niuquan = Utils.castView(view, R.id.iv_fabu_niuquan, "field 'iv_fabu_niuquan'", ImageView.class);
    ivFabuNiuquanView = view;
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
    target.ll_voiceTime = Utils.findRequiredViewAsType(source, R.id.ll_voiceTime, "field 'll_voiceTime'", LinearLayout.class);
    target.et_voiceTime = Utils.findRequiredViewAsType(source, R.id.et_voiceTime, "field 'et_voiceTime'", EditText.class);
    target.et_trendsContent = Utils.findRequiredViewAsType(source, R.id.et_trendsContent, "field 'et_trendsContent'", EditText.class);
    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);
    target.rb_jieshao = Utils.findRequiredViewAsType(source, R.id.rb_jieshao, "field 'rb_jieshao'", RadioButton.class);
    target.tv_chanpinjieshao = Utils.findRequiredViewAsType(source, R.id.tv_chanpinjieshao, "field 'tv_chanpinjieshao'", TextView.class);
    target.ll_jieshao = Utils.findRequiredViewAsType(source, R.id.ll_jieshao, "field 'll_jieshao'", LinearLayout.class);
    // Although bound with the same onViewClick handler as the others, this view is typed as
    // TextView, so the activity field must accept a TextView.
    view = Utils.findRequiredView(source, R.id.et_jieshao, "field 'et_jieshao' and method 'onViewClick'");
    target.et_jieshao = Utils.castView(view, R.id.et_jieshao, "field 'et_jieshao'", TextView.class);
    etJieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_xuzhi = Utils.findRequiredViewAsType(source, R.id.tv_xuzhi, "field 'tv_xuzhi'", TextView.class);
    target.tv_huodongbiaoti = Utils.findRequiredViewAsType(source, R.id.tv_huodongbiaoti, "field 'tv_huodongbiaoti'", TextView.class);
    target.tv_fuwuleixing = Utils.findRequiredViewAsType(source, R.id.tv_fuwuleixing, "field 'tv_fuwuleixing'", TextView.class);
    target.tv_miaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    target.ll_feiyong = Utils.findRequiredViewAsType(source, R.id.ll_feiyong, "field 'll_feiyong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_feiyong, "field 'et_feiyong' and method 'onViewClick'");
    target.et_feiyong = Utils.castView(view, R.id.et_feiyong, "field 'et_feiyong'", TextView.class);
    etFeiyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_goumai = Utils.findRequiredViewAsType(source, R.id.ll_goumai, "field 'll_goumai'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_goumai, "field 'et_goumai' and method 'onViewClick'");
    target.et_goumai = Utils.castView(view, R.id.et_goumai, "field 'et_goumai'", TextView.class);
    etGoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_change_huodong_type = Utils.findRequiredViewAsType(source, R.id.ll_change_huodong_type, "field 'll_change_huodong_type'", LinearLayout.class);
    target.ll_huodong_time = Utils.findRequiredViewAsType(source, R.id.ll_huodong_time, "field 'll_huodong_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_huodong_time, "field 'et_huodong_time' and method 'onViewClick'");
    target.et_huodong_time = Utils.castView(view, R.id.et_huodong_time, "field 'et_huodong_time'", TextView.class);
    etHuodongTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is the last of the nine clickable views; every one of them also appears in unbind's
    // listener removal list.
    view = Utils.findRequiredView(source, R.id.et_huodong_jieshutime, "field 'et_huodong_jieshutime' and method 'onViewClick'");
    target.et_huodong_jieshutime = Utils.castView(view, R.id.et_huodong_jieshutime, "field 'et_huodong_jieshutime'", TextView.class);
    etHuodongJieshutimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_huodong_address = Utils.findRequiredViewAsType(source, R.id.ll_huodong_address, "field 'll_huodong_address'", LinearLayout.class);
    target.et_huodong_address = Utils.findRequiredViewAsType(source, R.id.et_huodong_address, "field 'et_huodong_address'", TextView.class);
    target.ll_huodong_people_count = Utils.findRequiredViewAsType(source, R.id.ll_huodong_people_count, "field 'll_huodong_people_count'", LinearLayout.class);
    target.et_huodong_people_count = Utils.findRequiredViewAsType(source, R.id.et_huodong_people_count, "field 'et_huodong_people_count'", EditText.class);
    target.ll_fuwuleixing = Utils.findRequiredViewAsType(source, R.id.ll_fuwuleixing, "field 'll_fuwuleixing'", LinearLayout.class);
    // Last lookup; binding is complete only if every required id above was found with the expected
    // type.
    target.iv_xieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'iv_xieyi'", ImageView.class);
  }

  /**
   * Overrides must call this implementation, as CallSuper signals, or fields and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing anything, so a second call
    // throws instead of repeating the work.
    BossAddNormalFuWuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity stops referencing views from a layout that is being
    // discarded.
    target.mSnplMomentAddPhotos = null;
    target.tv_change_fuwu_type = null;
    target.tv_change_huodong_type = null;
    target.et_title = null;
    target.et_price = null;
    target.et_miaoshu = null;
    target.psv_root = null;
    target.mLvConntainer = null;
    target.ll_niuquan_list = null;
    target.iv_fabu_niuquan = null;
    target.iv_zhankai_niuquan_list = null;
    target.ll_voiceTime = null;
    target.et_voiceTime = null;
    target.et_trendsContent = null;
    target.rg_root = null;
    target.rb_jieshao = null;
    target.tv_chanpinjieshao = null;
    target.ll_jieshao = null;
    target.et_jieshao = null;
    target.tv_xuzhi = null;
    target.tv_huodongbiaoti = null;
    target.tv_fuwuleixing = null;
    target.tv_miaoshu = null;
    target.ll_feiyong = null;
    target.et_feiyong = null;
    target.ll_goumai = null;
    target.et_goumai = null;
    target.ll_change_huodong_type = null;
    target.ll_huodong_time = null;
    target.et_huodong_time = null;
    target.et_huodong_jieshutime = null;
    target.ll_huodong_address = null;
    target.et_huodong_address = null;
    target.ll_huodong_people_count = null;
    target.et_huodong_people_count = null;
    target.ll_fuwuleixing = null;
    target.iv_xieyi = null;

    // Removes each listener before dropping its reference; otherwise the views would keep the
    // captured activity reachable.
    tvChangeFuwuTypeView.setOnClickListener(null);
    tvChangeFuwuTypeView = null;
    tvChangeHuodongTypeView.setOnClickListener(null);
    tvChangeHuodongTypeView = null;
    ivFabuNiuquanView.setOnClickListener(null);
    ivFabuNiuquanView = null;
    ivZhankaiNiuquanListView.setOnClickListener(null);
    ivZhankaiNiuquanListView = null;
    etJieshaoView.setOnClickListener(null);
    etJieshaoView = null;
    etFeiyongView.setOnClickListener(null);
    etFeiyongView = null;
    etGoumaiView.setOnClickListener(null);
    etGoumaiView = null;
    etHuodongTimeView.setOnClickListener(null);
    etHuodongTimeView = null;
    etHuodongJieshutimeView.setOnClickListener(null);
    etHuodongJieshutimeView = null;
  }
}
