// Stand-in for the file picker's image picker (com.vincent.filepicker, not served): picks images from
// MediaStore and returns them as ImageFile under "ResultPickImage".
package com.vincent.filepicker.activity;

import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.ImageFile;

public class ImagePickActivity extends BasePickActivity<ImageFile> {

    public static final String RESULT_PICK_IMAGE = "ResultPickImage";

    @Override
    protected Uri mediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String captureAction() {
        return MediaStore.ACTION_IMAGE_CAPTURE;
    }

    @Override
    protected String captureSuffix() {
        return ".jpg";
    }

    @Override
    protected String captureLabel() {
        return "拍照";
    }

    @Override
    protected String resultKey() {
        return RESULT_PICK_IMAGE;
    }

    @Override
    protected ImageFile newFile(String path) {
        return new ImageFile(path);
    }
}
