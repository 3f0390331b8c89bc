/*
 * Looks up each view of a ShangPinPingJiaActivity layout by id and stores it in the matching
 * activity field, and routes clicks on the ll_niming view to the activity's niMing method.
 * Construction must happen after the layout is set, because every lookup is required. unbind
 * reverses the work once, clearing the fields and the click listener so the activity no longer
 * holds its views through this object.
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

public class ShangPinPingJiaActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ShangPinPingJiaActivity target;

  /**
   * Kept so unbind can detach the click listener set here, since the activity has no field for
   * this view.
   */
  private View llNimingView;

  @UiThread
  public ShangPinPingJiaActivity_ViewBinding(ShangPinPingJiaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangPinPingJiaActivity_ViewBinding(final ShangPinPingJiaActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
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
    llNimingView = Utils.findRequiredView(source, R.id.ll_niming, "method 'niMing'");
    // The debouncing listener drops rapid repeat clicks, so niMing runs once for a quick burst of
    // taps.
    llNimingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.niMing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinPingJiaActivity target = this.target;
    // A second call to unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding is marked spent before any field is touched.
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

    // Removing the listener breaks the path from the view back to the activity through the
    // anonymous listener.
    llNimingView.setOnClickListener(null);
    llNimingView = null;
  }
}
