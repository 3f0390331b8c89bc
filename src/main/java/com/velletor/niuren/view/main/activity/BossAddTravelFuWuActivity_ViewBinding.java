/*
 * Connects BossAddTravelFuWuActivity's view fields to the views in its layout and routes clicks on
 * five views to the activity's onViewClick. The constructor looks up each id under a root view,
 * casts the view to the field's type and writes it into the activity. For each of the five
 * clickable views it also keeps the View in a private field and installs a debouncing listener.
 * unbind later clears the activity fields and those listeners. It can run only once per binding,
 * because it nulls target first.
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

public class BossAddTravelFuWuActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private BossAddTravelFuWuActivity target;

  /**
   * Click-target views are held here, apart from the activity fields, so unbind can remove their
   * listeners even for a view with no matching activity field, such as et_jieshao.
   */
  private View iv_fabu_niuquan_view;

  private View iv_zhankai_niuquan_list_view;

  private View et_feiyong_view;

  private View et_goumai_view;

  private View et_jieshao_view;

  @UiThread
  public BossAddTravelFuWuActivity_ViewBinding(BossAddTravelFuWuActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current content; call only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossAddTravelFuWuActivity_ViewBinding(final BossAddTravelFuWuActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text only names the field in that error message.
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_miaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'et_miaoshu'", EditText.class);
    target.et_canyin = Utils.findRequiredViewAsType(source, R.id.et_canyin, "field 'et_canyin'", EditText.class);
    target.et_zhusu = Utils.findRequiredViewAsType(source, R.id.et_zhusu, "field 'et_zhusu'", EditText.class);
    target.et_jiaotong = Utils.findRequiredViewAsType(source, R.id.et_jiaotong, "field 'et_jiaotong'", EditText.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListViewInScroll.class);
    target.ll_niuquan_list = Utils.findRequiredViewAsType(source, R.id.ll_niuquan_list, "field 'll_niuquan_list'", LinearLayout.class);
    // Clickable views are fetched as a plain View first so the same object can receive the
    // listener, then castView narrows it for the field; the description names both field and
    // method for error reporting.
    view = Utils.findRequiredView(source, R.id.iv_fabu_niuquan, "field 'iv_fabu_niuquan' and method 'onViewClick'");
    target.iv_fabu_niuquan = Utils.castView(view, R.id.iv_fabu_niuquan, "field 'iv_fabu_niuquan'", ImageView.class);
    iv_fabu_niuquan_view = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClick once; the anonymous class captures target, which is why unbind detaches it.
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
    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);
    target.rg_jingneiwai = Utils.findRequiredViewAsType(source, R.id.rg_jingneiwai, "field 'rg_jingneiwai'", RadioGroup.class);
    target.et_trendsContent = Utils.findRequiredViewAsType(source, R.id.et_trendsContent, "field 'et_trendsContent'", EditText.class);
    target.rb_jieshao = Utils.findRequiredViewAsType(source, R.id.rb_jieshao, "field 'rb_jieshao'", RadioButton.class);
    target.rb_jingnei = Utils.findRequiredViewAsType(source, R.id.rb_jingnei, "field 'rb_jingnei'", RadioButton.class);
    target.rb_jingwai = Utils.findRequiredViewAsType(source, R.id.rb_jingwai, "field 'rb_jingwai'", RadioButton.class);
    target.ll_jieshao = Utils.findRequiredViewAsType(source, R.id.ll_jieshao, "field 'll_jieshao'", LinearLayout.class);
    target.lv_xingcheng = Utils.findRequiredViewAsType(source, R.id.lv_xingcheng, "field 'lv_xingcheng'", ListViewInScroll.class);
    target.ll_feiyong = Utils.findRequiredViewAsType(source, R.id.ll_feiyong, "field 'll_feiyong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_feiyong, "field 'et_feiyong' and method 'onViewClick'");
    // et_feiyong and et_goumai are bound as TextView, so the activity fields must be declared as
    // TextView or a supertype of it.
    target.et_feiyong = Utils.castView(view, R.id.et_feiyong, "field 'et_feiyong'", TextView.class);
    et_feiyong_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_goumai = Utils.findRequiredViewAsType(source, R.id.ll_goumai, "field 'll_goumai'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_goumai, "field 'et_goumai' and method 'onViewClick'");
    target.et_goumai = Utils.castView(view, R.id.et_goumai, "field 'et_goumai'", TextView.class);
    et_goumai_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_huodong_address = Utils.findRequiredViewAsType(source, R.id.et_huodong_address, "field 'et_huodong_address'", EditText.class);
    target.et_huodong_people_count = Utils.findRequiredViewAsType(source, R.id.et_huodong_people_count, "field 'et_huodong_people_count'", EditText.class);
    // et_jieshao is looked up only for its click; no activity field receives it, so it does not
    // appear among the fields cleared in unbind and is reached only through et_jieshao_view.
    view = Utils.findRequiredView(source, R.id.et_jieshao, "method 'onViewClick'");
    et_jieshao_view = view;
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
    // Reads target into a local before nulling the field, so the remaining lines can still clear
    // the activity while a second unbind call sees null and throws.
    BossAddTravelFuWuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the views.
    target.mSnplMomentAddPhotos = null;
    target.et_title = null;
    target.et_miaoshu = null;
    target.et_canyin = null;
    target.et_zhusu = null;
    target.et_jiaotong = null;
    target.mLvConntainer = null;
    target.ll_niuquan_list = null;
    target.iv_fabu_niuquan = null;
    target.iv_zhankai_niuquan_list = null;
    target.rg_root = null;
    target.rg_jingneiwai = null;
    target.et_trendsContent = null;
    target.rb_jieshao = null;
    target.rb_jingnei = null;
    target.rb_jingwai = null;
    target.ll_jieshao = null;
    target.lv_xingcheng = null;
    target.ll_feiyong = null;
    target.et_feiyong = null;
    target.ll_goumai = null;
    target.et_goumai = null;
    target.et_huodong_address = null;
    target.et_huodong_people_count = null;

    // Listeners are removed from the saved views because each one holds the activity through its
    // captured target; these views are non-null here because the constructor either set all of
    // them or threw.
    iv_fabu_niuquan_view.setOnClickListener(null);
    iv_fabu_niuquan_view = null;
    iv_zhankai_niuquan_list_view.setOnClickListener(null);
    iv_zhankai_niuquan_list_view = null;
    et_feiyong_view.setOnClickListener(null);
    et_feiyong_view = null;
    et_goumai_view.setOnClickListener(null);
    et_goumai_view = null;
    et_jieshao_view.setOnClickListener(null);
    et_jieshao_view = null;
  }
}
