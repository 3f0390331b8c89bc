// Stand-in for the file picker's video entity (com.vincent.filepicker, not served): a video that
// VideoPickActivity returns under "ResultPickVideo".
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFile extends BaseFile {

    public VideoFile(String path) {
        super(path);
    }

    public static final Parcelable.Creator<VideoFile> CREATOR = new Parcelable.Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in.readString());
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
