/*
 * Connects DianPuHeadView to its layout. Each annotated field is looked up by id in the source
 * view and cast to its declared type. The four tab views get click listeners that forward to
 * onClickView. Those views are also kept in their own fields, because unbind detaches the
 * listeners through them after the target's fields are nulled. Every lookup here is a required one
 * that throws when the id is absent, so the layout must already be inflated when the binding is
 * built.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class DianPuHeadView_ViewBinding implements Unbinder {
  private DianPuHeadView target;

  private View jiageView;
  private View zongheView;
  private View xiaoliangView;
  private View shijianView;

  @UiThread
  public DianPuHeadView_ViewBinding(DianPuHeadView target) {
    // Uses the view itself as the root for every id lookup.
    this(target, target);
  }

  @UiThread
  public DianPuHeadView_ViewBinding(final DianPuHeadView target, View source) {
    this.target = target;

    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.ll_user_layouot = Utils.findRequiredViewAsType(source, R.id.ll_user_layouot, "field 'll_user_layouot'", LinearLayout.class);
    target.tv_use_name = Utils.findRequiredViewAsType(source, R.id.tv_use_name, "field 'tv_use_name'", TextView.class);
    target.tv_guanzhu_count = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_count, "field 'tv_guanzhu_count'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);


    // The view is looked up as a plain View first, so the same reference serves both the cast
    // field and the listener. The description string names the field and the method for
    // ButterKnife's error message if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_jiage, "field 'tv_jiage' and method 'onClickView'");
    target.tv_jiage = Utils.castView(view, R.id.tv_jiage, "field 'tv_jiage'", TextView.class);
    jiageView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession,
    // so a rapid double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_zonghe, "field 'tv_zonghe' and method 'onClickView'");
    target.tv_zonghe = Utils.castView(view, R.id.tv_zonghe, "field 'tv_zonghe'", TextView.class);
    zongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });


    view = Utils.findRequiredView(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang' and method 'onClickView'");
    target.tv_xiaoliang = Utils.castView(view, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    xiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_shijian, "field 'tv_shijian' and method 'onClickView'");
    target.tv_shijian = Utils.castView(view, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
    shijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DianPuHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_head = null;
    target.ll_user_layouot = null;
    target.tv_use_name = null;
    target.tv_guanzhu_count = null;
    target.tv_guanzhu = null;
    target.tv_jiage = null;
    target.tv_zonghe = null;
    target.tv_xiaoliang = null;
    target.tv_shijian = null;

    // The listeners are removed through the stored views, because the matching target fields were
    // already set to null above.
    jiageView.setOnClickListener(null);
    jiageView = null;

    zongheView.setOnClickListener(null);
    zongheView = null;

    xiaoliangView.setOnClickListener(null);
    xiaoliangView = null;

    shijianView.setOnClickListener(null);
    shijianView = null;
  }
}
