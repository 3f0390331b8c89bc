/*
 * Wires the detail screen's layout into NiuRenDetailActivity. The two-argument constructor looks
 * up each required view by resource ID and stores it in the matching activity field. It also
 * attaches click listeners to seven views, and every one forwards to the activity's single
 * onClickView method, which must tell the views apart by the View it receives. Those seven views
 * are also kept in this object's own fields so that unbind can detach their listeners later.
 * Construction has to run on the UI thread after the layout exists. unbind must be called only
 * once, because a second call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonGridPicView;
import com.velletor.niuren.view.customview.custom.DianPingItemView;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.BannerHasMessage;
import com.velletor.niuren.view.customview.toolview.ExpandableTextView;
import com.velletor.niuren.view.customview.toolview.PileView;

/**
 * Implements ButterKnife's Unbinder, so the owner can undo every field assignment and listener
 * made here with one unbind call.
 */
public class NiuRenDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is also how a repeated
   * unbind is detected.
   */
  private NiuRenDetailActivity target;

  /**
   * Each of these seven View fields exists only so that unbind can remove the listener set on that
   * view. The listeners capture target, so leaving them attached would keep the activity reachable
   * from its views.
   */
  private View tvJinruDianpuView;

  private View tvGuanzhuView;

  private View llFuwuListView;

  private View llUserInfoView;

  private View tvGoutongView;

  private View llDongtaiRootView;

  private View tvJinruZulinView;

  @UiThread
  public NiuRenDetailActivity_ViewBinding(NiuRenDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every ID. target is final because the anonymous click
   * listeners below capture it.
   */
  @UiThread
  public NiuRenDetailActivity_ViewBinding(final NiuRenDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
    // given class. The quoted string names the field in that error, so a layout mismatch shows up
    // at bind time rather than as a later null dereference.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerHasMessage.class);
    target.ll_fuwu_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_fuwu_bottom_layout, "field 'll_fuwu_bottom_layout'", LinearLayout.class);
    target.rlv_niuren_list = Utils.findRequiredViewAsType(source, R.id.rlv_niuren_list, "field 'rlv_niuren_list'", RecyclerView.class);
    target.tv_user_head = Utils.findRequiredViewAsType(source, R.id.tv_user_head, "field 'tv_user_head'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    // A view that is both a field and a click target is first found untyped. That lets the same
    // reference be cast into the field, remembered for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_jinru_dianpu, "field 'tv_jinru_dianpu' and method 'onClickView'");
    // castView checks the found view against TextView and throws with the field name if the type
    // differs.
    target.tv_jinru_dianpu = Utils.castView(view, R.id.tv_jinru_dianpu, "field 'tv_jinru_dianpu'", TextView.class);
    tvJinruDianpuView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its reset runs on
    // the main thread. A rapid double tap therefore reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClickView has to branch on its ID, since the same method
        // serves all seven listeners.
        target.onClickView(p0);
      }
    });
    target.tv_userNickname = Utils.findRequiredViewAsType(source, R.id.tv_userNickname, "field 'tv_userNickname'", TextView.class);
    target.tv_xinyong = Utils.findRequiredViewAsType(source, R.id.tv_xinyong, "field 'tv_xinyong'", TextView.class);
    target.tv_user_zhiye = Utils.findRequiredViewAsType(source, R.id.tv_user_zhiye, "field 'tv_user_zhiye'", TextView.class);
    target.tv_user_shiming = Utils.findRequiredViewAsType(source, R.id.tv_user_shiming, "field 'tv_user_shiming'", TextView.class);
    target.tv_user_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_user_renzheng, "field 'tv_user_renzheng'", TextView.class);
    target.tv_shoudaode_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_shoudaode_pingjia, "field 'tv_shoudaode_pingjia'", TextView.class);
    target.dp_item = Utils.findRequiredViewAsType(source, R.id.dp_item, "field 'dp_item'", DianPingItemView.class);
    target.fl_fuwu_root = Utils.findRequiredViewAsType(source, R.id.fl_fuwu_root, "field 'fl_fuwu_root'", FrameLayout.class);
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.about_me_pic_view = Utils.findRequiredViewAsType(source, R.id.about_me_pic_view, "field 'about_me_pic_view'", CommonGridPicView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
    target.iv_fuwu_img = Utils.findRequiredViewAsType(source, R.id.iv_fuwu_img, "field 'iv_fuwu_img'", ImageView.class);
    target.tv_fuwu_name = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_name, "field 'tv_fuwu_name'", TextView.class);
    target.tv_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tv_follow_count'", TextView.class);
    target.tv_fuwu_price = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_price, "field 'tv_fuwu_price'", TextView.class);
    target.tv_fuwu_content = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_content, "field 'tv_fuwu_content'", TextView.class);
    target.tv_fuwu_didian = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_didian, "field 'tv_fuwu_didian'", TextView.class);
    target.tv_fuwu_fangshi = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_fangshi, "field 'tv_fuwu_fangshi'", TextView.class);
    target.tv_fuwu_buy = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_buy, "field 'tv_fuwu_buy'", TextView.class);
    target.tv_fuwu_see_info = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_see_info, "field 'tv_fuwu_see_info'", TextView.class);
    // tv_guanzhu follows the same pattern as tv_jinru_dianpu: it becomes a field, is remembered
    // for unbind, and forwards its clicks.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onClickView'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ll_ziyuanke_shenqing = Utils.findRequiredViewAsType(source, R.id.ll_ziyuanke_shenqing, "field 'll_ziyuanke_shenqing'", LinearLayout.class);
    target.stackImageGroup = Utils.findRequiredViewAsType(source, R.id.stack_image_group, "field 'stackImageGroup'", PileView.class);
    target.ll_view_count = Utils.findRequiredViewAsType(source, R.id.ll_view_count, "field 'll_view_count'", LinearLayout.class);
    target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", TextView.class);
    target.iv_kecheng_img = Utils.findRequiredViewAsType(source, R.id.iv_kecheng_img, "field 'iv_kecheng_img'", ImageView.class);
    target.tv_kecheng_name = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_name, "field 'tv_kecheng_name'", TextView.class);
    target.iv_biaoshi = Utils.findRequiredViewAsType(source, R.id.iv_biaoshi, "field 'iv_biaoshi'", ImageView.class);
    target.tv_kecheng_price = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_price, "field 'tv_kecheng_price'", TextView.class);
    target.tv_kecheng_content = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_content, "field 'tv_kecheng_content'", TextView.class);
    target.tv_kecheng_fangshi = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_fangshi, "field 'tv_kecheng_fangshi'", TextView.class);
    target.fl_shipin_root = Utils.findRequiredViewAsType(source, R.id.fl_shipin_root, "field 'fl_shipin_root'", FrameLayout.class);
    target.ll_shipin_list = Utils.findRequiredViewAsType(source, R.id.ll_shipin_list, "field 'll_shipin_list'", LinearLayout.class);
    // ll_fuwu_list is the third view that is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_fuwu_list, "field 'll_fuwu_list' and method 'onClickView'");
    target.ll_fuwu_list = Utils.castView(view, R.id.ll_fuwu_list, "field 'll_fuwu_list'", LinearLayout.class);
    llFuwuListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.fl_daima_root = Utils.findRequiredViewAsType(source, R.id.fl_daima_root, "field 'fl_daima_root'", FrameLayout.class);
    target.ll_daima_list = Utils.findRequiredViewAsType(source, R.id.ll_daima_list, "field 'll_daima_list'", LinearLayout.class);
    target.fl_luyan_root = Utils.findRequiredViewAsType(source, R.id.fl_luyan_root, "field 'fl_luyan_root'", FrameLayout.class);
    target.ll_luyan_list = Utils.findRequiredViewAsType(source, R.id.ll_luyan_list, "field 'll_luyan_list'", LinearLayout.class);
    target.tv_kecheng_view_count = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_view_count, "field 'tv_kecheng_view_count'", TextView.class);
    target.iv_daima_img = Utils.findRequiredViewAsType(source, R.id.iv_daima_img, "field 'iv_daima_img'", ImageView.class);
    target.iv_daima_biaoshi = Utils.findRequiredViewAsType(source, R.id.iv_daima_biaoshi, "field 'iv_daima_biaoshi'", ImageView.class);
    target.tv_daima_name = Utils.findRequiredViewAsType(source, R.id.tv_daima_name, "field 'tv_daima_name'", TextView.class);
    target.tv_daima_content = Utils.findRequiredViewAsType(source, R.id.tv_daima_content, "field 'tv_daima_content'", TextView.class);
    target.tv_daima_price = Utils.findRequiredViewAsType(source, R.id.tv_daima_price, "field 'tv_daima_price'", TextView.class);
    target.tv_daima_view_count = Utils.findRequiredViewAsType(source, R.id.tv_daima_view_count, "field 'tv_daima_view_count'", TextView.class);
    target.iv_luyan_img = Utils.findRequiredViewAsType(source, R.id.iv_luyan_img, "field 'iv_luyan_img'", ImageView.class);
    target.tv_luyan_name = Utils.findRequiredViewAsType(source, R.id.tv_luyan_name, "field 'tv_luyan_name'", TextView.class);
    target.tv_luyan_content = Utils.findRequiredViewAsType(source, R.id.tv_luyan_content, "field 'tv_luyan_content'", TextView.class);
    target.tv_luyan_view_count = Utils.findRequiredViewAsType(source, R.id.tv_luyan_view_count, "field 'tv_luyan_view_count'", TextView.class);
    // ll_user_info, tv_goutong, ll_dongtai_root and tv_jinru_zulin have no field on the activity.
    // They are looked up only to attach a listener, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClickView'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goutong, "method 'onClickView'");
    tvGoutongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dongtai_root, "method 'onClickView'");
    llDongtaiRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jinru_zulin, "method 'onClickView'");
    tvJinruZulinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Must run after the constructor and at most once. After it returns, every view field on the
   * activity is null and none of the seven views forwards clicks.
   */
  @Override
  @CallSuper
  public void unbind() {
    NiuRenDetailActivity target = this.target;
    // Since target is cleared just below, calling unbind a second time throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding drops its activity reference and any later unbind hits the
    // guard above.
    this.target = null;

    // Nulls each view field the constructor assigned, so the activity no longer holds views from
    // this layout. Code must not use these fields after unbind.
    target.mBanner = null;
    target.ll_fuwu_bottom_layout = null;
    target.rlv_niuren_list = null;
    target.tv_user_head = null;
    target.iv_edit = null;
    target.tv_jinru_dianpu = null;
    target.tv_userNickname = null;
    target.tv_xinyong = null;
    target.tv_user_zhiye = null;
    target.tv_user_shiming = null;
    target.tv_user_renzheng = null;
    target.tv_shoudaode_pingjia = null;
    target.dp_item = null;
    target.fl_fuwu_root = null;
    target.expand_text_view = null;
    target.about_me_pic_view = null;
    target.empty_view = null;
    target.iv_fuwu_img = null;
    target.tv_fuwu_name = null;
    target.tv_follow_count = null;
    target.tv_fuwu_price = null;
    target.tv_fuwu_content = null;
    target.tv_fuwu_didian = null;
    target.tv_fuwu_fangshi = null;
    target.tv_fuwu_buy = null;
    target.tv_fuwu_see_info = null;
    target.tv_guanzhu = null;
    target.ll_ziyuanke_shenqing = null;
    target.stackImageGroup = null;
    target.ll_view_count = null;
    target.tv_view_count = null;
    target.iv_kecheng_img = null;
    target.tv_kecheng_name = null;
    target.iv_biaoshi = null;
    target.tv_kecheng_price = null;
    target.tv_kecheng_content = null;
    target.tv_kecheng_fangshi = null;
    target.fl_shipin_root = null;
    target.ll_shipin_list = null;
    target.ll_fuwu_list = null;
    target.fl_daima_root = null;
    target.ll_daima_list = null;
    target.fl_luyan_root = null;
    target.ll_luyan_list = null;
    target.tv_kecheng_view_count = null;
    target.iv_daima_img = null;
    target.iv_daima_biaoshi = null;
    target.tv_daima_name = null;
    target.tv_daima_content = null;
    target.tv_daima_price = null;
    target.tv_daima_view_count = null;
    target.iv_luyan_img = null;
    target.tv_luyan_name = null;
    target.tv_luyan_content = null;
    target.tv_luyan_view_count = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, and the cached view reference is then dropped too.
    tvJinruDianpuView.setOnClickListener(null);
    tvJinruDianpuView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    llFuwuListView.setOnClickListener(null);
    llFuwuListView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    tvGoutongView.setOnClickListener(null);
    tvGoutongView = null;
    llDongtaiRootView.setOnClickListener(null);
    llDongtaiRootView = null;
    tvJinruZulinView.setOnClickListener(null);
    tvJinruZulinView = null;
  }
}
