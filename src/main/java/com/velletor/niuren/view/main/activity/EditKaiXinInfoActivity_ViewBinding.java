/*
 * Connects an EditKaiXinInfoActivity to the views of its layout. The constructor looks up each
 * view by resource id, casts it and stores it in a field of the activity. It also attaches
 * debounced click listeners that forward to the activity's onViewClick(View), or for the user icon
 * to onViewClicked(). Every view that gets a listener is also kept in this object's own fields so
 * that unbind can detach it later. unbind clears the activity's fields and those listeners, and it
 * can succeed only once per instance.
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
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

/**
 * One instance serves one activity. After unbind it holds no references and cannot be bound again.
 */
public class EditKaiXinInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private EditKaiXinInfoActivity target;

  /**
   * These fields exist only so unbind can remove the click listeners. The 14 row views from
   * llChushengnianyueView down have no field on the activity, so these are the only references to
   * them here.
   */
  private View etHobbyView;
  private View etShiquView;
  private View ivUserIconView;
  private View tvNiuNameView;
  private View llChushengnianyueView;
  private View llShuxiangView;
  private View llXingzuoView;
  private View llZongjiaoxinyangView;
  private View llTizhongView;
  private View llHunyinzhuangkuangView;
  private View llYouwuzinvvView;
  private View llShifoudushengView;
  private View llBiyeyuanxiaoView;
  private View llGoufangzhuangkuangView;
  private View llGouchezhuangkuangView;
  private View llXueliView;
  private View llZiwopingjiaView;
  private View llLixiangduixiangView;

  /**
   * Uses the window's decor view as the search root. It must run after the activity's content view
   * is set; otherwise the first required lookup fails.
   */
  @UiThread
  public EditKaiXinInfoActivity_ViewBinding(EditKaiXinInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. An id that is absent from source, or whose view is of the wrong
   * class, stops construction with an exception. The fields and listeners bound before that point
   * stay in place, and the quoted description names the failing binding in the message.
   */
  @UiThread
  public EditKaiXinInfoActivity_ViewBinding(final EditKaiXinInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both an activity field and a listener, so it always holds
    // the most recently found view.
    View view;
    // findRequiredViewAsType finds and casts in one call. For example, if R.id.et_xinyu were not
    // an EditText, the error would name field 'et_xinyu'.
    target.spv_selecter = Utils.findRequiredViewAsType(source, R.id.spv_selecter, "field 'spv_selecter'", SelectPhotoView.class);
    target.et_xinyu = Utils.findRequiredViewAsType(source, R.id.et_xinyu, "field 'et_xinyu'", EditText.class);
    target.et_ziwopingjia = Utils.findRequiredViewAsType(source, R.id.et_ziwopingjia, "field 'et_ziwopingjia'", EditText.class);
    target.et_lixiangduixiang = Utils.findRequiredViewAsType(source, R.id.et_lixiangduixiang, "field 'et_lixiangduixiang'", EditText.class);
    // Several et_ ids bind as plain TextView. Because EditText extends TextView, the layout may
    // use either class for them. The ClearableEditText fields further down accept only that class
    // or a subclass.
    target.et_shuxiang = Utils.findRequiredViewAsType(source, R.id.et_shuxiang, "field 'et_shuxiang'", TextView.class);
    // Found and cast in separate steps because the same view is used twice: once as the activity
    // field and once as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.et_hobby, "field 'et_hobby' and method 'onViewClick'");
    target.et_hobby = Utils.castView(view, R.id.et_hobby, "field 'et_hobby'", TextView.class);
    etHobbyView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself on
    // a later main-thread pass, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so the single onViewClick handler receives clicks from
        // every view wired to it.
        target.onViewClick(p0);
      }
    });
    target.et_xingzuo = Utils.findRequiredViewAsType(source, R.id.et_xingzuo, "field 'et_xingzuo'", TextView.class);
    target.et_zongjiaoxinyang = Utils.findRequiredViewAsType(source, R.id.et_zongjiaoxinyang, "field 'et_zongjiaoxinyang'", TextView.class);
    target.et_hunyinzhuangkuang = Utils.findRequiredViewAsType(source, R.id.et_hunyinzhuangkuang, "field 'et_hunyinzhuangkuang'", TextView.class);
    target.et_youwuzinvv = Utils.findRequiredViewAsType(source, R.id.et_youwuzinvv, "field 'et_youwuzinvv'", TextView.class);
    target.et_chushengnianyue = Utils.findRequiredViewAsType(source, R.id.et_chushengnianyue, "field 'et_chushengnianyue'", TextView.class);
    target.et_shifoudusheng = Utils.findRequiredViewAsType(source, R.id.et_shifoudusheng, "field 'et_shifoudusheng'", TextView.class);
    target.et_goufangzhuangkuang = Utils.findRequiredViewAsType(source, R.id.et_goufangzhuangkuang, "field 'et_goufangzhuangkuang'", TextView.class);
    target.et_gouchezhuangkuang = Utils.findRequiredViewAsType(source, R.id.et_gouchezhuangkuang, "field 'et_gouchezhuangkuang'", TextView.class);
    target.et_xueli = Utils.findRequiredViewAsType(source, R.id.et_xueli, "field 'et_xueli'", TextView.class);
    // Same field-plus-listener pattern as et_hobby, forwarding to onViewClick.
    view = Utils.findRequiredView(source, R.id.et_shiqu, "field 'et_shiqu' and method 'onViewClick'");
    target.et_shiqu = Utils.castView(view, R.id.et_shiqu, "field 'et_shiqu'", TextView.class);
    etShiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_nick_name = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'et_nick_name'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", ClearableEditText.class);
    target.et_work = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'et_work'", ClearableEditText.class);
    target.et_zhanghuming = Utils.findRequiredViewAsType(source, R.id.et_zhanghuming, "field 'et_zhanghuming'", ClearableEditText.class);
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", ClearableEditText.class);
    target.rb_famale = Utils.findRequiredViewAsType(source, R.id.rb_famale, "field 'rb_famale'", RadioButton.class);
    target.ll_sanwei = Utils.findRequiredViewAsType(source, R.id.ll_sanwei, "field 'll_sanwei'", LinearLayout.class);
    // The user icon is the only view here forwarded to the no-argument onViewClicked(), so its
    // clicks never reach onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon' and method 'onViewClicked'");
    target.iv_user_icon = Utils.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sw_set_default = Utils.findRequiredViewAsType(source, R.id.sw_set_default, "field 'sw_set_default'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_niu_name, "field 'tv_niu_name' and method 'onViewClick'");
    target.tv_niu_name = Utils.castView(view, R.id.tv_niu_name, "field 'tv_niu_name'", TextView.class);
    tvNiuNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_shengao = Utils.findRequiredViewAsType(source, R.id.et_shengao, "field 'et_shengao'", ClearableEditText.class);
    target.et_tizhong = Utils.findRequiredViewAsType(source, R.id.et_tizhong, "field 'et_tizhong'", ClearableEditText.class);
    target.et_xiongwei = Utils.findRequiredViewAsType(source, R.id.et_xiongwei, "field 'et_xiongwei'", ClearableEditText.class);
    target.et_tunwei = Utils.findRequiredViewAsType(source, R.id.et_tunwei, "field 'et_tunwei'", ClearableEditText.class);
    target.et_biyeyuanxiao = Utils.findRequiredViewAsType(source, R.id.et_biyeyuanxiao, "field 'et_biyeyuanxiao'", ClearableEditText.class);
    target.et_yaowei = Utils.findRequiredViewAsType(source, R.id.et_yaowei, "field 'et_yaowei'", ClearableEditText.class);
    target.et_nianxin = Utils.findRequiredViewAsType(source, R.id.et_nianxin, "field 'et_nianxin'", ClearableEditText.class);
    // From here on the views are bound only for clicks. No activity field receives them, and the
    // description names only the method, so a missing id is reported against the method binding.
    view = Utils.findRequiredView(source, R.id.ll_chushengnianyue, "method 'onViewClick'");
    llChushengnianyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shuxiang, "method 'onViewClick'");
    llShuxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xingzuo, "method 'onViewClick'");
    llXingzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zongjiaoxinyang, "method 'onViewClick'");
    llZongjiaoxinyangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tizhong, "method 'onViewClick'");
    llTizhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hunyinzhuangkuang, "method 'onViewClick'");
    llHunyinzhuangkuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youwuzinvv, "method 'onViewClick'");
    llYouwuzinvvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shifoudusheng, "method 'onViewClick'");
    llShifoudushengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_biyeyuanxiao, "method 'onViewClick'");
    llBiyeyuanxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goufangzhuangkuang, "method 'onViewClick'");
    llGoufangzhuangkuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gouchezhuangkuang, "method 'onViewClick'");
    llGouchezhuangkuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xueli, "method 'onViewClick'");
    llXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ziwopingjia, "method 'onViewClick'");
    llZiwopingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last of the 14 click-only rows. Each row gets its own listener instance, and each listener
    // captures target.
    view = Utils.findRequiredView(source, R.id.ll_lixiangduixiang, "method 'onViewClick'");
    llLixiangduixiangView = view;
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
    EditKaiXinInfoActivity target = this.target;
    // A second call finds target already null and throws here. That happens before it reaches the
    // view fields the first call nulled, which would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulls all 35 activity fields in the order the constructor set them, so the activity keeps no
    // view references after unbinding.
    target.spv_selecter = null;
    target.et_xinyu = null;
    target.et_ziwopingjia = null;
    target.et_lixiangduixiang = null;
    target.et_shuxiang = null;
    target.et_hobby = null;
    target.et_xingzuo = null;
    target.et_zongjiaoxinyang = null;
    target.et_hunyinzhuangkuang = null;
    target.et_youwuzinvv = null;
    target.et_chushengnianyue = null;
    target.et_shifoudusheng = null;
    target.et_goufangzhuangkuang = null;
    target.et_gouchezhuangkuang = null;
    target.et_xueli = null;
    target.et_shiqu = null;
    target.et_nick_name = null;
    target.rg_sex = null;
    target.rb_male = null;
    target.et_age = null;
    target.et_work = null;
    target.et_zhanghuming = null;
    target.et_wechat = null;
    target.rb_famale = null;
    target.ll_sanwei = null;
    target.iv_user_icon = null;
    target.sw_set_default = null;
    target.tv_niu_name = null;
    target.et_shengao = null;
    target.et_tizhong = null;
    target.et_xiongwei = null;
    target.et_tunwei = null;
    target.et_biyeyuanxiao = null;
    target.et_yaowei = null;
    target.et_nianxin = null;

    // Detaches each of the 18 stored listeners and drops the view reference. Each anonymous
    // listener captured target, so a listener left attached would keep the activity reachable from
    // its view.
    etHobbyView.setOnClickListener(null);
    etHobbyView = null;
    etShiquView.setOnClickListener(null);
    etShiquView = null;
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    tvNiuNameView.setOnClickListener(null);
    tvNiuNameView = null;
    llChushengnianyueView.setOnClickListener(null);
    llChushengnianyueView = null;
    llShuxiangView.setOnClickListener(null);
    llShuxiangView = null;
    llXingzuoView.setOnClickListener(null);
    llXingzuoView = null;
    llZongjiaoxinyangView.setOnClickListener(null);
    llZongjiaoxinyangView = null;
    llTizhongView.setOnClickListener(null);
    llTizhongView = null;
    llHunyinzhuangkuangView.setOnClickListener(null);
    llHunyinzhuangkuangView = null;
    llYouwuzinvvView.setOnClickListener(null);
    llYouwuzinvvView = null;
    llShifoudushengView.setOnClickListener(null);
    llShifoudushengView = null;
    llBiyeyuanxiaoView.setOnClickListener(null);
    llBiyeyuanxiaoView = null;
    llGoufangzhuangkuangView.setOnClickListener(null);
    llGoufangzhuangkuangView = null;
    llGouchezhuangkuangView.setOnClickListener(null);
    llGouchezhuangkuangView = null;
    llXueliView.setOnClickListener(null);
    llXueliView = null;
    llZiwopingjiaView.setOnClickListener(null);
    llZiwopingjiaView = null;
    llLixiangduixiangView.setOnClickListener(null);
    llLixiangduixiangView = null;
  }
}
