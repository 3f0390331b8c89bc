/*
 * Finds the activity's child views inside a given root view, stores them in the activity's fields,
 * and sends clicks from ten views to the activity's one onViewClick method through debouncing
 * listeners. The constructor does every lookup and listener registration up front, so the
 * activity's view fields can be used as soon as it returns. unbind undoes this by nulling each
 * field the constructor set and detaching every listener. The binding holds the activity only
 * until unbind, which may run just once.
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
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.HunHeSelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;

/**
 * An instance serves one activity and is single-use: once unbind has run, the binding cannot be
 * reused, and a second unbind call throws.
 */
public class FaHongBaoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the sign that bindings
   * were already cleared.
   */
  private FaHongBaoActivity target;

  /**
   * These ten fields keep the clickable views so unbind can remove their listeners. Only three of
   * them (password, chongzhi, gaoji) also have a matching activity field. The other seven exist
   * only here.
   */
  private View tvSetPasswordView;
  private View tvChongzhiView;
  private View tvGaojiView;
  private View llAddressView;
  private View tvSendView;
  private View tvSelectMyServiceView;
  private View tvSelectMyShangpinView;
  private View tvZhangdanView;
  private View tvContactKefuView;
  private View tvSelectMyZulinView;

  /**
   * Uses the window's decor view as the root. It must run after the activity's content view is
   * set, or the required lookups find nothing and throw.
   */
  @UiThread
  public FaHongBaoActivity_ViewBinding(FaHongBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same lookups can run against any view tree that contains these
   * ids.
   */
  @UiThread
  public FaHongBaoActivity_ViewBinding(final FaHongBaoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the result. A missing id or a wrong view
    // type throws, and the message names the field from the description string, so layout ids and
    // field types must stay in step.
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", HunHeSelectPhotoView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.ll_pic_root = Utils.findRequiredViewAsType(source, R.id.ll_pic_root, "field 'll_pic_root'", LinearLayout.class);
    target.ll_link_layout = Utils.findRequiredViewAsType(source, R.id.ll_link_layout, "field 'll_link_layout'", LinearLayout.class);
    target.tv_link_notice = Utils.findRequiredViewAsType(source, R.id.tv_link_notice, "field 'tv_link_notice'", TextView.class);
    target.ll_jiami_layout = Utils.findRequiredViewAsType(source, R.id.ll_jiami_layout, "field 'll_jiami_layout'", LinearLayout.class);
    target.ll_putong = Utils.findRequiredViewAsType(source, R.id.ll_putong, "field 'll_putong'", LinearLayout.class);
    target.tv_pic_notice = Utils.findRequiredViewAsType(source, R.id.tv_pic_notice, "field 'tv_pic_notice'", TextView.class);
    target.tv_view_name = Utils.findRequiredViewAsType(source, R.id.tv_view_name, "field 'tv_view_name'", TextView.class);
    target.tv_address_notice = Utils.findRequiredViewAsType(source, R.id.tv_address_notice, "field 'tv_address_notice'", TextView.class);
    // For a view that is both a field and a click target, the lookup and the cast are split, so
    // the same View can be stored for unbinding and also get a listener. The description names
    // both the field and the method, so a failure message points at both.
    View view = Utils.findRequiredView(source, R.id.tv_set_password, "field 'tv_set_password' and method 'onViewClick'");
    target.tv_set_password = Utils.castView(view, R.id.tv_set_password, "field 'tv_set_password'", TextView.class);
    tvSetPasswordView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been posted back to the main thread. Rapid double taps therefore reach onViewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the final constructor parameter, not this.target. The listener would keep
        // reaching the activity after unbind nulls the field, which is why unbind also removes the
        // listeners.
        target.onViewClick(p0);
      }
    });
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.et_link = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'et_link'", EditText.class);
    target.wv_guize = Utils.findRequiredViewAsType(source, R.id.wv_guize, "field 'wv_guize'", ProgressWebView.class);
    target.ll_guize = Utils.findRequiredViewAsType(source, R.id.ll_guize, "field 'll_guize'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tv_chongzhi' and method 'onViewClick'");
    target.tv_chongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tv_chongzhi'", TextView.class);
    tvChongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.round_flikerbar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'round_flikerbar'", UploadProgressBar.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.siv_image = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'siv_image'", SquareImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    // The three radio groups are only looked up here. Any change listeners on them must be
    // attached by the activity itself.
    target.rg_money = Utils.findRequiredViewAsType(source, R.id.rg_money, "field 'rg_money'", RadioGroup.class);
    target.rg_male = Utils.findRequiredViewAsType(source, R.id.rg_male, "field 'rg_male'", RadioGroup.class);
    target.rg_age = Utils.findRequiredViewAsType(source, R.id.rg_age, "field 'rg_age'", RadioGroup.class);
    target.sw_jiami = Utils.findRequiredViewAsType(source, R.id.sw_jiami, "field 'sw_jiami'", Switch.class);
    target.tv_hongbao_yue = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_yue, "field 'tv_hongbao_yue'", TextView.class);
    target.tv_zhanghu_yue = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu_yue, "field 'tv_zhanghu_yue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gaoji, "field 'tv_gaoji' and method 'onViewClick'");
    target.tv_gaoji = Utils.castView(view, R.id.tv_gaoji, "field 'tv_gaoji'", TextView.class);
    tvGaojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_gaoji_layout = Utils.findRequiredViewAsType(source, R.id.ll_gaoji_layout, "field 'll_gaoji_layout'", LinearLayout.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_3000 = Utils.findRequiredViewAsType(source, R.id.rb_3000, "field 'rb_3000'", RadioButton.class);
    target.rb_5000 = Utils.findRequiredViewAsType(source, R.id.rb_5000, "field 'rb_5000'", RadioButton.class);
    target.rb_10000 = Utils.findRequiredViewAsType(source, R.id.rb_10000, "field 'rb_10000'", RadioButton.class);
    target.et_red_price = Utils.findRequiredViewAsType(source, R.id.et_red_price, "field 'et_red_price'", EditText.class);
    target.tv_jiami_notice = Utils.findRequiredViewAsType(source, R.id.tv_jiami_notice, "field 'tv_jiami_notice'", TextView.class);
    target.et_red_count = Utils.findRequiredViewAsType(source, R.id.et_red_count, "field 'et_red_count'", EditText.class);
    // From here on the views are bound only for clicks. The description mentions just the method,
    // no activity field is set, and the local view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Every click target calls the same onViewClick. The activity must tell them apart by the View
    // it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_my_service, "method 'onViewClick'");
    tvSelectMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_my_shangpin, "method 'onViewClick'");
    tvSelectMyShangpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhangdan, "method 'onViewClick'");
    tvZhangdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_kefu, "method 'onViewClick'");
    tvContactKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_my_zulin, "method 'onViewClick'");
    tvSelectMyZulinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or fields and
   * listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local and the field nulled before anything else. A second call
    // then hits the null check and throws instead of clearing twice.
    FaHongBaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Activity code that
    // touches these fields after unbind will see null, so such code must not run once bindings are
    // cleared.
    target.mSnplMomentAddPhotos = null;
    target.mEtContent = null;
    target.ll_pic_root = null;
    target.ll_link_layout = null;
    target.tv_link_notice = null;
    target.ll_jiami_layout = null;
    target.ll_putong = null;
    target.tv_pic_notice = null;
    target.tv_view_name = null;
    target.tv_address_notice = null;
    target.tv_set_password = null;
    target.tv_password = null;
    target.tv_copy = null;
    target.et_link = null;
    target.wv_guize = null;
    target.ll_guize = null;
    target.tv_chongzhi = null;
    target.ll_progress = null;
    target.round_flikerbar = null;
    target.rl_video = null;
    target.siv_image = null;
    target.iv_close = null;
    target.iv_play = null;
    target.rg_money = null;
    target.rg_male = null;
    target.rg_age = null;
    target.sw_jiami = null;
    target.tv_hongbao_yue = null;
    target.tv_zhanghu_yue = null;
    target.tv_gaoji = null;
    target.ll_gaoji_layout = null;
    target.rb_1 = null;
    target.rb_3000 = null;
    target.rb_5000 = null;
    target.rb_10000 = null;
    target.et_red_price = null;
    target.tv_jiami_notice = null;
    target.et_red_count = null;

    // Setting the listener to null detaches the anonymous listeners, which capture the activity.
    // The binding's own reference is then dropped. The listener must be removed before the field
    // is nulled, since the field is the only handle this class keeps on each view.
    tvSetPasswordView.setOnClickListener(null);
    tvSetPasswordView = null;
    tvChongzhiView.setOnClickListener(null);
    tvChongzhiView = null;
    tvGaojiView.setOnClickListener(null);
    tvGaojiView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvSelectMyServiceView.setOnClickListener(null);
    tvSelectMyServiceView = null;
    tvSelectMyShangpinView.setOnClickListener(null);
    tvSelectMyShangpinView = null;
    tvZhangdanView.setOnClickListener(null);
    tvZhangdanView = null;
    tvContactKefuView.setOnClickListener(null);
    tvContactKefuView = null;
    // This is the last of the ten click targets. All ten stored views are cleared here, so a view
    // added to the constructor needs a matching pair of lines in this block.
    tvSelectMyZulinView.setOnClickListener(null);
    tvSelectMyZulinView = null;
  }
}
