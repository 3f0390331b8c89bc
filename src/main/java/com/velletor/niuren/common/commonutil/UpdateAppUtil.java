/*
 * Updates the app by downloading a new APK with the system DownloadManager and launching the
 * package installer. startUpdatingProcess first checks the storage permission. updatingProcess
 * then fills the shared static fields (context, preferences, DownloadManager, receiver) that the
 * other methods read, so it must run before them. A finished earlier download recorded in the
 * apkupdate preferences is installed if it is newer and signed like the running app. Otherwise a
 * new download is queued and its id and path are stored, and ApkDownloadReceiver starts the
 * install on the completion broadcast.
 */
package com.velletor.niuren.common.commonutil;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.velletor.niuren.R;

import java.io.File;
import java.util.Arrays;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UpdateAppUtil {

    /**
     * Request code given to EasyPermissions; the annotation ties a grant for this code back to
     * startUpdatingProcess.
     */
    static final int BASIC_PERMISSION = 1001;

    private static SharedPreferences sPreferencesInstance = null;
    private static DownloadManager sDownloadManager;
    private static ApkDownloadReceiver sDownloadReceiver;
    private static Context sContext = null;
    /**
     * Set only by downloadApk and held in memory; the receiver uses this copy, while
     * checkLocalApkFile reads the path saved in preferences, which outlives the process.
     */
    private static String sDownloadUpdateApkFilePath;

    private static void updatingProcess(final Context context, final String apkUrl, final String title) {
        sContext = context;

        if (sPreferencesInstance == null) {
            sPreferencesInstance = context.getSharedPreferences("apkupdate", Context.MODE_PRIVATE);
        }

        if (sDownloadManager == null) {
            sDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        if (sDownloadReceiver == null) {
            sDownloadReceiver = new ApkDownloadReceiver();
        }

        // True means an install was already launched, so nothing is downloaded. If the system
        // downloads provider is disabled, the user is sent to its settings page instead of a
        // request being queued.
        if (!checkLocalApkFile(context)) {
            if (canDownload()){
                downloadApk(context, apkUrl, title);
            } else {
                skipToDownloadManager();
            }
        }


    }

    /**
     * 检查更新APP和下载APK
     * @param context
     * @param apkUrl
     * @param title
     */
    @AfterPermissionGranted(BASIC_PERMISSION)
    public static void startUpdatingProcess(final Context context, final String apkUrl, final String title) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            UpdateAppUtil.updatingProcess(context, apkUrl, title);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(context, StringUtil.getString(R.string.chengxuquanxian),
                    BASIC_PERMISSION, perms);
        }
    }

    private static void downloadApk(final Context context, String apkUrl, String title) {
        if (hasSDKCard()) {
            // The receiver is registered on the caller's context before the request is enqueued,
            // so it is already listening when the download finishes; unregisterBroadcast must
            // later get the same context.
            ToastUtil.successLong("App正在后台更新，可下拉通知栏查看下载进度");
            // 注册下载完成广播
            context.registerReceiver(sDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            Uri uri = Uri.parse(apkUrl);// 下载APK的链接
            // 请求
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 允许下载的网络类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            } else {
                request.setShowRunningNotification(true);
            }

            request.setAllowedOverRoaming(false);
            //在下载管理界面中显示
            request.setVisibleInDownloadsUi(true);

            // 设置文件保存的路径
            String fileName = uri.getLastPathSegment();    // 获取服务器上最后的名字
            String filePath = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            // The name is the URL's last path segment, so a link ending in /app.apk saves to the
            // external storage root as app.apk.
            sDownloadUpdateApkFilePath = filePath + File.separator + fileName;

            // Stored before enqueueing so checkLocalApkFile can find the file after the process,
            // and with it the static field, is gone.
            SharedPreferences.Editor editorString = sPreferencesInstance.edit();
            editorString.putString("apkFilePath", sDownloadUpdateApkFilePath);
            editorString.commit();
            // 设置文件存放路径
            Uri fileUri = Uri.parse("file://" + sDownloadUpdateApkFilePath);
            // 设置下载的路径
            request.setDestinationUri(fileUri);
            // 设置通知栏的标题
            request.setTitle(title);
            // 设置通知栏的message
            request.setDescription("下载完成后点击打开");
            // enqueue这个request
            long id = sDownloadManager.enqueue(request);
            // Each new download replaces the stored id; checkLocalApkFile and the receiver both
            // compare against this single value, so only the latest download is tracked.
            SharedPreferences.Editor editor = sPreferencesInstance.edit();
            editor.putLong(DownloadManager.EXTRA_DOWNLOAD_ID, id);
            editor.commit();
        } else {
            Toast.makeText(context, "手机未安装SD卡，下载失败", Toast.LENGTH_LONG).show();
        }
    }

    private static boolean checkLocalApkFile(final Context context) {
        // -1 is the default when no download was recorded, and then nothing is checked.
        long downloadId = sPreferencesInstance.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        if (downloadId != -1) {
            int status = UpdateAppUtil.getDownloadStatus(downloadId);

            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                String filePath = sPreferencesInstance.getString("apkFilePath", sDownloadUpdateApkFilePath);
                if (!TextUtils.isEmpty(filePath)) {
                    File downloadFile = new File(filePath);
                    if (downloadFile != null && downloadFile.exists()) {
                        PackageInfo apkInfo = getApkInfo(context, filePath);
                        if (apkInfo != null) {
                            String localPackageName = context.getPackageName();
                            if (localPackageName.equals(apkInfo.packageName)) {
                                try {
                                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(localPackageName, 0);
                                    // Installs only a strictly higher versionCode with matching
                                    // signatures: installed 12 and file 13 installs, while a file
                                    // also at 12 is removed from DownloadManager and then deleted.
                                    if (apkInfo.versionCode > packageInfo.versionCode && hasSameSignatures(context, filePath)) {
                                        UpdateAppUtil.startInstall(context, filePath);
                                        return true;
                                    } else {
                                        sDownloadManager.remove(downloadId);
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached by every existing file that did not lead to an install,
                        // including unparseable archives and other package names, so that file is
                        // not offered again.
                        downloadFile.delete();
                    }
                }
            }
        }

        return false;
    }

    // 获取已下载apk文件的包信息
    private static PackageInfo getApkInfo(final Context context, final String archiveFilePath) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses the APK file itself and returns null when it cannot, for
        // example on a truncated download.
        PackageInfo apkInfo = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (apkInfo == null) {
            apkInfo = null;
        }
        return apkInfo;
    }

    // 校验已下载apk与当前应用的包名和签名是否一致
    private static boolean hasSameSignatures(final Context context, final String archiveFilePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo apkInfo = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_SIGNATURES);
        if (apkInfo == null || apkInfo.signatures == null || apkInfo.signatures.length == 0) {
            return false;
        }
        String localPackageName = context.getPackageName();
        if (!localPackageName.equals(apkInfo.packageName)) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(localPackageName, PackageManager.GET_SIGNATURES).signatures;
            // Arrays.equals compares element by element in order, so the count and the order of
            // signatures must both agree; a missing list counts as a mismatch.
            return installed != null && Arrays.equals(installed, apkInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 获取下载的状态
    private static int getDownloadStatus(final long downloadId) {
        // Returns -1 when there is no cursor or no row, such as after the download was removed;
        // the finally block closes the cursor even on the early return.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = sDownloadManager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    return c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                c.close();
            }
        }

        return -1;
    }

    // 安装APP
    private static void startInstall(final Context context, String filePath) {
        //下载好的文件
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a non-Activity context such as the receiver's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < 24){
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }else {//Android7.0之后获取uri要用contentProvider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.velletor.niuren.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    private static boolean hasSDKCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private static boolean canDownload() {
        try {
            // Reads sContext, so updatingProcess must have set it. A missing package throws, and
            // that or any other exception counts as not downloadable.
            int state = sContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    private static void skipToDownloadManager() {
        String MAINTAG_DOWNLOAD_PACKAGENAME = "com.android.providers.downloads";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the system app-details screen of the downloads provider so the user can re-enable
        // it.
        intent.setData(Uri.parse("package:" + MAINTAG_DOWNLOAD_PACKAGENAME));
        sContext.startActivity(intent);
    }

    /** public static方法---釋放資源 */

    public static void unregisterBroadcast(Context context) {
        if (sDownloadReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, for example when no download was started, and that case is only
                // logged.
                context.unregisterReceiver(sDownloadReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }


    // 广播监听下载完成
    public static class ApkDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
                long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
                long downId = sPreferencesInstance.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                // Completion broadcasts for other downloads carry different ids and are ignored
                // here.
                if (downloadApkId == downId) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadApkId);
                    DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Cursor c = downloadManager.query(query);
                    if(c.moveToFirst()){
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // A failed download is removed from DownloadManager. A successful one is
                        // installed only when the in-memory path is set and the signatures match;
                        // the version comparison happens only in checkLocalApkFile.
                        if (status == DownloadManager.STATUS_FAILED) {
                            //下载失败
                            downloadManager.remove(downloadApkId);
                        } else if (status == DownloadManager.STATUS_SUCCESSFUL && sDownloadUpdateApkFilePath != null
                                && hasSameSignatures(context, sDownloadUpdateApkFilePath)) {
                            //下载完成
                            UpdateAppUtil.startInstall(context, sDownloadUpdateApkFilePath);
                        }
                    }
                    c.close();
                }
            }
        }
    }

}
