/*
 * Binds an EditUserInfoActivity to its layout. The constructor resolves views by id and stores 20
 * of them in the activity's fields. It attaches debounced click listeners to 10 views, which call
 * the activity's onViewClicked(View), or for the user icon its no-argument onViewClicked(). Views
 * that carry a listener are also held here so unbind can detach them, and unbind nulls the fields
 * and listeners and succeeds once per instance.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any second unbind call throw.
   */
  private EditUserInfoActivity target;

  /**
   * References kept only for unbinding listeners. The four ll rows from llChangeMokuaiView down
   * have no activity field at all.
   */
  private View ivUserIconView;
  private View llAboutMeView;
  private View etZhanghumingView;
  private View etShiquView;
  private View tvXiangxiAddressView;
  private View tvNiuXueliView;
  private View llChangeMokuaiView;
  private View llShimingView;
  private View llShanchanglingyuView;
  private View llZhuanyerenzhenghaoView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class throws mid-construction. The bindings made before
   * that point are left in place.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The activity field is mIvUserIcon while the id is iv_user_icon. The description names the
    // field, so lookup errors mention mIvUserIcon.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onViewClicked'");
    target.mIvUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument overload is used only for the icon. Every other clickable view here goes
        // to onViewClicked(View).
        target.onViewClicked();
      }
    });
    target.ll_boss_root = Utils.findRequiredViewAsType(source, R.id.ll_boss_root, "field 'll_boss_root'", LinearLayout.class);
    // Bound both as a field and for clicks, so the found view is cast separately and also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_about_me, "field 'll_about_me' and method 'onViewClicked'");
    target.ll_about_me = Utils.castView(view, R.id.ll_about_me, "field 'll_about_me'", LinearLayout.class);
    llAboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so one handler serves all nine views wired to this
        // overload.
        target.onViewClicked(p0);
      }
    });
    target.et_nick_name = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'et_nick_name'", ClearableEditText.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_famale = Utils.findRequiredViewAsType(source, R.id.rb_famale, "field 'rb_famale'", RadioButton.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", ClearableEditText.class);
    // et_zhanghuming is cast to TextView and made clickable here, so the layout may supply any
    // TextView subclass for it.
    view = Utils.findRequiredView(source, R.id.et_zhanghuming, "field 'et_zhanghuming' and method 'onViewClicked'");
    target.et_zhanghuming = Utils.castView(view, R.id.et_zhanghuming, "field 'et_zhanghuming'", TextView.class);
    etZhanghumingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.et_shiqu, "field 'et_shiqu' and method 'onViewClicked'");
    target.et_shiqu = Utils.castView(view, R.id.et_shiqu, "field 'et_shiqu'", TextView.class);
    etShiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangxi_address, "field 'tv_xiangxi_address' and method 'onViewClicked'");
    target.tv_xiangxi_address = Utils.castView(view, R.id.tv_xiangxi_address, "field 'tv_xiangxi_address'", TextView.class);
    tvXiangxiAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_model_name = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tv_model_name'", TextView.class);
    target.tv_niu_name = Utils.findRequiredViewAsType(source, R.id.tv_niu_name, "field 'tv_niu_name'", TextView.class);
    target.tv_niu_lingyu = Utils.findRequiredViewAsType(source, R.id.tv_niu_lingyu, "field 'tv_niu_lingyu'", TextView.class);
    // Despite its tv_ prefix, this cast requires a ClearableEditText or a subclass. A plain
    // TextView at this id throws.
    target.tv_niu_jigou = Utils.findRequiredViewAsType(source, R.id.tv_niu_jigou, "field 'tv_niu_jigou'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_niu_xueli, "field 'tv_niu_xueli' and method 'onViewClicked'");
    target.tv_niu_xueli = Utils.castView(view, R.id.tv_niu_xueli, "field 'tv_niu_xueli'", TextView.class);
    tvNiuXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_niu_renzhenghao = Utils.findRequiredViewAsType(source, R.id.tv_niu_renzhenghao, "field 'tv_niu_renzhenghao'", TextView.class);
    target.et_hobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'et_hobby'", ClearableEditText.class);
    target.et_work = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'et_work'", ClearableEditText.class);
    // From here on the four rows are bound only for clicks. The description names only the method,
    // so a missing id is reported against onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_change_mokuai, "method 'onViewClicked'");
    llChangeMokuaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiming, "method 'onViewClicked'");
    llShimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shanchanglingyu, "method 'onViewClicked'");
    llShanchanglingyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanyerenzhenghao, "method 'onViewClicked'");
    llZhuanyerenzhenghaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // Guards a repeat call before it dereferences listener fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 20 activity fields the constructor set, so the activity holds no view references
    // afterwards.
    target.mIvUserIcon = null;
    target.ll_boss_root = null;
    target.ll_about_me = null;
    target.et_nick_name = null;
    target.rb_male = null;
    target.rb_famale = null;
    target.rg_sex = null;
    target.et_age = null;
    target.et_zhanghuming = null;
    target.et_wechat = null;
    target.et_shiqu = null;
    target.tv_xiangxi_address = null;
    target.tv_model_name = null;
    target.tv_niu_name = null;
    target.tv_niu_lingyu = null;
    target.tv_niu_jigou = null;
    target.tv_niu_xueli = null;
    target.tv_niu_renzhenghao = null;
    target.et_hobby = null;
    target.et_work = null;

    // Removes the 10 listeners, each of which captured target, so the views no longer keep the
    // activity reachable.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    llAboutMeView.setOnClickListener(null);
    llAboutMeView = null;
    etZhanghumingView.setOnClickListener(null);
    etZhanghumingView = null;
    etShiquView.setOnClickListener(null);
    etShiquView = null;
    tvXiangxiAddressView.setOnClickListener(null);
    tvXiangxiAddressView = null;
    tvNiuXueliView.setOnClickListener(null);
    tvNiuXueliView = null;
    llChangeMokuaiView.setOnClickListener(null);
    llChangeMokuaiView = null;
    llShimingView.setOnClickListener(null);
    llShimingView = null;
    llShanchanglingyuView.setOnClickListener(null);
    llShanchanglingyuView = null;
    llZhuanyerenzhenghaoView.setOnClickListener(null);
    llZhuanyerenzhenghaoView = null;
  }
}
