/*
 * Binds the view fields of a NiuRenInfoHeadView to the children with matching ids under a source
 * view, and releases them on unbind. The constructors fill all twenty-seven fields in one pass,
 * casting each to ImageView, TextView, CircleProgressBar or RatingBar. NiuRenInfoHeadView then
 * reads these fields when it fills in profile data. unbind may run once after construction: it
 * nulls the stored target first, so a second call throws.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.CircleProgressBar;
import com.velletor.niuren.view.customview.toolview.RatingBar;

public class NiuRenInfoHeadView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private NiuRenInfoHeadView target;

  @UiThread
  public NiuRenInfoHeadView_ViewBinding(NiuRenInfoHeadView target) {
    // Searches the target's own hierarchy, so every id below must be inside the target's layout.
    this(target, target);
  }

  @UiThread
  public NiuRenInfoHeadView_ViewBinding(NiuRenInfoHeadView target, View source) {
    this.target = target;

    // A required lookup: an absent id, or a view of another class, stops binding with an error
    // that names the quoted field.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_userNickname = Utils.findRequiredViewAsType(source, R.id.tv_userNickname, "field 'tv_userNickname'", TextView.class);
    target.tv_user_zhiye = Utils.findRequiredViewAsType(source, R.id.tv_user_zhiye, "field 'tv_user_zhiye'", TextView.class);
    target.tv_territory = Utils.findRequiredViewAsType(source, R.id.tv_territory, "field 'tv_territory'", TextView.class);
    target.tv_user_shiming = Utils.findRequiredViewAsType(source, R.id.tv_user_shiming, "field 'tv_user_shiming'", TextView.class);
    target.tv_user_zhiyerenzheng = Utils.findRequiredViewAsType(source, R.id.tv_user_zhiyerenzheng, "field 'tv_user_zhiyerenzheng'", TextView.class);
    // The progress circles are cast to the project's CircleProgressBar, so the layout must use
    // that type at these ids.
    target.cpb_huifulv = Utils.findRequiredViewAsType(source, R.id.cpb_huifulv, "field 'cpb_huifulv'", CircleProgressBar.class);
    target.tv_huifulv = Utils.findRequiredViewAsType(source, R.id.tv_huifulv, "field 'tv_huifulv'", TextView.class);
    target.cpb_jieshoulv = Utils.findRequiredViewAsType(source, R.id.cpb_jieshoulv, "field 'cpb_jieshoulv'", CircleProgressBar.class);
    target.tv_jieshoulv = Utils.findRequiredViewAsType(source, R.id.tv_jieshoulv, "field 'tv_jieshoulv'", TextView.class);
    target.cpb_queren = Utils.findRequiredViewAsType(source, R.id.cpb_queren, "field 'cpb_queren'", CircleProgressBar.class);
    target.tv_queren = Utils.findRequiredViewAsType(source, R.id.tv_queren, "field 'tv_queren'", TextView.class);
    // RatingBar here is the project's own class from the toolview package, so the views at these
    // ids must be instances of it for the cast to succeed.
    target.rb_zongti = Utils.findRequiredViewAsType(source, R.id.rb_zongti, "field 'rb_zongti'", RatingBar.class);
    target.rb_zhuanyexing = Utils.findRequiredViewAsType(source, R.id.rb_zhuanyexing, "field 'rb_zhuanyexing'", RatingBar.class);
    target.rb_tiyanxing = Utils.findRequiredViewAsType(source, R.id.rb_tiyanxing, "field 'rb_tiyanxing'", RatingBar.class);
    target.rb_taidu = Utils.findRequiredViewAsType(source, R.id.rb_taidu, "field 'rb_taidu'", RatingBar.class);
    target.tv_zhuanyexing_text = Utils.findRequiredViewAsType(source, R.id.tv_zhuanyexing_text, "field 'tv_zhuanyexing_text'", TextView.class);
    target.tv_tiyanxing_text = Utils.findRequiredViewAsType(source, R.id.tv_tiyanxing_text, "field 'tv_tiyanxing_text'", TextView.class);
    target.tv_taidu_text = Utils.findRequiredViewAsType(source, R.id.tv_taidu_text, "field 'tv_taidu_text'", TextView.class);
    target.tv_jibenxinxi_age = Utils.findRequiredViewAsType(source, R.id.tv_jibenxinxi_age, "field 'tv_jibenxinxi_age'", TextView.class);
    target.tv_jibenxinxi_sex = Utils.findRequiredViewAsType(source, R.id.tv_jibenxinxi_sex, "field 'tv_jibenxinxi_sex'", TextView.class);
    target.tv_jibenxinxi_xueli = Utils.findRequiredViewAsType(source, R.id.tv_jibenxinxi_xueli, "field 'tv_jibenxinxi_xueli'", TextView.class);
    target.tv_jibenxinxi_area = Utils.findRequiredViewAsType(source, R.id.tv_jibenxinxi_area, "field 'tv_jibenxinxi_area'", TextView.class);
    target.tv_jibenxinxi_renzhi = Utils.findRequiredViewAsType(source, R.id.tv_jibenxinxi_renzhi, "field 'tv_jibenxinxi_renzhi'", TextView.class);
    target.tv_jibenxinxi_shanchang = Utils.findRequiredViewAsType(source, R.id.tv_jibenxinxi_shanchang, "field 'tv_jibenxinxi_shanchang'", TextView.class);
    target.tv_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
    target.tv_shoudaode_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_shoudaode_pingjia, "field 'tv_shoudaode_pingjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiuRenInfoHeadView target = this.target;
    // Fails on a second call because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the view once unbinding starts.
    this.target = null;

    // Nulls every bound field, so code in the view must not touch them after unbind.
    target.iv_user_head = null;
    target.tv_userNickname = null;
    target.tv_user_zhiye = null;
    target.tv_territory = null;
    target.tv_user_shiming = null;
    target.tv_user_zhiyerenzheng = null;
    target.cpb_huifulv = null;
    target.tv_huifulv = null;
    target.cpb_jieshoulv = null;
    target.tv_jieshoulv = null;
    target.cpb_queren = null;
    target.tv_queren = null;
    target.rb_zongti = null;
    target.rb_zhuanyexing = null;
    target.rb_tiyanxing = null;
    target.rb_taidu = null;
    target.tv_zhuanyexing_text = null;
    target.tv_tiyanxing_text = null;
    target.tv_taidu_text = null;
    target.tv_jibenxinxi_age = null;
    target.tv_jibenxinxi_sex = null;
    target.tv_jibenxinxi_xueli = null;
    target.tv_jibenxinxi_area = null;
    target.tv_jibenxinxi_renzhi = null;
    target.tv_jibenxinxi_shanchang = null;
    target.tv_pingjia = null;
    target.tv_shoudaode_pingjia = null;
  }
}
