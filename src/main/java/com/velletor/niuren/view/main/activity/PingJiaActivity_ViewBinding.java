/*
 * Binds PingJiaActivity's annotated views by id and wires the anonymity row's click to niMing.
 * When only the activity is given, the activity's decor view is used as the root. unbind clears
 * every bound field and the click listener, and a second unbind throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;
import com.velletor.niuren.view.customview.toolview.RatingBar;

public class PingJiaActivity_ViewBinding implements Unbinder {
  private PingJiaActivity target;

  /**
   * Keeps the anonymity row so unbind can remove its listener.
   */
  private View view2131755771;

  @UiThread
  public PingJiaActivity_ViewBinding(PingJiaActivity target) {
    // The window's decor view is the root that all ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingJiaActivity_ViewBinding(final PingJiaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted field name goes
    // into that error message.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'mRatingBar'", RatingBar.class);
    target.rb_zhuanyexing = Utils.findRequiredViewAsType(source, R.id.rb_zhuanyexing, "field 'rb_zhuanyexing'", RatingBar.class);
    target.rb_tiyanxing = Utils.findRequiredViewAsType(source, R.id.rb_tiyanxing, "field 'rb_tiyanxing'", RatingBar.class);
    target.rb_taidu = Utils.findRequiredViewAsType(source, R.id.rb_taidu, "field 'rb_taidu'", RatingBar.class);
    target.iv_niming = Utils.findRequiredViewAsType(source, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_notice_text = Utils.findRequiredViewAsType(source, R.id.tv_notice_text, "field 'tv_notice_text'", TextView.class);
    target.tv_zhengti_text = Utils.findRequiredViewAsType(source, R.id.tv_zhengti_text, "field 'tv_zhengti_text'", TextView.class);
    target.tv_zhuanyexing_text = Utils.findRequiredViewAsType(source, R.id.tv_zhuanyexing_text, "field 'tv_zhuanyexing_text'", TextView.class);
    target.tv_tiyanxing_text = Utils.findRequiredViewAsType(source, R.id.tv_tiyanxing_text, "field 'tv_tiyanxing_text'", TextView.class);
    target.tv_taidu_text = Utils.findRequiredViewAsType(source, R.id.tv_taidu_text, "field 'tv_taidu_text'", TextView.class);
    target.ll_child_pingjia = Utils.findRequiredViewAsType(source, R.id.ll_child_pingjia, "field 'll_child_pingjia'", LinearLayout.class);
    target.gvs_tag_container = Utils.findRequiredViewAsType(source, R.id.gvs_tag_container, "field 'gvs_tag_container'", GridViewWithScroll.class);
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
    view = Utils.findRequiredView(source, R.id.ll_niming, "method 'niMing'");
    view2131755771 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap toggles
    // anonymity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.niMing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingJiaActivity target = this.target;
    // Nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.rb_zhuanyexing = null;
    target.rb_tiyanxing = null;
    target.rb_taidu = null;
    target.iv_niming = null;
    target.et_content = null;
    target.iv_head = null;
    target.tv_notice_text = null;
    target.tv_zhengti_text = null;
    target.tv_zhuanyexing_text = null;
    target.tv_tiyanxing_text = null;
    target.tv_taidu_text = null;
    target.ll_child_pingjia = null;
    target.gvs_tag_container = null;
    target.mSnplMomentAddPhotos = null;

    // Removing the listener drops the row's reference to the activity through the anonymous
    // listener.
    view2131755771.setOnClickListener(null);
    view2131755771 = null;
  }
}
