/*
 * Binds ShiJianZhouPicPreviewActivity's pager and close button to its layout by resource id and
 * clears both fields on unbind, which may run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.PreviewRecyclerView;

public class ShiJianZhouPicPreviewActivity_ViewBinding implements Unbinder {
  private ShiJianZhouPicPreviewActivity target;

  @UiThread
  public ShiJianZhouPicPreviewActivity_ViewBinding(ShiJianZhouPicPreviewActivity target) {
    // Without an explicit root, the lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiJianZhouPicPreviewActivity_ViewBinding(ShiJianZhouPicPreviewActivity target,
      View source) {
    this.target = target;

    // A missing view or one of another class makes the lookup throw, with the field named in the
    // message.
    target.rv_video_detail = Utils.findRequiredViewAsType(source, R.id.rv_video_detail, "field 'rv_video_detail'", PreviewRecyclerView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiJianZhouPicPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video_detail = null;
    target.iv_close = null;
  }
}
