/*
 * Connects a fragment to its layout. The constructor finds five views by resource id and stores
 * them in the fragment's fields. It then finds five more clickable views, keeps each one, and
 * gives it a debouncing listener that calls the matching fragment method. unbind undoes both
 * steps: it clears the fragment's view fields, then removes each listener and drops each kept
 * view.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.custom.TwoCategoryHomeQuanNavigationView;

public class ClientHomeQuanFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private ClientHomeQuanFragment target;

  /**
   * This and the four view fields below are kept only so unbind can reach each view and remove its
   * click listener.
   */
  private View ivMenuView;
  private View tvMyQuanView;
  private View ivSearchView;
  private View tvMyFabuView;
  private View ivAddView;

  @UiThread
  public ClientHomeQuanFragment_ViewBinding(final ClientHomeQuanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type. A layout without one of these ids therefore fails at bind time, not later
    // as a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.lev_emptyview = Utils.findRequiredViewAsType(source, R.id.lev_emptyview, "field 'lev_emptyview'", ListEmptyView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'mTabLayout'", TwoCategoryHomeQuanNavigationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onMeunClick'");
    ivMenuView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current click has been
    // handled, so a fast double tap calls onMeunClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeunClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_quan, "method 'onMyQuanClick'");
    tvMyQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyQuanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'startSearchQuanActivity'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearchQuanActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fabu, "method 'onMyFaBuClick'");
    tvMyFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyFaBuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onAddQuan'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddQuan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientHomeQuanFragment target = this.target;
    // The first call to unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLvConntainer = null;
    target.ll_menu = null;
    target.lev_emptyview = null;
    target.mTabLayout = null;

    // Each listener is removed before its field is nulled, because the field is the only way to
    // reach that view.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvMyQuanView.setOnClickListener(null);
    tvMyQuanView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvMyFabuView.setOnClickListener(null);
    tvMyFabuView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
