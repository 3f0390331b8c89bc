/*
 * Writes a bitmap as PNG to a "niuren" folder in the shared Pictures directory, then broadcasts a
 * media-scan request so gallery apps list it. Returns the file Uri, or null when the bitmap is
 * null, the folder cannot be made, compress returns false, or I/O fails.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述: 把图片存入系统相册
 */
public class PhotoUtil {

    /**
     * 以 PNG 存入相册的 niuren 目录并通知图库，返回文件的 Uri；失败时返回 null
     */
    public static Uri savePhotoToSystemAlbum(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "niuren");
        // Proceeds when the folder already exists or mkdirs creates it.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // fileName is used as given, with no extension added. FileOutputStream truncates an
        // existing file of the same name.
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early return after a failed compress.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Uri uri = Uri.fromFile(file);
        // The scan request is sent only after the stream is closed, so the scanner reads a
        // complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return uri;
    }
}
