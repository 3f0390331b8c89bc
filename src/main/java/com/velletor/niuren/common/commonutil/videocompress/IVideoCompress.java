/*
 * Callbacks for video compression: start, progress, failure, or success with the video and image
 * paths.
 */
package com.velletor.niuren.common.commonutil.videocompress;

public interface IVideoCompress {
    void onFail(); // 压缩失败
    void onPrePared(); // 开始压缩
    void onProgress(int progress); // 压缩过程中的进度
    void onSuccess(String videoPath, String imagePath); // 压缩成功
}
