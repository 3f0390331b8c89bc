// Stand-in for BGAPhotoPicker's photo helper (cn.bingoogolapple.photopicker, not served): intents to
// pick a photo from the gallery or take one into a file in the given folder, the paths of what comes
// back, and content URIs for files (through the app's FileProvider, "<package>.fileprovider").
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class BGAPhotoHelper {

    private static final String STATE_CAMERA_FILE_PATH = "STATE_CAMERA_FILE_PATH";

    private final File mCameraFileDir;
    private String mCameraFilePath;

    /** Photos taken go into this folder. */
    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
    }

    public Intent getChooseSystemGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** A camera intent that writes the photo into a new file of the folder; throws if there is no camera app. */
    public Intent getTakePhotoIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(BGAPhotoPickerUtil.app().getPackageManager()) == null) {
            throw new IOException("No camera app");
        }
        if (!mCameraFileDir.exists() && !mCameraFileDir.mkdirs()) {
            throw new IOException("Cannot make " + mCameraFileDir);
        }
        File file = new File(mCameraFileDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mCameraFilePath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createFileUri(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public void deleteCameraFile() {
        if (mCameraFilePath != null) {
            new File(mCameraFilePath).delete();
            mCameraFilePath = null;
        }
    }

    /** The callers crop with their own intent and file, so this helper has no crop file to delete. */
    public void deleteCropFile() {
    }

    /** The file path of a gallery result: a file URI's path, or the DATA column of a content URI. */
    public static String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = BGAPhotoPickerUtil.app().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** A URI other apps may open: through the app's FileProvider from Android 7 on, a file URI before. */
    public static Uri createFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context app = BGAPhotoPickerUtil.app();
            return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static void onSaveInstanceState(BGAPhotoHelper helper, Bundle savedInstanceState) {
        if (helper != null && savedInstanceState != null) {
            savedInstanceState.putString(STATE_CAMERA_FILE_PATH, helper.mCameraFilePath);
        }
    }

    public static void onRestoreInstanceState(BGAPhotoHelper helper, Bundle savedInstanceState) {
        if (helper != null && savedInstanceState != null) {
            helper.mCameraFilePath = savedInstanceState.getString(STATE_CAMERA_FILE_PATH);
        }
    }
}
