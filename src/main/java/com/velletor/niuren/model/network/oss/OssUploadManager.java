/*
 * Uploads local files to an OSS bucket through one lazily built client and reports the generated
 * object keys. Photo and file uploads run putAll on a new thread. For each path, putAll optionally
 * shrinks the image to a temporary JPEG, names it with objectKey, uploads it synchronously and
 * posts a progress event, then deletes the temporary copy. Video goes through the SDK's
 * asynchronous put with byte-level progress. The client, endpoint and bucket are shared static
 * state, fixed after first use.
 */
package com.velletor.niuren.model.network.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 阿里云OSS上传:图片(先压缩)、文件、视频,成功后回调对象名(objectKey)。
 * 对象名为 上传类型/业务Id/随机名,显示时由调用方拼上域名。
 * endpoint和bucket读设置niuren.oss.endpoint、niuren.oss.bucket,endpoint默认是后台地址(本机)。
 * 除onUploadStart外,回调都在上传线程,调用方自己切回主线程。
 * 多个文件依次上传时,每传完一个就发一个进度事件(CommonEvent,data是ProgressDataBean,进度为已传完的个数)。
 */
public class OssUploadManager {

    /**
     * Read from system properties once, when the class loads; a later change has no effect.
     */
    private static final String ENDPOINT = System.getProperty("niuren.oss.endpoint", Constants.BASE_URL);
    private static final String BUCKET = System.getProperty("niuren.oss.bucket", "niuren");
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
    private static final int MAX_SIDE = 1280;//压缩后的最长边,px

    /**
     * Built on the first getOss call and reused by every upload afterwards.
     */
    private static OSS sOss;

    /**
     * Synchronized so that threads started by concurrent uploads cannot build two clients; the
     * first caller's application context is the one kept.
     */
    private static synchronized OSS getOss(Context context) {
        if (sOss == null) {
            ClientConfiguration configuration = new ClientConfiguration();
            //endpoint是IP时SDK把对象放在 endpoint/objectKey,Host头取这里的值
            configuration.setIpWithHeader(URI.create(ENDPOINT).getAuthority());
            sOss = new OSSClient(context.getApplicationContext(), ENDPOINT,
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), configuration);
        }
        return sOss;
    }

    /**
     * 压缩后上传多张图片,全部成功才回调
     *
     * @param type       上传类型
     * @param businessId 业务Id,可为空
     */
    public void uploadPhoto(final List<String> paths, final OnUploadPhotoListListener listener, final int type, final String businessId) {
        // Each call starts one new thread and the listener runs on it; if any file fails, the
        // listener is never called.
        new Thread() {
            @Override
            public void run() {
                ArrayList<String> objectKeys = putAll(paths, true, type, businessId);
                if (objectKeys != null) {
                    listener.onUploadSucceed(objectKeys);
                }
            }
        }.start();
    }

    /**
     * 同uploadPhoto,失败时回调onUploadPhotoError
     */
    public void uploadPhotoV2(final List<String> paths, final OnUploadPhotoListListenerV2 listener, final int type, final String businessId) {
        new Thread() {
            @Override
            public void run() {
                // A null from putAll means at least one file failed and goes to
                // onUploadPhotoError; keys that were already uploaded are not reported.
                ArrayList<String> objectKeys = putAll(paths, true, type, businessId);
                if (objectKeys != null) {
                    listener.onUploadSucceed(objectKeys);
                } else {
                    listener.onUploadPhotoError();
                }
            }
        }.start();
    }

    /**
     * 原样上传一个文件(语音等)
     */
    public void uploadFile(final String path, final OnUploadPhotoListListener listener, final int type, final String businessId) {
        new Thread() {
            @Override
            public void run() {
                // compress is false, so the file goes up byte for byte and keeps its own
                // extension.
                ArrayList<String> objectKeys = putAll(Collections.singletonList(path), false, type, businessId);
                if (objectKeys != null) {
                    listener.onUploadSucceed(objectKeys);
                }
            }
        }.start();
    }

    /**
     * 不压缩上传一张图片(裁剪过的头像)
     */
    public void uploadSingleNotYaSuoPhoto(String path, OnUploadPhotoListListener listener) {
        // Type 0 and an empty business Id give a key like "0/<32 hex chars>.png", with no business
        // folder.
        uploadFile(path, listener, 0, "");
    }

    /**
     * 上传视频,带进度
     */
    public void uploadVideo(Context context, String filePath, final OnUploadVideoListenerWiThYaSuo listener, int type) {
        listener.onUploadStart();
        // The business Id is always empty here, so video keys take the form type/random-name.ext.
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey(type, "", filePath), filePath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                listener.onUploadProgress(currentSize, totalSize);
            }
        });
        getOss(context).asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                listener.onUploadSucceed(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtil.e("视频上传失败:" + (clientException != null ? clientException : serviceException));
                listener.onUploadError(request, clientException, serviceException);
            }
        });
    }

    /**
     * 依次上传,返回对象名;有一个失败就返回null
     */
    private ArrayList<String> putAll(List<String> paths, boolean compress, int type, String businessId) {
        Context context = MyApplication.getContext();
        ArrayList<String> objectKeys = new ArrayList<>();
        for (String path : paths) {
            // compress returns the original path for non-images or on error, so uploadPath may
            // equal path.
            String uploadPath = compress ? compress(context, path) : path;
            // The key is named after uploadPath, so a compressed upload always gets a .jpg
            // extension.
            String objectKey = objectKey(type, businessId, uploadPath);
            try {
                // This is a blocking put, which is why putAll runs only on the worker threads
                // started above.
                getOss(context).putObject(new PutObjectRequest(BUCKET, objectKey, uploadPath));
                objectKeys.add(objectKey);
                ProgressDataBean progress = new ProgressDataBean();
                // Progress is the count of finished files: after the second of three photos it is
                // 2.
                progress.setProgress(objectKeys.size());
                EventUtil.sendEvent(new CommonEvent(progress));
            } catch (ClientException | ServiceException e) {
                LogUtil.e("上传失败:" + path + " " + e);
                // Returns at the first failure, so later paths are not tried; the finally block
                // still removes this file's temporary copy.
                return null;
            } finally {
                // Only a temporary JPEG made by compress differs from the source path, so the
                // caller's own file is left in place.
                if (!uploadPath.equals(path)) {
                    new File(uploadPath).delete();
                }
            }
        }
        return objectKeys;
    }

    /**
     * Builds "type/businessId/random.ext" and drops the middle segment when the Id is null or
     * empty. For type 3, Id "12" and "/x/a.b.png" it gives "3/12/<32 hex chars>.png"; a name
     * without a dot gets no extension.
     */
    private static String objectKey(int type, String businessId, String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : "";
        String dir = type + "/" + (businessId == null || businessId.isEmpty() ? "" : businessId + "/");
        return dir + UUID.randomUUID().toString().replace("-", "") + ext;
    }

    /**
     * 按比例缩到最长边不超过MAX_SIDE,存为jpg;不是图片或失败时返回原路径
     */
    private static String compress(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels; a file that is not an
        // image leaves non-positive sizes.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sampleSize = 1;
        // Doubles the sample size while the halved long side would still reach MAX_SIDE: for
        // 4000x3000 it stops at 2, which decodes about 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling only goes in powers of two, so an exact resize finishes the job: 2000x1500
        // becomes 1280x960.
        if (longest > MAX_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * MAX_SIDE / longest),
                    Math.max(1, bitmap.getHeight() * MAX_SIDE / longest), true);
            // createScaledBitmap may hand back the same bitmap, and recycling it then would
            // destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File out = new File(context.getCacheDir(), "oss_" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            return out.getPath();
        } catch (Exception e) {
            return path;
        } finally {
            // Runs after the return value has been chosen, so the bitmap is freed on both success
            // and failure.
            bitmap.recycle();
        }
    }

    public interface OnUploadPhotoListListener {
        void onUploadSucceed(ArrayList<String> objectKeys);
    }

    public interface OnUploadPhotoListListenerV2 {
        void onUploadSucceed(ArrayList<String> objectKeys);

        void onUploadPhotoError();
    }

    public interface OnUploadVideoListenerWiThYaSuo {
        void onUploadStart();

        void onUploadSucceed(String objectKey);

        void onUploadProgress(long currentSize, long totalSize);

        void onUploadError(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
