/*
 * Binds the activity's two view fields, the video RecyclerView and the close ImageView, by looking
 * them up by id under the given root view, and clears them on unbind. The one-argument constructor
 * uses the window's decor view as root. A lookup fails if the view is missing or of another type.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class WeiXiuFullScreenActivity_ViewBinding implements Unbinder {
  private WeiXiuFullScreenActivity target;

  @UiThread
  public WeiXiuFullScreenActivity_ViewBinding(WeiXiuFullScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXiuFullScreenActivity_ViewBinding(WeiXiuFullScreenActivity target, View source) {
    this.target = target;

    target.rv_video_detail = Utils.findRequiredViewAsType(source, R.id.rv_video_detail, "field 'rv_video_detail'", RecyclerView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiXiuFullScreenActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video_detail = null;
    target.iv_close = null;
  }
}
