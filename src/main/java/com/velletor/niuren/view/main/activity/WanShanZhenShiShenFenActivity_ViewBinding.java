/*
 * Connects a WanShanZhenShiShenFenActivity to its layout. The constructor stores six views, found
 * by resource id, in the activity's fields, then attaches debounced click listeners to three more
 * views that all forward to onViewClicked. Those three views are kept in fields so that unbind can
 * detach the listeners. unbind clears everything and works only once per binding.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class WanShanZhenShiShenFenActivity_ViewBinding implements Unbinder {
  private WanShanZhenShiShenFenActivity target;

  private View view2131756024;

  private View view2131756026;

  private View view2131756028;

  @UiThread
  public WanShanZhenShiShenFenActivity_ViewBinding(WanShanZhenShiShenFenActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WanShanZhenShiShenFenActivity_ViewBinding(final WanShanZhenShiShenFenActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.mEtTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'mEtTrueName'", EditText.class);
    target.mEtChina = Utils.findRequiredViewAsType(source, R.id.et_china, "field 'mEtChina'", EditText.class);
    target.mLlChinaRoot = Utils.findRequiredViewAsType(source, R.id.ll_china_root, "field 'mLlChinaRoot'", LinearLayout.class);
    target.mTvMokuaiFinish = Utils.findRequiredViewAsType(source, R.id.tv_mokuai_finish, "field 'mTvMokuaiFinish'", TextView.class);
    target.mEtNotChina = Utils.findRequiredViewAsType(source, R.id.et_not_china, "field 'mEtNotChina'", EditText.class);
    target.mLlNotChinaRoot = Utils.findRequiredViewAsType(source, R.id.ll_not_china_root, "field 'mLlNotChinaRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_china_button, "method 'onViewClicked'");
    view2131756024 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked must tell the views apart by
        // the view passed in, such as by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not_china_select_country, "method 'onViewClicked'");
    view2131756026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_china_button, "method 'onViewClicked'");
    view2131756028 = view;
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
    WanShanZhenShiShenFenActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTrueName = null;
    target.mEtChina = null;
    target.mLlChinaRoot = null;
    target.mTvMokuaiFinish = null;
    target.mEtNotChina = null;
    target.mLlNotChinaRoot = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131756024.setOnClickListener(null);
    view2131756024 = null;
    view2131756026.setOnClickListener(null);
    view2131756026 = null;
    view2131756028.setOnClickListener(null);
    view2131756028 = null;
  }
}
