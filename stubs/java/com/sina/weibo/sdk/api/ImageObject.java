// Plain stand-in for the Weibo SDK (com.sina.weibo.sdk; share, not served): the image part of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    private Bitmap mImage;

    public void setImageObject(Bitmap bitmap) {
        mImage = bitmap;
    }
}
