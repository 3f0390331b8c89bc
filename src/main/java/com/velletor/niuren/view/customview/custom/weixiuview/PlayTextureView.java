package com.velletor.niuren.view.customview.custom.weixiuview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The TextureView a short video plays on. resetTextureView gives it a fresh SurfaceTexture for a
 * new video, or puts back the one the player is still drawing into.
 */
public class PlayTextureView extends TextureView {

    public PlayTextureView(Context context) {
        super(context);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetTextureView() {
        resetTextureView(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new SurfaceTexture(false) : new SurfaceTexture(0));
    }

    public void resetTextureView(SurfaceTexture surfaceTexture) {
        if (surfaceTexture != null && surfaceTexture != getSurfaceTexture()) {
            setSurfaceTexture(surfaceTexture);
        }
    }
}
