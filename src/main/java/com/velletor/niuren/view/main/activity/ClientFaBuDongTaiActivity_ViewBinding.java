/*
 * Binds the views of ClientFaBuDongTaiActivity's layout to the activity's fields, and later clears
 * them. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor searches a given root instead: it finds each id, checks the view is of the declared
 * class and writes it into the matching target field. unbind reverses this by nulling every field
 * and the stored target, so the object can be unbound only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonShangPinSelectView;
import com.velletor.niuren.view.customview.custom.HunHeSelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;

public class ClientFaBuDongTaiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; unbind sets it back to null, which is how a repeated
   * unbind is detected.
   */
  private ClientFaBuDongTaiActivity target;

  @UiThread
  public ClientFaBuDongTaiActivity_ViewBinding(ClientFaBuDongTaiActivity target) {
    // The decor view covers the activity's whole window, so the activity's content must already be
    // set here or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientFaBuDongTaiActivity_ViewBinding(ClientFaBuDongTaiActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view is not the
    // given class, naming the quoted field in the message. So a layout that drops or retypes any
    // of these twenty views fails at bind time, not later as a null field.
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", HunHeSelectPhotoView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListViewInScroll.class);
    target.ll_tuijian_pro = Utils.findRequiredViewAsType(source, R.id.ll_tuijian_pro, "field 'll_tuijian_pro'", LinearLayout.class);
    target.ll_niuquan = Utils.findRequiredViewAsType(source, R.id.ll_niuquan, "field 'll_niuquan'", LinearLayout.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.siv_image = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'siv_image'", SquareImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    // The custom view classes (HunHeSelectPhotoView, ListViewInScroll, SquareImageView,
    // UploadProgressBar, CommonShangPinSelectView) must match the class the layout declares for
    // each id, or the type check above fails.
    target.round_flikerbar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'round_flikerbar'", UploadProgressBar.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_del_address = Utils.findRequiredViewAsType(source, R.id.iv_del_address, "field 'iv_del_address'", ImageView.class);
    target.tv_free_quan = Utils.findRequiredViewAsType(source, R.id.tv_free_quan, "field 'tv_free_quan'", TextView.class);
    target.sw_set_shoufei = Utils.findRequiredViewAsType(source, R.id.sw_set_shoufei, "field 'sw_set_shoufei'", Switch.class);
    target.tv_shoufei_quan = Utils.findRequiredViewAsType(source, R.id.tv_shoufei_quan, "field 'tv_shoufei_quan'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.shangpin_select_view = Utils.findRequiredViewAsType(source, R.id.shangpin_select_view, "field 'shangpin_select_view'", CommonShangPinSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below can still
    // reach the activity.
    ClientFaBuDongTaiActivity target = this.target;
    // A second unbind finds null here and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines mirror the constructor's lookups one for one, so a field added there must also
    // be cleared here, or the activity keeps a view reference after unbinding.
    target.mSnplMomentAddPhotos = null;
    target.mEtContent = null;
    target.mLvConntainer = null;
    target.ll_tuijian_pro = null;
    target.ll_niuquan = null;
    target.rl_video = null;
    target.siv_image = null;
    target.iv_close = null;
    target.iv_play = null;
    target.rl_progress = null;
    target.ll_progress = null;
    target.round_flikerbar = null;
    target.et_title = null;
    target.tv_address = null;
    target.iv_del_address = null;
    target.tv_free_quan = null;
    target.sw_set_shoufei = null;
    target.tv_shoufei_quan = null;
    target.ll_address = null;
    target.shangpin_select_view = null;
  }
}
