/*
 * Wires BossHomeMeFragment to its inflated layout: the constructor looks up each required view in
 * source, assigns the fragment's annotated fields, and attaches debouncing click listeners that
 * call the matching handler methods. Every view that gets a listener is also kept in a private
 * field so unbind can detach it later. unbind clears the fragment's fields and all listeners, and
 * it works only once; a second call throws IllegalStateException.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class BossHomeMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the "already cleared" marker.
   */
  private BossHomeMeFragment target;

  /**
   * Each of these holds a view that got a click listener, only so unbind can remove the listener;
   * views bound purely as clickable areas are never assigned to the fragment.
   */
  private View baoZhangJinView;
  private View qianDaoView;
  private View messageCenterView;
  private View settingView;
  private View guanFangKeFuView;
  private View niuQuanView;
  private View yaoQingView;
  private View dianPuView;
  private View luYanView;
  private View dianPingView;
  private View qianBaoView;
  private View ziYuanKeView;
  private View zhangDanView;
  private View niuRenDetailView;
  private View userInfoView;
  private View toClientView;

  @UiThread
  public BossHomeMeFragment_ViewBinding(final BossHomeMeFragment target, View source) {
    this.target = target;

    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    View view;
    // Views that are both a field and a click target are found once, cast to the field type,
    // stored, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_baozhengjin, "field 'tv_baozhengjin' and method 'startBaoZhangJinActivity'");
    target.tv_baozhengjin = Utils.castView(view, R.id.tv_baozhengjin, "field 'tv_baozhengjin'", TextView.class);
    baoZhangJinView = view;
    // ButterKnife's DebouncingOnClickListener drops further taps until it re-enables on the next
    // main-thread loop, so a double tap starts the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startBaoZhangJinActivity();
      }
    });
    // Display-only views are only looked up and cast; they get no listener and no private field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_xinyong = Utils.findRequiredViewAsType(source, R.id.tv_xinyong, "field 'tv_xinyong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tv_qiandao' and method 'requestQianDao'");
    target.tv_qiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tv_qiandao'", TextView.class);
    qianDaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.requestQianDao();
      }
    });
    target.tv_user_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_user_renzheng, "field 'tv_user_renzheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message_center, "field 'iv_message_center' and method 'startMessageCenterActivity'");
    target.iv_message_center = Utils.castView(view, R.id.iv_message_center, "field 'iv_message_center'", ImageView.class);
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startMessageCenterActivity();
      }
    });
    // Click-only views: the description names just the method, and no field on the fragment is
    // touched.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'startSettingActivity'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startSettingActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'GuanFangKeFuActivity'");
    guanFangKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.GuanFangKeFuActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jin_niuquan, "method 'startNiuQuanDetailActivity'");
    niuQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startNiuQuanDetailActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'startYaoQingActivity'");
    yaoQingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startYaoQingActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianpu, "method 'startDianPuActivity'");
    dianPuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startDianPuActivity();
      }
    });
    // startLuYanActivity changes the fragment's shared mCommonExtraData, so the click order across
    // handlers affects what later jumps carry.
    view = Utils.findRequiredView(source, R.id.ll_luyan, "method 'startLuYanActivity'");
    luYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startLuYanActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianping, "method 'startDianPingActivity'");
    dianPingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startDianPingActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "method 'startQianBaoActivity'");
    qianBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startQianBaoActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ziyuanke, "method 'startZiYuanKeZhongXinActivity'");
    ziYuanKeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startZiYuanKeZhongXinActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiesuan, "method 'startZhangDanActivity'");
    zhangDanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startZhangDanActivity();
      }
    });
    // The tv_chakan_zhuye tap goes to startNiuRenDetailActivity, which builds its own
    // CommonExtraData with the current user id.
    view = Utils.findRequiredView(source, R.id.tv_chakan_zhuye, "method 'startNiuRenDetailActivity'");
    niuRenDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startNiuRenDetailActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_root, "method 'startEditUserInfoActivity'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startEditUserInfoActivity();
      }
    });
    // toClient casts the fragment's activity to MainActivity, so this binding relies on the
    // fragment being hosted there.
    view = Utils.findRequiredView(source, R.id.ll_to_client, "method 'toClient'");
    toClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toClient();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and then nulling the field is what makes a second unbind throw
    // instead of running twice.
    BossHomeMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views from a layout that is being torn
    // down.
    target.iv_user_icon = null;
    target.tv_baozhengjin = null;
    target.tv_name = null;
    target.tv_xinyong = null;
    target.tv_qiandao = null;
    target.tv_user_renzheng = null;
    target.iv_message_center = null;

    // Listeners are removed before the references are dropped, breaking the link from view to
    // listener to fragment; each of the sixteen fields was set in the constructor, so none is null
    // here on a first call.
    baoZhangJinView.setOnClickListener(null);
    baoZhangJinView = null;
    qianDaoView.setOnClickListener(null);
    qianDaoView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    guanFangKeFuView.setOnClickListener(null);
    guanFangKeFuView = null;
    niuQuanView.setOnClickListener(null);
    niuQuanView = null;
    yaoQingView.setOnClickListener(null);
    yaoQingView = null;
    dianPuView.setOnClickListener(null);
    dianPuView = null;
    luYanView.setOnClickListener(null);
    luYanView = null;
    dianPingView.setOnClickListener(null);
    dianPingView = null;
    qianBaoView.setOnClickListener(null);
    qianBaoView = null;
    ziYuanKeView.setOnClickListener(null);
    ziYuanKeView = null;
    zhangDanView.setOnClickListener(null);
    zhangDanView = null;
    niuRenDetailView.setOnClickListener(null);
    niuRenDetailView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    toClientView.setOnClickListener(null);
    toClientView = null;
  }
}
