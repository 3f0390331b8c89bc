// Stand-in for the file picker's video picker (com.vincent.filepicker, not served): picks videos from
// MediaStore and returns them as VideoFile under "ResultPickVideo".
package com.vincent.filepicker.activity;

import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.filepicker.filter.entity.VideoFile;

public class VideoPickActivity extends BasePickActivity<VideoFile> {

    public static final String RESULT_PICK_VIDEO = "ResultPickVideo";

    @Override
    protected Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String captureAction() {
        return MediaStore.ACTION_VIDEO_CAPTURE;
    }

    @Override
    protected String captureSuffix() {
        return ".mp4";
    }

    @Override
    protected String captureLabel() {
        return "录像";
    }

    @Override
    protected String resultKey() {
        return RESULT_PICK_VIDEO;
    }

    @Override
    protected VideoFile newFile(String path) {
        return new VideoFile(path);
    }
}
